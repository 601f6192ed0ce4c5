/*
 * Passes each click to TwitterActivity.howTouse with the clicked view. This matches
 * TwitterHowToClickListener, except that this onClick is not final.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TwitterActivity;

/**
 * Click listener for TwitterActivity.
 */
public class TwitterHowToUseClickListener implements View.OnClickListener {
    public final TwitterActivity activity;

    public TwitterHowToUseClickListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.howTouse(view);
    }
}

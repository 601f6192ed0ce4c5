/*
 * Passes each click to TwitterActivity.howTouse with the clicked view. This is the same call as
 * TwitterHowToUseClickListener, here with a final onClick.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TwitterActivity;

/**
 * Click listener for TwitterActivity.
 */
public class TwitterHowToClickListener implements View.OnClickListener {
    public final TwitterActivity activity;

    public TwitterHowToClickListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.howTouse(view);
    }
}

/*
 * Passes each click to TwitterActivity.openApplicaiton with the clicked view. The listener keeps
 * only the final activity reference that the constructor sets.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TwitterActivity;

/**
 * Click listener for TwitterActivity.
 */
public class TwitterOpenAppClickListener implements View.OnClickListener {
    public final TwitterActivity activity;

    public TwitterOpenAppClickListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openApplicaiton(view);
    }
}

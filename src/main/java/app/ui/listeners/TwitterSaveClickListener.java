/*
 * Passes each click to TwitterActivity.downloadMedia with the clicked view. The listener stores
 * only the activity reference that is set once at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TwitterActivity;

/**
 * Click listener for TwitterActivity.
 */
public class TwitterSaveClickListener implements View.OnClickListener {
    public final TwitterActivity activity;

    public TwitterSaveClickListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.downloadMedia(view);
    }
}

/*
 * Passes each click to TumblrActivity.openApplication with the clicked view. The listener stores
 * nothing but the final activity reference fixed at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TumblrActivity;

/**
 * Click listener for TumblrActivity.
 */
public class TumblrOpenAppClickListener implements View.OnClickListener {
    public final TumblrActivity activity;

    public TumblrOpenAppClickListener(TumblrActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openApplication(view);
    }
}

/*
 * Passes each click to TumblrActivity.howTouse with the clicked view. The listener's only state is
 * the activity reference set in the constructor.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TumblrActivity;

/**
 * Click listener for TumblrActivity.
 */
public class TumblrHowToClickListener implements View.OnClickListener {
    public final TumblrActivity activity;

    public TumblrHowToClickListener(TumblrActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.howTouse(view);
    }
}

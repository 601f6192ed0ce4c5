/*
 * Sends each click to TumblrActivity.downloadMedia and passes the view that was clicked. The
 * activity reference is fixed when the listener is constructed.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TumblrActivity;

/**
 * Click listener for TumblrActivity.
 */
public class TumblrDownloadClickListener implements View.OnClickListener {
    public final TumblrActivity activity;

    public TumblrDownloadClickListener(TumblrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Hands the clicked view to activity.downloadMedia; the listener holds nothing but
        // the final activity.
        activity.downloadMedia(view);
    }
}

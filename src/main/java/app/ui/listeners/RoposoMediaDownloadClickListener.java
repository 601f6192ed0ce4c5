/*
 * Passes each click to RoposoActivity.downloadMedia with the clicked view. This is the same call
 * as RoposoDownloadClickListener, here with a final onClick that subclasses cannot override.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.RoposoActivity;

/**
 * Click listener for RoposoActivity.
 */
public class RoposoMediaDownloadClickListener implements View.OnClickListener {
    public final RoposoActivity activity;

    public RoposoMediaDownloadClickListener(RoposoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.downloadMedia(view);
    }
}

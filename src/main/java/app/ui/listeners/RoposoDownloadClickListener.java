/*
 * Passes each click to RoposoActivity.downloadMedia with the clicked view. Unlike
 * RoposoMediaDownloadClickListener, its onClick is not final, but the call is the same.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.RoposoActivity;

/**
 * Click listener for RoposoActivity.
 */
public class RoposoDownloadClickListener implements View.OnClickListener {
    public final RoposoActivity activity;

    public RoposoDownloadClickListener(RoposoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.downloadMedia(view);
    }
}

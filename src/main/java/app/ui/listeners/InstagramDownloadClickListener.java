/*
 * Passes each click to InstagramActivity.downloadMedia along with the clicked view. The listener's
 * only state is the activity reference set once in the constructor.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.InstagramActivity;

/**
 * Click listener for InstagramActivity.
 */
public class InstagramDownloadClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public InstagramDownloadClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.downloadMedia(view);
    }
}

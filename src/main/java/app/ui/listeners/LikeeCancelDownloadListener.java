/*
 * Sends each click to LikeeActivity.cancelDownload. The listener keeps no state except the
 * activity reference.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LikeeActivity;

/**
 * The view that holds this listener also keeps the activity reachable through it.
 */
public class LikeeCancelDownloadListener implements View.OnClickListener {
    public final LikeeActivity activity;

    public LikeeCancelDownloadListener(LikeeActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the clicked view on unchanged; final, so subclasses cannot replace the forwarding.
     */
    @Override
    public final void onClick(View view) {
        this.activity.cancelDownload(view);
    }
}

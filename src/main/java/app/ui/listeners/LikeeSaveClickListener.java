/*
 * Passes each click to LikeeActivity.downloadMedia with the clicked view. This matches
 * LikeeDownloadClickListener, so either one can be attached with the same effect.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LikeeActivity;

/**
 * Click listener for LikeeActivity.
 */
public class LikeeSaveClickListener implements View.OnClickListener {
    public final LikeeActivity activity;

    public LikeeSaveClickListener(LikeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.downloadMedia(view);
    }
}

/*
 * Passes each click to LikeeActivity.downloadMedia with the clicked view. This is the same call
 * LikeeSaveClickListener makes, so the two give the same result.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LikeeActivity;

/**
 * Click listener for LikeeActivity.
 */
public class LikeeDownloadClickListener implements View.OnClickListener {
    public final LikeeActivity activity;

    public LikeeDownloadClickListener(LikeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.downloadMedia(view);
    }
}

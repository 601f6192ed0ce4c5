/*
 * Passes each click to ShareChatActivity.downloadMedia with the clicked view. This is the same
 * call ShareChatMediaDownloadClickListener makes, so both have the same effect.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ShareChatActivity;

/**
 * Click listener for ShareChatActivity.
 */
public class ShareChatDownloadClickListener implements View.OnClickListener {
    public final ShareChatActivity activity;

    public ShareChatDownloadClickListener(ShareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.downloadMedia(view);
    }
}

/*
 * Passes each click to ShareChatActivity.downloadMedia with the clicked view. This is the same as
 * ShareChatDownloadClickListener, except that onClick here is final and cannot be overridden.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ShareChatActivity;

/**
 * Click listener for ShareChatActivity.
 */
public class ShareChatMediaDownloadClickListener implements View.OnClickListener {
    public final ShareChatActivity activity;

    public ShareChatMediaDownloadClickListener(ShareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.downloadMedia(view);
    }
}

/*
 * Passes each click to ShareChatActivity.openApplicaiton with the clicked view. The listener keeps
 * only the final activity reference that the constructor sets.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ShareChatActivity;

/**
 * Click listener for ShareChatActivity.
 */
public class ShareChatOpenAppClickListener implements View.OnClickListener {
    public final ShareChatActivity activity;

    public ShareChatOpenAppClickListener(ShareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openApplicaiton(view);
    }
}

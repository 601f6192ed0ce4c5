/*
 * Passes each click to ShareChatActivity.howTouse with the clicked view. The listener holds only
 * the activity reference that is set once in the constructor.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ShareChatActivity;

/**
 * Click listener for ShareChatActivity.
 */
public class ShareChatHowToClickListener implements View.OnClickListener {
    public final ShareChatActivity activity;

    public ShareChatHowToClickListener(ShareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.howTouse(view);
    }
}

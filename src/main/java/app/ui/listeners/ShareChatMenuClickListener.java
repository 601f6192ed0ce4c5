/*
 * Opens the shared menu with the static AdManager.openMenu for the ShareChat activity. The clicked
 * view is not used, and the only state is the activity reference.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ShareChatActivity;
import com.ads.sdk.AdManager;

/**
 * Click listener for ShareChatActivity.
 */
public class ShareChatMenuClickListener implements View.OnClickListener {
    public final ShareChatActivity activity;

    public ShareChatMenuClickListener(ShareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdManager.openMenu(activity);
    }
}

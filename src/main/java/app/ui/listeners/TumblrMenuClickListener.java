/*
 * Opens the shared menu through the static AdManager.openMenu with the Tumblr activity. The
 * clicked view is ignored, and only the activity reference is kept.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TumblrActivity;
import com.ads.sdk.AdManager;

/**
 * Click listener for TumblrActivity.
 */
public class TumblrMenuClickListener implements View.OnClickListener {
    public final TumblrActivity activity;

    public TumblrMenuClickListener(TumblrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdManager.openMenu(activity);
    }
}

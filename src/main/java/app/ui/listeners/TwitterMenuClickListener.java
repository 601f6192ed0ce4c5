/*
 * Opens the shared menu with the static AdManager.openMenu for the Twitter activity. The clicked
 * view is not used, and the only state is the activity reference.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TwitterActivity;
import com.ads.sdk.AdManager;

/**
 * Click listener for TwitterActivity.
 */
public class TwitterMenuClickListener implements View.OnClickListener {
    public final TwitterActivity activity;

    public TwitterMenuClickListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdManager.openMenu(activity);
    }
}

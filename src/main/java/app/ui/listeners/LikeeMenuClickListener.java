/*
 * Opens the shared menu through the static AdManager.openMenu, passing in the Likee activity. The
 * clicked view is ignored, and nothing is stored except the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LikeeActivity;
import com.ads.sdk.AdManager;

/**
 * Click listener for LikeeActivity.
 */
public class LikeeMenuClickListener implements View.OnClickListener {
    public final LikeeActivity activity;

    public LikeeMenuClickListener(LikeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdManager.openMenu(activity);
    }
}

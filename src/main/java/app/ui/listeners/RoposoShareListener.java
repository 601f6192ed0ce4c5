/*
 * Ignores the clicked view and hands the held RoposoActivity to AdManager.shareApp. The Chingari,
 * Facebook, LinkedIn and Reels share listeners use the same pattern.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.RoposoActivity;
import com.ads.sdk.AdManager;

public class RoposoShareListener implements View.OnClickListener {
    public final RoposoActivity activity;
    public RoposoShareListener(RoposoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Only the activity is passed to AdManager.
        AdManager.shareApp(this.activity);
    }
}

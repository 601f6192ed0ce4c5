/*
 * Ignores the clicked view and hands the held FacebookActivity to AdManager.shareApp. The
 * Chingari, LinkedIn, Reels and Roposo share listeners use the same pattern.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.FacebookActivity;
import com.ads.sdk.AdManager;

public class FacebookShareListener implements View.OnClickListener {
    public final FacebookActivity activity;
    public FacebookShareListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }
    @Override
    public void onClick(View view) {
        // Only the activity is passed, and onClick is not final, unlike most listeners here.
        AdManager.shareApp(this.activity);
    }
}

/*
 * Ignores the clicked view and hands the held ChingariActivity to AdManager.shareApp. The
 * Facebook, LinkedIn, Reels and Roposo share listeners in this package do the same.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ChingariActivity;
import com.ads.sdk.AdManager;

public class ChingariShareListener implements View.OnClickListener {
    public final ChingariActivity activity;
    public ChingariShareListener(ChingariActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The activity is passed as the argument, and the view is not used.
        AdManager.shareApp(this.activity);
    }
}

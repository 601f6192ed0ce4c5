/*
 * Ends the held FacebookActivity on a click, with an ad step first. The shared
 * AdManager.alternateAdMode and alternateAdLink decide the path. One path shows the alternate ad
 * and finishes at once. The other requests an interstitial and finishes only when the callback
 * reports that it closed.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.FacebookActivity;
import com.ads.sdk.AdManager;

public class FacebookExitListener implements View.OnClickListener {
    public final FacebookActivity activity;
    public FacebookExitListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }
    @Override
    public final void onClick(View view) {
        // Both conditions must hold. For example, mode 1 with an empty link, or mode 0 with any
        // link, takes the interstitial branch.
        if (AdManager.alternateAdMode == 1 && !AdManager.alternateAdLink.equals("")) {
            AdManager.showAlternateAd(this.activity);
            // finish runs straight after showAlternateAd returns and does not wait for any
            // callback.
            this.activity.finish();
        }
        else {
            // finish is reached only through onAdClosed here, so the activity stays open until
            // AdManager calls it.
            AdManager.getInstance(this.activity).showInterstitial(this.activity, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    FacebookExitListener.this.activity.finish();
                }
            });
        }
    }
}

/*
 * Ends the held LinkedInActivity behind an ad. The static AdManager fields choose the path: an
 * alternate ad followed by an immediate finish, or an interstitial whose close callback calls
 * finish.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LinkedInActivity;
import com.ads.sdk.AdManager;

public class LinkedInExitListener implements View.OnClickListener {
    public final LinkedInActivity activity;
    public LinkedInExitListener(LinkedInActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Mode 1 and a non-empty link are both required for the alternate path. Any other
        // combination falls through to the interstitial.
        if (AdManager.alternateAdMode == 1 && !AdManager.alternateAdLink.equals("")) {
            AdManager.showAlternateAd(this.activity);
            // This runs as soon as showAlternateAd returns.
            this.activity.finish();
        }
        else {
            // The activity closes only once onAdClosed fires, and nothing here finishes it
            // otherwise.
            AdManager.getInstance(this.activity).showInterstitial(this.activity, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    LinkedInExitListener.this.activity.finish();
                }
            });
        }
    }
}

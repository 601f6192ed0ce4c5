/*
 * Ends the held ReelsActivity after an ad. When AdManager.alternateAdMode is 1 and alternateAdLink
 * is non-empty, the alternate ad is shown and finish follows directly. Otherwise an interstitial
 * is requested and finish waits for its close callback.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ReelsActivity;
import com.ads.sdk.AdManager;

public class ReelsExitListener implements View.OnClickListener {
    public final ReelsActivity activity;

    public ReelsExitListener(ReelsActivity reelsActivity) {
        this.activity = reelsActivity;
    }

    @Override
    public void onClick(View view) {
        // For example, mode 1 with the link "" still takes the interstitial branch, because both
        // tests must pass.
        if (AdManager.alternateAdMode == 1 && !AdManager.alternateAdLink.equals("")) {
            AdManager.showAlternateAd(this.activity);
            // There is no callback here, so the activity finishes right after showAlternateAd
            // returns.
            this.activity.finish();
        }

        else {
            // In this branch finish is reached only through onAdClosed.
            AdManager.getInstance(this.activity).showInterstitial(this.activity, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    ReelsExitListener.this.activity.finish();
                }
            });
        }
    }
}

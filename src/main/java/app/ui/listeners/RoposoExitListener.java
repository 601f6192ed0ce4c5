/*
 * Ends the held RoposoActivity behind an ad. The static AdManager fields pick one of two paths:
 * the alternate ad followed by an immediate finish, or an interstitial whose onAdClosed callback
 * calls finish.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.RoposoActivity;
import com.ads.sdk.AdManager;

public class RoposoExitListener implements View.OnClickListener {
    public final RoposoActivity activity;

    public RoposoExitListener(RoposoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both tests must pass. For example, mode 1 with an empty link takes the interstitial path
        // instead.
        if (AdManager.alternateAdMode == 1 && !AdManager.alternateAdLink.equals("")) {
            AdManager.showAlternateAd(this.activity);
            // finish runs directly after showAlternateAd, with no callback involved.
            this.activity.finish();
        }
        else {
            // The activity stays open until AdManager calls onAdClosed, which then finishes it
            // through the outer listener's field.
            AdManager.getInstance(this.activity)
                    .showInterstitial(this.activity, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    RoposoExitListener.this.activity.finish();
                }
            });
        }
    }
}

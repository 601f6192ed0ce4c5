/*
 * Click handler that closes the detail screen and shows an ad along the way.
 */
package app.ui.gallery;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.SingleDetailView;

import com.ads.sdk.AdManager;

public class DetailFinishListener implements View.OnClickListener {
    public final SingleDetailView detailView;

    public DetailFinishListener(SingleDetailView detailView) {
        this.detailView = detailView;
    }

    public final void onClick(View view) {
        // With ad mode 1 and a non-empty custom ad id, showCustomAd is called and the screen
        // finishes right away without waiting. Otherwise finish happens only in the interstitial's
        // onComplete callback.
        if (AdManager.adMode==1 && !AdManager.customAdId.equals("")) {
            AdManager.showCustomAd(this.detailView);
            this.detailView.finish();
            return;
        }
        AdManager.getInstance(this.detailView).showInterstitial(this.detailView, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                detailView.finish();
            }
        });
    }
}

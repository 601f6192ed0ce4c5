/*
 * Puts an ad step in front of GalleryActivity.continueAfterAd. When AdManager.adMode is 1 and
 * customAdId is not empty, it shows the custom ad. Otherwise it asks the AdManager instance for an
 * interstitial.
 */
package app.ui.gallery;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;

import com.ads.sdk.AdManager;

/**
 * Runs the ad step, then always calls continueAfterAd on the gallery screen, either at once or
 * from the ad callback.
 */
public class GalleryBackListener implements View.OnClickListener {

    public final GalleryActivity galleryActivity;

    public GalleryBackListener(GalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
    }

    public void onClick(View view) {
        // A custom ad does not wait: the gallery continues right after the custom ad is shown.
        if (AdManager.adMode==1 && !AdManager.customAdId.equals("")) {
            AdManager.showCustomAd(this.galleryActivity);
            this.galleryActivity.continueAfterAd();
            return;
        }
        // On this path, continueAfterAd runs from the callback's onComplete, after the
        // interstitial step, and not during this click.
        AdManager.getInstance(this.galleryActivity).showInterstitial(this.galleryActivity, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                galleryActivity.continueAfterAd();
            }
        });
    }

}

/*
 * Closes the Twitter screen after an ad. Either an interstitial is shown and the activity finishes
 * from its onAdClosed callback, or the custom ad is shown and the activity finishes immediately.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TwitterActivity;
import com.ads.sdk.AdManager;

/**
 * Click listener for TwitterActivity.
 */
public class TwitterCloseClickListener implements View.OnClickListener {
    public final TwitterActivity activity;

    public TwitterCloseClickListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The interstitial is chosen unless adType is 1 and customAdUrl is non-empty. For example,
        // adType 0 always lands here.
        if (AdManager.adType != 1 || AdManager.customAdUrl.equals("")) {
            AdManager.getInstance(activity).showInterstitial(activity, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    activity.finish();
                }
            });
            // Returning here defers finish() to onAdClosed, so the screen is not closed while the
            // interstitial is showing.
            return;
        }
        AdManager.showCustomAd(activity);
        activity.finish();
    }
}

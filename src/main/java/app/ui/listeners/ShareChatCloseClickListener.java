/*
 * Closes the ShareChat screen after an ad. Either an interstitial is shown and the activity
 * finishes in that ad's onAdClosed callback, or the custom ad is shown and the activity finishes
 * at once.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ShareChatActivity;
import com.ads.sdk.AdManager;

/**
 * Click listener for ShareChatActivity.
 */
public class ShareChatCloseClickListener implements View.OnClickListener {
    public final ShareChatActivity activity;

    public ShareChatCloseClickListener(ShareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The interstitial is used unless adType is 1 and customAdUrl is non-empty. For example,
        // adType 2 takes this path whatever the URL holds.
        if (AdManager.adType != 1 || AdManager.customAdUrl.equals("")) {
            AdManager.getInstance(this.activity).showInterstitial(activity, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    activity.finish();
                }
            });
            // Returning here keeps finish() from running before the interstitial closes. Without
            // it, the screen would close under the ad.
            return;
        }
        AdManager.showCustomAd(activity);
        activity.finish();
    }
}

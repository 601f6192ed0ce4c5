/*
 * Dismissal and a failed show both run the same cleanup, so the manager ends in one state
 * whichever event the ad SDK reports: no ad held, not showing, and a load of the next ad started
 * with the activity as context.
 */
package app.ads.manager;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.pesonal.adsdk.MyApplication;

/**
 * Events of the app open ad while it shows. Once it is dismissed or fails to show, the used ad is
 * dropped, showing ends and the reload task asks for the next ad.
 */
public class FullScreenCallback extends FullScreenContentCallback {
    public final MyApplication.AppOpenAdManager manager;
    public final AdReloadTask reloadTask;
    public final Activity activity;

    public FullScreenCallback(MyApplication.AppOpenAdManager manager, AdReloadTask reloadTask, Activity activity) {
        this.manager = manager;
        this.reloadTask = reloadTask;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finishShowing();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        finishShowing();
    }

    /**
     * The ad is dropped first because a full-screen ad object can be shown only once, so a later
     * show attempt must not reuse a spent ad.
     */
    private void finishShowing() {
        manager.appOpenAd = null;
        manager.isShowing = false;
        reloadTask.onShowAdComplete(activity);
    }
}

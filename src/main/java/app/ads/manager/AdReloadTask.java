/*
 * Holds the app open ad manager and, once a shown ad is done, calls its loadAd with the given
 * context to fetch the next ad.
 */
package app.ads.manager;

import android.content.Context;

import com.pesonal.adsdk.MyApplication;

/**
 * Runs when an app open ad has finished showing: it asks for the next one.
 */
public class AdReloadTask {
    public final MyApplication.AppOpenAdManager manager;

    public AdReloadTask(MyApplication.AppOpenAdManager manager) {
        this.manager = manager;
    }

    public void onShowAdComplete(Context context) {
        manager.loadAd(context);
    }
}

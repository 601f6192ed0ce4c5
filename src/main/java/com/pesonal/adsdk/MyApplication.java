/*
 * Sets up the app process: it initializes the Mobile Ads, OneSignal and Prebid SDKs, tracks the
 * most recently started activity, and shows an app open ad each time the whole app returns to the
 * foreground. onMoveToForeground either shows an ad that AppOpenAdManager has cached, or reads the
 * ad unit id and an enable flag from shared preferences and asks the manager to load one. Shared
 * state links the pieces. The static appOpenId must be set before loadAd runs, and the manager's
 * isShowing flag both blocks a second show and freezes currentActivity while an ad is on screen.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.util.text.helper.StringBuilderHelper;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.ads.sdk.AdManager;
import app.ads.manager.AdReloadTask;
import app.ads.manager.FullScreenCallback;

import org.prebid.mobile.Host;
import org.prebid.mobile.PrebidMobile;

public class MyApplication extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static because the inner manager's loadAd passes it as the ad unit id. It is refreshed from
     * preferences each time no ad is available.
     */
    public static String appOpenId;

    /**
     * Set only in onActivityStarted, and it stays unchanged while an ad is showing.
     */
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;
    /**
     * Reloaded from the preference key app_AppOpenAdStatus on each attempt to load. It defaults to
     * false, so no ad loads until that key is set.
     */
    public boolean appOpenAdEnabled;

    @Override
    public void onCreate() {
        super.onCreate();

        // Without this registration, onActivityStarted never runs and currentActivity stays null.
        this.registerActivityLifecycleCallbacks(this);

        // The completion listener is empty, so nothing waits for initialization before ads are
        // requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // With this observer, ON_START events for the whole process call onMoveToForeground,
        // forwarded by MyApplication_LifecycleAdapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Created within onCreate, before any activity starts. Both onActivityStarted and
        // onMoveToForeground read this field without a null check.
        appOpenAdManager = new AppOpenAdManager();

        // OneSignal setup; the SDK reads its app id and project number from the manifest meta-data
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
                    @Override
                    public void notificationOpened(OSNotificationOpenResult result) {
                    }
                })
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // Prebid server setup
        PrebidMobile.setTimeoutMillis(2000);
        Log.e("check110", StringBuilderHelper.newBuilder("getResponseFromPref: ").append(AdManager.prefResponse).toString());
        PrebidMobile.setPrebidServerAccountId("YOUR_PREBID_ACCOUNT_ID");
        Host.CUSTOM.setHostUrl("https://s2s.yieldbird.com/pbs/openrtb2/auction");
        PrebidMobile.setPrebidServerHost(Host.CUSTOM);
        PrebidMobile.setShareGeoLocation(true);
        PrebidMobile.setApplicationContext(getApplicationContext());
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        AppOpenAdManager manager = appOpenAdManager;
        Activity activity = currentActivity;
        // Built on every call, but used only in the show branch below.
        AdReloadTask onShowAdCompleteListener = new AdReloadTask(manager);
        // If the app open ad is already showing, do not show the ad again.
        if (manager.isShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!manager.isAdAvailable()) {
            // If the app open ad is not available yet, load one when enabled.
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // The preferences file is named after the package name.
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            appOpenId = sharedPreferences.getString("AppOpenID", "");
            Log.e("check52", StringBuilderHelper.newBuilder("New_AppOpenManager: ").append(appOpenId).toString());
            appOpenAdEnabled = sharedPreferences.getBoolean("app_AppOpenAdStatus", false);
            // Both conditions must hold. With the defaults ("" and false), no request is made.
            if (appOpenAdEnabled && !appOpenId.isEmpty()) {
                // The load is asynchronous, so nothing is shown on this foreground. A later
                // ON_START finds the cached ad and shows it.
                manager.loadAd(activity);
            }
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            // The callback is set before show so that full-screen events reach FullScreenCallback
            // with this manager and activity.
            manager.appOpenAd.setFullScreenContentCallback(
                    new FullScreenCallback(manager, onShowAdCompleteListener, activity));
            // The flag is set before show so that a repeated ON_START skips showing again, and
            // onActivityStarted does not replace currentActivity during the ad.
            manager.isShowing = true;
            manager.appOpenAd.show(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!appOpenAdManager.isShowing) {
            currentActivity = activity;
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public interface AppLifecycleListener {
    }

    /** Inner class that loads and shows app open ads. */
    public class AppOpenAdManager {

        /**
         * The last loaded ad. Together with loadTimeMillis, it decides availability.
         */
        public AppOpenAd appOpenAd = null;
        /**
         * True from the request until either load callback fires, which prevents duplicate
         * requests.
         */
        public boolean isLoading = false;
        public boolean isShowing = false;
        public long loadTimeMillis = 0L;

        /** Check if ad exists and can be shown. */
        public final boolean isAdAvailable() {
            // An ad is kept for 4 hours after loading
            return appOpenAd != null && StringBuilderHelper.currentTimeMillis() - loadTimeMillis < 14400000L;
        }

        /** Request an ad. */
        public final void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable()) {
                return;
            }

            // The flag is set before the asynchronous call so that a second call made meanwhile
            // returns early. Both callbacks clear it.
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            // The ad is requested in portrait orientation using the static appOpenId. An empty id
            // never reaches this point from onMoveToForeground.
            AppOpenAd.load(
                    context, appOpenId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            // The timestamp is taken on arrival, so the four-hour window counts
                            // from the load, not from the request.
                            appOpenAd = ad;
                            isLoading = false;
                            loadTimeMillis = StringBuilderHelper.currentTimeMillis();
                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // On failure, appOpenAd is left as it was and no retry is scheduled.
                            // The next ON_START attempts another load.
                            isLoading = false;
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    });
        }
    }
}

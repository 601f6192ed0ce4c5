package com.pesonal.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import g.s.f_2;
import g.s.i_2;
import g.s.r_2;
import g.s.s_2;

import app.util.text.helper.StringBuilderHelper;
import i.n.h2;
import app.ads.manager.AdManager;
import app.ads.manager.AdReloadTask;
import app.ads.manager.FullScreenCallback;

import java.lang.ref.WeakReference;
import java.util.Objects;

import q.c.a.e_2;
import q.c.a.n_2;
import q.c.a.u;
import q.c.a.v;

/**
 * Application-wide owner of the app open ad. It tracks started activities to know where to show
 * the ad, and MyApplication_LifecycleAdapter calls onMoveToForeground on ON_START.
 */
public class MyApplication extends Application implements i_2, Application.ActivityLifecycleCallbacks {
    /**
     * Static so loadAd uses the id last read from preferences in onMoveToForeground. It is null
     * until that first read.
     */
    public static String appOpenId;

    /**
     * Last activity started while no ad was showing. It is null until the first activity starts,
     * and it is the activity passed to loadAd and show.
     */
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;
    public boolean appOpenAdEnabled;

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered first so the first activity start is seen and currentActivity is set before
        // any foreground event.
        this.registerActivityLifecycleCallbacks(this);

        // The listener is empty, so nothing here waits for initialization before ads are
        // requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        s_2.n.f.a(this);

        // Must exist before any activity starts, since onActivityStarted and onMoveToForeground
        // read it with no null check.
        appOpenAdManager = new AppOpenAdManager();

        // OneSignal setup, read from the manifest meta-data
        String oneSignalTag = h2.a_4;
        h2.g_2 builder = new h2.g_2(this, null);
        builder.b = new h2.l_2() {};
        builder.e = h2.n_2.Notification;
        builder.d = true;
        Objects.requireNonNull(h2.H);
        h2.H = builder;
        Context builderContext = builder.a;
        builder.a = null;
        // Any failure below, including a missing meta-data bundle, is only printed, and startup
        // carries on without this setup.
        try {
            // 128 is PackageManager.GET_META_DATA; without it metaData is null.
            Bundle metaData = builderContext.getPackageManager()
                    .getApplicationInfo(builderContext.getPackageName(), 128).metaData;
            // A value of 4 or fewer characters is passed on unchanged. A 10-character value gives
            // its last 6.
            String storedProjectNumber = metaData.getString("onesignal_google_project_number");
            // The stored value carries a 4-character prefix before the number
            String googleProjectNumber = storedProjectNumber != null && storedProjectNumber.length() > 4
                    ? storedProjectNumber.substring(4) : storedProjectNumber;
            String oneSignalAppId = metaData.getString("onesignal_app_id");
            h2.g_2 currentBuilder = h2.H;
            h2.t(builderContext, googleProjectNumber, oneSignalAppId, currentBuilder.b, currentBuilder.c);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Prebid server setup
        n_2 host = n_2.CUSTOM;
        q.c.a.s_2.e = host;
        q.c.a.s_2.b = false;
        q.c.a.s_2.a = 2000;
        Log.e("check110", StringBuilderHelper.newBuilder("getResponseFromPref: ").append(AdManager.prefResponse).toString());
        q.c.a.s_2.d = "YOUR_PREBID_ACCOUNT_ID";
        if (host.equals(host)) {
            host.a = "https://s2s.yieldbird.com/pbs/openrtb2/auction";
        }
        q.c.a.s_2.f = true;
        Context applicationContext = getApplicationContext();
        q.c.a.s_2.h = new WeakReference<>(applicationContext);
        if (applicationContext != null) {
            // A fetch starts only when the state is neither FETCHED nor FETCHING, so repeated
            // calls never start a second one.
            if (!q.c.a.d.c.FETCHED.equals(q.c.a.d.c_3) && !q.c.a.d.c.FETCHING.equals(q.c.a.d.c_3)) {
                q.c.a.d.b fetchTask = new q.c.a.d.b(applicationContext, null);
                // Off the main thread when called from it
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    q.c.a.h0.c executorHolder = q.c.a.h0.c.a();
                    e_2 fetchRunnable = new e_2(fetchTask);
                    executorHolder.b.execute(fetchRunnable);
                } else {
                    // Already off the main thread, so the fetch runs inline on this thread.
                    fetchTask.a();
                }
            }
            String appInfoTag = v.a;
            // Only empty fields are filled, under the class lock, so values already set are kept.
            synchronized (v.class) {
                if (v.c == null) {
                    new Handler(Looper.getMainLooper()).post(new u(applicationContext));
                }
                if (TextUtils.isEmpty(v.e)) {
                    try {
                        v.e = applicationContext.getPackageManager()
                                .getPackageInfo(applicationContext.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(v.f)) {
                    ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
                    int labelRes = applicationInfo.labelRes;
                    // A labelRes of 0 means the label is not a resource. If nonLocalizedLabel is
                    // also null, the field stays empty.
                    if (labelRes == 0) {
                        CharSequence nonLocalizedLabel = applicationInfo.nonLocalizedLabel;
                        if (nonLocalizedLabel != null) {
                            v.f = nonLocalizedLabel.toString();
                        }
                    } else {
                        v.f = applicationContext.getString(labelRes);
                    }
                }
            }
        }
    }


    /**
     * Runs on every ON_START delivered through MyApplication_LifecycleAdapter.
     */
    @r_2(f_2.a.ON_START)
    public void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        AppOpenAdManager manager = appOpenAdManager;
        Activity activity = currentActivity;
        AdReloadTask onShowAdCompleteListener = new AdReloadTask(manager);
        // If the app open ad is already showing, do not show the ad again.
        if (manager.isShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!manager.isAdAvailable()) {
            // If the app open ad is not available yet, load one when enabled.
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // Settings are re-read on each foreground event, so a change applies on the next one.
            // A missing id gives "" and a missing flag gives false, and either means no load.
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            appOpenId = sharedPreferences.getString("AppOpenID", "");
            Log.e("check52", StringBuilderHelper.newBuilder("New_AppOpenManager: ").append(appOpenId).toString());
            appOpenAdEnabled = sharedPreferences.getBoolean("app_AppOpenAdStatus", false);
            if (appOpenAdEnabled && !appOpenId.isEmpty()) {
                manager.loadAd(activity);
            }
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            // The callback is set before show so it receives the ad's events from the start.
            manager.appOpenAd.setFullScreenContentCallback(
                    new FullScreenCallback(manager, onShowAdCompleteListener, activity));
            // Set before show so a further foreground event neither shows the ad twice nor lets
            // onActivityStarted replace currentActivity.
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

        public AppOpenAd appOpenAd = null;
        public boolean isLoading = false;
        public boolean isShowing = false;
        /**
         * Time of the last successful load. 14400000 ms is 4 × 60 × 60 × 1000, so an ad loaded at
         * t ms is available until t + 14400000; after that a new load is allowed even though
         * appOpenAd is not null.
         */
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

            // Set before the request so calls made during the load return early. Both callbacks
            // clear it, so a failed load can be retried on the next foreground event.
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            // Uses appOpenId as last read in onMoveToForeground, and requests portrait only.
            AppOpenAd.load(
                    context, appOpenId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoading = false;
                            // The timestamp is taken when the ad arrives, so the 4 hours count
                            // from load, not from request.
                            loadTimeMillis = StringBuilderHelper.currentTimeMillis();
                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoading = false;
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    });
        }
    }
}

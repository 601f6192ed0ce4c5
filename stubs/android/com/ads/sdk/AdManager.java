// Stand-in for the app's ad SDK (not published anywhere): it shows no ad. Show methods hand straight on to the
// caller's callback; banner/native fillers leave the container empty; open…/custom… link methods open their link only
// when one is set. Its flags and links come from the ad config that the splash stored (ad_pref).
package com.ads.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;

public class AdManager {

    /** Callers override one of these; the stand-in calls onAdClosed, and the chain reaches the overridden one once. */
    public interface AdCallback {
        default void onAdClosed() { onAdFinished(); }
        default void onAdFinished() { onComplete(); }
        default void onComplete() { onAdDismissed(); }
        default void onAdDismissed() { onFinish(); }
        default void onFinish() { }
    }

    public interface AdCloseListener {
        void onAdClosed();
    }

    /** Returned by nativeAds(Activity); shows nothing. */
    public static class NativeAd {
        public void showIn(View container) { }
    }

    // Switches, modes and counters (0 = off until the stored config says otherwise).
    public static int adCounter = 0, adFlag = 0, adManagerStatus = 0, adMode = 0, adPlacement = 0, adsMode = 0,
            adStatus = 0, adType = 0, admobIdMode = 0, admobStatus = 0, alternateAdMode = 0, clickCounter = 0,
            customAdFlag = 0, customAdMode = 0, customAdStatus = 0, customAdsFlag = 0, customAdsMode = 0,
            DEFAULT_MODE = 0, defaultInterstitial = 0, defaultPlacement = 0, defaultUrl = 0, facebookIdMode = 0,
            facebookStatus = 0, gamesEnabled = 0, interstitialInterval = 0, interstitialMode = 0,
            interstitialStatus = 0, ironSourceIdMode = 0, ironSourceStatus = 0, itemClickAdKey = 0, mopubIdMode = 0,
            mopubStatus = 0, promoMode = 0;

    // Links, keys and ids of the in-house ads (empty = not set).
    public static String alternateAdLink = "", backAdId = "", backAdLink = "", backPressLink = "", bannerAdLink = "",
            bannerPromoUrl = "", customAdId = "", customAdLink = "", customAdUrl = "", customBackAdKey = "",
            customBackAdLink = "", customBackLink = "", customBannerKey = "", customBannerLink = "",
            customExitAdLink = "", customInterstitialKey = "", customInterstitialLink = "", customLaunchAdLink = "",
            customLaunchKey = "", customNativeAdLink = "", customOpenAdLink = "", customOpenLink = "",
            customStartAdKey = "", customStartAdLink = "", exitAdId = "", exitAdLink = "", exitPromoUrl = "",
            gameAdId = "", gameAdLink = "", gameBannerLink = "", gameId = "", gameLink = "", gameUrl = "",
            imageAdId = "", interstitialId = "", interstitialUrl = "", launchAdLink = "", launchLink = "",
            openAdId = "", promoId = "", startAdId = "", startAdLink = "", startPromoUrl = "";

    // Image URLs of the in-house ads.
    public static String bannerAdImage = "", bannerImageUrl = "", customAdImageUrl = "", customBannerImage = "",
            customBannerImageUrl = "", customNativeAdImage = "", gameBannerImage = "", gameIcon = "",
            gameIconUrl = "", gameImageUrl = "", imageAdUrl = "", promoImageUrl = "";

    // Network interstitial ids (read by the splash through getAdId) and the network ad unit of AdManager.
    public static String adManagerInterstitialId = "", admobInterstitialId = "", facebookInterstitialId = "",
            ironSourceInterstitialId = "", mopubInterstitialId = "";

    public static Context appContext;
    public static SharedPreferences appPreferences;
    public static String prefResponse = "";

    private static AdManager instance;

    // Ids the splash has "preloaded" (nothing is loaded; the id is only remembered).
    public String admobLoadedId = "", facebookLoadedId = "", mopubLoadedId = "", ironSourceLoadedId = "";

    private AdManager() { }

    public static synchronized AdManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        if (instance == null) {
            instance = new AdManager();
            String stored = context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).getString("ad_config", "");
            if (stored != null && !stored.isEmpty()) {
                try {
                    applyConfig(new JSONObject(stored));
                } catch (JSONException ignored) {
                    // A broken stored config leaves the defaults (everything off).
                }
            }
        }
        return instance;
    }

    /** Sets every public static int/String field whose name is a key of the config; other keys are ignored. */
    public static void applyConfig(JSONObject ads) {
        if (ads == null) return;
        Iterator<String> keys = ads.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                Field f = AdManager.class.getField(key);
                if (!Modifier.isStatic(f.getModifiers())) continue;
                if (f.getType() == int.class) f.setInt(null, ads.optInt(key));
                else if (f.getType() == String.class) f.set(null, ads.optString(key));
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
                // Not a config field of the stand-in.
            }
        }
        prefResponse = ads.toString();
    }

    // Splash: network ids ("I" = interstitial; no rotation list, so the rotated id is the fixed one).
    public String getAdId(String network, String type) {
        if (!"I".equals(type) || network == null) return "";
        String n = network.toLowerCase(java.util.Locale.ROOT);
        if (n.startsWith("admob")) return admobInterstitialId;
        if (n.startsWith("facebook")) return facebookInterstitialId;
        if (n.startsWith("mopub")) return mopubInterstitialId;
        if (n.startsWith("ironsource")) return ironSourceInterstitialId;
        return "";
    }

    public String getRotatedAdId(String network, String type, String which) { return getAdId(network, type); }

    public void loadAdmobInterstitial(Activity a, String id) { admobLoadedId = id == null ? "" : id; }
    public void loadFacebookInterstitial(Activity a, String id) { facebookLoadedId = id == null ? "" : id; }
    public void loadMopubInterstitial(Activity a, String id) { mopubLoadedId = id == null ? "" : id; }
    public void loadIronSourceInterstitial(Activity a, String id) { ironSourceLoadedId = id == null ? "" : id; }
    public void loadAdManagerInterstitial(Activity a, String id) { }

    // Show methods: no ad, the caller goes on at once.
    private static void done(AdCallback callback) { if (callback != null) callback.onAdClosed(); }
    private static void done(AdCloseListener listener) { if (listener != null) listener.onAdClosed(); }

    public void showAd(Context c, AdCallback cb, String placement, int mode) { done(cb); }
    public void showAdThenLaunch(Context c, AdCallback cb, String placement, int mode) { done(cb); }
    public void showBackAd(Context c, AdCallback cb) { done(cb); }
    public void showBackInterstitial(Context c, AdCallback cb) { done(cb); }
    public void showExitAd(Context c, AdCallback cb) { done(cb); }
    public void showInterstitial(Context c, AdCallback cb) { done(cb); }
    public void showInterstitial(Context c, AdCallback cb, String placement, int mode) { done(cb); }
    public void showInterstitial(Context c, AdCloseListener listener) { done(listener); }
    public void showInterstitialAd(Context c, AdCallback cb) { done(cb); }
    public void showInterstitialAd(Context c, AdCallback cb, String placement, int mode) { done(cb); }

    // Banner/native fillers: the container stays empty.
    public void loadBanner(View container) { }
    public void loadBannerAd(View container) { }
    public void loadNative(View container) { }
    public void loadNativeAd(View container) { }
    public void showBanner(View container) { }
    public void showBannerAd(View container) { }
    public void showNativeAd(View container) { }

    public static NativeAd nativeAds(Activity a) { return new NativeAd(); }

    // In-house ads: each opens its link (the field the callers test before calling), if one is set.
    private static void openLink(Activity a, String link) {
        if (a == null || link == null || link.isEmpty()) return;
        try {
            a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException ignored) {
            // Nothing can open it (e.g. a bare key rather than a URL).
        }
    }

    public static void openAdLink(Activity a) { openLink(a, imageAdId); }
    public static void openBackAd(Activity a) { openLink(a, backAdLink); }
    public static void openBackPressLink(Activity a) { openLink(a, backPressLink); }
    public static void openBannerAd(Activity a) { openLink(a, bannerAdLink); }
    public static void openBannerPromo(Activity a) { openLink(a, bannerPromoUrl); }
    public static void openCustomAd(Activity a) { openLink(a, customAdLink); }
    public static void openCustomBackAd(Activity a) { openLink(a, customBackAdLink); }
    public static void openCustomBanner(Activity a) { openLink(a, customBannerLink); }
    public static void openCustomBannerAd(Activity a) { openLink(a, customBannerLink); }
    public static void openCustomBannerLink(Activity a) { openLink(a, customBannerKey); }
    public static void openCustomNativeAd(Activity a) { openLink(a, customNativeAdLink); }
    public static void openCustomStartAd(Activity a) { openLink(a, customStartAdLink); }
    public static void openExitAd(Activity a) { openLink(a, exitAdLink); }
    public static void openGame(Activity a) { openLink(a, gameId); }
    public static void openGameAd(Activity a) { openLink(a, gameAdLink); }
    public static void openGameBanner(Activity a) { openLink(a, gameBannerLink); }
    public static void openGameLink(Activity a) { openLink(a, gameLink); }
    public static void openLaunchLink(Activity a) { openLink(a, launchLink); }
    public static void openMenu(Activity a) { openLink(a, customBannerLink); }
    public static void openPromo(Activity a) { openLink(a, promoId); }
    public static void openStartAd(Activity a) { openLink(a, startAdLink); }
    public static void showAlternateAd(Activity a) { openLink(a, alternateAdLink); }
    public static void showBackAd(Activity a) { openLink(a, backAdLink); }
    public static void showCustomAd(Activity a) { openLink(a, customAdId); }
    public static void showCustomBackAd(Activity a) { openLink(a, customBackAdKey); }
    public static void showCustomExitAd(Activity a) { openLink(a, customExitAdLink); }
    public static void showCustomInterstitial(Activity a) { openLink(a, customInterstitialKey); }
    public static void showCustomLaunchAd(Activity a) { openLink(a, customLaunchKey); }
    public static void showCustomOpenAd(Activity a) { openLink(a, customOpenAdLink); }
    public static void showCustomStartAd(Activity a) { openLink(a, customStartAdKey); }
    public static void showExitAd(Activity a) { openLink(a, exitAdLink); }
    public static void showExitPromo(Activity a) { openLink(a, exitPromoUrl); }
    public static void showGameAd(Activity a) { openLink(a, gameAdId); }
    public static void showInterstitial(Activity a) { openLink(a, interstitialId); }
    public static void showInterstitialAd(Activity a) { openLink(a, interstitialId); }
    public static void showLaunchAd(Activity a) { openLink(a, launchAdLink); }
    public static void showOpenAd(Activity a) { openLink(a, openAdId); }
    public static void showStartAd(Activity a) { openLink(a, startAdLink); }
    public static void showStartPromo(Activity a) { openLink(a, startPromoUrl); }

    public static void shareApp(Activity a) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + a.getPackageName());
        a.startActivity(Intent.createChooser(send, "Share via"));
    }
}

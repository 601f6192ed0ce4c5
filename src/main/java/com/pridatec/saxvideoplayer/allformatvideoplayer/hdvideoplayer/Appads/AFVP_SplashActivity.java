/*
 * Runs the launch sequence. It builds a splash callback, shows a retry dialog when internet is
 * required but missing, derives a request id from the stored first-launch flag and last date, and
 * posts a POST config request on a private Volley queue. The response and error listeners receive
 * the callback. On success, onSuccess preloads interstitials for each enabled network, then after
 * three seconds either requests storage and camera permissions or shows an interstitial and opens
 * AFVP_Start_activity. onUpdate and onRedirect store their URL in static fields and open
 * App_Main_Activity, and a permission answer resumes the ad-then-start path in
 * onRequestPermissionsResult.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.App_Main_Activity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.pesonal.adsdk.ADS_SplashActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.ads.sdk.VolleyResponseListener;
import com.ads.sdk.VolleyErrorListener;
import com.ads.sdk.SplashRequest;
import com.ads.sdk.UrlDecoder;
import com.ads.sdk.RetryRunnable;
import com.ads.sdk.RetryClickListener;
import com.ads.sdk.AdManager;
import com.ads.sdk.SplashCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

public class AFVP_SplashActivity extends ADS_SplashActivity {
    public Context context;
    /**
     * Static, so it outlives this activity; only onUpdate sets it to true, and nothing here resets
     * it.
     */
    public static boolean isUpdateAvailable = false;
    /**
     * Set together with isUpdateAvailable in onUpdate.
     */
    public static String updateUrl;
    /**
     * Set together with redirectUrl in onRedirect; nothing here clears it.
     */
    public static boolean isRedirected = false;
    public static String redirectUrl;
    /** The config request's queue; its dispatcher threads stop with the screen. */
    public com.android.volley.RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        context = this;
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stays 0 when the package lookup fails; the value goes to VolleyResponseListener with the
        // response.
        int versionCode = 0;
        if (info != null) {
            versionCode = info.versionCode;
        }

        SplashCallback splashCallback = new SplashCallback() {
            @Override
            public void onRetry() {
                // A retry runs the whole onCreate sequence again in a fresh instance and finishes
                // the current one.
                startActivity(new Intent(AFVP_SplashActivity.this, AFVP_SplashActivity.class));
                finish();
            }

            @Override
            public void onRedirect(String url) {
                Log.e("my_log", "onRedirect: " + url);
                redirectUrl = url;
                isRedirected = true;
                // After a 3000 ms delay the main screen opens, but this splash is not finished, so
                // it stays on the back stack.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(AFVP_SplashActivity.this, App_Main_Activity.class));
                    }
                }, 3000);
            }

            @Override
            public void onUpdate(String url) {
                Log.e("my_log", "onUpdate: " + url);
                updateUrl = url;
                isUpdateAvailable = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        startActivity(new Intent(AFVP_SplashActivity.this, App_Main_Activity.class));
                    }
                }, 3000);
            }

            @Override
            public void onExtraData(JSONObject jsonObject) {
                // Only logs the extra data; nothing is stored.
                Log.e("my_log", "ongetExtradata: " + jsonObject.toString());
            }

            @Override
            public void onSuccess() {
                AdManager adsMain = AdManager.getInstance(AFVP_SplashActivity.this);
                String admob = "";
                // For each of the four networks, id mode 2 takes the rotated "First" id and any
                // other mode takes the plain id, all of the interstitial type "I".
                if (AdManager.admobIdMode == 2) {
                    admob = adsMain.getRotatedAdId("Admob", "I", "First");
                } else {
                    admob = adsMain.getAdId("Admob", "I");
                }
                String facebookid = "";
                if (AdManager.facebookIdMode == 2) {
                    facebookid = adsMain.getRotatedAdId("Facebookaudiencenetwork", "I", "First");
                } else {
                    facebookid = adsMain.getAdId("Facebookaudiencenetwork", "I");
                }
                String mopubid = "";
                if (AdManager.mopubIdMode == 2) {
                    mopubid = adsMain.getRotatedAdId("Mopub", "I", "First");
                } else {
                    mopubid = adsMain.getAdId("Mopub", "I");
                }
                String ironsourceid = "";
                if (AdManager.ironSourceIdMode == 2) {
                    ironsourceid = adsMain.getRotatedAdId("IronSource", "I", "First");
                } else {
                    ironsourceid = adsMain.getAdId("IronSource", "I");
                }


                // Preloading runs only when interstitials are enabled (any non-zero status). A
                // network also needs status 1 and a non-empty id, and it is skipped when its
                // loaded id already equals the chosen one, so the same ad is not loaded twice.
                if (AdManager.interstitialStatus != 0) {
                    if (AdManager.admobStatus == 1 && !admob.isEmpty()) {
                        if (!adsMain.admobLoadedId.equals(admob)) {
                            adsMain.loadAdmobInterstitial(AFVP_SplashActivity.this, admob);
                        }
                    }

                    if (AdManager.facebookStatus == 1 && !facebookid.isEmpty()) {
                        if (!adsMain.facebookLoadedId.equals(facebookid)) {
                            adsMain.loadFacebookInterstitial(AFVP_SplashActivity.this, facebookid);
                        }
                    }

                    Log.e("TAG784", "turnLoadInterstitialAd: " + mopubid);

                    if (AdManager.mopubStatus == 1 && !mopubid.isEmpty()) {
                        if (!adsMain.mopubLoadedId.equals(mopubid)) {
                            Log.e("TAG787", "turnLoadInterstitialAd: ");
                            adsMain.loadMopubInterstitial(AFVP_SplashActivity.this, mopubid);
                        }
                    }
                    // Unlike the other networks, this one has no loaded-id check and uses the
                    // static id directly, so it loads again on every success.
                    if (AdManager.adManagerStatus == 1 && !AdManager.adManagerInterstitialId.isEmpty()) {
                        Log.e("TAG787", "AdManger_AdStatus: ");
                        adsMain.loadAdManagerInterstitial(AFVP_SplashActivity.this, AdManager.adManagerInterstitialId);

                    }

                    if (AdManager.ironSourceStatus == 1 && !ironsourceid.isEmpty()) {
                        if (!adsMain.ironSourceLoadedId.equals(ironsourceid)) {
                            adsMain.loadIronSourceInterstitial(AFVP_SplashActivity.this, ironsourceid);
                        }
                    }


                }

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean hasPermissions = false;
                        // The check passes if any one of the three permissions is granted, so the
                        // request below appears only when all three are denied.
                        hasPermissions = (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);

                        if (hasPermissions == false) {
                            // Request code 1 routes the answer to onRequestPermissionsResult,
                            // where the flow continues.
                            ActivityCompat.requestPermissions(
                                    AFVP_SplashActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA},
                                    1);

                        } else {
                            AdManager.getInstance(AFVP_SplashActivity.this).showInterstitial(AFVP_SplashActivity.this, new AdManager.AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    // Finishing after the start keeps a back press from returning
                                    // to the splash.
                                    startActivity(new Intent(AFVP_SplashActivity.this, AFVP_Start_activity.class));
                                    finish();
                                }
                            }, "", AdManager.interstitialMode);
                        }
                    }
                }, 3000);

            }


        };


        // The dialog cannot be cancelled, so it closes only through code. It is built before the
        // network check because the retry runnable and both Volley listeners receive it.
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.retry_layout, null);
        dialog.setContentView(view);
        TextView retry = view.findViewById(R.id.retry_buttton);

        SharedPreferences sharedPreferences = getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // A stored value overrides the inherited default, which applies only when nothing has been
        // saved yet.
        needInternet = sharedPreferences.getBoolean("need_internet", needInternet);

        if (!isNetworkAvailable() && needInternet) {
            isConnected = false;
            dialog.show();
        }

        // These preferences are keyed by the package name, separate from "ad_pref", and hold the
        // first-launch flag and last date used below.
        AdManager.appPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        dialog.dismiss();


        // retryHandler and retryRunnable are inherited fields; the runnable runs once, 1000 ms
        // later, with the dialog and retry view.
        retryHandler = new Handler();
        retryRunnable = new RetryRunnable(this, retry, this, dialog);
        retryHandler.postDelayed(retryRunnable, 1000);

        retry.setOnClickListener(new RetryClickListener(this, splashCallback));


        final java.util.Calendar calendar = java.util.Calendar.getInstance();
        // The date is taken in one fixed zone, so the day boundary is the same on every device
        // whatever its local zone is.
        calendar.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Calcutta"));

        // The pattern gives day, three-letter month and four-digit year. Locale.US keeps month
        // names identical across devices, and the matching zone keeps format() off the device
        // default, so the string comparison below stays stable.
        final java.text.SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        dateFormat.setTimeZone(calendar.getTimeZone());
        final String currentDateTimeString = dateFormat.format(calendar.getTime());
        int requestId = 0;
        // The flag is stored as the strings "true" and "false", not as a boolean; a missing key
        // counts as a first launch.
        String firstTime = AdManager.appPreferences.getString("firsttime", "true");

        SharedPreferences.Editor prfEditor = AdManager.appPreferences.edit();

        // the request id tells the server whether this is the first launch, a new day or the same day
        if (firstTime.equals("true")) {

            // Trace: on the first launch the date is saved, the flag becomes "false" and the id is
            // 13421. A later launch on the same day matches the date and gets 87332, while one on
            // a different day overwrites the date and gets 26894.
            prfEditor.putString("date", currentDateTimeString).apply();
            prfEditor.putString("firsttime", "false").apply();

            requestId = 13421;
        } else if (!currentDateTimeString.equals(AdManager.appPreferences.getString("date", ""))) {
            prfEditor.putString("date", currentDateTimeString).apply();
            requestId = 26894;
        } else {
            requestId = 87332;
        }


        try {
            // If decode throws, the path suffix is not appended and requestUrl keeps its earlier
            // value.
            requestUrl = UrlDecoder.decode("0E8D185AAD1057C1999459882920EB055A0F921A919FD12AB777D2D47A2B53831BBC073F6D7E907C2973C7CC794B7048");
            requestUrl += "v1/get_app.php";
        } catch (Exception e) {

            e.printStackTrace();
        }

        // The queue is private, with its own disk cache under cacheDir/volley; start() launches
        // the dispatcher threads that onDestroy stops.
        com.android.volley.Network network = new BasicNetwork(new HurlStack());

        File splashcache = new File(this.getCacheDir(), "volley");

        requestQueue = new com.android.volley.RequestQueue(new DiskBasedCache(splashcache), network);
        requestQueue.start();

        Response.Listener listener = new VolleyResponseListener(this, editor, dialog, retry, this, splashCallback, versionCode);


        Response.ErrorListener errorListener = new VolleyErrorListener(this, dialog, retry, this, splashCallback);


        // The request carries the computed requestId and the app id string, and it reports back
        // through both listeners.
        com.android.volley.Request<String> request = new SplashRequest(this, com.android.volley.Request.Method.POST, requestUrl, listener, errorListener, this, requestId, "APP_ID_PLACEHOLDER");

        // Caching is off, so each launch fetches fresh config even though the queue has a disk
        // cache.
        request.setShouldCache(false);
        requestQueue.add(request);

    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads started in onCreate, which always assigns requestQueue.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the one used in onSuccess, is handled; any other code does nothing.
        switch (requestCode) {
            case 1: {
                // Continues only when both storage permissions, the first two entries of the
                // request, are granted; the camera result is not read. An empty result, as from a
                // cancelled request, finishes the splash and ends the launch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Repeats the 3-second delay and ad-then-start path that onSuccess uses when
                    // permission is already held.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdManager.getInstance(AFVP_SplashActivity.this).showInterstitial(AFVP_SplashActivity.this, new AdManager.AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(AFVP_SplashActivity.this, AFVP_Start_activity.class));
                                    finish();
                                }
                            }, "", AdManager.interstitialMode);
                        }
                    }, 3000);

                } else {
                    finish();
                }
                return;
            }
        }
    }
}

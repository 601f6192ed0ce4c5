/*
 * Base class for a splash screen that keeps the start-up flags, the config request URL and a retry
 * handle for subclasses. It provides the connectivity test and removes the retry callback on
 * destroy.
 */
package com.pesonal.adsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the splash screen. It holds whether the app needs the internet to start, whether the
 * device was online at the last check, the config request's URL, and the retry check that runs
 * while the splash waits; the check stops with the screen.
 */
public class ADS_SplashActivity extends AppCompatActivity {
    public boolean needInternet = false;
    public boolean isConnected = true;
    public String requestUrl;
    public Handler retryHandler;
    public Runnable retryRunnable;

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    protected void onDestroy() {
        // retryHandler may never have been created; removing retryRunnable stops a pending retry
        // from running after the activity is gone.
        if (retryHandler != null) {
            retryHandler.removeCallbacks(retryRunnable);
        }
        super.onDestroy();
    }
}

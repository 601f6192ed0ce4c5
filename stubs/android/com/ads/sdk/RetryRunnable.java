// Stand-in for the app's ad SDK (not published): the splash's connection check. While the device
// is offline and the app needs the internet, it shows the retry dialog with the retry button off
// and checks again every second; once online, the button is on and the checks stop.
package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;

public class RetryRunnable implements Runnable {
    private final ADS_SplashActivity activity;
    private final TextView retry;
    private final Dialog dialog;

    public RetryRunnable(ADS_SplashActivity activity, TextView retry, Context context, Dialog dialog) {
        this.activity = activity;
        this.retry = retry;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        activity.isConnected = activity.isNetworkAvailable();
        retry.setEnabled(activity.isConnected);
        if (!activity.isConnected && activity.needInternet) {
            dialog.show();
            activity.retryHandler.postDelayed(this, 1000);
        }
    }
}

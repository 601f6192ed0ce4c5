// Stand-in for the app's ad SDK (not published): the retry button hands on to the splash's onRetry.
package com.ads.sdk;

import android.view.View;

import com.pesonal.adsdk.ADS_SplashActivity;

public class RetryClickListener implements View.OnClickListener {
    private final SplashCallback callback;

    public RetryClickListener(ADS_SplashActivity activity, SplashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onRetry();
    }
}

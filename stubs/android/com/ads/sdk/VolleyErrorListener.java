// Stand-in for the app's ad SDK (not published): the config request failed. When the app needs
// the internet, the retry dialog shows; otherwise the splash carries on with the stored config.
package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pesonal.adsdk.ADS_SplashActivity;

public class VolleyErrorListener implements Response.ErrorListener {
    private final ADS_SplashActivity activity;
    private final Dialog dialog;
    private final SplashCallback callback;

    public VolleyErrorListener(ADS_SplashActivity activity, Dialog dialog, TextView retry, Context context,
                               SplashCallback callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.needInternet) {
            activity.isConnected = false;
            dialog.show();
        } else {
            callback.onSuccess();
        }
    }
}

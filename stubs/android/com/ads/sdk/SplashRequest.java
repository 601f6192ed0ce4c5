// Stand-in for the app's ad SDK (not published): the splash's config request, a form POST of the
// request id and the app id.
package com.ads.sdk;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.pesonal.adsdk.ADS_SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class SplashRequest extends StringRequest {
    private final int requestId;
    private final String appId;

    @SuppressWarnings("unchecked")
    public SplashRequest(ADS_SplashActivity activity, int method, String url, Response.Listener listener,
                         Response.ErrorListener errorListener, Context context, int requestId, String appId) {
        super(method, url, listener, errorListener);
        this.requestId = requestId;
        this.appId = appId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("request_id", String.valueOf(requestId));
        params.put("app_id", appId);
        return params;
    }
}

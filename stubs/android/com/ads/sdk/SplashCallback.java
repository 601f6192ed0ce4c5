// Stand-in for the app's ad SDK (not published): what the splash's config request ends in.
package com.ads.sdk;

import org.json.JSONObject;

public interface SplashCallback {
    void onRetry();

    void onRedirect(String url);

    void onUpdate(String url);

    void onExtraData(JSONObject jsonObject);

    void onSuccess();
}

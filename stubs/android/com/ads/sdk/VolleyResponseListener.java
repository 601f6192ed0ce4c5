// Stand-in for the app's ad SDK (not published): takes the config server's answer, stores it where
// the app reads it (ad_pref: need_internet, MORE_APP_EXIT, ad_config; the app's own preferences:
// AppOpenID, app_AppOpenAdStatus), applies the ad flags, then ends the splash's wait:
// onRedirect when redirect_url is set, else onUpdate when version_code is above the app's, else
// onSuccess. extra_data, when present, goes to onExtraData first.
package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.Response;
import com.pesonal.adsdk.ADS_SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyResponseListener implements Response.Listener<String> {
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;
    private final SplashCallback callback;
    private final int versionCode;

    public VolleyResponseListener(ADS_SplashActivity activity, SharedPreferences.Editor editor, Dialog dialog,
                                  TextView retry, Context context, SplashCallback callback, int versionCode) {
        this.editor = editor;
        this.dialog = dialog;
        this.callback = callback;
        this.versionCode = versionCode;
    }

    @Override
    public void onResponse(String response) {
        JSONObject config;
        try {
            config = new JSONObject(response);
        } catch (JSONException e) {
            // Not a config: the splash carries on with what was stored before.
            Log.e("adsdk", "config is not JSON: " + response, e);
            callback.onSuccess();
            return;
        }
        JSONObject ads = config.optJSONObject("ads");
        if (ads == null) {
            ads = new JSONObject();
        }
        JSONArray moreApps = config.optJSONArray("MORE_APP_EXIT");
        editor.putBoolean("need_internet", config.optBoolean("need_internet"))
                .putString("MORE_APP_EXIT", moreApps == null ? "" : moreApps.toString())
                .putString("ad_config", ads.toString())
                .apply();
        AdManager.appPreferences.edit()
                .putString("AppOpenID", config.optString("AppOpenID"))
                .putBoolean("app_AppOpenAdStatus", config.optBoolean("app_AppOpenAdStatus"))
                .apply();
        AdManager.applyConfig(ads);
        dialog.dismiss();

        JSONObject extraData = config.optJSONObject("extra_data");
        if (extraData != null) {
            callback.onExtraData(extraData);
        }
        String redirectUrl = config.optString("redirect_url");
        if (!redirectUrl.isEmpty()) {
            callback.onRedirect(redirectUrl);
        } else if (config.optInt("version_code") > versionCode) {
            callback.onUpdate(config.optString("update_url"));
        } else {
            callback.onSuccess();
        }
    }
}

/*
 * Shows a two-column grid of promoted apps parsed from the "MORE_APP_EXIT" JSON string in the
 * "ad_pref" preferences. Tapping the exit image shows an interstitial, and AFVP_Thanku opens once
 * that ad closes. The screen reads AdManager's static state (appContext, the custom-ad fields and
 * interstitialMode), so that state must be set before this activity starts.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import com.ads.sdk.AdManager;
import com.ads.sdk.MoreAppItem;

import app.video.ui.ad.AdAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("LongLogTag")
public class AFVP_AdviewExit extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ImageView exitImage;

    @Override
    public void onBackPressed() {
        // Sends the back press through the dispatcher, so any registered back callbacks run before
        // the default behaviour.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom open ad shows only when custom ads are on (status 1) and a link is set; an
        // empty link skips it.
        if (AdManager.customAdStatus == 1 && !AdManager.customOpenLink.equals("")) {
            AdManager.showCustomOpenAd(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_adview_exit);
        recyclerView = findViewById(R.id.advieexit_ad_recycle_view);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        AdManager adsMain = AdManager.getInstance(this);
        ArrayList<MoreAppItem> moreAppList = new ArrayList<>();
        // Reads through the static AdManager.appContext rather than this activity, so that context
        // must be non-null when the screen opens.
        SharedPreferences sp = AdManager.appContext.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        String applicationList = sp.getString("MORE_APP_EXIT", "");
        try {
            // A missing key yields "", which JSONArray rejects with JSONException, leaving the
            // grid empty. An entry without one of the five keys throws from getString, which stops
            // parsing there but keeps the apps added before it.
            JSONArray appArray = new JSONArray(applicationList);
            for (int i = 0; i < appArray.length(); i++) {
                JSONObject appJson = appArray.getJSONObject(i);
                moreAppList.add(new MoreAppItem(appJson.getString(
                        "app_id"),
                        appJson.getString("app_name"),
                        appJson.getString("app_packageName"),
                        appJson.getString("app_logo"),
                        appJson.getString("app_status")));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }


        for (int k = 0; k < moreAppList.size(); k++) {
            // Only logs each parsed entry at error level; the list itself is not changed.
            Log.e("exit_more_data", "onCreate: " + moreAppList.get(k).appId + "    " + moreAppList.get(k).appLogo + "    " + moreAppList.get(k).appName + "    " + moreAppList.get(k).appPackageName);
        }
        AdAdapter adapter = new AdAdapter(this.getApplicationContext(), moreAppList);
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();

        exitImage = findViewById(R.id.iv_exit);
        exitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next screen starts only inside onAdClosed, so leaving this screen depends on
                // the ad manager calling that callback; this activity is not finished here.
                AdManager.getInstance(AFVP_AdviewExit.this).showInterstitial(AFVP_AdviewExit.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(AFVP_AdviewExit.this, AFVP_Thanku.class));
                    }
                }, "", AdManager.interstitialMode);
            }
        });
    }
}

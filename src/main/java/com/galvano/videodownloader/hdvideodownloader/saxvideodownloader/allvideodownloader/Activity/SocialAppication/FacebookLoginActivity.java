/*
 * Shows the Facebook site in a WebView so the user can log in, then hands the session back to
 * FacebookActivity. After each page load, LoginWebViewClient reads that page's cookies. Once they
 * contain c_user, it stores the cookie string, the WebView's user agent and the IsFbLogin flag in
 * PrefsManager, sets RESULT_OK and finishes. Pull-to-refresh reloads through loadFacebookPage,
 * which also drives the refresh spinner from load progress.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ads.sdk.AdManager;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import app.layout.binding.LoginBinding;
import app.download.PrefsManager;

public class FacebookLoginActivity extends AppCompatActivity {

    public FacebookLoginActivity activity;

    public LoginBinding binding;
    public String cookies;

    @Override
    public void onBackPressed() {
        // Back closes without setting a result, so the caller's onActivityResult does not see
        // RESULT_OK.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(AdManager.customAdsMode==1&&!AdManager.launchAdLink.equals("")){
            AdManager.showLaunchAd(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = (LoginBinding) DataBindingUtil.setContentView(this, R.layout.activity_login);
        activity = this;


        loadFacebookPage();

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadFacebookPage();
            }
        });

    }

    /**
     * Each call enables JavaScript again, clears the cache and installs fresh clients before
     * loading. clearCache leaves cookies in place, so a session that is already logged in is
     * detected again.
     */
    public void loadFacebookPage() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.clearCache(true);
        binding.webView.setWebViewClient(new LoginWebViewClient());
        binding.webView.loadUrl("https://facebook.com/");
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // The spinner shows while progress is below 100 and stops at 100.
                binding.swipeRefreshLayout.setRefreshing(i != 100);
            }
        });
    }


    public class LoginWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            // Cookies are read for the URL that just finished loading, and can be null when there
            // are none.
            cookies = CookieManager.getInstance().getCookie(str);
            try {


                String userAgentString = webView.getSettings().getUserAgentString();
                // The c_user cookie is only set once the user has logged in
                boolean isCookieAvailable = !TextUtils.isEmpty(cookies) && cookies.contains("c_user");

                if (isCookieAvailable) {
                    // Each value is written with its own edit and apply, and the flag is saved
                    // last through saveBoolean.
                    PrefsManager.getInstance(activity).preferences.edit().putString("fb_Cookies", cookies).apply();
                    PrefsManager.getInstance(activity).preferences.edit().putString("user_agent", userAgentString).apply();
                    PrefsManager.getInstance(activity).saveBoolean("IsFbLogin", true);

                    // Once the session is saved, the WebView is destroyed, and then the result is
                    // set and the activity closes.
                    FacebookLoginActivity.this.binding.webView.destroy();
                    Intent intent = new Intent();
                    intent.putExtra("result", "result");
                    // RESULT_OK must be set before finish so that the caller receives
                    // it.
                    FacebookLoginActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            // Every navigation loads inside this WebView rather than in an outside browser, and
            // returning true marks it as handled.
            webView.loadUrl(str);
            return true;
        }
    }

}

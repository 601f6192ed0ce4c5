/*
 * Shows a web page whose address and heading come from the intent extras "URL" and "Title", inside
 * a pull-to-refresh layout. The first load is posted to the refresh layout so the spinner starts
 * once the view is laid out. Each refresh loads the starting url again, not the page the user has
 * moved to. loadUrl sets up fresh clients every time and ties the spinner to load progress.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ads.sdk.AdManager;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import app.ui.ViewUtils;
import app.layout.binding.WebViewBaseBinding;
import app.download.DownloadHelper;

public class Webview extends AppCompatActivity {
    /**
     * Set in onCreate by data binding; the header, refresh layout and WebView are all reached
     * through it.
     */
    public WebViewBaseBinding binding;
    public String title;
    /**
     * Fixed at start, so refresh always goes back to this address.
     */
    public String url;

    // Keeps every navigated link inside this WebView
    public class LocalWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true after loading the link here keeps navigation in this WebView instead
            // of handing it to another app.
            webView.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AdManager.adMode == 1 && !AdManager.startAdLink.equals("")) {
            AdManager.openStartAd(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // DataBindingUtil inflates the layout, sets it as the content view and returns the
        // generated binding in a single step.
        this.binding = (WebViewBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_webview);
        ViewUtils.applyTheme(this, this.binding.header.headerLayout);
        this.url = getIntent().getStringExtra("URL");
        this.title = getIntent().getStringExtra("Title");
        this.binding.header.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Webview.this.onBackPressed();
            }
        });
        this.binding.header.titleText.setText(this.title);
        // The locale code is read from the key "en".
        SharedPreferences sharedPreferences = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        sharedPreferences.edit();
        // Passes the empty string when no code has been stored.
        DownloadHelper.setLocale(sharedPreferences.getString("en", ""), this);
        // Posting defers the first load until the layout is attached, so setRefreshing actually
        // shows the spinner.
        this.binding.refreshLayout.post(new Runnable() {
            @Override
            public final void run() {
                Webview webview = Webview.this;
                webview.binding.refreshLayout.setRefreshing(true);
                webview.loadUrl(webview.url);
            }
        });
        // Reloads this.url, the starting address, rather than the page currently shown.
        this.binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                Webview webview = Webview.this;
                webview.loadUrl(webview.url);
            }
        });
    }

    @SuppressLint({"WrongConstant"})
    public void loadUrl(String url) {
        // Each call replaces the clients set by the previous call.
        this.binding.webView.setWebViewClient(new LocalWebViewClient());
        this.binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // The spinner stays on while progress is below 100 and turns off when it reaches
                // 100.
                Webview.this.binding.refreshLayout.setRefreshing(progress != 100);
            }
        });
        this.binding.webView.getSettings().setLoadsImagesAutomatically(true);
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.binding.webView.loadUrl(url);
    }
}

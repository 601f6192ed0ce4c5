/*
 * Validates a pasted link, fetches the post page on a background thread, and hands the media URL
 * from the page's meta tags to DownloadHelper.downloadFile. downloadMedia shows progress and
 * starts InstagramDownloadTask. The task's onPostExecute dismisses the progress on every path and
 * clears the input once a download begins. Login feeds the fetch: InstLogin opens a WebView dialog
 * whose InstagramLoginClient writes the "insta_Cookies" and "IsInstaLogin" preferences, and
 * doInBackground reads that cookie string back for every request. The inner classes reach the
 * screen only through the activity and binding fields, so onCreate must have run before any of
 * them is used.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ads.sdk.AdManager;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.locale.LocaleHelper;
import app.ui.ViewUtils;
import app.layout.binding.HowToLayoutBinding;
import app.layout.binding.LoginBinding;
import app.layout.binding.UserListBaseBinding;
import app.download.DownloadHelper;
import app.download.PrefsManager;
import app.ui.listeners.InstagramCloseClickListener;
import app.ui.listeners.InstagramDownloadClickListener;
import app.ui.listeners.InstagramHowToClickListener;
import app.ui.listeners.InstagramLoginClickListener;
import app.ui.listeners.InstagramOpenAppClickListener;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.net.URL;

/**
 * Screen that takes an instagram.com post link and saves the post's video, or its image when it
 * has none, under /AllDownloader/Insta/. An optional WebView login stores the Instagram session,
 * which is sent with the page fetch so that posts of private accounts load.
 */
public class InstagramActivity extends AppCompatActivity {
    /**
     * The screen itself, assigned in onCreate. The inner task and login client use it as their
     * context, so it stays null until onCreate has reached that assignment.
     */
    public InstagramActivity activity;
    public UserListBaseBinding binding;
    public HowToLayoutBinding howToBinding;
    public BottomSheetDialog howToDialog;
    /**
     * Replaced on every InstLogin call, so InstagramLoginClient always dismisses the dialog that
     * was opened last.
     */
    public Dialog loginDialog;
    public ClipboardManager clipboardManager;
    public String domain = "instagram.com";

    /**
     * The callback InstagramFileEntryToken is built with; its callers use no member of it.
     */
    public interface InstagramAdapterCallback {
    }

    /**
     * Fetches the post page off the main thread; onPostExecute reads its media meta tags and starts
     * the download.
     */
    public class InstagramDownloadTask extends AsyncTask<String, Void, Document> {
        /**
         * urls[0] is the trimmed link from downloadMedia. Returns null when the fetch throws
         * IOException, which Jsoup's get also throws for HTTP error statuses. onPostExecute then
         * fails on the null document, and its catch absorbs the failure.
         */
        @Override
        public Document doInBackground(String... urls) {
            try {
                Connection connection = Jsoup.connect(urls[0]);
                // Stays empty until InstagramLoginClient has stored a session, so a logged-out
                // fetch is sent without a Cookie header.
                String cookies = PrefsManager.getInstance(activity).preferences.getString("insta_Cookies", "");
                if (!cookies.equals("")) {
                    connection.header("Cookie", cookies);
                }
                return connection.get();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Document doc) {
            // Dismissed first so that the progress dialog closes on every path below, including a
            // null document or a page without media tags.
            DownloadHelper.dismissProgress();
            try {
                // A post without og:video:secure_url is an image post; a page with neither tag
                // throws and nothing is downloaded.
                Element media = doc.select("meta[property=\"og:video:secure_url\"]").first();
                if (media == null) {
                    media = doc.select("meta[property=\"og:image\"]").first();
                }
                // media is null here when neither tag exists, and the resulting
                // NullPointerException lands in the catch below.
                String mediaUrl = media.attr("content");
                if (!mediaUrl.equals("")) {
                    // The extension comes from the URL's path, so a query string stays out of it.
                    String[] split = Uri.parse(mediaUrl).getLastPathSegment().split("\\.");
                    DownloadHelper.downloadFile(mediaUrl, "/AllDownloader/Insta/", activity, "insta_" + System.currentTimeMillis() + "." + split[split.length - 1]);
                    // The input is cleared only after a download has been started, so a failed
                    // fetch leaves the link in place for a retry.
                    binding.searchEdit.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the session once the login page has set Instagram's sessionid cookie, as
     * FacebookLoginActivity does for Facebook.
     */
    public class InstagramLoginClient extends WebViewClient {
        /**
         * Runs after every page the login WebView finishes, including each redirect in the login
         * flow. Pages loaded before the sessionid cookie appears change nothing, and the dialog
         * stays open.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // CookieManager returns all cookies for this URL as one "name=value; name=value"
            // string. That string is stored as it is and later sent whole as the Cookie header.
            String cookies = CookieManager.getInstance().getCookie(url);
            if (!TextUtils.isEmpty(cookies) && cookies.contains("sessionid")) {
                // apply writes the preference asynchronously; the next fetch in doInBackground
                // reads this same key.
                PrefsManager.getInstance(activity).preferences.edit().putString("insta_Cookies", cookies).apply();
                PrefsManager.getInstance(activity).saveBoolean("IsInstaLogin", true);
                // Keeps the switch in step with the IsInstaLogin flag, which onCreate reads on the
                // next launch.
                binding.SwitchLogin.setChecked(true);
                loginDialog.dismiss();
            }
        }
    }

    public void downloadMedia(View view) {
        String url = binding.searchEdit.getText().toString().trim();
        if (url.equals("")) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
        } else {
            try {
                // Called before each download as well as once in onCreate.
                DownloadHelper.createDownloadDirs();
                if (new URL(url).getHost().contains(domain)) {
                    // Shown here and dismissed only by the task's onPostExecute.
                    DownloadHelper.showProgress(activity);
                    // return skips the fallback toast below, which is reached only when the host
                    // lies outside the domain.
                    new InstagramDownloadTask().execute(url);
                    return;
                }
                DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void howTOuse(View view) {
        // Shows the sheet built once in onCreate; nothing is rebuilt per call.
        howToDialog.show();
    }

    /**
     * Opens Instagram's login page in a WebView.
     */
    public void InstLogin(View view) {
        // Each call inflates a fresh login layout and dialog and replaces loginDialog, so the
        // client dismisses the one currently shown.
        LoginBinding login = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.activity_login, null, false);
        loginDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        loginDialog.setContentView(login.getRoot());
        login.webView.getSettings().setJavaScriptEnabled(true);
        login.webView.setWebViewClient(new InstagramLoginClient());
        // Cookies set by this page go into the shared CookieManager that InstagramLoginClient
        // reads.
        login.webView.loadUrl("https://www.instagram.com/accounts/login/");
        loginDialog.show();
    }

    public void openApplication(View view) {
        // Instagram's package name, passed to DownloadHelper.openApp.
        DownloadHelper.openApp(activity, "com.instagram.android");
    }

    public void openGallery(View view) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // This screen sends "1", where TwitterActivity sends "0".
        intent.putExtra("Value", "1");
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Everything below reads binding, so the layout is bound first.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_new_ui);
        ViewUtils.applyStatusBarHeight(this, binding.header.headerLayout);
        // Assigned before setLocale and the rest use the field; the two lines above only need
        // this.
        activity = this;
        DownloadHelper.setLocale(getSharedPreferences("AppLangPref", MODE_PRIVATE).getString("en", ""), activity);
        // LocaleHelper.init repeats the setLocale call above, using the same stored value.
        LocaleHelper.init(activity);
        DownloadHelper.createDownloadDirs();
        binding.header.titleText.setText(getResources().getString(R.string.instagram));
        binding.header.appIcon.setVisibility(View.VISIBLE);
        binding.header.appIcon.setImageResource(R.drawable.insta);
        binding.header.backButton.setOnClickListener(new InstagramCloseClickListener(this));
        binding.header.appIcon.setOnClickListener(new InstagramOpenAppClickListener(this));
        // Built once and reused by howTOuse. Only steps one and two are shown, and their texts are
        // the opn_sharechat and copy_video_link_frm_sharechat strings.
        howToDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        howToDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        howToBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_how_to, null, false);
        howToDialog.setContentView(howToBinding.getRoot());
        binding.howToText.setOnClickListener(new InstagramHowToClickListener(this));
        binding.downloadText.setOnClickListener(new InstagramDownloadClickListener(this));
        binding.downloadIcon.setOnClickListener(new InstagramDownloadClickListener(this));
        binding.optionNameText.setText(getResources().getString(R.string.instagram));
        Glide.with(activity).load(R.drawable.sc1).into(howToBinding.stepOneImage);
        Glide.with(activity).load(R.drawable.app2).into(howToBinding.stepTwoImage);
        howToBinding.stepThreeLayout.setVisibility(View.GONE);
        howToBinding.stepFourLayout.setVisibility(View.GONE);
        howToBinding.titleText.setText(getResources().getString(R.string.how_to_download));
        howToBinding.stepOneText.setText(getResources().getString(R.string.opn_sharechat));
        howToBinding.stepTwoText.setText(getResources().getString(R.string.copy_video_link_frm_sharechat));
        // The login row: its switch shows whether a session is stored.
        binding.LLLoginInstagram.setVisibility(View.VISIBLE);
        binding.tvViewStories.setText(getResources().getString(R.string.insta_login));
        // Defaults to false, so the switch stays off until a login has stored the flag.
        binding.SwitchLogin.setChecked(PrefsManager.getInstance(activity).preferences.getBoolean("IsInstaLogin", false));
        binding.LLLoginInstagram.setOnClickListener(new InstagramLoginClickListener(this));
        ViewUtils.styleButton(binding.downloadIcon);
        ViewUtils.styleButton(binding.downloadText);
        ViewUtils.configureEditText(binding.searchEdit);
        // The native slot lives in the sheet's layout, so this lookup needs the sheet's
        // setContentView above. The banner slot lives in the screen's own layout.
        AdManager.getInstance(this).loadNativeAd((ViewGroup) howToDialog.findViewById(R.id.native_container));
        AdManager.getInstance(this).loadBannerAd((ViewGroup) findViewById(R.id.banner_container));
    }

    /**
     * Each resume clears the input and refills it from the CopyIntent extra or, when that is
     * empty, from the clipboard, taking only text that contains the domain.
     */
    @Override
    public void onResume() {
        super.onResume();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // Cleared first so that text from an earlier resume does not remain when nothing
            // matching is found now.
            binding.searchEdit.setText("");
            String link = getIntent().getStringExtra("CopyIntent");
            // The clipboard is read only when the extra is an empty string, and only its first
            // item is used.
            if (link.equals("") && clipboardManager.hasPrimaryClip()) {
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                link = item.getText().toString();
            }
            // The whole text goes into the input, not just a link inside it, and only when it
            // contains "instagram.com".
            if (link.contains(domain)) {
                binding.searchEdit.setText(link);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

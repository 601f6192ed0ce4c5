/*
 * Takes a Facebook link, fetches its page on a background thread and saves the og:video address
 * through DownloadHelper.downloadFacebookFile. onCreate wires the views, listeners and ads;
 * onResume fills the box from the CopyIntent extra or the clipboard; downloadMedia checks the link
 * and starts FacebookVideoFetchTask. The screen also tracks a login state. The IsFbLogin flag in
 * PrefsManager drives loginSwitch and optionTagText. facebookLogin either starts
 * FacebookLoginActivity with request code 100 or asks for confirmation before clearing the
 * session. onActivityResult and clearFacebookSession then set the switch to match the stored flag.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ads.sdk.AdManager;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import app.ui.ViewUtils;
import app.layout.binding.HowToLayoutBinding;
import app.layout.binding.UserListBaseBinding;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.locale.LocaleHelper;
import app.ui.listeners.FacebookCheckedChangeListener;
import app.ui.listeners.FacebookDownloadButtonListener;
import app.ui.listeners.FacebookDownloadMediaListener;
import app.ui.listeners.FacebookExitListener;
import app.ui.listeners.FacebookHowToUseListener;
import app.ui.listeners.FacebookLoginListener;
import app.ui.listeners.FacebookOpenAppListener;
import app.ui.listeners.FacebookShareListener;
import app.download.DialogCancelListener;
import app.download.DownloadHelper;
import app.download.PrefsManager;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class FacebookActivity extends AppCompatActivity {

    /**
     * Points back at this instance. It is set in onCreate and onResume and used as the context by
     * helpers and by FacebookVideoFetchTask.
     */
    public FacebookActivity activity;
    public Intent intent;
    public UserListBaseBinding binding;
    public ClipboardManager clipboardManager;
    public HowToLayoutBinding howToBinding;
    public String videoUrl;
    /**
     * Hosts and prefilled text must contain this substring, so any subdomain of it passes, and
     * hosts without it are rejected.
     */
    public String domain = "facebook.com";
    public BottomSheetDialog howToDialog;

    public void downloadMedia(View view) {
        // Unlike ChingariActivity.download, the whole box text is used without trimming or
        // splitting, so trailing words or spaces make the WEB_URL check fail.
        String Url = this.binding.searchEdit.getText().toString();

        if (Url.equals("")) {
            DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(Url).matches()) {
            DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_valid_url));
        } else {
            try {
                DownloadHelper.createDownloadDirs();
                String host = new URL(this.binding.searchEdit.getText().toString()).getHost();
                Log.e("initViews: ", host);
                if (host.contains(this.domain)) {
                    DownloadHelper.showProgress(this.activity);
                    // The return skips the toast below. That toast is reached only when the host
                    // lacks the domain.
                    new FacebookVideoFetchTask().execute(new String[]{this.binding.searchEdit.getText().toString()});
                    return;
                }
                DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_valid_url));
            } catch (Exception e) {
                e.printStackTrace();
                DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_valid_url));
            }
        }
    }

    public void facebookLogin(View v) {
        // When the stored login flag is set, a confirmation dialog is shown instead of the login
        // screen, and its Yes button clears the session.
        if (Boolean.valueOf(PrefsManager.getInstance(this).preferences.getBoolean("IsFbLogin", false)).booleanValue()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int i) {
                    clearFacebookSession(dialog);
                }
            });
            // Cancel closes the dialog through a shared listener and leaves the session as it is.
            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), DialogCancelListener.INSTANCE);
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setTitle(getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
            alertDialog.show();
            return;
        }
        // Request code 100 must match the value that onActivityResult checks.
        startActivityForResult(new Intent(this, FacebookLoginActivity.class), 100);

    }

    public void howTouse(View view) {
        howToDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Results for any other request code are ignored.
            if (requestCode != 100) {
                return;
            }
            // FacebookLoginActivity sets RESULT_OK only after saving a cookie string
            // that contains c_user. Backing out returns no OK, and the switch keeps its state.
            if (resultCode == RESULT_OK) {
                // The switch follows the stored flag rather than the returned extra, so it
                // reflects what FacebookLoginActivity saved.
                if (Boolean.valueOf(PrefsManager.getInstance(this).preferences.getBoolean("IsFbLogin", false))) {
                    this.binding.loginSwitch.setChecked(true);
                    this.binding.optionTagText.setText("Download media from private account");
                    return;
                }
                this.binding.loginSwitch.setChecked(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        // With custom mode 1 and an exit link, the exit ad is shown and the activity finishes
        // immediately. Otherwise finish runs only when the interstitial is dismissed.
        if(AdManager.customAdsMode==1&&!AdManager.exitAdLink.equals("")){
            AdManager.showExitAd(this);
            finish();
        }
        else {

            AdManager.getInstance(FacebookActivity.this).showInterstitialAd(FacebookActivity.this, new AdManager.AdCallback() {
                @Override
                public void onAdDismissed() {
                    finish();

                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(AdManager.customAdsMode==1&&!AdManager.launchAdLink.equals("")){
            AdManager.showLaunchAd(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = (UserListBaseBinding) DataBindingUtil.setContentView(this, R.layout.layout_new_ui);
        ViewUtils.setupToolbar(this, binding.toolbar.toolbarLayout);
        activity = this;
        SharedPreferences languagesharedPrefs = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        languagesharedPrefs.edit();
        // Reads the saved language code stored under the key "en", or "" when none is saved, and
        // applies it before any text is set.
        String languageString = languagesharedPrefs.getString("en", "");
        DownloadHelper.setLocale(languageString, activity);
        LocaleHelper.init(FacebookActivity.this);
        DownloadHelper.createDownloadDirs();
        clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        binding.toolbar.toolbarTitle.setText(activity.getResources().getString(R.string.facebook_app_name));
        binding.toolbar.toolbarIcon.setVisibility(View.VISIBLE);
        binding.toolbar.toolbarIcon.setImageResource(R.drawable.fb);
        binding.toolbar.backButton.setOnClickListener(new FacebookExitListener(this));
        howToDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        howToDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        howToBinding = (HowToLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_how_to, null, false);
        howToDialog.setContentView(howToBinding.getRoot());

        if(AdManager.customAdsMode==1&&!AdManager.gameAdLink.equals("")){
            ImageView q_game = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameIconUrl).into(q_game);
            q_game.setOnClickListener(new FacebookShareListener(this));
        }else {
            // The lookup runs on the how-to dialog, so it depends on the sheet's content view
            // being set just above.
            AdManager.getInstance(this).loadNativeAd((ViewGroup) howToDialog.findViewById(R.id.native_container));
        }

        binding.howToUseButton.setOnClickListener(new FacebookHowToUseListener(this));
        binding.downloadButton.setOnClickListener(new FacebookDownloadMediaListener(this));
        // This listener is attached before the setChecked calls below, so those calls notify it
        // whenever they change the switch state.
        binding.loginSwitch.setOnCheckedChangeListener(new FacebookCheckedChangeListener(this));
        binding.appNameText.setText(activity.getResources().getString(R.string.facebook_app_name));
        Glide.with(activity).load(R.drawable.fb1).into(howToBinding.stepOneImage);
        Glide.with(activity).load(R.drawable.app2).into(howToBinding.stepTwoImage);
        Glide.with(activity).load(R.drawable.app3).into(howToBinding.stepThreeImage);
        Glide.with(activity).load(R.drawable.fb4).into(howToBinding.stepFourImage);

        howToBinding.stepOneText.setText(getResources().getString(R.string.opn_fb));
        howToBinding.stepTwoText.setText(getResources().getString(R.string.copy_video_link_frm_fb));
        // Sets the default label, which is replaced just below when the stored login flag is set.
        binding.optionTagText.setText("Download private post");
        if (Boolean.valueOf(PrefsManager.getInstance(this).preferences.getBoolean("IsFbLogin", false)).booleanValue()) {
            this.binding.optionTagText.setText("Download media from private account");
            this.binding.loginSwitch.setChecked(true);
        } else {
            this.binding.loginSwitch.setChecked(false);
        }
        binding.actionButton.setOnClickListener(new FacebookDownloadButtonListener(this));
        binding.toolbar.toolbarIcon.setOnClickListener(new FacebookOpenAppListener(this));
        // Makes the private-option row visible in the shared layout_new_ui.
        binding.privateOptionLayout.setVisibility(View.VISIBLE);
        binding.loginButton.setOnClickListener(new FacebookLoginListener(this));

        ViewUtils.styleButton(binding.actionButton);
        ViewUtils.styleButton(binding.downloadButton);
        ViewUtils.setupEditText(binding.searchEdit);
        // Under the same condition as above, q_game's listener is replaced by one that opens the
        // game ad. Otherwise a banner is loaded into banner_container.
        if(AdManager.customAdsMode==1&&!AdManager.gameAdLink.equals("")){
            ImageView q_game = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameIconUrl).into(q_game);

            q_game.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.openGameAd(FacebookActivity.this);
                }
            });
        }else {
            AdManager.getInstance(FacebookActivity.this).loadBannerAd((ViewGroup) findViewById(R.id.banner_container));

        }

    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        super.onResume();
        activity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // Clears the box on every resume before it is refilled from the intent or the
            // clipboard.
            this.binding.searchEdit.setText("");
            // With no CopyIntent extra this is null, the equals call throws, and the catch ends
            // the method without reading the clipboard.
            String stringExtra = getIntent().getStringExtra("CopyIntent");
            // An empty extra sends the method to the clipboard; a non-empty one fills the box only
            // if it contains the domain.
            if (stringExtra.equals("")) {
                if (!this.clipboardManager.hasPrimaryClip()) {
                    Log.d("ContentValues", "PasteText");
                } else if (this.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData primaryClip = this.clipboardManager.getPrimaryClip();
                    ClipData.Item itemAt = primaryClip.getItemAt(0);
                    if (itemAt.getText().toString().contains(this.domain)) {
                        this.binding.searchEdit.setText(itemAt.getText().toString());
                    }
                } else if (this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains(this.domain)) {
                    this.binding.searchEdit.setText(this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                }
            } else if (stringExtra.contains(this.domain)) {
                this.binding.searchEdit.setText(stringExtra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openApplication(View view) {
        // Launches the installed Facebook app by its package name.
        DownloadHelper.openApp(activity, "com.facebook.katana");
    }

    public void openGallery(View view) {
        this.intent = new Intent(this.activity, GalleryActivity.class);
        this.intent.putExtra("Value", "2");
        startActivity(this.intent);
    }

    @SuppressLint({"WrongConstant"})
    public void clearFacebookSession(DialogInterface dialog) {
        // Removes every cookie held by the WebView cookie store, not only this site's, and flush
        // writes the removal to storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

        // Resets both the login flag and the cookie string stored under fb_Cookies.
        PrefsManager.getInstance(this).saveBoolean("IsFbLogin", Boolean.valueOf(false));
        PrefsManager.getInstance(this).preferences.edit().putString("fb_Cookies", "").apply();
        // The flag was just set to false, so the else branch runs: the switch is unchecked,
        // loggedInText and LLStories are hidden, and the label returns to its default.
        if (Boolean.valueOf(PrefsManager.getInstance(this).preferences.getBoolean("IsFbLogin", false)).booleanValue()) {
            this.binding.loginSwitch.setChecked(true);
        } else {
            this.binding.loginSwitch.setChecked(false);
            this.binding.loggedInText.setVisibility(View.GONE);
            this.binding.LLStories.setVisibility(View.GONE);
            this.binding.optionTagText.setText("Download private post");
        }
        // Closes the confirmation dialog once the state has been updated.
        dialog.cancel();
    }

    /**
     * Builds the name from the last path segment plus .mp4, so a path of /v/clip.mp4 gives
     * clip.mp4.mp4 and an empty path gives .mp4. A malformed URL falls back to the epoch
     * milliseconds plus .mp4.
     */
    public String fileNameFromUrl(String url) {
        try {
            return new File(new URL(url).getPath()).getName() + ".mp4";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }



    /**
     * Fetches the page on a background thread, then on the main thread reads the og:video tag and
     * hands it to downloadFacebookFile.
     */
    public class FacebookVideoFetchTask extends AsyncTask<String, Void, Document> {
        /**
         * Set only by doInBackground, and stays null when the connection fails.
         */
        public Document document;


        /**
         * Package-private; instances are created in downloadMedia.
         */
        FacebookVideoFetchTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Document doInBackground(String... urls) {
            try {
                // On IOException, document stays null and is returned as is; onPostExecute then
                // tells the user.
                this.document = Jsoup.connect(urls[0]).get();
                Log.e("checkfacebookdoc123", "doInBackground: " + urls);
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return this.document;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPostExecute(Document page) {
            // Runs first so the progress indicator closes on every outcome.
            DownloadHelper.dismissProgress();
            try {
                // A null document or a failed lookup raises NullPointerException, which is caught
                // below and told to the user. Other exception types are not caught in this method.
                videoUrl = page.select("meta[property=\"og:video\"]").first().attr("content");
                Log.e("onPostExecute: ", videoUrl);
                if (!videoUrl.equals("")) {
                    // Failures while starting the download are only printed, not logged
                    try {
                        // Saves under /AllDownloader/Facebook/, with the file name built by
                        // fileNameFromUrl.
                        DownloadHelper.downloadFacebookFile(videoUrl, "/AllDownloader/Facebook/", activity, fileNameFromUrl(videoUrl));

                        // Reached only if downloadFacebookFile returns without throwing; otherwise
                        // the link stays in the box.
                        videoUrl = "";
                        binding.searchEdit.setText("");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.e("checkdownload123", "onPostExecute: " + e.getMessage());
                DownloadHelper.showToast(activity, getResources().getString(R.string.error_occurred));

            }

        }
    }
}

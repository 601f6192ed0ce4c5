/*
 * Takes a Chingari share link, fetches its page in the background and hands the page's og:video
 * address to DownloadHelper to be saved. onCreate builds the main and how-to layouts, wires the
 * listeners and picks ads by AdManager.customAdsMode. onResume fills the search box from the
 * CopyIntent extra or the clipboard. download checks the first word of the box, shows a progress
 * indicator and starts VideoFetchTask, whose onPostExecute dismisses the indicator and writes the
 * file under /AllDownloader/Chingari/. The activity field is set in onCreate and onResume and
 * serves as the context for the task and helpers.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import app.ui.listeners.ChingariDownloadButtonListener;
import app.ui.listeners.ChingariDownloadListener;
import app.ui.listeners.ChingariHowToUseListener;
import app.ui.listeners.ChingariExitListener;
import app.ui.listeners.ChingariOpenAppListener;
import app.ui.listeners.ChingariShareListener;
import app.download.DownloadHelper;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.net.URL;

public class ChingariActivity extends AppCompatActivity {

    /**
     * Points back at this instance. It is set in onCreate and again in onResume, and
     * VideoFetchTask and the helpers use it as their context after the fetch finishes.
     */
    public ChingariActivity activity;
    public Intent intent;
    public UserListBaseBinding binding;
    public ClipboardManager clipboardManager;
    public HowToLayoutBinding howToBinding;
    /**
     * Holds the og:video address found by VideoFetchTask and is set back to empty once the
     * download is handed off.
     */
    public String videoUrl;
    /**
     * A link's host and any prefilled text must contain this substring; the match is a plain
     * contains, not an exact host comparison.
     */
    public String domain = "chingari";
    public BottomSheetDialog howToDialog;

    public void openGallery(View view) {
        intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("Value", "7");
        startActivity(intent);
    }

    public void download(View view) {
        // Only the first space-separated word of the trimmed box is checked, so "LINK watch this"
        // is tested as LINK. An empty box splits to a single "" and lands in the first branch.
        String Url = binding.searchEdit.getText().toString().trim().split(" ")[0];

        if (Url.equals("")) {
            DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(Url).matches()) {
            DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_valid_url));
        } else {
            try {

                // Creates the target folders before any fetch begins.
                DownloadHelper.createDownloadDirs();
                // The host test is a substring match, so any host containing "chingari" passes,
                // subdomains included. A URL that the URL constructor rejects (one without a
                // scheme) throws into the catch below, which says the link is not valid.
                String host = new URL(binding.searchEdit.getText().toString().trim().split(" ")[0]).getHost();
                Log.e("initViews: ", host);
                if (host.contains(domain)) {
                    // The indicator stays up until VideoFetchTask.onPostExecute dismisses it,
                    // whether the fetch succeeds or fails.
                    DownloadHelper.showProgress(this.activity);
                    // The same first-word link that passed the checks is passed to the background
                    // task.
                    new VideoFetchTask().execute(binding.searchEdit.getText().toString().trim().split(" ")[0]);
                } else {
                    DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_valid_url));

                }
            } catch (Exception e) {
                e.printStackTrace();
                DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_valid_url));
            }


        }
    }

    public void howTouse(View view) {
        howToDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Leaving by back goes through finishWithAd, so an ad may run before the screen closes.
        finishWithAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When custom ad mode is 1 and a launch link is configured, a launch ad is shown before
        // the layout is built.
        if(AdManager.customAdsMode==1&&!AdManager.launchAdLink.equals("")){
            AdManager.showLaunchAd(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Every view reference below comes from this binding, so it must be set before anything
        // reads binding.
        binding = (UserListBaseBinding) DataBindingUtil.setContentView(this, R.layout.layout_new_ui);

        ViewUtils.setupToolbar(this, binding.toolbar.toolbarLayout);

        activity = this;

        SharedPreferences languagesharedPrefs = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        languagesharedPrefs.edit();
        // Reads the saved language code stored under the key "en", or "" when none is saved, and
        // applies it before any text is set.
        String languageString = languagesharedPrefs.getString("en", "");
        DownloadHelper.setLocale(languageString, activity);
        LocaleHelper.init(activity);
        DownloadHelper.createDownloadDirs();
        clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        binding.toolbar.toolbarTitle.setText(activity.getResources().getString(R.string.chingari_app_name));
        binding.toolbar.toolbarIcon.setVisibility(View.VISIBLE);
        binding.toolbar.toolbarIcon.setImageResource(R.drawable.chingari);
        binding.toolbar.backButton.setOnClickListener(new ChingariExitListener(this));
        // The how-to sheet is built once here and is only shown later by howTouse.
        howToDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        howToDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        howToBinding = (HowToLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_how_to, null, false);
        howToDialog.setContentView(howToBinding.getRoot());


        // In custom mode with a game link, q_game gets the game icon. Otherwise a native ad is
        // loaded into the how-to sheet.
        if(AdManager.customAdsMode==1&&!AdManager.gameAdLink.equals("")){
            ImageView q_game = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameIconUrl).into(q_game);
            q_game.setOnClickListener(new ChingariShareListener(this));
        }else {
            // The lookup runs on the dialog, so it finds native_container only because the sheet's
            // content view was set just above.
            AdManager.getInstance(this).loadNativeAd((ViewGroup) howToDialog.findViewById(R.id.native_container));
        }

        binding.howToUseButton.setOnClickListener(new ChingariHowToUseListener(this));
        binding.downloadButton.setOnClickListener(new ChingariDownloadListener(this));
        binding.appNameText.setText(activity.getResources().getString(R.string.chingari_app_name));
        Glide.with(activity).load(R.drawable.sc1).into(howToBinding.stepOneImage);
        Glide.with(activity).load(R.drawable.app2).into(howToBinding.stepTwoImage);
        Glide.with(activity).load(R.drawable.sc1).into(howToBinding.stepThreeImage);
        Glide.with(activity).load(R.drawable.sc4).into(howToBinding.stepFourImage);

        // Only steps one and two are shown; steps three and four stay hidden even though their
        // images are loaded.
        howToBinding.stepThreeLayout.setVisibility(View.GONE);
        howToBinding.stepFourLayout.setVisibility(View.GONE);
        howToBinding.titleText.setText(getResources().getString(R.string.how_to_download));
        howToBinding.stepOneText.setText(getResources().getString(R.string.opn_sharechat));
        howToBinding.stepTwoText.setText(getResources().getString(R.string.copy_video_link_frm_sharechat));
        binding.actionButton.setOnClickListener(new ChingariDownloadButtonListener(this));
        binding.toolbar.toolbarIcon.setOnClickListener(new ChingariOpenAppListener(this));

        ViewUtils.styleButton(binding.actionButton);
        ViewUtils.styleButton(binding.downloadButton);
        ViewUtils.setupEditText(binding.searchEdit);

        // Under the same condition as above, q_game's click listener is replaced by one that opens
        // the game ad. Otherwise a banner is loaded into banner_container.
        if(AdManager.customAdsMode==1&&!AdManager.gameAdLink.equals("")){
            ImageView q_game = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameIconUrl).into(q_game);

            q_game.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.openGameAd(ChingariActivity.this);
                }
            });
        }else {
            AdManager.getInstance(ChingariActivity.this).loadBannerAd((ViewGroup) findViewById(R.id.banner_container));

        }

    }


    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        super.onResume();
        activity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // Clears the box on every resume, so text typed before leaving the screen comes back
            // only if the intent or the clipboard supplies it.
            this.binding.searchEdit.setText("");
            // With no CopyIntent extra this is null, the equals call below throws, and the catch
            // ends the method, so the clipboard is not read in that case.
            String stringExtra = getIntent().getStringExtra("CopyIntent");
            // A non-empty extra takes priority over the clipboard, and it fills the box only if it
            // contains the domain.
            if (!stringExtra.equals("")) {
                if (stringExtra.contains(this.domain)) {
                    this.binding.searchEdit.setText(stringExtra);
                }
            } else if (!this.clipboardManager.hasPrimaryClip()) {
                Log.d("ContentValues", "pasteText");
            } else if (this.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                ClipData primaryClip = this.clipboardManager.getPrimaryClip();
                ClipData.Item itemAt = primaryClip.getItemAt(0);
                if (itemAt.getText().toString().contains(this.domain)) {
                    this.binding.searchEdit.setText(itemAt.getText().toString());
                }
            } else if (this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains(this.domain)) {
                this.binding.searchEdit.setText(this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openApplication(View view) {
        // Launches the installed Chingari app by its package name.
        DownloadHelper.openApp(activity, "io.chingari.app");
    }


    /**
     * Fetches the page on a background thread, then on the main thread reads the og:video meta tag
     * and starts the download.
     */
    public class VideoFetchTask extends AsyncTask<String, Void, Document> {

        /**
         * Set only by doInBackground, and stays null when the connection fails.
         */
        public Document document;


        @Override
        public Document doInBackground(String... urls) {
            try {
                // On IOException, document stays null and is returned as is; onPostExecute then
                // tells the user.
                this.document = Jsoup.connect(urls[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return this.document;
        }

        @Override
        public void onPostExecute(Document page) {
            // Runs first so the progress indicator closes on every outcome.
            DownloadHelper.dismissProgress();
            try {
                // A null document or a failed lookup ends in the catch below, which tells the user.
                videoUrl = page.select("meta[property=\"og:video\"]").first().attr("content");

                Log.e("onPostExecute: ", videoUrl);
                // An empty content attribute skips the download without any message.
                if (!videoUrl.equals("")) {
                    // The file goes under /AllDownloader/Chingari/ and is named chingari_ followed
                    // by the current epoch milliseconds and .mp4.
                    DownloadHelper.downloadFile(videoUrl, "/AllDownloader/Chingari/", activity, "chingari_" + System.currentTimeMillis() + ".mp4");
                    // Resetting videoUrl and the box readies the screen for the next link.
                    videoUrl = "";
                    binding.searchEdit.setText("");

                }
            } catch (Exception e) {
                e.printStackTrace();
                DownloadHelper.showToast(activity, getResources().getString(R.string.error_occurred));
            }
        }
    }

    /**
     * With custom mode 1 and an exit link, the exit ad is shown and the activity finishes at once.
     * Otherwise finish waits for the interstitial's onAdDismissed callback.
     */
    public void finishWithAd(){
        if(AdManager.customAdsMode==1&&!AdManager.exitAdLink.equals("")){
            AdManager.showExitAd(this);
            finish();
        }
        else {

            AdManager.getInstance(ChingariActivity.this).showInterstitialAd(ChingariActivity.this, new AdManager.AdCallback() {
                @Override
                public void onAdDismissed() {
                    finish();

                }
            });
        }
    }
}

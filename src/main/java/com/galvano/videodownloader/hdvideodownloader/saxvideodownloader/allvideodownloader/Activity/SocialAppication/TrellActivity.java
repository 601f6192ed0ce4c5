/*
 * Downloads a video from a Trell link. When the screen resumes, the input is filled from the
 * launch intent's "CopyIntent" extra or from the clipboard, but only if that text contains the
 * domain. downloadMedia takes the first URL found in the input and checks its form and host. It
 * then shows a progress indicator and starts MediaFetchTask, which fetches the page with Jsoup on
 * a worker thread. Back on the main thread, the task reads the og:video:secure_url meta tag and
 * passes its content to DownloadHelper.downloadFile. onCreate must run first, because it assigns
 * binding, activity and the how-to sheet that every other method uses.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;

import com.ads.sdk.AdManager;
import app.ui.ViewUtils;
import app.ui.listeners.TrellShareListener;
import app.ui.listeners.TrellDownloadButtonListener;
import app.ui.listeners.TrellDownloadMediaListener;
import app.ui.listeners.TrellHowToUseListener;
import app.ui.listeners.TrellExitListener;
import app.ui.listeners.TrellOpenAppListener;
import app.layout.binding.HowToLayoutBinding;
import app.layout.binding.UserListBaseBinding;
import app.download.DownloadHelper;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.locale.LocaleHelper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

public class TrellActivity extends AppCompatActivity  {
    public Intent intent;
    public ClipboardManager clipboardManager;
    /**
     * Set to this in both onCreate and onResume, and used as the Context by the inner task and by
     * the helper calls.
     */
    public TrellActivity activity;
    public UserListBaseBinding binding;
    /**
     * Matched as a substring, of the URL host in downloadMedia and of the clipboard or intent text
     * in onResume.
     */
    public String domain = "trell.co";
    public BottomSheetDialog dialog;
    public HowToLayoutBinding dialogView;
    /**
     * Written by MediaFetchTask.onPostExecute and reset to "" once the download has been handed
     * off.
     */
    public String videoUrl;


    /**
     * Runs the checks in order (a URL is present, it has web-URL form, its host contains the
     * domain) and shows a toast at the first check that fails; the View argument is not read.
     */
    public void downloadMedia(View view) {
        // Input with no recognisable link gives an empty list, so the first toast appears and
        // nothing is fetched.
        ArrayList<String> list = (ArrayList<String>) DownloadHelper.extractUrls(binding.searchEdit.getText().toString().trim());
        if (list.size() == 0) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_url));
            return;
        }
        // When the text holds several links, only the first is used.
        String url = list.get(0);

        if (url.equals("")) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_url));
        } else {
            // Patterns.WEB_URL also accepts links without a scheme, but new URL below needs one;
            // such input reaches the catch, which only prints the stack trace.
            if (Patterns.WEB_URL.matcher(url).matches()) {

                try {
                    // The URLs are extracted again from the same field, so list1.get(0) equals url
                    // unless the text changed in between.
                    ArrayList<String> list1 = (ArrayList<String>) DownloadHelper.extractUrls(binding.searchEdit.getText().toString().trim());
                    DownloadHelper.createDownloadDirs();
                    URL myUrl = new URL(list1.get(0));
                    String host = myUrl.getHost();
                    Log.e("initViews: ", host);
                    if (host.contains(domain)) {
                        // The progress shown here is dismissed at the start of onPostExecute,
                        // whatever the outcome.
                        DownloadHelper.showProgress(activity);
                        // A new task is built on every tap because an AsyncTask instance can
                        // execute only once.
                        MediaFetchTask getMp4Links = new MediaFetchTask();
                        getMp4Links.execute(list1.get(0));
                    } else {
                        DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else {
                DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        }
    }


    /**
     * The sheet is built in onCreate, so this is only valid after onCreate has run.
     */
    public void howTouse(View view) {
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launch ad shows only when custom ads are on and a launch link is set.
        if(AdManager.customAdsFlag==1){
            if(!AdManager.customLaunchAdLink.equals("")){
                AdManager.showLaunchAd(this);

            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // binding must be assigned here, before any of the binding fields below are touched.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_new_ui);

        ViewUtils.setupHeader(this, binding.header.toolbarLayout);

        activity = this;

        SharedPreferences preferences = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        preferences.edit();

        // Applies the language stored under key "en" in "AppLangPref" (default ""), then
        // initialises LocaleHelper.
        DownloadHelper.setLocale(preferences.getString("en", ""), activity);
        LocaleHelper.init(activity);

        DownloadHelper.createDownloadDirs();

        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        binding.header.titleText.setText(activity.getResources().getString(R.string.trell_app_name));
        binding.header.appIcon.setVisibility(View.VISIBLE);
        binding.header.appIcon.setImageResource(R.drawable.trell);

        binding.header.backButton.setOnClickListener(new TrellExitListener(this));

        // The sheet is built once here and reused by every howTouse call.
        dialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogView = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_how_to, null, false);

        dialog.setContentView(dialogView.getRoot());

        // With custom ads on, the promo image replaces the native ad
        if(AdManager.customAdsFlag==1){
            if(!AdManager.customNativeAdLink.equals("")){

                // q_game is looked up in the activity layout, while the native ad below goes into
                // the sheet's container.
                ImageView img=findViewById(R.id.q_game);
                Glide.with(activity)
                        .load(AdManager.customAdImageUrl)
                        .into(img);
                img.setOnClickListener(new TrellShareListener(this));
            }
            else
            {

                // Places the native ad inside the how-to sheet, so it appears when the sheet is
                // shown.
                AdManager.getInstance(activity).showNativeAd((ViewGroup) dialog.findViewById(R.id.native_container));
            }
        }
        else
        {

            AdManager.getInstance(activity).showNativeAd((ViewGroup) dialog.findViewById(R.id.native_container));
        }

        binding.howToButton.setOnClickListener(new TrellHowToUseListener(this));
        binding.downloadButton.setOnClickListener(new TrellDownloadMediaListener(this));
        binding.appNameText.setText(activity.getResources().getString(R.string.trell_app_name));
        Glide.with(activity).load(R.drawable.sc1).into(dialogView.stepOneImage);
        Glide.with(activity).load(R.drawable.app2).into(dialogView.stepTwoImage);
        Glide.with(activity).load(R.drawable.sc1).into(dialogView.stepThreeImage);
        Glide.with(activity).load(R.drawable.sc4).into(dialogView.stepFourImage);

        // All four step images are loaded, but only steps one and two stay visible.
        dialogView.stepThreeLayout.setVisibility(View.GONE);

        dialogView.stepFourLayout.setVisibility(View.GONE);

        dialogView.titleText.setText(getResources().getString(R.string.how_to_download));
        dialogView.stepOneText.setText(getResources().getString(R.string.opn_sharechat));
        dialogView.stepTwoText.setText(getResources().getString(R.string.copy_video_link_frm_sharechat));

        binding.actionButton.setOnClickListener(new TrellDownloadButtonListener(this));

        binding.header.appIcon.setOnClickListener(new TrellOpenAppListener(this));

        ViewUtils.applyButtonStyle(binding.actionButton);

        ViewUtils.applyButtonStyle(binding.downloadButton);

        ViewUtils.applyInputStyle(binding.searchEdit);

        // With custom ads on, the promo image replaces the banner ad
        if(AdManager.customAdsFlag==1){
            // The same native-link test as above decides between the promo image and the banner.
            if(!AdManager.customNativeAdLink.equals("")){

                ImageView img=findViewById(R.id.q_game);
                Glide.with(this)
                        .load(AdManager.customAdImageUrl)
                        .into(img);
                // This replaces the TrellShareListener set on q_game above, since a view holds one
                // click listener.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdManager.openCustomAd(TrellActivity.this);
                    }
                });
            }
            else
            {

                AdManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.banner_container));
            }
        }
        else
        {

            AdManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.banner_container));
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        activity = this;

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        try {

            // Clearing first means an old link never stays when the new source does not match the
            // domain.
            binding.searchEdit.setText("");
            // Without the extra, link is null and the equals call throws; the catch then leaves
            // the field empty and the clipboard is not read.
            String link = getIntent().getStringExtra("CopyIntent");

            if (link.equals("")) {
                // With no clip, only a log line is written and the field stays empty.
                if (!clipboardManager.hasPrimaryClip()) {
                    Log.d(TAG, "pasteText");
                } else if (clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains(domain)) {
                        binding.searchEdit.setText(item.getText().toString());

                    }

                } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains(domain)) {
                    binding.searchEdit.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                }
            } else {

                // When an extra is present, the clipboard is ignored, and the link is used only if
                // it contains the domain.
                if (link.contains(domain)) {
                    binding.searchEdit.setText(link);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openApplication(View view) {
        DownloadHelper.openApp(activity, "app.trell");
    }


    /**
     * Passes "13" under "Value" to GalleryActivity; the Tumblr screen passes "14".
     */
    public void openGallery(View view) {
        intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("Value", "13");
        startActivity(intent);
    }

    /**
     * With a custom exit link, the activity finishes right after showing the custom ad. Otherwise
     * it stays open until the interstitial's onFinish callback finishes it.
     */
    public void handleExit() {

        if(AdManager.customAdsFlag==1){
            if(!AdManager.customExitAdLink.equals("")){
                AdManager.showCustomExitAd(this);
                finish();
            }
            else
            {
                AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
                    @Override
                    public void onFinish() {
                        finish();
                    }
                });
            }
        }
        else
        {
            AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onFinish() {
                    finish();
                }
            });
        }


    }

    // Loads the page and downloads the video named in its og:video:secure_url tag
    public class MediaFetchTask extends AsyncTask<String, Void, Document> {

        /**
         * Holds the fetched page; it stays null when the connection fails.
         */
        public Document document;



        /**
         * Runs on a worker thread and uses only urls[0]. An IOException is logged and null is
         * returned, which onPostExecute treats as a failed fetch.
         */
        @Override
        public Document doInBackground(String... urls) {

            try {
                document = Jsoup.connect(urls[0]).get();

            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, "doInBackground: Error");
            }
            return document;
        }

        @Override
        public void onPostExecute(Document page) {

            DownloadHelper.dismissProgress();

            try {
                // A null page throws here, and first() yields null when the tag is missing, so the
                // next line throws; both cases end in the catch.
                Element query = page.select("meta[property=\"og:video:secure_url\"]").first();
                videoUrl = query.attr("content");
                Log.e("onPostExecute: ", videoUrl);
                // Empty tag content skips the download and leaves the input untouched.
                if (!videoUrl.equals("")) {
                    // Saves to "/AllDownloader/Trell/" as "trell_" plus the current milliseconds
                    // plus ".mp4".
                    DownloadHelper.downloadFile(videoUrl,"/AllDownloader/Trell/",activity,"trell_"+System.currentTimeMillis()+".mp4");
                    videoUrl = "";
                    binding.searchEdit.setText("");
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A page that could not be fetched gets a message; a page without the tag none.
                if (page == null) {
                    DownloadHelper.showToast(activity, getResources().getString(R.string.error_occurred));
                }
            }
        }
    }


}

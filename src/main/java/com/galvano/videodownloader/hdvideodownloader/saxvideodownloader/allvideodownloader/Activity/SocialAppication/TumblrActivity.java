/*
 * Downloads the video or images of a Tumblr post from a pasted link. When the screen resumes, the
 * input is prefilled from the launch intent's "CopyIntent" extra or from the clipboard if the text
 * contains the domain. downloadMedia uses the whole trimmed input as the URL, checks its form and
 * host, shows a progress indicator and starts MediaFetchTask. The task fetches the page with Jsoup
 * on a worker thread. On the main thread it reads the og:type tag, chooses the video or image
 * secure-URL tags accordingly, and starts one download per non-empty URL. onCreate must run first,
 * since it assigns binding, activity and the how-to sheet.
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
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;

import com.ads.sdk.AdManager;
import app.ui.ViewUtils;
import app.ui.listeners.TumblrCloseClickListener;
import app.ui.listeners.TumblrHowToClickListener;
import app.ui.listeners.TumblrDownloadClickListener;
import app.ui.listeners.TumblrMenuClickListener;
import app.ui.listeners.TumblrOpenAppClickListener;
import app.layout.binding.HowToLayoutBinding;
import app.layout.binding.UserListBaseBinding;
import app.download.DownloadHelper;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.locale.LocaleHelper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

public class TumblrActivity extends AppCompatActivity {
    public Intent intent;
    public ClipboardManager clipboardManager;
    /**
     * Set to this in onCreate and onResume, and used as the Context by the inner task and the
     * helper calls.
     */
    public TumblrActivity activity;
    public UserListBaseBinding binding;
    /**
     * Matched as a substring of the URL host in downloadMedia and of the clipboard or intent text
     * in onResume.
     */
    public String domain = "tumblr.com";
    public BottomSheetDialog dialog;
    public HowToLayoutBinding dialogView;


    /**
     * Shows the sheet built in onCreate, so it must only be called after onCreate.
     */
    public void howTouse(View view) {
        dialog.show();
    }

    /**
     * Unlike URL extraction, the whole trimmed input must be the link; any extra words make the
     * WEB_URL check fail and show the invalid-URL toast. The View argument is not read.
     */
    public void downloadMedia(View view) {


        String url = binding.searchEdit.getText().toString().trim();
        // Blank input gets the enter-URL toast.
        if (url.equals("")) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_url));
        } else {
            if (Patterns.WEB_URL.matcher(url).matches()) {

                try {
                    DownloadHelper.createDownloadDirs();
                    URL myUrl = new URL(binding.searchEdit.getText().toString().trim());
                    String host = myUrl.getHost();
                    Log.e("initViews: ", host);
                    // A substring test, so blog subdomains such as "name.tumblr.com" pass; other
                    // hosts get the invalid-URL toast.
                    if (host.contains(domain)) {
                        // The progress shown here is dismissed at the start of onPostExecute on
                        // every outcome.
                        DownloadHelper.showProgress(activity);
                        // Each tap builds a new task, since an AsyncTask instance can execute only
                        // once.
                        TumblrActivity.MediaFetchTask getMp4Links = new TumblrActivity.MediaFetchTask();
                        getMp4Links.execute(binding.searchEdit.getText().toString().trim());
                    } else {
                        DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A link without a scheme passes WEB_URL but not new URL.
                    DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
                }
            } else {
                DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        }
    }

    @Override
    public void onBackPressed() {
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

        // binding is assigned here, before any of its fields are used below.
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

        binding.header.titleText.setText(activity.getResources().getString(R.string.tumblr_app_name));
        binding.header.appIcon.setVisibility(View.VISIBLE);
        binding.header.appIcon.setImageResource(R.drawable.tumblr);

        binding.header.backButton.setOnClickListener(new TumblrCloseClickListener( this));

        // Built once and reused by each howTouse call.
        dialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogView = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_how_to, null, false);

        dialog.setContentView(dialogView.getRoot());

        // With custom ads on, the promo image replaces the native ad
        if(AdManager.customAdsFlag==1){
            if(!AdManager.customNativeAdLink.equals("")){

                // q_game is found in the activity layout, while the native ad goes into the
                // sheet's native_container.
                ImageView img=findViewById(R.id.q_game);
                Glide.with(this)
                        .load(AdManager.customAdImageUrl)
                        .into(img);
                img.setOnClickListener(new TumblrMenuClickListener(this));
            }
            else
            {

                // The native ad lives inside the how-to sheet, so it appears only when the sheet
                // is open.
                AdManager.getInstance(activity).showNativeAd((ViewGroup) dialog.findViewById(R.id.native_container));
            }
        }
        else
        {

            AdManager.getInstance(activity).showNativeAd((ViewGroup) dialog.findViewById(R.id.native_container));
        }

        binding.howToButton.setOnClickListener(new TumblrHowToClickListener(this));

        binding.downloadButton.setOnClickListener(new TumblrDownloadClickListener(this));

        binding.appNameText.setText(activity.getResources().getString(R.string.tumblr_app_name));
        Glide.with(activity).load(R.drawable.sc1).into(dialogView.stepOneImage);
        Glide.with(activity).load(R.drawable.app2).into(dialogView.stepTwoImage);
        Glide.with(activity).load(R.drawable.sc1).into(dialogView.stepThreeImage);
        Glide.with(activity).load(R.drawable.sc4).into(dialogView.stepFourImage);

        // All four step images are loaded, but only the first two steps are shown.
        dialogView.stepThreeLayout.setVisibility(View.GONE);

        dialogView.stepFourLayout.setVisibility(View.GONE);

        dialogView.titleText.setText(getResources().getString(R.string.how_to_download));
        dialogView.stepOneText.setText(getResources().getString(R.string.opn_sharechat));
        dialogView.stepTwoText.setText(getResources().getString(R.string.copy_video_link_frm_sharechat));

        binding.header.appIcon.setOnClickListener(new TumblrOpenAppClickListener(this));

        ViewUtils.applyButtonStyle(binding.actionButton);

        ViewUtils.applyButtonStyle(binding.downloadButton);

        ViewUtils.applyInputStyle(binding.searchEdit);

        // With custom ads on, the promo image replaces the banner ad
        if(AdManager.customAdsFlag==1){
            // The native-link test decides between the promo image and the banner ad.
            if(!AdManager.customNativeAdLink.equals("")){

                ImageView img=findViewById(R.id.q_game);
                Glide.with(this)
                        .load(AdManager.customAdImageUrl)
                        .into(img);
                // A view holds one click listener, so this replaces the TumblrMenuClickListener
                // set on q_game above.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdManager.openCustomAd(TumblrActivity.this);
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

            binding.searchEdit.setText("");
            // getStringExtra gives null when the extra is absent; equals then throws, and the
            // catch leaves the field empty without reading the clipboard.
            String link = getIntent().getStringExtra("CopyIntent");

            if (link.equals("")) {
                // With no clip, only a log line is written.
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

                // With an extra present, the clipboard is ignored, and the link is used only if it
                // contains the domain.
                if (link.contains(domain)) {
                    binding.searchEdit.setText(link);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openApplication(View view) {
        // Opens the app with package "com.tumblr" through the helper.
        DownloadHelper.openApp(activity, "com.tumblr");

    }


    public void openGallery(View view) {
        // Passes "14" under "Value" to GalleryActivity; the Trell screen passes "13".
        intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("Value", "14");
        startActivity(intent);
    }


    // Loads the page and downloads every video or image named in its Open Graph tags
    public class MediaFetchTask extends AsyncTask<String, Void, Document> {

        /**
         * Holds the fetched page; it stays null if the connection fails.
         */
        public Document document;


        /**
         * Runs on a worker thread and uses only urls[0]. An IOException is logged and null is
         * returned.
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

                ArrayList<String> imgList = new ArrayList<>();
                // A null page throws here, and a page with no og:type tag makes ele null so the
                // next line throws; both cases go to the catch.
                Element ele = page.select("meta[property=\"og:type\"]").first();
                // The content must equal "video" exactly; any other type, such as "article", takes
                // the image branch.
                if (ele.attr("content").equals("video")) {
                    // Collects every element in the page whose property attribute equals the
                    // value, in document order, so a post with several videos yields several URLs.
                    Elements eleImg = Collector.collect(new Evaluator.AttributeWithValue("property", "og:video:secure_url"), page);
                    for (Element e : eleImg) {
                        imgList.add(e.attr("content"));
                    }
                } else {
                    // The image branch collects all og:image:secure_url entries, one per image of
                    // the post.
                    Elements eleImg = Collector.collect(new Evaluator.AttributeWithValue("property", "og:image:secure_url"), page);
                    for (Element e : eleImg) {
                        imgList.add(e.attr("content"));
                    }
                }
                // Each file of the post gets its number after the millisecond stamp, so the
                // images of one post never share a name.
                int number = 0;
                for (String url : imgList) {
                    // The extension is the text after the last dot of the file name, e.g.
                    // ".../photo.jpg?w=1" gives "jpg".
                    String ext = MimeTypeMap.getFileExtensionFromUrl(url);
                    Log.e("onPostExecute: ", url);
                    // Empty URLs are skipped without using up a number.
                    if (!url.equals("")) {
                        String imgUrl = url;
                        // Saves to "/AllDownloader/Tumblr/" as "tumblr_" plus the milliseconds,
                        // the sequence number and the extension; for example, the first two files
                        // of a post end in "0.jpg" and "1.jpg" after the same stamp if the clock
                        // has not moved.
                        DownloadHelper.downloadFile(imgUrl,"/AllDownloader/Tumblr/",activity,"tumblr_"+System.currentTimeMillis()+(number++)+"."+ext);
                    }
                }
                // The input is cleared even when no URLs were collected.
                binding.searchEdit.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                // A page that could not be fetched gets a message; a page without the tags none.
                if (page == null) {
                    DownloadHelper.showToast(activity, getResources().getString(R.string.error_occurred));
                }
            }
        }
    }

}

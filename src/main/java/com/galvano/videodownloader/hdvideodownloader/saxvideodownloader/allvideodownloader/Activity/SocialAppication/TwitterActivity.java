/*
 * Validates a pasted link, fetches the post page on a background thread, and hands the media URL
 * from the page's meta tags to DownloadHelper.downloadFile. downloadMedia shows progress and
 * starts TwitterDownloadTask. The task's onPostExecute dismisses the progress on every path and
 * clears the input once a download begins. The fetch carries no cookies, and the screen has no
 * login. The task reads the screen through the activity and binding fields, so onCreate must have
 * run first; onResume refills the input each time the screen returns.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.net.Uri;
import android.os.Bundle;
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
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.locale.LocaleHelper;
import app.ui.ViewUtils;
import app.layout.binding.HowToLayoutBinding;
import app.layout.binding.UserListBaseBinding;
import app.download.DownloadHelper;
import app.ui.listeners.TwitterCloseClickListener;
import app.ui.listeners.TwitterDownloadListener;
import app.ui.listeners.TwitterHowToClickListener;
import app.ui.listeners.TwitterMenuClickListener;
import app.ui.listeners.TwitterOpenAppClickListener;
import app.ui.listeners.TwitterSaveClickListener;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.net.URL;

/**
 * Screen that takes a twitter.com post link from the input, the CopyIntent extra or the clipboard,
 * and saves the post's video, or its image when it has none, under /AllDownloader/Twitter/.
 */
public class TwitterActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used by the inner task as its context; it is null before that.
     */
    public TwitterActivity activity;
    public UserListBaseBinding binding;
    public HowToLayoutBinding howToBinding;
    public BottomSheetDialog howToDialog;
    public ClipboardManager clipboardManager;
    /**
     * Matched as a substring of the URL host in downloadMedia and of the raw pasted text in
     * onResume, so "mobile.twitter.com" passes.
     */
    public String domain = "twitter.com";

    /**
     * Fetches the post page off the main thread; onPostExecute reads its media meta tags and starts
     * the download.
     */
    public class TwitterDownloadTask extends AsyncTask<String, Void, Document> {
        /**
         * The request goes out without a Cookie header, so only pages readable without a session
         * yield media tags. Returns null on IOException, HTTP error statuses included, and
         * onPostExecute's catch absorbs the failure that follows.
         */
        @Override
        public Document doInBackground(String... urls) {
            try {
                return Jsoup.connect(urls[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Document doc) {
            // Dismissed first so the progress closes whatever happens below.
            DownloadHelper.dismissProgress();
            try {
                // A post without og:video:secure_url is an image post; a page with neither tag
                // throws and nothing is downloaded.
                Element media = doc.select("meta[property=\"og:video:secure_url\"]").first();
                if (media == null) {
                    media = doc.select("meta[property=\"og:image\"]").first();
                }
                // media is null when neither tag exists, and the NullPointerException is caught
                // below.
                String mediaUrl = media.attr("content");
                if (!mediaUrl.equals("")) {
                    // The extension comes from the URL's path, so a query string stays out of it.
                    String[] split = Uri.parse(mediaUrl).getLastPathSegment().split("\\.");
                    DownloadHelper.downloadFile(mediaUrl, "/AllDownloader/Twitter/", activity, "twitter_" + System.currentTimeMillis() + "." + split[split.length - 1]);
                    // The input stays filled when no download started, so the user can retry.
                    binding.searchEdit.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty input and a failed Patterns.WEB_URL match each show a toast. A well-formed URL whose
     * host lacks "twitter.com" falls through to the same valid-URL toast.
     */
    public void downloadMedia(View view) {
        String url = binding.searchEdit.getText().toString().trim();
        if (url.equals("")) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
        } else {
            try {
                DownloadHelper.createDownloadDirs();
                if (new URL(url).getHost().contains(domain)) {
                    // Dismissed only by the task's onPostExecute.
                    DownloadHelper.showProgress(activity);
                    new TwitterDownloadTask().execute(url);
                    return;
                }
                DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void howTouse(View view) {
        // Shows the sheet built once in onCreate.
        howToDialog.show();
    }

    public void openApplicaiton(View view) {
        // Twitter's package name, passed to DownloadHelper.openApp.
        DownloadHelper.openApp(activity, "com.twitter.android");
    }

    public void openGallery(View view) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // This screen sends "0", where InstagramActivity sends "1".
        intent.putExtra("Value", "0");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the header back button, with that button
        // passed as the clicked view. super is not called, so TwitterCloseClickListener decides
        // whether the screen closes.
        new TwitterCloseClickListener(this).onClick(binding.header.backButton);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Everything below reads binding, so the layout is bound first.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_new_ui);
        ViewUtils.applyStatusBarHeight(this, binding.header.headerLayout);
        activity = this;
        DownloadHelper.setLocale(getSharedPreferences("AppLangPref", MODE_PRIVATE).getString("en", ""), activity);
        // Repeats the setLocale call above, using the same stored value.
        LocaleHelper.init(activity);
        DownloadHelper.createDownloadDirs();
        binding.header.titleText.setText(getResources().getString(R.string.twitter));
        binding.header.appIcon.setVisibility(View.VISIBLE);
        binding.header.appIcon.setImageResource(R.drawable.twitter);
        binding.header.backButton.setOnClickListener(new TwitterCloseClickListener(this));
        binding.header.appIcon.setOnClickListener(new TwitterOpenAppClickListener(this));
        // Built once; howTouse only shows it. Steps three and four are hidden.
        howToDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        howToDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        howToBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_how_to, null, false);
        howToDialog.setContentView(howToBinding.getRoot());
        binding.howToText.setOnClickListener(new TwitterHowToClickListener(this));
        binding.downloadText.setOnClickListener(new TwitterDownloadListener(this));
        // The text and the icon get different listener classes: TwitterDownloadListener and
        // TwitterSaveClickListener.
        binding.downloadIcon.setOnClickListener(new TwitterSaveClickListener(this));
        binding.optionNameText.setText(getResources().getString(R.string.twitter));
        Glide.with(activity).load(R.drawable.sc1).into(howToBinding.stepOneImage);
        Glide.with(activity).load(R.drawable.app2).into(howToBinding.stepTwoImage);
        howToBinding.stepThreeLayout.setVisibility(View.GONE);
        howToBinding.stepFourLayout.setVisibility(View.GONE);
        howToBinding.titleText.setText(getResources().getString(R.string.how_to_download));
        howToBinding.stepOneText.setText(getResources().getString(R.string.opn_sharechat));
        howToBinding.stepTwoText.setText(getResources().getString(R.string.copy_video_link_frm_sharechat));
        ViewUtils.styleButton(binding.downloadIcon);
        ViewUtils.styleButton(binding.downloadText);
        ViewUtils.configureEditText(binding.searchEdit);
        // With a custom ad set, q_game shows it and opens the menu link; otherwise the ad slots
        // are filled.
        if (AdManager.adType == 1 && !AdManager.customAdUrl.equals("")) {
            ImageView menu = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.customBannerImage).into(menu);
            menu.setOnClickListener(new TwitterMenuClickListener(this));
        } else {
            // The native slot is in the sheet's layout, so it can be found only after the sheet's
            // setContentView above.
            AdManager.getInstance(this).loadNativeAd((ViewGroup) howToDialog.findViewById(R.id.native_container));
            AdManager.getInstance(this).loadBannerAd((ViewGroup) findViewById(R.id.banner_container));
        }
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
            // Cleared first so a stale link does not survive a resume that finds nothing matching.
            binding.searchEdit.setText("");
            String link = getIntent().getStringExtra("CopyIntent");
            // The clipboard is read only when the extra is an empty string, and only its first
            // item is used.
            if (link.equals("") && clipboardManager.hasPrimaryClip()) {
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                link = item.getText().toString();
            }
            // The whole text goes in, and only when it contains "twitter.com".
            if (link.contains(domain)) {
                binding.searchEdit.setText(link);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

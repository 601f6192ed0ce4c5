/*
 * Lets the user give a short-video link and save the clip it points to as an .mp4 file. onResume
 * fills the input field from the "CopyIntent" extra or from the clipboard, only when that text
 * contains domain_keyword. onDownloadClick takes the first token of the field, checks it and its
 * host, shows a progress dialog and starts SnackVideoDownloadTask. The task parses the page with
 * Jsoup, takes the src of the first <video> element that has one, and passes it to DownloadHelper.
 * Back presses from the header, onBackClick or the system button all end in handleExit.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentValues;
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
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;
import app.ui.ViewUtils;
import app.layout.binding.HowToLayoutBinding;
import app.layout.binding.UserListBaseBinding;
import app.download.DownloadHelper;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.locale.LocaleHelper;
import app.ui.listeners.SnackVideoExitListener;
import app.ui.listeners.SnackVideoShareListener;
import app.ui.listeners.SnackVideoDownloadButtonListener;
import app.ui.listeners.SnackVideoOpenAppListener;
import app.ui.listeners.SnackVideoDownloadListener;
import app.ui.listeners.SnackVideoHowToUseListener;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;

public class SnackVideoActivity extends AppCompatActivity {
    public ClipboardManager clipboardManager;
    public UserListBaseBinding binding;
    public SnackVideoActivity activity;
    public HowToLayoutBinding howToBinding;
    public BottomSheetDialog howToDialog;
    /**
     * The one substring that gates both the host check in onDownloadClick and the prefill in
     * onResume.
     */
    public String domain_keyword = "sck.io";
    /**
     * Set from the chosen src in onPostExecute and cleared once the download has been handed off.
     */
    public String mediaUrl;

    /**
     * Fetches and parses the page on a worker thread; onPostExecute then gets the result on the
     * main thread.
     */
    public class SnackVideoDownloadTask extends AsyncTask<String, Void, Document> {
        public Document document;

        @Override
        public Document doInBackground(String... urls) {
            String url = urls[0];
            try {
                // On IOException, document stays null. onPostExecute then throws on it, and its
                // catch shows the error message.
                this.document = Jsoup.connect(url).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(ContentValues.TAG, "doInBackground: Error");
            }
            return this.document;
        }

        @Override
        public void onPostExecute(Document result) {
            // Dismissed first, so the dialog from onDownloadClick closes whether or not a video is
            // found.
            DownloadHelper.dismissProgress();
            try {
                // Collects the <video> elements under <body> and takes the first one with a src
                Iterator<Element> it = this.document.body().getElementsByTag("video").iterator();
                String src = "";
                // Example: two <video> tags, the first without src and the second with
                // src="a.mp4", give "a.mp4"; if no tag has src, src stays empty.
                while (true) {
                    if (it.hasNext()) {
                        Element video = it.next();
                        if (video.hasAttr("src")) {
                            src = video.attr("src");
                            break;
                        }
                    } else {
                        break;
                    }
                }
                SnackVideoActivity.this.mediaUrl = src;
                Log.e("onPostExecute: ", SnackVideoActivity.this.mediaUrl);
                // An empty src skips the download with no toast.
                if (!SnackVideoActivity.this.mediaUrl.equals("")) {
                    // The name always ends in .mp4, whatever the URL's own extension is.
                    DownloadHelper.downloadFile(SnackVideoActivity.this.mediaUrl, "/AllDownloader/SnackVideo/", SnackVideoActivity.this.activity, "snackvideo_" + System.currentTimeMillis() + ".mp4");
                    SnackVideoActivity.this.mediaUrl = "";
                    SnackVideoActivity.this.binding.searchEdit.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                DownloadHelper.showToast(SnackVideoActivity.this.activity, getResources().getString(R.string.error_occurred));
            }
        }
    }

    /**
     * Routes to onBackPressed and so to handleExit, the same path as the system back button.
     */
    public void onBackClick(View view) {
        onBackPressed();
    }

    public void onHowToClick(View view) {
        this.howToDialog.show();
    }

    public void openGallery(View view) {
        Intent intent = new Intent(this.activity, GalleryActivity.class);
        // GalleryActivity receives "9" under the key "Value".
        intent.putExtra("Value", "9");
        startActivity(intent);
    }

    public void onDownloadClick(View view) {
        String strUrl = this.binding.searchEdit.getText().toString().trim().split(" ")[0];
        if (strUrl.equals("")) {
            DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(strUrl).matches()) {
            DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_valid_url));
        } else {
            try {
                DownloadHelper.createDownloadDirs();
                // The host comes from the same token that is later passed to the task, so the
                // checked link is the fetched link.
                String host = new URL(strUrl).getHost();
                Log.e("initViews: ", host);
                // contains matches any host with "sck.io" in it. A malformed URL, such as a link
                // without a scheme, goes to the catch and its toast.
                if (host.contains(this.domain_keyword)) {
                    // This dialog is dismissed in SnackVideoDownloadTask.onPostExecute, the end of
                    // every started fetch.
                    DownloadHelper.showProgress(this.activity);
                    new SnackVideoDownloadTask().execute(strUrl);
                    return;
                }
                DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_valid_url));
            } catch (Exception e) {
                e.printStackTrace();
                DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_valid_url));
            }
        }
    }

    public void onOpenAppClick(View view) {
        // Opens the installed app by its package name.
        DownloadHelper.openApp(this.activity, "com.kwai.bulldog");
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The open ad is requested before the layout is set, on the same adStatus/openAdId test
        // used for the other ads.
        if (AdManager.adStatus == 1 && !AdManager.openAdId.equals("")) {
            AdManager.showOpenAd(this);
        }
        // The fullscreen flag is set before setContentView, so the first layout is already drawn
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.binding = DataBindingUtil.setContentView(this, R.layout.layout_new_ui);
        ViewUtils.applyStatusBarHeight(this, this.binding.header.headerLayout);
        this.activity = this;
        // The language code saved under key "en" (empty if none) is applied before the string
        // resources below are read.
        SharedPreferences sharedPref = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        sharedPref.edit();
        DownloadHelper.setLocale(sharedPref.getString("en", ""), this.activity);
        LocaleHelper.init(this.activity);
        DownloadHelper.createDownloadDirs();
        this.clipboardManager = (ClipboardManager) this.activity.getSystemService(CLIPBOARD_SERVICE);
        this.binding.header.titleText.setText(this.activity.getResources().getString(R.string.snackvideo_app_name));
        this.binding.header.appIcon.setVisibility(View.VISIBLE);
        this.binding.header.appIcon.setImageResource(R.drawable.snackvideo);
        this.binding.header.backButton.setOnClickListener(new SnackVideoExitListener(this));
        // Built once per creation; onHowToClick only shows it.
        this.howToDialog = new BottomSheetDialog(this.activity, R.style.SheetDialog);
        this.howToDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.howToBinding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.layout_how_to, null, false);
        this.howToDialog.setContentView(this.howToBinding.getRoot());
        // When the game ad is set, the q_game icon gets the game image; otherwise a native ad
        // loads into the how-to sheet's container.
        if (AdManager.adStatus == 1 && !AdManager.gameAdId.equals("")) {
            ImageView imageView_adview = findViewById(R.id.q_game);
            Glide.with(this.activity).load(AdManager.gameIconUrl).into(imageView_adview);
            imageView_adview.setOnClickListener(new SnackVideoOpenAppListener(this));
        } else {
            AdManager.getInstance(this.activity).loadNativeAd((ViewGroup) this.howToDialog.findViewById(R.id.native_container));
        }
        this.binding.howToText.setOnClickListener(new SnackVideoHowToUseListener(this));
        this.binding.downloadText.setOnClickListener(new SnackVideoDownloadListener(this));
        this.binding.optionNameText.setText(this.activity.getResources().getString(R.string.snackvideo_app_name));
        // Four step images are loaded, but the third and fourth step rows are hidden, so only two
        // steps show.
        Glide.with(this.activity).load(Integer.valueOf(R.drawable.sc1)).into(this.howToBinding.stepOneImage);
        Glide.with(this.activity).load(Integer.valueOf(R.drawable.app2)).into(this.howToBinding.stepTwoImage);
        Glide.with(this.activity).load(Integer.valueOf(R.drawable.sc1)).into(this.howToBinding.stepThreeImage);
        Glide.with(this.activity).load(Integer.valueOf(R.drawable.sc4)).into(this.howToBinding.stepFourImage);
        this.howToBinding.stepThreeLayout.setVisibility(View.GONE);
        this.howToBinding.stepFourLayout.setVisibility(View.GONE);
        this.howToBinding.titleText.setText(getResources().getString(R.string.how_to_download));
        this.howToBinding.stepOneText.setText(getResources().getString(R.string.opn_sharechat));
        this.howToBinding.stepTwoText.setText(getResources().getString(R.string.copy_video_link_frm_sharechat));
        this.binding.downloadIcon.setOnClickListener(new SnackVideoDownloadButtonListener(this));
        this.binding.header.appIcon.setOnClickListener(new SnackVideoOpenAppListener(this));
        ViewUtils.styleButton(this.binding.downloadIcon);
        ViewUtils.styleButton(this.binding.downloadText);
        ViewUtils.configureEditText(this.binding.searchEdit);
        // Same condition again: the icon's click listener set above is replaced by one that calls
        // AdManager.openGame, and the method returns before the banner; otherwise a banner is
        // loaded.
        if (AdManager.adStatus == 1 && !AdManager.gameAdId.equals("")) {
            ImageView imageView_adview2 = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameIconUrl).into(imageView_adview2);
            imageView_adview2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.openGame(SnackVideoActivity.this);
                }
            });
            return;
        }
        AdManager.getInstance(this).loadBannerAd((ViewGroup) SnackVideoActivity.this.findViewById(R.id.banner_container));
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        // Runs on each return to the screen, so a freshly copied link is picked up without
        // pasting.
        super.onResume();
        this.activity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // Cleared first, so text without the keyword leaves the field blank.
            this.binding.searchEdit.setText("");
            String intent_value = getIntent().getStringExtra("CopyIntent");
            // The clipboard is read only when the extra is empty; a non-empty extra that lacks the
            // keyword fills nothing.
            if (intent_value.equals("")) {
                if (this.clipboardManager.hasPrimaryClip()) {
                    ClipDescription description = this.clipboardManager.getPrimaryClipDescription();
                    // Both branches read the text of item 0; the plain-text check only picks which
                    // branch does it.
                    if (description.hasMimeType("text/plain")) {
                        ClipData.Item item = this.clipboardManager.getPrimaryClip().getItemAt(0);
                        if (item.getText().toString().contains(this.domain_keyword)) {
                            this.binding.searchEdit.setText(item.getText().toString());
                        }
                    } else if (this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains(this.domain_keyword)) {
                        this.binding.searchEdit.setText(this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                } else {
                    Log.d(ContentValues.TAG, "pasteText");
                }
            } else if (intent_value.contains(this.domain_keyword)) {
                this.binding.searchEdit.setText(intent_value);
            }
        } catch (Exception e) {
            // Any exception during the lookup is swallowed, and the field stays empty.
            e.printStackTrace();
        }
    }

    /**
     * When adStatus is 1 and backAdId is non-empty, the back ad is shown and the activity finishes
     * at once; otherwise the interstitial is shown and finish runs only in its close callback.
     */
    public void handleExit() {
        if (AdManager.adStatus == 1 && !AdManager.backAdId.equals("")) {
            AdManager.showBackAd(this);
            finish();
        } else {
            AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    SnackVideoActivity.this.finish();
                }
            });
        }
    }
}

/*
 * Lets the user fetch a media post by its link and save the image or video it points to. onResume
 * fills the input field from the "CopyIntent" extra or from the clipboard, but only when that text
 * contains domain_keyword. downloadMedia checks the text and its host, shows a progress dialog and
 * starts ShareChatDownloadTask. The task fetches and parses the page with Jsoup off the main
 * thread, then reads the media address from meta tags and hands it to DownloadHelper. onCreate
 * must run first, because it sets binding, activity and howToDialog, which every other method
 * reads.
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
import android.webkit.MimeTypeMap;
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
import app.ui.listeners.ShareChatCloseClickListener;
import app.ui.listeners.ShareChatDownloadClickListener;
import app.ui.listeners.ShareChatHowToClickListener;
import app.ui.listeners.ShareChatMediaDownloadClickListener;
import app.ui.listeners.ShareChatMenuClickListener;
import app.ui.listeners.ShareChatOpenAppClickListener;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.net.URL;

public class ShareChatActivity extends AppCompatActivity {
    public ClipboardManager clipboardManager;
    public UserListBaseBinding binding;
    /**
     * Points back at this instance and serves as the context for every DownloadHelper call;
     * onCreate sets it and onResume sets it again.
     */
    public ShareChatActivity activity;
    public Intent galleryIntent;
    public HowToLayoutBinding howToBinding;
    public BottomSheetDialog howToDialog;
    /**
     * The one substring that gates both the host check in downloadMedia and the prefill in
     * onResume.
     */
    public String domain_keyword = "sharechat";
    /**
     * Holds the address picked in onPostExecute, and is reset to empty once a download has been
     * handed off.
     */
    public String mediaUrl;

    /**
     * Given to the interstitial so that, on that path, the activity finishes only after the ad is
     * closed.
     */
    public class AdCloseFinishListener implements AdManager.AdCloseListener {
        public AdCloseFinishListener() {
        }

        @Override
        public void onAdClosed() {
            ShareChatActivity.this.finish();
        }
    }

    /**
     * Runs the page fetch on a worker thread; the parsed Document comes back to onPostExecute on
     * the main thread.
     */
    public class ShareChatDownloadTask extends AsyncTask<String, Void, Document> {
        public Document document;

        @Override
        public Document doInBackground(String... urls) {
            String url = urls[0];
            try {
                // Jsoup.connect(url).get() sends an HTTP GET and parses the reply as HTML; on
                // IOException, document stays null and is returned as null.
                this.document = Jsoup.connect(url).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(ContentValues.TAG, "doInBackground: Error");
            }
            return this.document;
        }

        @Override
        public void onPostExecute(Document doc) {
            // Dismissed before any parsing, so the dialog opened in downloadMedia closes on
            // success and on failure alike.
            DownloadHelper.dismissProgress();
            // A null document, or a missing meta tag (first() returns null), throws here. The
            // catch shows the error message and nothing is downloaded.
            try {
                // The da:type tag picks the source: "image" reads og:image, and any other value
                // reads og:video:secure_url.
                if (doc.select("meta[property=\"da:type\"]").first().attr("content").equals("image")) {
                    ShareChatActivity.this.mediaUrl = doc.select("meta[property=\"og:image\"]").first().attr("content");
                } else {
                    ShareChatActivity.this.mediaUrl = doc.select("meta[property=\"og:video:secure_url\"]").first().attr("content");
                }
                // The extension is the text after the last dot of the file name. For example,
                // ".../clip.mp4?t=1" gives "mp4" and the file becomes sharechat_<millis>.mp4.
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(ShareChatActivity.this.mediaUrl);
                Log.e("onPostExecute: ", ShareChatActivity.this.mediaUrl);
                // An empty content attribute skips the download with no toast at all.
                if (!ShareChatActivity.this.mediaUrl.equals("")) {
                    // Clearing mediaUrl and the field afterwards keeps a later tap from resending
                    // the same link.
                    DownloadHelper.downloadFile(ShareChatActivity.this.mediaUrl, "/AllDownloader/ShareChat/", ShareChatActivity.this.activity, "sharechat_" + System.currentTimeMillis() + "." + fileExtension);
                    ShareChatActivity.this.mediaUrl = "";
                    ShareChatActivity.this.binding.searchEdit.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                DownloadHelper.showToast(ShareChatActivity.this.activity, getResources().getString(R.string.error_occurred));
            }
        }
    }

    /**
     * Checks the text in three stages (empty, URL pattern, host) and shows the toast of the first
     * stage that fails; only a full pass starts the task.
     */
    public void downloadMedia(View view) {
        String strUrl = this.binding.searchEdit.getText().toString().trim();
        if (strUrl.equals("")) {
            DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(strUrl).matches()) {
            DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_valid_url));
        } else {
            try {
                DownloadHelper.createDownloadDirs();
                // The host check uses contains, so any host with "sharechat" in it passes,
                // subdomains included. A MalformedURLException, such as for a link without a
                // scheme, lands in the catch and its toast.
                String host = new URL(this.binding.searchEdit.getText().toString()).getHost();
                Log.e("initViews: ", host);
                if (host.contains(this.domain_keyword)) {
                    // Every path that starts the task ends in its onPostExecute, which is where
                    // this progress dialog is dismissed.
                    DownloadHelper.showProgress(this.activity);
                    new ShareChatDownloadTask().execute(this.binding.searchEdit.getText().toString());
                    return;
                }
                DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_valid_url));
            } catch (Exception e) {
                e.printStackTrace();
                DownloadHelper.showToast(this.activity, getResources().getString(R.string.enter_valid_url));
            }
        }
    }

    /**
     * Only shows the sheet; onCreate builds and fills it once.
     */
    public void howTouse(View view) {
        this.howToDialog.show();
    }

    @Override
    public void onBackPressed() {
        // When adStatus is 1 and backAdId is non-empty, the back ad is shown and the activity
        // finishes at once; otherwise finishing waits for the interstitial to close.
        if (AdManager.adStatus == 1 && !AdManager.backAdId.equals("")) {
            AdManager.showBackAd(this);
            finish();
        } else {
            AdManager.getInstance(this).showInterstitial(this, new AdCloseFinishListener());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        this.binding.header.titleText.setText(this.activity.getResources().getString(R.string.share_chat_app_name));
        this.binding.header.appIcon.setVisibility(View.VISIBLE);
        this.binding.header.appIcon.setImageResource(R.drawable.sharechat);
        this.binding.header.backButton.setOnClickListener(new ShareChatCloseClickListener(this));
        // Built once per creation and reused by each howTouse call.
        this.howToDialog = new BottomSheetDialog(this.activity, R.style.SheetDialog);
        this.howToDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.howToBinding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.layout_how_to, null, false);
        this.howToDialog.setContentView(this.howToBinding.getRoot());
        // When the game ad is set, the q_game icon gets the game image; otherwise a native ad
        // loads into the container inside the how-to sheet.
        if (AdManager.adStatus == 1 && !AdManager.gameAdId.equals("")) {
            ImageView imageView_adview = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameIconUrl).into(imageView_adview);
            imageView_adview.setOnClickListener(new ShareChatMenuClickListener(this));
        } else {
            AdManager.getInstance(this).loadNativeAd((ViewGroup) this.howToDialog.findViewById(R.id.native_container));
        }
        this.binding.howToText.setOnClickListener(new ShareChatHowToClickListener(this));
        this.binding.downloadText.setOnClickListener(new ShareChatDownloadClickListener(this));
        this.binding.optionNameText.setText(this.activity.getResources().getString(R.string.share_chat_app_name));
        // Four step images are loaded, but the third and fourth step rows are hidden just below,
        // so only two steps show.
        Glide.with(this.activity).load(Integer.valueOf(R.drawable.sc1)).into(this.howToBinding.stepOneImage);
        Glide.with(this.activity).load(Integer.valueOf(R.drawable.app2)).into(this.howToBinding.stepTwoImage);
        Glide.with(this.activity).load(Integer.valueOf(R.drawable.sc1)).into(this.howToBinding.stepThreeImage);
        Glide.with(this.activity).load(Integer.valueOf(R.drawable.sc4)).into(this.howToBinding.stepFourImage);
        this.howToBinding.stepThreeLayout.setVisibility(View.GONE);
        this.howToBinding.stepFourLayout.setVisibility(View.GONE);
        this.howToBinding.titleText.setText(getResources().getString(R.string.how_to_download));
        this.howToBinding.stepOneText.setText(getResources().getString(R.string.opn_sharechat));
        this.howToBinding.stepTwoText.setText(getResources().getString(R.string.copy_video_link_frm_sharechat));
        this.binding.downloadIcon.setOnClickListener(new ShareChatMediaDownloadClickListener(this));
        this.binding.header.appIcon.setOnClickListener(new ShareChatOpenAppClickListener(this));
        ViewUtils.styleButton(this.binding.downloadIcon);
        ViewUtils.styleButton(this.binding.downloadText);
        ViewUtils.configureEditText(this.binding.searchEdit);
        // Same condition as above: here the icon's click listener is replaced by one that calls
        // AdManager.openGame, and the method returns before the banner; without the game ad, a
        // banner is loaded instead.
        if (AdManager.adStatus == 1 && !AdManager.gameAdId.equals("")) {
            ImageView imageView_adview2 = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameIconUrl).into(imageView_adview2);
            imageView_adview2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.openGame(ShareChatActivity.this);
                }
            });
            return;
        }
        AdManager.getInstance(this).loadBannerAd((ViewGroup) findViewById(R.id.banner_container));
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        super.onResume();
        this.activity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // The field is cleared first, so unmatched text from the extra or the clipboard leaves
            // it blank.
            this.binding.searchEdit.setText("");
            String intent_value = getIntent().getStringExtra("CopyIntent");
            if (intent_value.equals("")) {
                // The clipboard is read only when the extra is empty; a non-empty extra that lacks
                // the keyword fills nothing.
                if (this.clipboardManager.hasPrimaryClip()) {
                    ClipDescription description = this.clipboardManager.getPrimaryClipDescription();
                    // Both branches read the text of item 0; the plain-text check only decides
                    // which branch does the reading.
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
     * Opens the installed app by its package name.
     */
    public void openApplicaiton(View view) {
        DownloadHelper.openApp(this.activity, "in.mohalla.sharechat");
    }

    public void openGallery(View view) {
        this.galleryIntent = new Intent(this.activity, GalleryActivity.class);
        // GalleryActivity receives "5" under the key "Value".
        this.galleryIntent.putExtra("Value", "5");
        startActivity(this.galleryIntent);
    }
}

/*
 * Runs a screen where the user pastes a link whose host contains "instagram.com" and downloads the
 * video it points to. onCreate builds the main layout and a bottom-sheet how-to dialog, and wires
 * click listeners and ad views. onResume fills the input box from the CopyIntent extra or the
 * clipboard, but only when that text contains the domain. A download click checks the first word
 * of the box and starts ReelsFetchTask. The task fetches the page in the background, then on the
 * main thread reads the og:video:secure_url meta tag and hands that address to
 * DownloadHelper.downloadFile.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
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
import app.ui.listeners.ReelsExitListener;
import app.ui.listeners.ReelsShareListener;
import app.ui.listeners.ReelsHowToUseListener;
import app.ui.listeners.ReelsDownloadButtonListener;
import com.videodownloader.app.base.core.common.ui.listeners.ReelsDownloadClickListener;
import com.videodownloader.app.base.core.common.ui.listeners.ReelsOpenAppClickListener;
import app.layout.binding.HowToLayoutBinding;
import app.layout.binding.UserListBaseBinding;
import app.ui.ViewUtils;
import app.download.DownloadHelper;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.locale.LocaleHelper;
import lib.web.http.PageFetcher;

import org.jsoup.nodes.Document;

import java.io.IOException;
import java.net.URL;

public class ReelsActivity extends AppCompatActivity {
    public UserListBaseBinding binding;
    public HowToLayoutBinding howToBinding;
    public ReelsActivity activity;
    public Intent intent;
    public String domain = "instagram.com";
    public BottomSheetDialog dialog;
    public ClipboardManager clipboardManager;
    /**
     * Written by the fetch task from the meta tag and reset to an empty string once it has been
     * handed to DownloadHelper.
     */
    public String videoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The start ad opens only when the flag is 1 and a start link is set; otherwise this step
        // does nothing.
        if (AdManager.customAdFlag == 1 && !AdManager.startAdLink.equals("")) {
            AdManager.openStartAd(ReelsActivity.this);
        }


        // Fullscreen is requested before setContentView so the window is laid out without the
        // status bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // binding must be assigned here, because every binding access below and in onResume
        // depends on it.
        binding = (UserListBaseBinding) DataBindingUtil.setContentView(this, R.layout.layout_new_ui);
        ViewUtils.setupHeader(this, binding.header.headerLayout);
        // activity is the context the fetch task, toasts and DownloadHelper calls use; onResume
        // assigns it again.
        activity = ReelsActivity.this;
        SharedPreferences preferences = getSharedPreferences("AppLangPref",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The saved language is read under the key "en" from the AppLangPref store and passed to
        // DownloadHelper.setLocale.
        DownloadHelper.setLocale(preferences.getString("en", ""), activity);
        LocaleHelper.init(activity);
        // Directories are created again before each download in onDownloadClick, so this call only
        // prepares them early.
        DownloadHelper.createDownloadDirs();
        clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);

        binding.header.titleText.setText(activity.getResources().getString(R.string.reels_app_name));
        binding.header.appIcon.setVisibility(View.VISIBLE);
        binding.header.appIcon.setImageResource(R.drawable.ic_reeeels);
        binding.header.backButton.setOnClickListener(new ReelsExitListener(this));

        dialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        howToBinding = (HowToLayoutBinding) DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.layout_how_to, null, false);
        // The dialog gets its content here, before the ad branch, because the native ad container
        // is looked up inside this dialog below.
        dialog.setContentView(howToBinding.getRoot());


        if (AdManager.customAdFlag == 1 && !AdManager.gameAdLink.equals("")) {
            ImageView imageView = findViewById(R.id.q_game);
            Glide.with(ReelsActivity.this).load(AdManager.gameIconUrl).into(imageView);
            // The second identical check further down sets a new click listener on this same view.
            // A view keeps only one click listener, so the game-ad handler set there is the one
            // that runs.
            imageView.setOnClickListener(new ReelsShareListener(this));

        } else {
            AdManager.getInstance(this).showNativeAd(dialog.findViewById(R.id.native_container));
        }

        binding.howToText.setOnClickListener(new ReelsHowToUseListener(this));
        binding.downloadText.setOnClickListener(new ReelsDownloadClickListener(this));
        binding.optionNameText.setText(activity.getResources().getString(R.string.reels_app_name));

        Glide.with(activity).load(R.drawable.sc1).into(howToBinding.stepOneImage);
        Glide.with(activity).load(R.drawable.app2).into(howToBinding.stepTwoImage);
        Glide.with(activity).load(R.drawable.sc1).into(howToBinding.stepThreeImage);
        Glide.with(activity).load(R.drawable.sc4).into(howToBinding.stepFourImage);
        // Only steps one and two stay visible, so the images loaded into steps three and four are
        // not seen.
        howToBinding.stepThreeLayout.setVisibility(View.GONE);
        howToBinding.stepFourLayout.setVisibility(View.GONE);
        howToBinding.titleText.setText(getResources().getString(R.string.how_to_download));
        howToBinding.stepOneText.setText(getResources().getString(R.string.opn_sharechat));
        howToBinding.stepTwoText.setText(getResources().getString(R.string.copy_video_link_frm_sharechat));
        binding.downloadIcon.setOnClickListener(new ReelsDownloadButtonListener(this));
        binding.header.appIcon.setOnClickListener(new ReelsOpenAppClickListener(this));
        ViewUtils.styleButton(binding.downloadIcon);
        ViewUtils.styleButton(binding.downloadText);
        ViewUtils.styleInput(binding.searchEdit);


        // Either the game icon gets a click handler, or a banner fills banner_container. The two
        // outcomes exclude each other on the same flag and link test.
        if (AdManager.customAdFlag == 1 && !AdManager.gameAdLink.equals("")) {
            ImageView imageView = findViewById(R.id.q_game);
            Glide.with(ReelsActivity.this).load(AdManager.gameIconUrl).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.openGameAd(ReelsActivity.this);
                }
            });

        } else {
            AdManager.getInstance(this).showBannerAd(findViewById(R.id.banner_container));
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        activity = ReelsActivity.this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // The box is cleared first, so each resume starts empty unless a matching link is
            // found below.
            binding.searchEdit.setText("");
            // If the extra is absent, getStringExtra returns null and equals throws. The catch
            // swallows that, so the box stays empty and the clipboard is not read.
            String clipText = getIntent().getStringExtra("CopyIntent");
            if (clipText.equals("")) {
                if (clipboardManager.hasPrimaryClip() == false) {
                    Log.d(TAG, "pasteText");
                } else if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains(domain) == true) {
                        binding.searchEdit.setText(item.getText().toString());
                    }
                } else {
                    // A clip of another type is still read as text. If the item has no text,
                    // getText returns null, and the exception ends in the catch below.
                    if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains(domain) == true) {
                        binding.searchEdit.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                }
            } else {
                if (clipText.contains(domain) == true) {
                    binding.searchEdit.setText(clipText);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void openGallery(View view) {
        intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("Value", "8");
        startActivity(intent);
    }


    public void onBackClick(View view) {
        onBackPressed();

    }


    public void onOpenAppClick(View view) {

        DownloadHelper.openApp(activity, "com.instagram.android");
    }

    public void onDownloadClick(View view) {
        String url = binding.searchEdit.getText().toString().trim();
        String[] arryOFStr = url.split(" ");
        url = arryOFStr[0];
        if (url.equals("")) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_url));
        } else {
            // Patterns.WEB_URL must match that whole word, so partial links or stray characters
            // are rejected with a toast.
            if (!Patterns.WEB_URL.matcher(url).matches()) {
                DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
            } else {
                try {
                    DownloadHelper.createDownloadDirs();
                    String host = new URL(binding.searchEdit.getText().toString().trim().split(" ")[0]).getHost();
                    Log.e("initViews: ", host);
                    if (host.contains(domain)) {
                        DownloadHelper.showProgress(activity);
                        // The task receives the same first word, recomputed from the box text.
                        new ReelsFetchTask().execute(new String[]{binding.searchEdit.getText().toString().trim().split(" ")[0]});
                    } else {
                        DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A link without a scheme passes WEB_URL but not new URL.
                    DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
                }
            }
        }
    }

    public void howTouse(View view) {
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        // With the custom exit ad the screen finishes at once. Otherwise finish waits for the
        // interstitial's onComplete callback.
        if (AdManager.customAdFlag == 1 && !AdManager.exitAdLink.equals("")) {
            AdManager.openExitAd(ReelsActivity.this);
            finish();
        } else {
            AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
        }
    }

    // Loads the page and downloads the video named in its og:video:secure_url meta tag.
    public class ReelsFetchTask extends AsyncTask {
        /**
         * Written on the background thread and returned to onPostExecute, which uses its own local
         * copy.
         */
        public Document document;

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                document = PageFetcher.connect(((String[]
                        ) objects)[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, "doInBackground: Error");
            }
            // On an IOException, document stays null and null is returned.
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            Document document = (Document) o;
            // Progress is dismissed before parsing, so it closes whether the download starts or
            // fails.
            DownloadHelper.dismissProgress();
            try {

                // If the page was not fetched or has no such tag, this throws. The catch then shows
                // the error message, nothing downloads, and the box keeps its text.
                videoUrl = document.select("meta[property=\"og:video:secure_url\"]").first().attr("content");
                Log.e("onPostExecute: ", videoUrl);

                if (!videoUrl.equals("")) {
                    // The file name carries the millisecond clock, e.g. reels_ plus the value of
                    // currentTimeMillis plus .mp4, so downloads in different milliseconds get
                    // distinct names.
                    DownloadHelper.downloadFile(videoUrl, "/AllDownloader/Reels/"
                            , activity, "reels_" + System.currentTimeMillis() + ".mp4");
                    // Clearing the field and the box after a handoff means the same link is not
                    // submitted twice by accident.
                    videoUrl="";
                    binding.searchEdit.setText("");
                }

            } catch (Exception e) {
                e.printStackTrace();
                DownloadHelper.showToast(activity, getResources().getString(R.string.error_occurred));
            }
        }
    }
}

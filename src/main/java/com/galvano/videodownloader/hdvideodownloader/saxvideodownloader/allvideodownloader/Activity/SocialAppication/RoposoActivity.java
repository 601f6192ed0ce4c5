/*
 * Drives a screen that takes a link whose host contains "roposo" and saves the video the page
 * announces. onCreate inflates the main layout and a bottom-sheet how-to dialog, sets header text
 * and listeners, and chooses between game, native and banner ad views. onResume puts the
 * CopyIntent extra or matching clipboard text into the input box. downloadMedia validates the box
 * text and starts RoposoFetchTask. That task downloads the page in the background and, back on the
 * main thread, passes the og:video meta content to DownloadHelper.downloadFile.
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
import app.ui.listeners.RoposoExitListener;
import app.ui.listeners.RoposoShareListener;
import app.ui.listeners.RoposoHowToClickListener;
import app.ui.listeners.RoposoDownloadClickListener;
import app.ui.listeners.RoposoMediaDownloadClickListener;
import app.ui.listeners.RoposoOpenAppClickListener;
import app.layout.binding.HowToLayoutBinding;
import app.layout.binding.UserListBaseBinding;
import app.ui.ViewUtils;
import app.download.DownloadHelper;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.locale.LocaleHelper;
import lib.web.http.PageFetcher;

import org.jsoup.nodes.Document;

import java.io.IOException;
import java.net.URL;

public class RoposoActivity extends AppCompatActivity {
    public UserListBaseBinding binding;
    public HowToLayoutBinding howToBinding;
    public RoposoActivity activity;
    public String domain = "roposo";
    public Intent intent;
    public BottomSheetDialog dialog;
    public ClipboardManager clipboardManager;
    /**
     * Set from the og:video tag in the fetch task and emptied after the file is passed to
     * DownloadHelper.
     */
    public String videoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Nothing opens unless the flag equals 1 and the start ad link is non-empty.
        if (AdManager.customAdFlag == 1 && !AdManager.startAdLink.equals("")) {
            AdManager.openStartAd(RoposoActivity.this);
        }


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Everything that touches binding, here and in onResume, relies on this assignment coming
        // first.
        binding = (UserListBaseBinding) DataBindingUtil.setContentView(this, R.layout.layout_new_ui);
        ViewUtils.setupHeader(this, binding.header.headerLayout);
        // Stored so the fetch task and helper calls have the activity as context; onResume
        // refreshes it.
        activity = RoposoActivity.this;
        SharedPreferences preferences = getSharedPreferences("AppLangPref",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        DownloadHelper.setLocale(preferences.getString("en", ""), activity);
        LocaleHelper.init(activity);
        DownloadHelper.createDownloadDirs();
        clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);


        binding.header.titleText.setText(activity.getResources().getString(R.string.roposo_app_name));
        binding.header.appIcon.setVisibility(View.VISIBLE);
        binding.header.appIcon.setImageResource(R.drawable.ic_like);
        binding.header.backButton.setOnClickListener(new RoposoExitListener(this));
        dialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        howToBinding = (HowToLayoutBinding) DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.layout_how_to, null, false);
        // Content is attached before the ad branch below, since the native ad looks for
        // native_container inside this dialog.
        dialog.setContentView(howToBinding.getRoot());


        if (AdManager.customAdFlag == 1 && !AdManager.gameAdLink.equals("")) {
            ImageView imageView = findViewById(R.id.q_game);
            Glide.with(RoposoActivity.this).load(AdManager.gameIconUrl).into(imageView);
            // A later identical check assigns another click listener to this view. Because a view
            // holds one click listener, that later game-ad handler replaces this one.
            imageView.setOnClickListener(new RoposoShareListener(this));

        } else {
            AdManager.getInstance(this).showNativeAd(dialog.findViewById(R.id.native_container));
        }

        binding.howToText.setOnClickListener(new RoposoHowToClickListener(this));
        binding.downloadText.setOnClickListener(new RoposoDownloadClickListener(this));
        binding.optionNameText.setText(activity.getResources().getString(R.string.roposo_app_name));

        Glide.with(activity).load(R.drawable.r1).into(howToBinding.stepOneImage);
        Glide.with(activity).load(R.drawable.app2).into(howToBinding.stepTwoImage);
        Glide.with(activity).load(R.drawable.r1).into(howToBinding.stepThreeImage);
        Glide.with(activity).load(R.drawable.r4).into(howToBinding.stepFourImage);
        // Steps three and four are hidden, leaving a two-step guide; their loaded images stay
        // invisible.
        howToBinding.stepThreeLayout.setVisibility(View.GONE);
        howToBinding.stepFourLayout.setVisibility(View.GONE);
        howToBinding.titleText.setText(getResources().getString(R.string.how_to_download));
        howToBinding.stepOneText.setText(getResources().getString(R.string.opn_roposo));
        howToBinding.stepTwoText.setText(getResources().getString(R.string.copy_video_link_frm_roposo));
        binding.downloadIcon.setOnClickListener(new RoposoMediaDownloadClickListener(this));
        binding.header.appIcon.setOnClickListener(new RoposoOpenAppClickListener(this));
        ViewUtils.styleButton(binding.downloadIcon);
        ViewUtils.styleButton(binding.downloadText);
        ViewUtils.styleInput(binding.searchEdit);


        // On a true check the game icon is bound again; otherwise a banner is placed in
        // banner_container.
        if (AdManager.customAdFlag == 1 && !AdManager.gameAdLink.equals("")) {
            ImageView imageView = findViewById(R.id.q_game);
            Glide.with(RoposoActivity.this).load(AdManager.gameIconUrl).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.openGameAd(RoposoActivity.this);
                }
            });

        } else {
            AdManager.getInstance(this).showBannerAd( findViewById(R.id.banner_container));
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        activity = RoposoActivity.this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // Emptied on every resume so stale text never survives when no matching link is found.
            binding.searchEdit.setText("");
            String clipText = getIntent().getStringExtra("CopyIntent");
            // A missing extra makes getStringExtra return null. equals then throws, the catch logs
            // it, and the clipboard is skipped.
            if (clipText.equals("")) {
                if (clipboardManager.hasPrimaryClip() == false) {
                    Log.d(TAG, "pasteText");
                } else if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    // Plain-text clips fill the box only when they contain the domain.
                    if (item.getText().toString().contains(domain) == true) {
                        binding.searchEdit.setText(item.getText().toString());
                    }
                } else {
                    // Non-plain clips are read as text too. A null text throws, and the catch
                    // handles it.
                    if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains(domain)) {
                        binding.searchEdit.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                }
            }else{
                if (clipText.contains(domain)) {
                    binding.searchEdit.setText(clipText);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void openApplication(View view) {
        DownloadHelper.openApp(activity, "com.roposo.android");
    }

    public void downloadMedia(View view) {
        String url = binding.searchEdit.getText().toString().trim();
        // The whole trimmed text is the candidate; unlike a first-word split, any extra words stay
        // part of it.
        if (url.equals("")) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_url));
        } else {
            // WEB_URL must match the entire trimmed string, so text after the link makes it fail
            // here.
            if (!Patterns.WEB_URL.matcher(url).matches()) {
                DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
            } else {
                try {
                    DownloadHelper.createDownloadDirs();
                    String host = new URL(binding.searchEdit.getText().toString()).getHost();
                    Log.e("initViews: ", host);
                    if (host.contains(domain)) {
                        DownloadHelper.showProgress(activity);
                        new RoposoFetchTask().execute(new String[]{binding.searchEdit.getText().toString()});
                    } else {
                        DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void openGallery(View view) {
        intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("Value", "4");
        startActivity(intent);

    }

    public void howTouse(View view) {
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        // The custom exit ad path finishes immediately. The other path defers finish to the
        // interstitial's onComplete.
        if (AdManager.customAdFlag == 1 && !AdManager.exitAdLink.equals("")) {
            AdManager.openExitAd(RoposoActivity.this);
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

    // Loads the page and downloads the video named in its og:video meta tag.
    public class RoposoFetchTask extends AsyncTask {
        /**
         * Holds the fetched page; it remains null when the fetch fails.
         */
        public Document document;

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs on a background thread; the URL string arrives as the first element of the
            // String array passed to execute.
            try {
                document = PageFetcher.connect(((String[]) objects)[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, "doInBackground: Error");
            }
            // Null is returned after an IOException, and onPostExecute then throws while selecting
            // from it.
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            Document document = (Document) o;
            // Dismissed first, so progress closes on both success and failure.
            DownloadHelper.dismissProgress();
            try {
                // A page without an og:video tag makes first() return null, and the catch below
                // ends the attempt without a message.
                videoUrl = document.select("meta[property=\"og:video\"]").first().attr("content");
                Log.e("onPostExecute: ", videoUrl);
                if (!videoUrl.equals("")) {
                    // The name uses roposo_ plus the millisecond clock and .mp4, so downloads in
                    // separate milliseconds do not collide.
                    DownloadHelper.downloadFile(videoUrl, "/AllDownloader/Roposo/"
                            , RoposoActivity.this, "roposo_" + System.currentTimeMillis() + ".mp4");
                    videoUrl="";
                    // Clearing the box and field only after a handoff keeps the link visible when
                    // nothing was downloaded.
                    binding.searchEdit.setText("");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

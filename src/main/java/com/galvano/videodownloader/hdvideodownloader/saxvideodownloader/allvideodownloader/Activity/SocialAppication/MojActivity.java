/*
 * A screen that copies a video shared into the app with EXTRA_STREAM into the download folder and
 * registers it in the media store. onCreate applies the theme and locale, calls initViews and
 * loads the ads. initViews builds the header, the how-to sheet and the listeners, and shows the
 * stream in the search field. onResume clears the field, fills it from the "CopyIntent" extra or
 * the clipboard, then calls initViews again, so the whole view setup reruns on each resume.
 * onNewIntent stores the latest intent, so onResume, initViews and downloadMedia all read the
 * newest share.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ads.sdk.AdManager;
import app.ui.ViewUtils;
import app.layout.binding.HowToLayoutBinding;
import app.layout.binding.UserListBaseBinding;
import app.download.DownloadHelper;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.locale.LocaleHelper;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class MojActivity extends AppCompatActivity {
    /**
     * Used only to decide whether clipboard or extra text is pasted into the search field.
     */
    public String keyword = "moj";
    public BottomSheetDialog howToDialog;
    public HowToLayoutBinding howToBinding;
    /**
     * Set in onCreate before initViews, which uses it as its context. onResume sets it again.
     */
    public MojActivity activity;
    public Intent galleryIntent;
    public ClipboardManager clipboard;
    public UserListBaseBinding binding;

    // Copies the video shared from Moj into the download folder and adds it to the media store.
    public void downloadMedia(View view) {
        Intent intent = getIntent();
        try {
            // The toast and the progress appear before any file work. The progress is dismissed
            // after the bundle check on every path, including when there is no stream and when the
            // inner catch logs a copy error.
            DownloadHelper.showToast(this, getResources().getString(R.string.download_started));
            DownloadHelper.showProgress(activity);
            DownloadHelper.createDownloadDirs();
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing extra becomes "", so the isEmpty check skips the copy.
                String streamPath = Objects.toString(bundle.get(Intent.EXTRA_STREAM), "");
                if (!TextUtils.isEmpty(streamPath)) {
                    try {
                        String[] pathParts = streamPath.split("/");
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MojActivity-Media/video/" + pathParts[pathParts.length - 1]);
                        File savedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/AllDownloader/Moj/moj" + System.currentTimeMillis() + ".mp4");
                        // The copy keeps the source file's date. If the source file is missing,
                        // copyFile throws IOException, which is only logged; the field is not
                        // cleared and no media entry is added.
                        FileUtils.copyFile(file, savedFile, true);
                        binding.searchEdit.setText("");
                        // Registers the copy's path, its MIME type and the current time as date
                        // taken, so media-store queries can list the new file.
                        ContentValues values = new ContentValues();
                        values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                        values.put("mime_type", "video/mp4");
                        values.put("_data", savedFile.toString());
                        getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    } catch (IOException e) {
                        Log.e(getClass().getName(), e.getMessage(), e);
                    }
                }
            }
            DownloadHelper.dismissProgress();
        } catch (Exception e) {
            Log.e("ContentValues", e.getMessage(), e);
            DownloadHelper.dismissProgress();
        }
    }

    public void howTouse(View view) {
        howToDialog.show();

    }

    /**
     * Shared by the back press and the header back button. With ad type 1 and a non-empty exit ad
     * id, the screen finishes right after the exit ad. Otherwise it finishes only when the
     * interstitial closes.
     */
    public void showExitDialog() {
        if (AdManager.adType == 1 && !AdManager.exitAdId.equals("")) {
            AdManager.showExitAd(this);
            finish();
        } else {
            AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    finish();
                }

            });
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdManager.adType == 1 && !AdManager.startAdId.equals("")) {
            AdManager.showStartAd(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The binding must be set before the theme call, initViews and the ad views below use it.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_new_ui);
        ViewUtils.applyTheme(this, binding.header.headerLayout);

        activity = this;
        // The language code is read from "AppLangPref" under the key "en", with "" as the default,
        // and applied before LocaleHelper.init.
        SharedPreferences sharedPreferences = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        sharedPreferences.edit();
        DownloadHelper.setLocale(sharedPreferences.getString("en", ""), activity);
        LocaleHelper.init(activity);
        DownloadHelper.createDownloadDirs();
        initViews();
        ViewUtils.styleButton(binding.downloadIcon);
        ViewUtils.styleButton(binding.downloadText);
        ViewUtils.setupEditText(binding.searchEdit);
        // When a game ad is configured, the q_game image opens it; otherwise a banner loads.
        if (AdManager.adType == 1 && !AdManager.gameAdId.equals("")) {
            ImageView imageView = (ImageView) findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameImageUrl).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.showGameAd(MojActivity.this);
                }
            });
        } else {
            AdManager.getInstance(this).loadBanner(findViewById(R.id.banner_container));
        }

    }

    /**
     * Runs from onCreate and again at the end of every onResume. Each run builds a new how-to
     * sheet, reloads the images and ads, and resets all click listeners.
     */
    @SuppressLint("WrongConstant")
    public final void initViews() {
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        binding.header.titleText.setText(activity.getResources().getString(R.string.moj_app_name));
        binding.header.logoImage.setVisibility(View.VISIBLE);
        binding.header.logoImage.setImageResource(R.drawable.moj);
        binding.header.backButton.setOnClickListener(view -> showExitDialog());
        howToDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        howToDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        howToBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_how_to, null, false);
        howToDialog.setContentView(howToBinding.getRoot());
        // When a game ad is configured, the q_game image shows it. Otherwise a native ad is loaded
        // into the new sheet's container.
        if (AdManager.adType == 1 && !AdManager.gameAdId.equals("")) {
            ImageView imageView = (ImageView) findViewById(R.id.q_game);
            Glide.with(activity).load(AdManager.gameImageUrl).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.showGameAd(activity);
                }
            });
        } else {
            AdManager.getInstance(activity).loadNativeAd(howToDialog.findViewById(R.id.native_container));
        }
        binding.howToText.setOnClickListener(view -> howTouse(view));
        binding.downloadText.setOnClickListener(view -> downloadMedia(view));
        binding.optionNameText.setText(activity.getResources().getString(R.string.moj_app_name));
        Glide.with(activity).load(R.drawable.sc1).into(howToBinding.stepOneImage);
        Glide.with(activity).load(R.drawable.app2).into(howToBinding.stepTwoImage);
        Glide.with(activity).load(R.drawable.sc1).into(howToBinding.stepThreeImage);
        Glide.with(activity).load(R.drawable.sc4).into(howToBinding.stepFourImage);
        // Steps three and four are hidden, so only two steps show in the sheet.
        howToBinding.stepThreeLayout.setVisibility(View.GONE);
        howToBinding.stepFourLayout.setVisibility(View.GONE);
        howToBinding.titleText.setText(getResources().getString(R.string.how_to_download));
        howToBinding.stepOneText.setText(getResources().getString(R.string.opn_sharechat));
        howToBinding.stepTwoText.setText(getResources().getString(R.string.copy_video_link_frm_sharechat));
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A STREAM extra overwrites the field with its value as text; without one, the text
        // pasted in onResume stays.
        if (bundle != null && bundle.get(Intent.EXTRA_STREAM) != null) {
            binding.searchEdit.setText(bundle.get(Intent.EXTRA_STREAM).toString());
        }
        binding.downloadIcon.setOnClickListener(view -> downloadMedia(view));
        binding.header.logoImage.setOnClickListener(view -> openApplication(view));
    }


    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Without setIntent, getIntent would keep returning the first intent, and a second share
        // would copy the old stream. onResume follows onNewIntent, so the field is refreshed from
        // the new intent.
        setIntent(newIntent);
    }

    public void openApplication(View view) {
        // Passes a fixed package name to DownloadHelper.openApp.
        DownloadHelper.openApp(activity, "in.mohalla.video");
    }

    public void openGallery(View view) {
        galleryIntent = new Intent(activity, GalleryActivity.class);
        // Sends the fixed "Value" extra "11" to GalleryActivity.
        galleryIntent.putExtra("Value", "11");
        startActivity(galleryIntent);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        activity = this;
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // Cleared first so no link from an earlier visit stays. A non-empty CopyIntent extra
            // containing the keyword is used instead of the clipboard.
            binding.searchEdit.setText("");
            String copiedLink = getIntent().getStringExtra("CopyIntent");
            // A missing CopyIntent extra counts as empty, so the clipboard is read.
            if (TextUtils.isEmpty(copiedLink)) {
                if (!clipboard.hasPrimaryClip()) {
                    Log.d("ContentValues", "pasteText");
                } else if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains(keyword)) {
                        binding.searchEdit.setText(item.getText().toString());
                    }
                } else if (clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(keyword)) {
                    binding.searchEdit.setText(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                }
            } else if (copiedLink.contains(keyword)) {
                binding.searchEdit.setText(copiedLink);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the clipboard step, so a STREAM extra decides the field's final text.
        initViews();
    }
}

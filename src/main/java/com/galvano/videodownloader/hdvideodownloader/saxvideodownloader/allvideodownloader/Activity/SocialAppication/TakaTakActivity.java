/*
 * Fills a link field from the launching intent or the clipboard, and on the download button copies
 * a video file already saved on external storage into the public Downloads folder, then registers
 * the copy with MediaStore. onCreate builds the binding and the ad views, then initViews wires the
 * toolbar, the how-to sheet and the buttons. onResume refills the field and calls initViews again,
 * so each resume rebuilds the sheet and the listeners. The source file is named by the last path
 * segment of the intent's EXTRA_STREAM, and no network request is made.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ads.sdk.AdManager;
import app.ui.ViewUtils;
import app.layout.binding.HowToLayoutBinding;
import app.layout.binding.UserListBaseBinding;
import app.download.DownloadHelper;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.locale.LocaleHelper;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class TakaTakActivity extends AppCompatActivity {

    public UserListBaseBinding binding;

    /**
     * Substring that clipboard or CopyIntent text must contain before onResume puts it in the
     * field; String.contains is case-sensitive, so the same name in capitals does not match.
     */
    public String keyword = "takatak";

    /**
     * Set to this in onCreate and again in onResume, and used as the Context by initViews and the
     * click handlers, so it must be assigned before initViews first runs.
     */
    public TakaTakActivity activity;


    /**
     * Replaced together with howToDialog on each initViews call; the how-to button shows whichever
     * dialog was built last.
     */
    public HowToLayoutBinding howToBinding;
    public BottomSheetDialog howToDialog;
    public Intent galleryIntent;

    public ClipboardManager clipboardManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The interstitial is requested only when adsMode equals 1 and interstitialUrl is
        // non-empty, and this happens before the layout is set.
        if (AdManager.adsMode == 1 && !AdManager.interstitialUrl.equals("")) {
            AdManager.showInterstitial(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The binding must exist before initViews and the ViewUtils calls below, because they
        // reach every view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_new_ui);
        ViewUtils.setupToolbar(this, binding.toolbar.toolbarLayout);
        activity = this;
        // The value stored under the key "en" in AppLangPref, or "" when nothing is stored, goes
        // to DownloadHelper.setLocale before the views are filled.
        SharedPreferences pref = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        DownloadHelper.setLocale(pref.getString("en", ""), activity);
        LocaleHelper.init(activity);
        DownloadHelper.createDownloadDirs();
        // initViews runs here and again in the onResume that follows, so on first launch the
        // how-to sheet is built twice.
        initViews();
        ViewUtils.setupButton(binding.downloadButton);
        ViewUtils.setupInput(binding.urlInput);
        // With adsMode 1 and a game URL set, the q_game icon is loaded and opens the game; in
        // every other case a banner goes into banner_container, so this code shows only one of the
        // two.
        if (AdManager.adsMode == 1 && !AdManager.gameUrl.equals("")) {
            ImageView qGame = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameIconUrl).into(qGame);
            qGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdManager.openGame(TakaTakActivity.this);
                }
            });
        } else {
            AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.banner_container));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the onResume that follows read this intent's CopyIntent
        // and EXTRA_STREAM extras; without it, getIntent would keep returning the first intent.
        setIntent(intent);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        try {
            // The field is cleared first. It then holds only text that contains keyword, taken
            // from the CopyIntent extra, or from the clipboard's first item when that extra is
            // empty or missing.
            binding.urlInput.setText("");
            String copiedLink = getIntent().getStringExtra("CopyIntent");
            if (TextUtils.isEmpty(copiedLink)) {
                if (!clipboardManager.hasPrimaryClip()) {
                    Log.d(TAG, "pasteText");
                } else if (clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains(keyword)) {
                        binding.urlInput.setText(item.getText().toString());
                    }
                } else {
                    // A clip not described as text/plain gets the same keyword check; if its first
                    // item has no text, getText returns null and the resulting exception goes to
                    // the catch below with the field left empty.
                    ClipData.Item item2 = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (item2.getText().toString().contains(keyword)) {
                        binding.urlInput.setText(item2.getText().toString());
                    }
                }
            } else if (copiedLink.contains(keyword)) {
                binding.urlInput.setText(copiedLink);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the prefill above. When the intent carries EXTRA_STREAM, the field is
        // overwritten with it. Each call also builds a new how-to sheet and reattaches every
        // listener.
        initViews();
    }

    /**
     * Sets the toolbar, builds a fresh how-to sheet, attaches the click listeners, and copies
     * EXTRA_STREAM into the field when present. Repeat calls replace each listener rather than
     * adding a second one, because setOnClickListener holds only one.
     */
    @SuppressLint("WrongConstant")
    public final void initViews() {
        clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);

        binding.toolbar.title.setText(activity.getResources().getString(R.string.takatak_app_name));
        binding.toolbar.appIcon.setVisibility(View.VISIBLE);
        binding.toolbar.appIcon.setImageResource(R.drawable.takatak);
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TakaTakActivity.this.finish();
            }
        });
        howToDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        howToDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        howToBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_how_to, null, false);
        howToDialog.setContentView(howToBinding.getRoot());
        binding.howToButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TakaTakActivity.this.howTouse(view);
            }
        });
        binding.appNameText.setText(activity.getResources().getString(R.string.takatak_app_name));
        Glide.with(activity).load(R.drawable.sc1).into(howToBinding.stepOneImage);
        Glide.with(activity).load(R.drawable.app2).into(howToBinding.stepTwoImage);
        Glide.with(activity).load(R.drawable.sc1).into(howToBinding.stepThreeImage);
        Glide.with(activity).load(R.drawable.sc4).into(howToBinding.stepFourImage);

        // Steps three and four are hidden, so the sheet shows two steps even though four images
        // are loaded.
        howToBinding.stepThreeLayout.setVisibility(View.GONE);
        howToBinding.stepFourLayout.setVisibility(View.GONE);
        howToBinding.titleText.setText(getResources().getString(R.string.how_to_download));
        howToBinding.stepOneText.setText(getResources().getString(R.string.opn_sharechat));
        howToBinding.stepTwoText.setText(getResources().getString(R.string.copy_video_link_frm_sharechat));
        Bundle extras = getIntent().getExtras();
        // EXTRA_STREAM is used as-is through toString, for example a content URI, and overwrites
        // anything onResume put in the field.
        if (extras != null && extras.get(Intent.EXTRA_STREAM) != null) {
            binding.urlInput.setText(extras.get(Intent.EXTRA_STREAM).toString());
        }

        binding.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadMedia(view);
            }
        });
        binding.toolbar.appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openApplication(view);
            }
        });
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    public void openGallery(View view) {
        galleryIntent = new Intent(activity, GalleryActivity.class);
        galleryIntent.putExtra("Value", "12");
        startActivity(galleryIntent);
    }

    public void openApplication(View view) {
        DownloadHelper.openApp(activity, "com.next.innovation.takatak");
    }

    public void howTouse(View view) {
        howToDialog.show();
    }

    /**
     * The text field is not read here; only the current intent's EXTRA_STREAM picks the file. The
     * started toast and the progress show first, and the progress is dismissed on both the normal
     * path and the exception path.
     */
    public void downloadMedia(View view) {
        Intent intent = getIntent();
        try {
            DownloadHelper.showToast(this, getResources().getString(R.string.download_started));
            DownloadHelper.showProgress(activity);
            DownloadHelper.createDownloadDirs();
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing extra becomes "", so the isEmpty check skips the copy.
                String uri = Objects.toString(bundle.get(Intent.EXTRA_STREAM), "");
                if (!TextUtils.isEmpty(uri)) {
                    String[] str = uri.split("/");
                    try {
                        File filePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MXTakaTak/Video/" + str[str.length - 1]);
                        // The destination name is "takatak" plus the current milliseconds, so
                        // repeated copies of one source do not collide unless they are made in the
                        // same millisecond.
                        final File destPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).
                                getAbsolutePath() + "/AllDownloader/Takatak/" + "takatak" + System.currentTimeMillis() + ".mp4");
                        // copyFile creates missing parent folders and keeps the source's modified
                        // date. It throws IOException when the source does not exist, which skips
                        // the field reset and the MediaStore row.
                        FileUtils.copyFile(filePath, destPath, true);
                        binding.urlInput.setText("");
                        // The row points MediaStore at the copied path through DATA; DATE_TAKEN
                        // records the copy time, not the recording time.
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                        values.put(MediaStore.MediaColumns.DATA, destPath.toString());
                        getContentResolver().insert(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    } catch (IOException e) {
                        // A failed copy is only logged; execution then continues to
                        // dismissProgress below.
                        Log.e(TakaTakActivity.this.getClass().getName(), e.getMessage(), e);
                    }
                }
            }
            DownloadHelper.dismissProgress();
        } catch (Exception e) {
            Log.e(getClass().getName(), e.getMessage(), e);
            DownloadHelper.dismissProgress();
        }
    }
}

/*
 * Takes a link whose text contains domain, fetches the page with Jsoup, pulls the window.data JSON
 * out with a regex and downloads its video_url with the activity's own LikeFileDownloadTask.
 * onCreate does all view setup once, including a non-cancelable progress dialog whose cancel text
 * calls cancelDownload. onResume only refills the search field from the "CopyIntent" extra or the
 * clipboard. downloadMedia starts LikePageTask, whose onPostExecute starts the file task and keeps
 * it in downloadTask so it can be cancelled. The file task writes into DownloadHelper.likeeDir,
 * publishes percent progress and, on success, asks the media scanner to index the new file.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.ads.sdk.AdManager;
import app.ui.ViewUtils;
import app.download.DownloadHelper;
import app.download.ScanLogListener;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.locale.LocaleHelper;
import app.layout.binding.HowToLayoutBinding;
import app.layout.binding.UserListBaseBinding;
import app.ui.listeners.LikeeCloseClickListener;
import app.ui.listeners.LikeeMenuClickListener;
import app.ui.listeners.LikeeHowToClickListener;
import app.ui.listeners.LikeeDownloadClickListener;
import app.ui.listeners.LikeeSaveClickListener;
import app.ui.listeners.LikeeOpenAppClickListener;
import app.ui.listeners.LikeeCancelDownloadListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

@SuppressLint({"WrongConstant"})
public class LikeeActivity extends AppCompatActivity {

    public BottomSheetDialog howToDialog;
    public HowToLayoutBinding howToBinding;
    public Dialog progressDialog;
    // Holds the running file download so cancelDownload can stop it; it stays null until the first
    // download starts.
    public AsyncTask downloadTask;
    public Intent intent;
    public UserListBaseBinding binding;
    public LikeeActivity activity;
    public String videoUrl;
    // Matched as a substring of the whole link text, not only of its host.
    public String domain = "likee";
    public ClipboardManager clipboardManager;
    // Finds a "window.data =" assignment and captures up to the first "};", because the match is
    // lazy; for example, window.data = {"video_url":"v"}; is matched whole. As "." does not cross
    // line breaks, the object has to sit on one line.
    public Pattern windowDataPattern = Pattern.compile("window\\.data \\s*=\\s*(\\{.+?\\});");

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The custom open ad is shown only in custom mode 1 and only when a link is set.
        if (AdManager.customAdMode == 1 && !AdManager.customOpenAdLink.equals("")) {
            AdManager.showCustomOpenAd(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = (UserListBaseBinding) DataBindingUtil.setContentView(this, R.layout.layout_new_ui);
        ViewUtils.setupHeader(this, binding.header.headerLayout);
        activity = this;
        SharedPreferences sharedPreferences = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        sharedPreferences.edit();
        DownloadHelper.setLocale(sharedPreferences.getString("en", ""), activity);
        LocaleHelper.init(activity);
        DownloadHelper.createDownloadDirs();
        clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        binding.header.titleText.setText(activity.getResources().getString(R.string.likee_app_name));
        binding.header.appIcon.setVisibility(View.VISIBLE);
        binding.header.appIcon.setImageResource(R.drawable.ic_like);
        binding.header.backButton.setOnClickListener(new LikeeCloseClickListener(this));
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        howToDialog = dialog;
        dialog.requestWindowFeature(1);
        HowToLayoutBinding howTo = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_how_to, null, false);
        howToBinding = howTo;
        howToDialog.setContentView(howTo.getRoot());
        // A native ad fills the how-to sheet unless custom mode 1 has a banner link, in which case
        // the custom banner image is loaded instead.
        if (AdManager.customAdMode != 1 || AdManager.customBannerLink.equals("")) {
            AdManager.getInstance(this).loadNative((ViewGroup) howToDialog.findViewById(R.id.native_container));
        } else {
            ImageView imageView = (ImageView) findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.customBannerImageUrl).into(imageView);
            imageView.setOnClickListener(new LikeeMenuClickListener(this));
        }
        binding.howToText.setOnClickListener(new LikeeHowToClickListener(this));
        binding.downloadText.setOnClickListener(new LikeeDownloadClickListener(this));
        binding.optionTagText.setText(activity.getResources().getString(R.string.likee_app_name));
        Glide.with(activity).load(R.drawable.likee1).into(howToBinding.stepOneImage);
        Glide.with(activity).load(R.drawable.app2).into(howToBinding.stepTwoImage);
        Glide.with(activity).load(R.drawable.likee3).into(howToBinding.stepThreeImage);
        Glide.with(activity).load(R.drawable.likee4).into(howToBinding.stepFourImage);
        howToBinding.stepOneText.setText(getResources().getString(R.string.open_likee));
        howToBinding.stepTwoText.setText(getResources().getString(R.string.copy_video_link_from_likee));
        binding.downloadIcon.setOnClickListener(new LikeeSaveClickListener(this));
        binding.header.appIcon.setOnClickListener(new LikeeOpenAppClickListener(this));
        // Built once and reused for every download; since it cannot be cancelled, it is closed
        // only by the cancel text or by the end of the download task.
        progressDialog = new Dialog(activity);
        View inflate = View.inflate(activity, R.layout.progress_dialog, null);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.tvCancel);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new LikeeCancelDownloadListener(this));
        ((TextView) inflate.findViewById(R.id.prTitle)).setText("Downloading File");
        ViewUtils.styleButton(binding.downloadIcon);
        ViewUtils.styleButton(binding.downloadText);
        ViewUtils.setupInputField(binding.searchEdit);
        // The standard banner loads unless custom mode 1 has a banner link; the return skips the
        // custom banner that is set up below.
        if (AdManager.customAdMode != 1 || AdManager.customBannerLink.equals("")) {
            AdManager.getInstance(this).loadBanner((ViewGroup) findViewById(R.id.banner_container));
            return;
        }
        ImageView imageView = (ImageView) findViewById(R.id.q_game);
        Glide.with(this).load(AdManager.customBannerImageUrl).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.openCustomBanner(LikeeActivity.this);
            }
        });
    }

    public void onResume() {
        super.onResume();
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // The field is cleared first, so a link from an earlier visit does not stay when
            // nothing new matches.
            binding.searchEdit.setText("");
            String stringExtra = getIntent().getStringExtra("CopyIntent");
            // A non-empty extra wins and is used only if it contains domain; the clipboard is read
            // only when the extra is empty. Any exception, such as a missing extra or a clip item
            // without text, is logged and leaves the field empty.
            if (!stringExtra.equals("")) {
                if (stringExtra.contains(domain)) {
                    binding.searchEdit.setText(stringExtra);
                }
            } else if (!clipboardManager.hasPrimaryClip()) {
                Log.d("ContentValues", "pasteText");
            } else if (clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                ClipData.Item itemAt = clipboardManager.getPrimaryClip().getItemAt(0);
                if (itemAt.getText().toString().contains(domain)) {
                    binding.searchEdit.setText(itemAt.getText().toString());
                }
            } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains(domain)) {
                binding.searchEdit.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openApplication(View view) {
        DownloadHelper.openApp(activity, "video.like");
    }

    public void openGallery(View view) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        this.intent = intent;
        intent.putExtra("Value", "15");
        startActivity(this.intent);
    }

    public void downloadMedia(View view) {
        // This text is not trimmed, so a link with leading or trailing spaces fails the WEB_URL
        // check and gets the invalid-URL toast.
        String text = binding.searchEdit.getText().toString();
        if (text.equals("")) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(text).matches()) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
        } else {
            try {
                DownloadHelper.createDownloadDirs();
                String link = binding.searchEdit.getText().toString();
                // A substring test on the whole link, so the word may appear anywhere in the URL,
                // not only in its host.
                if (link.contains(domain)) {
                    DownloadHelper.showProgress(activity);
                    // The DownloadHelper progress is closed in onPostExecute, before the page is
                    // parsed. Jsoup rejects a link without a scheme, which WEB_URL accepts; that
                    // ends in the same failure message as a failed fetch.
                    new LikePageTask().execute(link);
                } else {
                    DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void howTOuse(View view) {
        howToDialog.show();
    }

    // Fetches the page in the background; on the UI thread it extracts the video address and
    // starts LikeFileDownloadTask.
    public class LikePageTask extends AsyncTask<String, Integer, Document> {
        public Document document;

        public LikePageTask() {
        }

        public Document doInBackground(String... urls) {
            try {
                // Any failure is logged and leaves document null, which onPostExecute turns into
                // the error toast.
                document = Jsoup.connect(urls[0]).get();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return document;
        }

        public void onPostExecute(Document page) {
            DownloadHelper.dismissProgress();
            try {
                // A null page makes outerHtml throw, which lands in the catch below.
                Matcher matcher = windowDataPattern.matcher(page.outerHtml());
                String str = "";
                // The loop keeps the last match; with no match str stays empty and the JSONObject
                // constructor throws into the catch.
                while (matcher.find()) {
                    // Strips the leading assignment (replaceFirst takes a regex, so each "."
                    // matches any character) and removes every semicolon, leaving the object text.
                    str = matcher.group().replaceFirst("window.data = ", "").replace(";", "");
                }
                // Every "_4" is removed from the address; for example, a path ending in clip_4.mp4
                // becomes clip.mp4.
                videoUrl = new JSONObject(str).getString("video_url").replace("_4", "");
                Log.e("onPostExecute: ", videoUrl);
                if (!videoUrl.equals("")) {
                    progressDialog.show();
                    // The task is stored before the field is cleared, so the cancel button can
                    // reach it while it runs.
                    downloadTask = new LikeFileDownloadTask().execute(videoUrl);
                    videoUrl = "";
                    binding.searchEdit.setText("");
                }
            } catch (Exception e) {
                // A failed fetch (null page) or a page without window.data: the user is told.
                e.printStackTrace();
                DownloadHelper.showToast(activity, getResources().getString(R.string.error_occurred));
            }
        }
    }

    // Streams the file at the given URL into DownloadHelper.likeeDir, returning null on success or
    // the exception text on failure.
    public class LikeFileDownloadTask extends AsyncTask<String, String, String> {
        public InputStream inputStream;
        public OutputStream outputStream;
        // Name of the saved file, reused for the media scan once the download ends
        public String fileName;

        public LikeFileDownloadTask() {
        }

        /**
         * Builds likeeDir + slash string + fileName, then asks the media scanner to index the file
         * so other apps can list it. A failed download (a non-null result) is reported instead.
         */
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            if (result != null) {
                DownloadHelper.showToast(activity, activity.getResources().getString(R.string.error_occurred));
                return;
            }
            DownloadHelper.showToast(activity, activity.getResources().getString(R.string.download_complete));
            try {
                String dir = String.valueOf(DownloadHelper.likeeDir);
                String slash = activity.getResources().getString(R.string.slash);
                MediaScannerConnection.scanFile(activity, new String[]{new File(dir + slash + fileName).getAbsolutePath()}, null, ScanLogListener.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * After cancel(true), AsyncTask calls this instead of onPostExecute, so neither the
         * success toast nor the media scan runs, and the partly written file is left in place.
         */
        public void onCancelled() {
            super.onCancelled();
            progressDialog.dismiss();
            Log.d("ContentValues", "onCancelled: AysncTask");
        }

        public String doInBackground(String... urls) {
            // Set before the try so onPostExecute can build the same path for the scan, even after
            // a failure.
            fileName = getFileName(urls[0]);
            try {
                URL url = new URL(urls[0]);
                // This connection is used only to read the content length; the bytes are read
                // through a second stream that url.openStream opens.
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                // The content length can be -1 when the server does not send it, which gives
                // negative percentages; a length of 0 makes the percent division throw, and that
                // ends in the error result.
                int contentLength = openConnection.getContentLength();
                this.inputStream = new BufferedInputStream(url.openStream(), 8192);
                this.outputStream = new FileOutputStream(String.valueOf(DownloadHelper.likeeDir) + "/" + fileName);
                byte[] buffer = new byte[1024];
                long total = 0;
                while (true) {
                    int read = this.inputStream.read(buffer);
                    // A cancel stops here, so nothing read after it is written.
                    if (read == -1 || isCancelled()) {
                        break;
                    }
                    total += (long) read;
                    // Worked in long so large files cannot overflow; with contentLength 2000000
                    // and total 500000 it is 100 * 500000 / 2000000 = 25, published as "25".
                    publishProgress("" + ((int) ((100 * total) / ((long) contentLength))));
                    this.outputStream.write(buffer, 0, read);
                }
                // Reached also after a cancel, so the bytes already written are flushed and the
                // method returns null.
                this.outputStream.flush();
                this.outputStream.close();
                this.inputStream.close();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                // The failure goes to onPostExecute, which reports it.
                return e.toString();
            } finally {
                // Closed on every path, also when a read or write fails.
                IOUtils.closeQuietly(this.outputStream);
                IOUtils.closeQuietly(this.inputStream);
            }
        }
    }

    public void cancelDownload(View view) {
        // The download loop stops at its next read once the task is cancelled. The dialog is
        // dismissed even when no task has started.
        AsyncTask asyncTask = downloadTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        progressDialog.dismiss();
    }

    public String getFileName(String str) {
        try {
            File file = new File(new URL(str).getPath());
            return "" + file.getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed URL falls back to the current time in milliseconds plus ".mp4".
            return System.currentTimeMillis() + ".mp4";
        }
    }

    // With the standard interstitial, finish runs only when onAdClosed fires; with a custom
    // interstitial, finish runs right after it is shown.
    public void onBackPressed() {
        if (AdManager.customAdMode != 1 || AdManager.customInterstitialLink.equals("")) {
            AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
            return;
        }
        AdManager.showCustomInterstitial(this);
        finish();
    }
}

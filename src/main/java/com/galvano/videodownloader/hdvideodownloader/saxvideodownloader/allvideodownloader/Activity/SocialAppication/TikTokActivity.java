/*
 * Takes a link whose host contains domain and downloads its video in two background stages.
 * onDownloadClicked checks the field, then ParsePageTask fetches the page with Jsoup and stores
 * the first entry of props.pageProps.videoData.itemInfos.video.urls from the page's __NEXT_DATA__
 * script in videoUrl. With autoDownload cleared, DownloadVideoTask then requests that URL, scans
 * the response for a vid: marker through fetchVideoUrl, builds a play URL from it and passes that
 * to DownloadHelper.downloadFile. onResume prefills the field from the CopyIntent extra or the
 * clipboard.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import app.ui.ViewUtils;
import app.layout.binding.HowToLayoutBinding;
import app.layout.binding.UserListBaseBinding;
import app.download.DownloadHelper;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.locale.LocaleHelper;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class TikTokActivity extends AppCompatActivity {
    public UserListBaseBinding binding;
    /**
     * Written by ParsePageTask from the page JSON, read by DownloadVideoTask, and reset to "" once
     * a download call returns; DownloadVideoTask's own field of the same name hides it inside that
     * class.
     */
    public String videoUrl;
    public TikTokActivity activity;
    public ClipboardManager clipboardManager;
    /**
     * Starts true; onDownloadClicked sets it to false, and nothing shown sets it back, so every
     * parse started from the button goes through DownloadVideoTask.
     */
    public boolean autoDownload = true;
    /**
     * Matched with contains against clipboard text, the CopyIntent extra and the parsed host, so
     * any host that contains it, subdomains included, passes.
     */
    public String domain = "tiktok.com";
    public BottomSheetDialog howToDialog;
    public HowToLayoutBinding howToBinding;
    public Intent galleryIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdManager.adsMode == 1 && !AdManager.interstitialUrl.equals("")) {
            AdManager.showInterstitial(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_new_ui);
        ViewUtils.setupToolbar(this, binding.toolbar.toolbarLayout);
        activity = this;
        // The value stored under the key "en" in AppLangPref, or "" when nothing is stored, is
        // passed to DownloadHelper.setLocale before any view text is set.
        SharedPreferences pref = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        DownloadHelper.setLocale(pref.getString("en", ""), activity);
        LocaleHelper.init(activity);
        DownloadHelper.createDownloadDirs();

        // The views and listeners are wired once here; onResume only refills the field and never
        // reads EXTRA_STREAM.
        clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);

        binding.toolbar.title.setText(activity.getResources().getString(R.string.tiktok_app_name));
        binding.toolbar.appIcon.setVisibility(View.VISIBLE);
        binding.toolbar.appIcon.
                setImageResource(R.drawable.tiktok_logo);
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        howToDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        howToDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        howToBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_how_to, null, false);
        howToDialog.setContentView(howToBinding.getRoot());
        binding.howToButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                howTouse(view);
            }
        });
        binding.appNameText.setText(activity.getResources().getString(R.string.tiktok_app_name));
        // No step layout is hidden, so all four images show, while only steps one and two get
        // their text here.
        Glide.with(activity).load(R.drawable.tt1).into(howToBinding.stepOneImage);
        Glide.with(activity).load(R.drawable.app2).into(howToBinding.stepTwoImage);
        Glide.with(activity).load(R.drawable.tt3).into(howToBinding.stepThreeImage);
        Glide.with(activity).load(R.drawable.tt4).into(howToBinding.stepFourImage);
        howToBinding.stepOneText.setText(getResources().getString(R.string.open_tiktok));
        howToBinding.stepTwoText.setText(getResources().getString(R.string.copy_video_link_from_tiktok));
        binding.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDownloadClicked(view);
            }
        });
        binding.toolbar.appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOpenAppClicked(view);
            }
        });
        ViewUtils.setupButton(binding.downloadButton);
        ViewUtils.setupInput(binding.urlInput);

        // With adsMode 1 and a game URL set, the q_game icon opens the game; in every other case a
        // banner goes into banner_container.
        if (AdManager.adsMode == 1 && !AdManager.gameUrl.equals("")) {
            ImageView qGame = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameIconUrl).into(qGame);
            qGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdManager.openGame(TikTokActivity.this);
                }
            });
        } else {
            AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.banner_container));
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        try {
            // Clearing the field on every resume discards text typed before leaving the screen,
            // unless the clipboard or CopyIntent supplies a matching link again.
            binding.urlInput.setText("");
            String copiedLink = getIntent().getStringExtra("CopyIntent");
            // Only an empty CopyIntent falls back to the clipboard, and the clipboard's first item
            // is kept only when it contains domain.
            if (copiedLink.equals("")) {
                if (!(clipboardManager.hasPrimaryClip())) {
                    Log.d(TAG, "pasteText");
                } else if (clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains(domain)) {
                        binding.urlInput.setText(item.getText().toString());
                    }
                } else {
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains(domain)) {
                        binding.urlInput.setText(item.getText().toString());
                    }
                }
            } else if (copiedLink.contains(domain)) {
                binding.urlInput.setText(copiedLink);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void openGallery(View view) {
        galleryIntent = new Intent(activity, GalleryActivity.class);
        galleryIntent.putExtra("Value", "4");
        startActivity(galleryIntent);
    }

    public void howTouse(View view) {
        howToDialog.show();
    }

    /**
     * Checks run in order: empty text gives enter_url, a Patterns.WEB_URL mismatch gives
     * enter_valid_url, and a parsed host that lacks domain also gives enter_valid_url. Only text
     * that passes all three shows the progress and starts ParsePageTask.
     */
    public void onDownloadClicked(View view) {
        // Clearing the flag sends the parsed result through DownloadVideoTask rather than a direct
        // downloadFile call.
        autoDownload = false;
        String url = this.binding.urlInput.getText().toString();
        if (url.equals("")) {
            DownloadHelper.showToast(activity, this.getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            DownloadHelper.showToast(activity, this.getResources().getString(R.string.enter_valid_url));
        } else {
            try {
                DownloadHelper.createDownloadDirs();
                // Patterns.WEB_URL also accepts text without a scheme, such as
                // tiktok.com/@a/video/1, which new URL rejects with MalformedURLException. The
                // catch below then prints the trace and shows the invalid-link toast.
                URL aURL = new URL(this.binding.urlInput.getText().toString());
                if (aURL.getHost().contains(domain)) {
                    DownloadHelper.showProgress(activity);
                    // The progress shown just above is dismissed in ParsePageTask.onPostExecute,
                    // whether or not parsing succeeds.
                    new ParsePageTask().execute(this.binding.urlInput.getText().toString());
                } else {
                    DownloadHelper.showToast(activity, this.getResources().getString(R.string.enter_valid_url));
                }
            } catch (Exception e) {
                e.printStackTrace();
                DownloadHelper.showToast(activity, this.getResources().getString(R.string.enter_valid_url));
            }
        }
    }

    /**
     * Second stage: runs fetchVideoUrl against the activity's videoUrl on a background thread,
     * ignoring the execute arguments, and then passes the result to downloadFile on the UI thread.
     */
    public class DownloadVideoTask extends AsyncTask<String, Void, Object> {
        public String videoUrl;

        public DownloadVideoTask() {
        }

        @Override
        public Object doInBackground(String[] urls) {
            try {
                // fetchVideoUrl catches its own exceptions and returns "" when the request or the
                // marker parsing fails.
                videoUrl = fetchVideoUrl(TikTokActivity.this.videoUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return videoUrl;
        }

        @Override
        public void onPostExecute(Object result) {
            // When no vid: marker was found, url is "" and downloadFile receives that. Any
            // exception shows the error toast and leaves the field and the activity's videoUrl
            // unchanged.
            String url = (String) result;
            try {
                DownloadHelper.downloadFile(url, "/AllDownloader/TikTok/", activity,
                        "tiktok_" + System.currentTimeMillis() + ".mp4");
                // Reached only when downloadFile returns without throwing.
                TikTokActivity.this.videoUrl = "";
                binding.urlInput.setText("");
            } catch (Exception e) {
                DownloadHelper.showToast(activity, TikTokActivity.this.getResources()
                        .getString(R.string.error_occurred));
            }
        }
    }

    /**
     * Reads the response line by line, joined with no separators, and stops at the first line
     * after which the buffer holds "vid:". The characters after the marker up to the next '%'
     * become the id: "vid:ab_12%22" gives substring(4, 9) = "ab_12", which is stripped to "ab12"
     * and appended to the fixed play base. Returns "" when no marker appears or any step throws,
     * including when no '%' follows the marker.
     */
    public String fetchVideoUrl(String url) {
        String videoUrl = "";
        HttpURLConnection con = null;
        try {
            URL urlparser = new URL(url);

            con = (HttpURLConnection) urlparser.openConnection();
            con.setRequestMethod("GET");
            con.connect();
            // InputStreamReader without a charset uses the platform default, which is UTF-8 on
            // Android.
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
            StringBuilder responseStrBuilder = new StringBuilder();

            String inputStr;
            while ((inputStr = streamReader.readLine()) != null) {
                responseStrBuilder.append(inputStr);
                // Checking after each appended line lets the loop stop as soon as the marker
                // arrives instead of reading the whole body.
                if (responseStrBuilder.toString().contains("vid:")) {
                    if (responseStrBuilder.substring(responseStrBuilder.indexOf("vid:")).
                            startsWith("vid:")) {
                        String fromMarker = responseStrBuilder.substring(responseStrBuilder.indexOf("vid:"));
                        videoUrl = "http://api2.musical.ly/aweme/v1/play/?video_id=" + fromMarker.substring(4,
                                fromMarker.indexOf("%")).replaceAll("[^A-Za-z0-9]", "").trim();
                        return videoUrl;
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnecting on every way out, the early return included, also closes the stream
            // the reader reads.
            if (con != null) {
                con.disconnect();
            }
        }

        return videoUrl;
    }

    /**
     * The first package is preferred and the second is tried only when the first has no launch
     * intent; the toast shows when neither has one.
     */
    public void onOpenAppClicked(View view) {
        Intent goLaunch = activity.getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically.go");

        Intent launch = activity.getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically");

        if (goLaunch != null) {
            activity.startActivity(goLaunch);
        } else if (launch != null) {
            activity.startActivity(launch);
        } else {
            DownloadHelper.showToast(activity, getResources().getString(R.string.app_not_available));
        }
    }

    /**
     * First stage: fetches the link's HTML on a background thread. On IOException the page stays
     * null, so the select below throws into its catch, which shows the error message, and nothing
     * is downloaded.
     */
    public class ParsePageTask extends AsyncTask<String, Void, Object> {
        public Document page;

        @Override
        public Object doInBackground(String[] urls) {
            try {
                Connection connection = Jsoup.connect(urls[0]);
                page = connection.get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, "doInBackground: Error");
            }
            return page;
        }

        @Override
        public void onPostExecute(Object result) {
            Document doc = (Document) result;
            // The progress is dismissed before parsing, so it ends even when parsing fails; the
            // second stage shows no progress of its own.
            DownloadHelper.dismissProgress();
            try {
                String jsonPath = "script[id=\"__NEXT_DATA__\"]";
                // first() returns null when the page has no __NEXT_DATA__ script, and calling
                // data() on it throws into the catch below.
                String jsonContent = doc.select(jsonPath).first().data();
                if (!jsonContent.equals("")) {
                    JSONObject data = new JSONObject(jsonContent);
                    JSONObject props = data.getJSONObject("props");
                    JSONObject pageProps = props.getJSONObject("pageProps");
                    JSONObject videoData = pageProps.getJSONObject("videoData");
                    JSONObject itemInfos = videoData.getJSONObject("itemInfos");
                    JSONObject video = itemInfos.getJSONObject("video");
                    // Only element 0 of urls is kept, through String.valueOf; a missing key at any
                    // level throws JSONException.
                    videoUrl = String.valueOf(video.getJSONArray("urls").get(0));

                    if (autoDownload) {
                        DownloadHelper.downloadFile(videoUrl, "/AllDownloader/TikTok/", activity, "tiktok_" + System.currentTimeMillis() + ".mp4");
                    } else {
                        // DownloadVideoTask reads the videoUrl field just set above instead of
                        // taking it as an argument.
                        new DownloadVideoTask().execute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The error toast appears only when the page failed to load; a loaded page without
                // the script or the JSON keys only prints the trace.
                if (doc == null) {
                    DownloadHelper.showToast(activity, getResources().getString(R.string.error_occurred));
                }
            }
        }
    }

}

/*
 * Lets the user submit a share link, checks it against shareHost, fetches that page off the main
 * thread and downloads the video whose address sits in the page's embedded JSON. onCreate sets the
 * layout, locale, download folders and ads, then calls setupViews to wire the header, the how-to
 * sheet and the buttons. onResume clears the search field, refills it from the "CopyIntent" extra
 * or the clipboard, and calls setupViews again. downloadMedia validates the field and runs
 * JoshDownloadTask, whose onPostExecute reads download_url and hands it to
 * DownloadHelper.downloadFile. Back navigation goes through showAdThenFinish, so an interstitial
 * can play before the activity closes.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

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

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ads.sdk.AdManager;
import app.ui.ViewUtils;
import app.download.DownloadHelper;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.locale.LocaleHelper;
import app.layout.binding.HowToLayoutBinding;
import app.layout.binding.UserListBaseBinding;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class JoshActivity extends AppCompatActivity {
    public JoshActivity activity;
    public BottomSheetDialog howToDialog;
    public HowToLayoutBinding howToBinding;

    public Intent intent;

    public UserListBaseBinding binding;
    public ClipboardManager clipboardManager;

    /**
     * url holds the trimmed text last submitted by downloadMedia; downloadUrl holds the extracted
     * video address and is reset to empty once a download has been handed off.
     */
    public String url;
    public String downloadUrl;
    /**
     * A link is accepted only when its host contains this text; onResume applies the same contains
     * test to the whole pasted text.
     */
    public String shareHost = "share.myjosh.in";

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The custom open ad is shown only in custom mode 1 and only when a link is set.
        if (AdManager.customAdMode == 1) {
            if (!AdManager.customOpenAdLink.equals("")) {
                AdManager.showCustomOpenAd(this);
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // binding must be assigned before the ViewUtils calls and setupViews, which all read it.
        binding = (UserListBaseBinding) DataBindingUtil.setContentView(this, R.layout.layout_new_ui);
        ViewUtils.setupHeader(this, binding.header.headerLayout);
        activity = this;
        SharedPreferences sharedPreferences = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        sharedPreferences.edit();
        // The stored language is read under the key "en" and applied before any string resource is
        // shown.
        DownloadHelper.setLocale(sharedPreferences.getString("en", ""), activity);
        LocaleHelper.init(activity);
        DownloadHelper.createDownloadDirs();
        setupViews();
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
                AdManager.openCustomBanner(JoshActivity.this);
            }
        });
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        super.onResume();
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // The field is cleared first, so a link from an earlier visit does not stay when
            // nothing new matches.
            binding.searchEdit.setText("");
            // A non-empty extra wins and is used only if it contains shareHost; the clipboard is
            // consulted only when the extra is empty. Any exception here, such as a missing extra
            // or a clip item without text, is logged and leaves the field empty.
            String stringExtra = getIntent().getStringExtra("CopyIntent");
            if (!stringExtra.equals("")) {
                if (stringExtra.contains(shareHost)) {
                    binding.searchEdit.setText(stringExtra);
                }
            } else if (!clipboardManager.hasPrimaryClip()) {
                Log.d("ContentValues", "pasteText");
            } else if (clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                ClipData.Item itemAt = clipboardManager.getPrimaryClip().getItemAt(0);
                if (itemAt.getText().toString().contains(shareHost)) {
                    binding.searchEdit.setText(itemAt.getText().toString());
                }
            } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains(shareHost)) {
                binding.searchEdit.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setupViews runs after the prefill, so a URL found in the intent's EXTRA_TEXT replaces
        // whatever the clipboard put in the field.
        setupViews();
    }

    @SuppressLint("WrongConstant")
    public final void setupViews() {
        // Called from both onCreate and onResume, so every call builds a new how-to sheet and sets
        // all listeners again.
        clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        binding.header.titleText.setText(activity.getResources().getString(R.string.josh_app_name));
        binding.header.appIcon.setVisibility(View.VISIBLE);
        binding.header.appIcon.setImageResource(R.drawable.josh);
        binding.header.backButton.setOnClickListener(new View.OnClickListener() {
            @Override 
            public final void onClick(View view) {
                showAdThenFinish();
            }
        });
        // Each call replaces howToDialog with a fresh sheet; the earlier one is no longer
        // referenced.
        howToDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        howToDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.howToBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_how_to, null, false);
        this.howToDialog.setContentView(this.howToBinding.getRoot());
        // A native ad fills the sheet unless custom mode 1 has a banner link, in which case the
        // custom banner image is loaded instead.
        if (AdManager.customAdMode != 1 || AdManager.customBannerLink.equals("")) {
            AdManager.getInstance(activity).loadNative((ViewGroup) howToDialog.findViewById(R.id.native_container));
        } else {
            ImageView imageView = (ImageView) findViewById(R.id.q_game);
            Glide.with(activity).load(AdManager.customBannerImageUrl).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.openCustomBanner(activity);
                }
            });
        }
        binding.howToText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                howTOuse(view);
            }
        });
        binding.downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                downloadMedia(view);
            }
        });
        binding.optionTagText.setText(activity.getResources().getString(R.string.josh_app_name));
        Glide.with(activity).load(R.drawable.sc1).into(this.howToBinding.stepOneImage);
        Glide.with(activity).load(R.drawable.app2).into(this.howToBinding.stepTwoImage);
        Glide.with(activity).load(R.drawable.sc1).into(this.howToBinding.stepThreeImage);
        Glide.with(activity).load(R.drawable.sc4).into(this.howToBinding.stepFourImage);
        // Steps three and four are hidden, so the sheet shows two steps.
        this.howToBinding.stepThreeLayout.setVisibility(View.GONE);
        this.howToBinding.stepFourLayout.setVisibility(View.GONE);
        this.howToBinding.titleText.setText(getResources().getString(R.string.how_to_download));
        this.howToBinding.stepOneText.setText(getResources().getString(R.string.opn_sharechat));
        this.howToBinding.stepTwoText.setText(getResources().getString(R.string.copy_video_link_frm_sharechat));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {


            // The shared text is scanned for URLs and the first one DownloadHelper.extractUrls
            // returns fills the field; with no EXTRA_TEXT an empty string is scanned and the field
            // is left as it was.
            ArrayList<String> extractUrls = (ArrayList) DownloadHelper.extractUrls(extras.get(Intent.EXTRA_TEXT) != null ? extras.get(Intent.EXTRA_TEXT).toString() : "");
            if (extractUrls.size() > 0) {
                binding.searchEdit.setText(extractUrls.get(0));
            }
        }
        binding.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                downloadMedia(view);
            }
        });
        binding.header.appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openApplication(view);
            }
        });
    }

    public void openApplication(View view) {
        DownloadHelper.openApp(activity, "com.eterno.shortvideos");
    }

    public void downloadMedia(View view) {
        // The text is trimmed, so a link with surrounding spaces still passes the checks below.
        this.url = binding.searchEdit.getText().toString().trim();
        if (url.equals("")) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
        } else {
            try {
                DownloadHelper.createDownloadDirs();
                // Only the host is tested: for a link whose host equals shareHost, or merely
                // contains it, the fetch starts; any other host gets the invalid-URL toast.
                String host = new URL(this.url).getHost();
                Log.e("initViews: ", host);
                if (host.contains(shareHost)) {
                    // The progress shown here is dismissed first thing in onPostExecute, on
                    // success and failure alike.
                    DownloadHelper.showProgress(activity);
                    new JoshDownloadTask().execute(this.url);
                } else {
                    DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
                }
            } catch (Exception e) {
                // A link without a scheme, which WEB_URL still accepts, fails the URL constructor.
                e.printStackTrace();
                DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        }
    }

    public void openGallery(View view) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        this.intent = intent;
        intent.putExtra("Value", "10");
        startActivity(this.intent);
    }

    public void howTOuse(View view) {
        howToDialog.show();
    }

    /**
     * Fetches the page in doInBackground and parses it on the UI thread; as an inner class it
     * writes the activity's downloadUrl and clears its search field.
     */
    public class JoshDownloadTask extends AsyncTask<String, Integer, Document> {
        public Document document;

        public JoshDownloadTask() {
        }

        public Document doInBackground(String... urls) {
            try {
                // On IOException the document stays null, the parse in onPostExecute throws into
                // its catch, and the user is told that nothing is downloaded.
                this.document = Jsoup.connect(urls[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            // The result is also kept in the document field, and onPostExecute reads that field,
            // which holds the same object as its parameter.
            return this.document;
        }

        public void onPostExecute(Document document) {
            DownloadHelper.dismissProgress();
            try {
                Document doc = this.document;
                Element body = doc.body();
                Objects.requireNonNull(body);
                Element nextData = body.getElementById("__NEXT_DATA__");
                // The JSON text of the first "__NEXT_DATA__" match is read along
                // props.pageProps.detail.data.download_url. Any missing key throws JSONException,
                // which is caught below and told to the user.
                JoshActivity.this.downloadUrl = new JSONObject(nextData != null ? nextData.data() : null).getJSONObject("props").getJSONObject("pageProps").getJSONObject("detail").getJSONObject("data").getString("download_url");
                Log.e("onPostExecute: ", JoshActivity.this.downloadUrl);
                // An empty download_url ends the task with no toast and leaves the field as it
                // was.
                if (!JoshActivity.this.downloadUrl.equals("")) {
                    // The current time in milliseconds gives each saved file its own name in the
                    // /AllDownloader/Josh/ folder.
                    DownloadHelper.downloadFile(JoshActivity.this.downloadUrl, "/AllDownloader/Josh/", JoshActivity.this.activity, "josh" + System.currentTimeMillis() + ".mp4");
                    JoshActivity.this.downloadUrl = "";
                    // Clearing the field keeps the same link from being submitted twice by
                    // accident.
                    JoshActivity.this.binding.searchEdit.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                DownloadHelper.showToast(activity, getResources().getString(R.string.error_occurred));
            }
        }
    }

    /**
     * Back navigation goes through the interstitial flow rather than closing at once.
     */
    public void onBackPressed() {
        showAdThenFinish();
    }

    public void showAdThenFinish() {
        // With the standard interstitial, finish runs only when the ad's onAdClosed callback
        // fires; with a custom interstitial, finish runs right after it is shown.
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

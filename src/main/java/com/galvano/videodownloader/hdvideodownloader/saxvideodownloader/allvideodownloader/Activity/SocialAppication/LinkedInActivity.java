/*
 * An activity screen for saving a post's image or video from a link that is typed, passed in or
 * pasted. onCreate builds the header, the how-to sheet, the ads and the click listeners. onResume
 * fills the search field from the "CopyIntent" extra or from the clipboard. downloadMedia checks
 * the link's first token and starts PageFetchTask. That task fetches the page with Jsoup on a
 * background thread, picks a media URL from its meta, video or section markup, and either
 * downloads the URL through DownloadHelper or hands it to LinkedInVideoExtractor. The fields
 * videoUrl, activity and binding are shared between the activity and the inner task.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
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
import app.ui.listeners.LinkedInDownloadButtonListener;
import app.ui.listeners.LinkedInDownloadMediaListener;
import app.ui.listeners.LinkedInExitListener;
import app.ui.listeners.LinkedInHowToUseListener;
import app.ui.listeners.LinkedInVideoExtractor;
import app.ui.listeners.LinkedInOpenAppListener;
import app.ui.listeners.LinkedInShareListener;

import java.io.IOException;
import java.net.URL;

import org.json.JSONArray;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.json.JSONObject;

public class LinkedInActivity extends AppCompatActivity {
    /**
     * Written only by PageFetchTask.onPostExecute. It is reset to "" before each parse and after
     * each direct download.
     */
    public String videoUrl;
    /**
     * Substring that a link's host must contain in downloadMedia. onResume uses the same substring
     * to filter clipboard and extra text.
     */
    public String keyword = "linkedin";
    /**
     * Set to this in both onCreate and onResume. It is the context passed to DownloadHelper for
     * toasts, the progress and downloads.
     */
    public LinkedInActivity activity;
    /**
     * Built once in onCreate and only shown by howTouse.
     */
    public BottomSheetDialog howToDialog;
    public HowToLayoutBinding howToBinding;
    public Intent galleryIntent;
    public ClipboardManager clipboard;
    /**
     * Assigned in onCreate before any view access. onResume and the inner task read it, which
     * relies on onCreate having run first.
     */
    public UserListBaseBinding binding;

    /**
     * Only the text before the first space is checked and fetched. For "   " the trimmed text is
     * "", split gives [""], and the empty-URL toast shows.
     */
    public void downloadMedia(View view) {
        String[] urlString = binding.searchEdit.getText().toString().trim().split(" ");
        String url = urlString[0];
        if (url.equals("")) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
        } else {
            try {
                DownloadHelper.createDownloadDirs();
                // The URL is built from the checked first token. A link the URL constructor rejects
                // (one without a scheme) ends in the catch below, which says the link is not valid.
                URL url2 = new URL(url);
                String host = url2.getHost();
                Log.e("initViews: ", host);
                if (host.contains(keyword)) {
                    // Progress is shown before the task starts; PageFetchTask dismisses it on every
                    // path but the ?v= one, where LinkedInVideoExtractor does.
                    DownloadHelper.showProgress(activity);
                    // The String array reaches doInBackground as its params array. Because the
                    // array's runtime type is String[], the cast there succeeds.
                    new PageFetchTask().execute(new String[]{url});
                } else {
                    DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                DownloadHelper.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        }
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        // The field is cleared first, so a link left from an earlier visit never stays. A
        // non-empty CopyIntent extra containing the keyword takes priority over the clipboard.
        super.onResume();
        activity = this;
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            binding.searchEdit.setText("");
            String urlString = getIntent().getStringExtra("CopyIntent");
            if (urlString.equals("")) {
                if (!clipboard.hasPrimaryClip()) {
                    Log.d("ContentValues", "pasteText");
                } else if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    ClipboardManager clipboardManager = clipboard;
                    ClipData abc = clipboardManager.getPrimaryClip();
                    ClipData.Item item = abc.getItemAt(0);
                    if (item.getText().toString().contains(keyword)) {
                        binding.searchEdit.setText(item.getText().toString());
                    }
                } else if (clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(keyword)) {
                    binding.searchEdit.setText(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                }
            } else if (urlString.contains(keyword)) {
                binding.searchEdit.setText(urlString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void howTouse(View view) {
        howToDialog.show();
    }


    @Override
    public void onBackPressed() {
        // With ad type 1 and a non-empty exit ad id, the exit ad is shown and the screen finishes
        // at once. Otherwise finishing waits until the interstitial's onAdClosed callback runs.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdManager.adType == 1 && !AdManager.startAdId.equals("")) {
            AdManager.showStartAd(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The binding must exist before ViewUtils.applyTheme and every later view access in this
        // method.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_new_ui);
        ViewUtils.applyTheme(this, binding.header.headerLayout);

        activity = this;
        // The language code is stored in "AppLangPref" under the key "en", with "" as the default,
        // and is applied before LocaleHelper.init.
        SharedPreferences sharedPreferences = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        sharedPreferences.edit();
        DownloadHelper.setLocale(sharedPreferences.getString("en", ""), activity);
        LocaleHelper.init(activity);
        DownloadHelper.createDownloadDirs();
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        binding.header.titleText.setText(activity.getResources().getString(R.string.linkin_app_name));
        binding.header.logoImage.setVisibility(View.VISIBLE);
        binding.header.logoImage.setImageResource(R.drawable.linkin);
        binding.header.backButton.setOnClickListener(new LinkedInExitListener(this));
        howToDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        howToDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        howToBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_how_to, null, false);
        howToDialog.setContentView(howToBinding.getRoot());
        // When a game ad is configured, the q_game image shows its picture. Otherwise a native ad
        // is loaded into the container inside the how-to sheet.
        if (AdManager.adType == 1 && !AdManager.gameAdId.equals("")) {
            ImageView imageView = (ImageView) findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameImageUrl).into(imageView);
            imageView.setOnClickListener(new LinkedInShareListener(this));
        } else {
            AdManager.getInstance(this).loadNativeAd(howToDialog.findViewById(R.id.native_container));
        }
        binding.howToText.setOnClickListener(new LinkedInHowToUseListener(this));
        binding.downloadText.setOnClickListener(new LinkedInDownloadMediaListener(this));
        binding.optionNameText.setText(activity.getResources().getString(R.string.linkin_app_name_video));
        Glide.with(activity).load(R.drawable.sc1).into(howToBinding.stepOneImage);
        Glide.with(activity).load(R.drawable.app2).into(howToBinding.stepTwoImage);
        Glide.with(activity).load(R.drawable.sc1).into(howToBinding.stepThreeImage);
        Glide.with(activity).load(R.drawable.sc4).into(howToBinding.stepFourImage);
        // Steps three and four are hidden, so the sheet shows only the first two images and texts.
        howToBinding.stepThreeLayout.setVisibility(View.GONE);
        howToBinding.stepFourLayout.setVisibility(View.GONE);
        howToBinding.titleText.setText(getResources().getString(R.string.how_to_download));
        howToBinding.stepOneText.setText(getResources().getString(R.string.opn_sharechat));
        howToBinding.stepTwoText.setText(getResources().getString(R.string.copy_video_link_frm_sharechat));
        binding.downloadIcon.setOnClickListener(new LinkedInDownloadButtonListener(this));
        binding.header.logoImage.setOnClickListener(new LinkedInOpenAppListener(this));
        ViewUtils.styleButton(binding.downloadIcon);
        ViewUtils.styleButton(binding.downloadText);
        ViewUtils.setupEditText(binding.searchEdit);
        // This repeats the game-ad check. Because a view keeps a single click listener, the
        // listener set here replaces the LinkedInShareListener set above. When no game ad is
        // configured, a banner loads instead.
        if (AdManager.adType == 1 && !AdManager.gameAdId.equals("")) {
            ImageView imageView = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameImageUrl).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.showGameAd(LinkedInActivity.this);
                }
            });
        } else {
            AdManager.getInstance(this).loadBanner(findViewById(R.id.banner_container));
        }
    }

    public void openApplication(View view) {
        // Passes a fixed package name to DownloadHelper.openApp.
        DownloadHelper.openApp(activity, "com.linkedin.android");
    }

    public void openGallery(View view) {
        galleryIntent = new Intent(activity, GalleryActivity.class);
        // Sends the fixed "Value" extra "3" to GalleryActivity; MojActivity sends "11" for its own
        // gallery.
        galleryIntent.putExtra("Value", "3");
        startActivity(galleryIntent);
    }

    // Loads the post page and picks the image or video URL out of it.
    public class PageFetchTask extends AsyncTask {
        /**
         * Holds the last fetched page. It stays null if the first fetch fails, because only a
         * successful get assigns it.
         */
        public Document document;

        @Override
        public Object doInBackground(Object[] params) {
            String[] urls = (String[]) params;
            try {
                Connection connection1 = Jsoup.connect(urls[0]);
                // Blocking HTTP GET and parse. It runs off the main thread because doInBackground
                // is AsyncTask's worker step.
                Document doc = connection1.get();
                document = doc;

            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            // A null result makes onPostExecute throw into its catch, which tells the user.
            return document;

        }

        @Override
        public void onPostExecute(Object result) {
            try {
                Document doc = (Document) result;
                // Cleared first, so a link found for an earlier post is never taken for this one.
                videoUrl = "";
                // The branches are checked in order. With no og:video tag, the og:image content is
                // taken as the media URL. With og:video and a video element, the first object in
                // the element's data-sources JSON supplies "src"; if that array is empty,
                // og:video's content is used instead. Otherwise, a page containing "?v=" is
                // searched section by section.
                if (doc.select("meta[property=\"og:video\"]").size() == 0) {
                    videoUrl = doc.select("meta[property=\"og:image\"]").first().attr("content");
                } else if (doc.select("video").size() > 0) {
                    JSONArray jsonArray = new JSONArray(doc.select("video").get(0).attr("data-sources"));
                    if (jsonArray.length() != 0) {
                        JSONObject object = jsonArray.getJSONObject(0);
                        videoUrl = object.optString("src");
                    } else {
                        videoUrl = doc.select("meta[property=\"og:video\"]").first().attr("content");
                    }
                } else if (doc.outerHtml().contains("?v=")) {
                    // The loop does not stop at a match, so the last matching section wins. If
                    // sections 1 and 3 both contain "?v=", section 3's first-child h3 link is
                    // kept.
                    for (int i = 0, size = doc.select("section").size(); i < size; i++) {
                        if (doc.select("section").get(i).outerHtml().contains("?v=")) {
                            videoUrl = doc.select("section").get(i).child(0).select("h3").select("a").get(0).attr("href");
                        }
                    }
                }

                // videoUrl stays "" when no branch above found a link.
                Log.e("onPostExecute: ", videoUrl);

                if (!videoUrl.equals("")) {
                    // This repeats the og:video test from the parse above, so the same page that
                    // gave an og:image URL is saved with a .png name. The name uses a millisecond
                    // timestamp, so repeated saves do not collide.
                    if (doc.select("meta[property=\"og:video\"]").size() == 0) {
                        DownloadHelper.dismissProgress();
                        DownloadHelper.downloadFile(videoUrl, "/AllDownloader/LinkedIN/", activity, "LinkedIn_" + System.currentTimeMillis() + ".png");
                        videoUrl = "";
                        binding.searchEdit.setText("");
                    } else {
                        // A page with og:video, no video element and no "?v=" text leaves videoUrl
                        // "", so it reaches the error toast below rather than this branch.
                        if (doc.outerHtml().contains("?v=")) {
                            // Pages containing "?v=" pass the found link to LinkedInVideoExtractor
                            // along with this task and the activity. LinkedInVideoExtractor dismisses
                            // the progress when its extraction completes.
                            new LinkedInVideoExtractor(this, LinkedInActivity.this).execute(new String[]{videoUrl});
                        } else {
                            DownloadHelper.dismissProgress();
                            // The video is saved with an .mp4 name. Afterwards, the field and
                            // videoUrl are cleared for the next link.
                            DownloadHelper.downloadFile(videoUrl, "/AllDownloader/LinkedIN/", activity, "LinkedIn_" + System.currentTimeMillis() + ".mp4");
                            videoUrl = "";
                            binding.searchEdit.setText("");
                        }

                    }
                } else {
                    DownloadHelper.dismissProgress();
                    DownloadHelper.showToast(activity, getResources().getString(R.string.error_occurred));
                }
            } catch (Exception e) {
                // A failed fetch or a page without the expected markup: the progress closes and
                // the user is told.
                e.printStackTrace();
                DownloadHelper.dismissProgress();
                DownloadHelper.showToast(activity, getResources().getString(R.string.error_occurred));
            }
        }
    }
}

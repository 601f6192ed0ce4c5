/*
 * Shows a screen that compares the installed and latest WhatsApp versions and offers a download
 * link. A background update check, UpdateCheckTask, is started each time the screen resumes and
 * again on every swipe-to-refresh; it is given this activity, its content view, and the activity
 * again as the MarkerInterface. Ads are chosen once, in onCreate, from static AdManager settings.
 * Both back paths return to the cleaner screen. The download button only copies a fixed link to
 * the clipboard and shows two toasts.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.ads.sdk.AdManager;
import app.ui.ViewUtils;
import app.gallery.whatsapp.MarkerInterface;
import app.gallery.whatsapp.UpdateCheckTask;
import app.gallery.whatsapp.ToastContextWrapper;
import app.gallery.whatsapp.ToastHelper;

import java.util.Objects;

@SuppressLint({"WrongConstant"})
public class HDvideo_downloader_WhatsAppUpdaterActivity extends AppCompatActivity implements MarkerInterface {
    // These view fields are public and stay null until onCreate looks them up, so any code that
    // reaches them through the activity must run after onCreate.
    public RelativeLayout appBar;
    public LinearLayout downloadButton;
    public TextView downloadLinkText;
    public TextView installedVersionText;
    public TextView latestVersionText;
    public ProgressBar progressWheel;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HDvideo_downloader_CleanerActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP an existing cleaner screen is brought forward
        // and any activities above it, this one included, are finished instead of stacking a new
        // copy. Back does not call super, so this navigation is the only effect of pressing back.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    @SuppressLint({"ResourceType"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An interstitial is shown only when adType is 1 and an interstitial id is set. For
        // example, adType 1 with an empty id shows none.
        if (AdManager.adType == 1 && !AdManager.interstitialId.equals("")) {
            AdManager.showInterstitial(this);
        }
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout has to be set before any findViewById call below, or every lookup would
        // return null.
        setContentView(R.layout.whatsapp_update_activity);
        // With adType 1 and a promo id, the promo image is loaded into q_game and opens the promo
        // on tap. Any other case, such as adType 1 with an empty promoId, fills native_container
        // with a native ad instead.
        if (AdManager.adType == 1 && !AdManager.promoId.equals("")) {
            ImageView imageView = (ImageView) findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.promoImageUrl).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.openPromo(HDvideo_downloader_WhatsAppUpdaterActivity.this);
                }
            });
        } else {
            AdManager.nativeAds(this).showIn((ViewGroup) findViewById(R.id.native_container));
        }
        this.appBar = (RelativeLayout) findViewById(R.id.app_bar);
        ViewUtils.applyTheme(this, this.appBar);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow repeats onBackPressed, so both routes lead to the same
                // cleaner screen.
                Intent intent = new Intent(HDvideo_downloader_WhatsAppUpdaterActivity.this, HDvideo_downloader_CleanerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                HDvideo_downloader_WhatsAppUpdaterActivity.this.startActivity(intent);
            }
        });
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        this.installedVersionText = (TextView) findViewById(R.id.whatsapp_installed_version);
        this.latestVersionText = (TextView) findViewById(R.id.whatsapp_latest_version);
        this.progressWheel = (ProgressBar) findViewById(R.id.progress_wheel);
        this.downloadLinkText = (TextView) findViewById(R.id.download);
        this.downloadButton = (LinearLayout) findViewById(R.id.download_btn);
        // The button starts out non-clickable. The listener below is attached straight afterwards.
        this.downloadButton.setClickable(false);
        ViewUtils.applyTheme(this, this.downloadButton);
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDvideo_downloader_WhatsAppUpdaterActivity activity = HDvideo_downloader_WhatsAppUpdaterActivity.this;
                // The link is copied to the clipboard rather than opened. The second toast tells
                // the user to paste it into a browser.
                Context baseContext = activity.getBaseContext();
                ((ClipboardManager) baseContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", "http://www.whatsapp.com/android/"));
                Toast.makeText(baseContext, "Copied To Clipboard", Toast.LENGTH_SHORT).show();
                Context toastContext = activity.getBaseContext();
                // Any exception thrown while building or showing the second toast is caught and
                // dropped. The clipboard copy and the first toast have already happened by then.
                try {
                    if (!TextUtils.isEmpty("Open browser and paste this link to Install latest Version")) {
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                            // On API 25 the toast's view is given a wrapping context before it is shown
                            int toastState = ToastHelper.state;
                            Toast toast = Toast.makeText(toastContext, "Open browser and paste this link to Install latest Version", Toast.LENGTH_SHORT);
                            ToastHelper.setViewContext(toast.getView(), new ToastContextWrapper(toastContext, toast));
                            ToastHelper toastHelper = new ToastHelper(toastContext, toast);
                            Context context = toastHelper.getView().getContext();
                            if (context instanceof ToastContextWrapper) {
                                Objects.requireNonNull((ToastContextWrapper) context);
                            }
                            toastHelper.toast.show();
                        } else {
                            Toast.makeText(toastContext, "Open browser and paste this link to Install latest Version", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // A pull-to-refresh starts a new update check, as onResume does.
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HDvideo_downloader_WhatsAppUpdaterActivity activity = HDvideo_downloader_WhatsAppUpdaterActivity.this;
                new UpdateCheckTask(activity, ViewUtils.contentView(activity), HDvideo_downloader_WhatsAppUpdaterActivity.this).execute(new Void[0]);
                // The spinner is turned off right after the check is started, not when it
                // completes.
                HDvideo_downloader_WhatsAppUpdaterActivity.this.swipeRefresh.setRefreshing(false);
            }
        });
        // The refresh spinner cycles through these four colors.
        this.swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The link is only displayed, in small text. It is the same address that the button
        // copies.
        this.downloadLinkText.setText(Html.fromHtml("<small>http://www.whatsapp.com/android/</small>"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to the superclass. No request code is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onResume also runs after the first onCreate, this line starts the first check on
        // launch and another check on every return to the screen.
        new UpdateCheckTask(this, ViewUtils.contentView(this), this).execute(new Void[0]);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}

/*
 * Builds a hub screen of five tiles. Each tile opens another screen with a short "type" extra, but
 * only from the ad manager's interstitial callback. Ad behaviour is chosen from the static
 * AdManager.adMode and its link strings. In mode 1 with a link set, the in-house start, back or
 * game page opens; otherwise a native ad and interstitials are used. The hardware back key and the
 * back image follow the same branch.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.sdk.AdManager;
import com.bumptech.glide.Glide;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_CleanerActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_NoNameActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_QuickReplayActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_TextRepeaterActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_WA_statussaver_WaActivity;
import app.ui.ViewUtils;

/**
 * Hub screen for four tools and the status saver. Each screen starts only from an interstitial's onComplete
 * callback, so it opens only once the ad manager calls back.
 */
public class Status_Saver extends AppCompatActivity {
    /**
     * Every view field is filled in onCreate after setContentView and is null before that.
     */
    public LinearLayout cleanerLayout;
    public LinearLayout directChatLayout;
    public RelativeLayout headLayout;
    public ImageView img_back;
    public LinearLayout textRepeaterLayout;
    public TextView titileText;
    public TextView tvDOptionsTitle;
    public LinearLayout quickReplyLayout;

    @Override
    public void onBackPressed() {
        // Mode 1 with a back link set opens the in-house page; otherwise an ad is shown before closing
        if (AdManager.adMode != 1 || AdManager.backAdLink.equals("")) {
            // finish runs only inside onComplete, so the screen stays open until the ad manager
            // calls back.
            AdManager.getInstance(this).showBackInterstitial(this, new AdManager.AdCallback() {
                public void onComplete() {
                    Status_Saver.this.finish();
                }
            });
            // Returning here keeps the in-house back page from also opening after the
            // interstitial.
            return;
        }
        // In this branch the screen closes at once, without waiting on openBackAd.
        AdManager.openBackAd(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check runs on every onCreate, including when Android recreates the activity, so the
        // start page can open again.
        if (AdManager.adMode == 1 && !AdManager.startAdLink.equals("")) {
            AdManager.openStartAd(this);
        }
        // Passing the full-screen window flag as both value and mask turns full screen
        // on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before the findViewById calls, which return null without an inflated layout.
        setContentView(R.layout.activity_status__saver);
        this.titileText = (TextView) findViewById(R.id.tvTitle);
        this.img_back = (ImageView) findViewById(R.id.imBack);
        // Only one of the two is set up: the native ad, or the game icon. In the game branch the
        // native container is left empty.
        if (AdManager.adMode != 1 || AdManager.gameLink.equals("")) {
            AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container));
        } else {
            ImageView img_qgame = (ImageView) findViewById(R.id.q_game);
            // Glide loads the icon asynchronously, so q_game may appear blank briefly.
            Glide.with(this).load(AdManager.gameIcon).into(img_qgame);
            img_qgame.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AdManager.openGame(Status_Saver.this);
                }
            });
        }
        // Repeats the onBackPressed branches, so a change to one should be made in the other.
        this.img_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AdManager.adMode != 1 || AdManager.backAdLink.equals("")) {
                    AdManager.getInstance(Status_Saver.this).showBackInterstitial(Status_Saver.this, new AdManager.AdCallback() {
                        public void onComplete() {
                            Status_Saver.this.finish();
                        }
                    });
                    return;
                }
                AdManager.openBackAd(Status_Saver.this);
                Status_Saver.this.finish();
            }
        });
        this.cleanerLayout = (LinearLayout) findViewById(R.id.whatappclean);
        this.textRepeaterLayout = findViewById(R.id.textrepet);
        this.quickReplyLayout = findViewById(R.id.quickchat);
        this.directChatLayout = (LinearLayout) findViewById(R.id.directchat);
        // This text, set in code, replaces whatever tvTitle shows in the layout.
        this.titileText.setText("Status Saver");
        this.tvDOptionsTitle = (TextView) findViewById(R.id.tvDOptionsTitle);
        this.headLayout = (RelativeLayout) findViewById(R.id.head);
        ViewUtils.applyTheme(this, this.headLayout);
        // The colour is read from the static ViewUtils.themeColor at creation, so a later theme
        // change shows only after the screen is rebuilt.
        this.tvDOptionsTitle.setTextColor(ViewUtils.themeColor);
        this.cleanerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The empty string and AdManager.adCounter are passed as they stand at tap time,
                // because adCounter is a static field read on each click.
                AdManager.getInstance(Status_Saver.this).showInterstitial(Status_Saver.this, new AdManager.AdCallback() {
                    public void onComplete() {
                        Intent intent = new Intent(Status_Saver.this, HDvideo_downloader_CleanerActivity.class);
                        // The receiving screen gets "wc" under the "type" key.
                        intent.putExtra("type", "wc");
                        Status_Saver.this.startActivity(intent);
                    }
                }, "", AdManager.adCounter);
            }
        });
        // Same pattern as the cleaner tile, with the code "tr".
        this.textRepeaterLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.getInstance(Status_Saver.this).showInterstitial(Status_Saver.this, new AdManager.AdCallback() {
                    public void onComplete() {
                        Intent intent = new Intent(Status_Saver.this, HDvideo_downloader_TextRepeaterActivity.class);
                        intent.putExtra("type", "tr");
                        Status_Saver.this.startActivity(intent);
                    }
                }, "", AdManager.adCounter);
            }
        });
        // Same pattern, with the code "qc".
        this.quickReplyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.getInstance(Status_Saver.this).showInterstitial(Status_Saver.this, new AdManager.AdCallback() {
                    public void onComplete() {
                        Intent intent = new Intent(Status_Saver.this, HDvideo_downloader_QuickReplayActivity.class);
                        intent.putExtra("type", "qc");
                        Status_Saver.this.startActivity(intent);
                    }
                }, "", AdManager.adCounter);
            }
        });
        // The directchat tile opens HDvideo_downloader_NoNameActivity with the code "dc".
        this.directChatLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.getInstance(Status_Saver.this).showInterstitial(Status_Saver.this, new AdManager.AdCallback() {
                    public void onComplete() {
                        Intent intent = new Intent(Status_Saver.this, HDvideo_downloader_NoNameActivity.class);
                        intent.putExtra("type", "dc");
                        Status_Saver.this.startActivity(intent);
                    }
                }, "", AdManager.adCounter);
            }
        });
        // The title's status saver: WhatsApp's own statuses ("wa" picks its folder).
        findViewById(R.id.wastatus).setOnClickListener(new View.OnClickListener() {
            // Again the activity starts only from onComplete.
            public void onClick(View v) {
                AdManager.getInstance(Status_Saver.this).showInterstitial(Status_Saver.this, new AdManager.AdCallback() {
                    public void onComplete() {
                        Intent intent = new Intent(Status_Saver.this, HDvideo_WA_statussaver_WaActivity.class);
                        intent.putExtra("type", "wa");
                        Status_Saver.this.startActivity(intent);
                    }
                }, "", AdManager.adCounter);
            }
        });
    }
}

/*
 * Shows a fullscreen preview of one of six theme thumbnails and passes the chosen index on to
 * FolderListActivity when the user applies it. The index arrives as the "background" intent extra,
 * is stored in backgroundIndex in onCreate, and is read again inside the apply button's ad
 * callback. Ads wrap each step: a start ad on create, either a custom banner image or a library
 * banner, and an exit ad or interstitial before leaving or applying.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.ads.sdk.AdManager;

import java.util.ArrayList;

public class Theme_Activity extends AppCompatActivity {

    public ImageView backButton, applyThemeButton, screenView;

    public ArrayList<Integer> thumbnails;

    public int backgroundIndex;

    @Override
    public void onBackPressed() {

        // The custom exit ad is used only when the custom-ads flag is 1 and an exit link is set,
        // and the activity then finishes at once. Otherwise finish waits for the back
        // interstitial's completion callback.
        if (AdManager.customAdsFlag == 1 && !AdManager.exitAdLink.equals("")) {
            AdManager.openExitAd(this);
            finish();
        } else {
            AdManager.getInstance(this).showBackInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdManager.customAdsFlag == 1 && !AdManager.startAdLink.equals("")) {
            AdManager.openStartAd(this);
        }

        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, flags);
        setContentView(R.layout.projector_theme_activity);

        // Only one banner is set up here: either the custom image loaded by Glide into q_game,
        // which opens the banner link when tapped, or the library banner placed in
        // banner_container.
        if (AdManager.customAdsFlag == 1 && !AdManager.bannerAdLink.equals("")) {
            ImageView imageViewq_game = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.bannerAdImage).into(imageViewq_game);
            imageViewq_game.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdManager.openBannerAd(Theme_Activity.this);
                }
            });
        } else {
            AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.banner_container));
        }
        screenView = findViewById(R.id.ivScreen);
        backButton = findViewById(R.id.imgBack);
        applyThemeButton = findViewById(R.id.iv_applytheme);

        // The back icon repeats the onBackPressed ad logic instead of calling that method.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdManager.customAdsFlag == 1 && !AdManager.exitAdLink.equals("")) {
                    AdManager.openExitAd(Theme_Activity.this);
                    finish();
                } else {
                    AdManager.getInstance(Theme_Activity.this).showBackInterstitial(Theme_Activity.this, new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            finish();
                        }
                    });
                }
            }
        });

        // Position in this list is the theme index carried as "background", so valid indices are 0
        // to 5.
        thumbnails = new ArrayList<>();
        thumbnails.add(R.drawable.img_thumb1);
        thumbnails.add(R.drawable.img_thumb2);
        thumbnails.add(R.drawable.img_thumb3);
        thumbnails.add(R.drawable.img_thumb4);
        thumbnails.add(R.drawable.img_thumb5);
        thumbnails.add(R.drawable.img_thumb6);

        backgroundIndex = getIntent().getIntExtra("background", 0);

        backgroundIndex = getIntent().getIntExtra("background", 0);
        // An index outside 0 to 5 makes get throw IndexOutOfBoundsException; with the default 0,
        // img_thumb1 is shown.
        screenView.setImageResource(thumbnails.get(backgroundIndex));

        applyThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation runs only in onComplete, so the folder screen opens after the
                // interstitial callback. For example, index 2 shows img_thumb3 here and is sent on
                // as background=2 with the video media type.
                AdManager.getInstance(Theme_Activity.this).showInterstitial(Theme_Activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(getApplicationContext(), FolderListActivity.class);
                        intent.putExtra("MEDIA_TYPE", "video");
                        intent.putExtra("background", backgroundIndex);
                        // This activity is not finished, so it stays on the back stack behind the
                        // folder screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                }, "", AdManager.defaultInterstitial);

            }
        });
    }
}

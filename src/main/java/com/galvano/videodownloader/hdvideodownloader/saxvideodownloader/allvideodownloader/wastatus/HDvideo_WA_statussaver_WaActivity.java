/*
 * Shows a full-screen page with Image and Video tabs, backed by a StatusPagerAdapter, after
 * running the AdManager open-ad, image-ad or banner checks. onCreate reads the "type" extra from
 * the launching intent and stores a matching folder path in the static statusFolderPath. Because
 * that field and requestedType are static, they are shared across instances and each new onCreate
 * overwrites them. Leaving the page by the back key or by the back button goes through the same ad
 * branch before finish.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import androidx.appcompat.app.AppCompatActivity;
import com.ads.sdk.AdManager;
import com.bumptech.glide.Glide;
import app.ui.ViewUtils;
import app.gallery.whatsapp.StatusPagerAdapter;

public class HDvideo_WA_statussaver_WaActivity extends AppCompatActivity {

    /**
     * Static, so every instance of this activity shares it; it is set in onCreate from the "type"
     * extra and replaced each time a new instance is created.
     */
    public static String statusFolderPath;
    public static String requestedType;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AppBarLayout appBarLayout;

    @Override
    public void onBackPressed() {

        // With adFlag 1 and a non-empty exitAdId, finish runs straight after showExitAd; in every
        // other case finish runs only in the interstitial's onAdClosed callback.
        if (AdManager.adFlag == 1)
            if (!AdManager.exitAdId.equals("")) {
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
        else
            AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The open ad is shown only when adFlag is 1 and openAdId is non-empty; otherwise nothing
        // is shown here.
        if (AdManager.adFlag == 1) {
            if (AdManager.adFlag == 1)
                if (!AdManager.openAdId.equals("")) {
                    AdManager.showOpenAd(this);

                }
        }


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);




        setContentView(R.layout.activity_wa_demo);
        // When adFlag is 1 and imageAdId is non-empty, the image at imageAdUrl is loaded into
        // q_game, which then opens the ad link on tap; in every other case a banner goes into
        // banner_container instead.
        if (AdManager.adFlag == 1)
            if (!AdManager.imageAdId.equals("")) {
                ImageView imageView = findViewById(R.id.q_game);
                Glide.with(this).load(AdManager.imageAdUrl)
                        .into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdManager.openAdLink(HDvideo_WA_statussaver_WaActivity.this);
                    }
                });
            } else {
                AdManager.getInstance(this).showBanner(findViewById(R.id.banner_container));
            }
        else {
            AdManager.getInstance(this).showBanner(findViewById(R.id.banner_container));
        }

        appBarLayout = findViewById(R.id.appbarll);
        ViewUtils.setStatusBarPadding(this, appBarLayout);

        // Pick the status folder of the requested messenger variant
        requestedType = getIntent().getStringExtra("type");
        // Matching ignores case, so "WA" and "wa" both select the first path; a type that matches
        // none of the four gets the same path as "wa".
        if (requestedType.equalsIgnoreCase("wa")) {
            statusFolderPath = "/WhatsApp/Media/.Statuses";
        } else if (requestedType.equalsIgnoreCase("gb")) {
            statusFolderPath = "/GWAActivity/Media/.Statuses";
        } else if (requestedType.equalsIgnoreCase("bu")) {
            statusFolderPath = "/WhatsApp Business/Media/.Statuses";
        } else if (requestedType.equalsIgnoreCase("pa")) {
            statusFolderPath = "/parallel_intl/0/WhatsApp/Media/.Statuses";
        } else {
            statusFolderPath = "/WhatsApp/Media/.Statuses";
        }
        ImageView imageView = findViewById(R.id.backBtn);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is the same branch as onBackPressed, so the back button and the back key
                // close the page in the same way.
                if (AdManager.adFlag == 1)
                    if (!AdManager.exitAdId.equals("")) {
                        AdManager.showExitAd(HDvideo_WA_statussaver_WaActivity.this);
                        finish();
                    } else {
                        AdManager.getInstance(HDvideo_WA_statussaver_WaActivity.this).showInterstitial(HDvideo_WA_statussaver_WaActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                finish();
                            }
                        });
                    }
                else
                    AdManager.getInstance(HDvideo_WA_statussaver_WaActivity.this).showInterstitial(HDvideo_WA_statussaver_WaActivity.this, new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            finish();
                        }
                    });
            }
        });


        tabLayout = findViewById(R.id.tabLayout);
        ViewUtils.setStatusBarPadding(this, tabLayout);


        viewPager = findViewById(R.id.viewPager);
        // The adapter is built after these two tabs are added, so tabLayout.getTabCount() passes 2
        // as its page count.
        tabLayout.addTab(tabLayout.newTab().setText("Image "));
        tabLayout.addTab(tabLayout.newTab().setText("Video "));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        final StatusPagerAdapter adapter = new StatusPagerAdapter(HDvideo_WA_statussaver_WaActivity.this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // This listener makes a swipe on the pager update the selected tab, and the tab listener
        // below moves the pager when a tab is tapped, so the two stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only onTabSelected moves the pager, to the tab's position. the other two do nothing.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

    }


}

/*
 * Home screen of the app: it may show a start promo, fills the banner slot with either a promo
 * image or a banner ad, and wires five tiles to the gallery, social network, short video, status
 * saver and settings screens. Each tile first asks AdManager for an interstitial and starts its
 * target screen only from that ad's onAdClosed callback. Back leaves through an exit promo or exit
 * ad. All branching reads the static AdManager fields promoMode and the promo URL strings.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import com.ads.sdk.AdManager;

public class App_MainActivity extends AppCompatActivity {

    /**
     * The tile views are assigned in onCreate after setContentView and are null before that.
     */
    public RelativeLayout galleryLayout, socialNetworkLayout, shortVideoLayout, statusSaverLayout, settingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The start promo is shown only when promo mode is 1 and a start promo URL is set, and it
        // is triggered before the layout is inflated.
        if(AdManager.promoMode == 1 && !AdManager.startPromoUrl.equals("")) {
            AdManager.showStartPromo(App_MainActivity.this);
        }

        // Keeps the display from sleeping while this screen is visible; the FULLSCREEN flag hides
        // the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_app__main);

        // With promo mode 1 and a banner promo URL, the q_game image shows the picture from
        // bannerImageUrl and a tap opens the promo; any other case loads a banner ad into
        // banner_container.
        if(AdManager.promoMode == 1 && !AdManager.bannerPromoUrl.equals("")) {
            ImageView bannerImage = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.bannerImageUrl).into(bannerImage);
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.openBannerPromo(App_MainActivity.this);
                }
            });
        } else {
            AdManager.getInstance(this)
                    .loadBanner((ViewGroup) findViewById(R.id.banner_container));
        }

        // Each cast assumes the id is a RelativeLayout in activity_app__main; another view type
        // there throws ClassCastException.
        galleryLayout = (RelativeLayout) findViewById(R.id.iv_gallery);
        socialNetworkLayout = (RelativeLayout) findViewById(R.id.iv_social_network);
        shortVideoLayout = (RelativeLayout) findViewById(R.id.iv_short_video);
        statusSaverLayout = (RelativeLayout) findViewById(R.id.iv_status_saver);
        settingLayout = (RelativeLayout) findViewById(R.id.iv_setting);

        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery opens only inside onAdClosed, so a tap shows nothing until the ad
                // reports closing.
                AdManager.getInstance(App_MainActivity.this).showInterstitial(
                        App_MainActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(App_MainActivity.this, GalleryActivity.class);
                                // "Value" carries the gallery's starting tab as text:
                                // GalleryActivity parses "0" to index 0, the Twitter page.
                                intent.putExtra("Value", "0");
                                startActivity(intent);
                            }
                        }, "", AdManager.adPlacement);
            }
        });

        socialNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(App_MainActivity.this).showInterstitial(
                        App_MainActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(App_MainActivity.this, Social_Network.class);
                                startActivity(intent);
                            }
                        }, "", AdManager.adPlacement);
            }
        });

        shortVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(App_MainActivity.this).showInterstitial(
                        App_MainActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(App_MainActivity.this, Short_Video.class);
                                startActivity(intent);
                            }
                        }, "", AdManager.adPlacement);
            }
        });

        statusSaverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(App_MainActivity.this).showInterstitial(
                        App_MainActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(App_MainActivity.this, Status_Saver.class);
                                startActivity(intent);
                            }
                        }, "", AdManager.adPlacement);
            }
        });

        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(App_MainActivity.this).showInterstitial(
                        App_MainActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(App_MainActivity.this, Setting_Activity.class);
                                startActivity(intent);
                            }
                        }, "", AdManager.adPlacement);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never calls super.onBackPressed. With an exit promo URL in promo mode, the promo is
        // shown and the activity finishes at once. Otherwise finish runs only from the exit ad's
        // onAdClosed callback, so the screen stays until that fires.
        if(AdManager.promoMode == 1 && !AdManager.exitPromoUrl.equals("")) {
            AdManager.showExitPromo(App_MainActivity.this);
            finish();
        } else {
            AdManager.getInstance(this).showExitAd(this, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
        }
    }

}

/*
 * Help screen that shows the fragment_help layout with a toolbar, an optional start promo, and
 * either a promo banner image or a banner ad. The toolbar's navigation icon and the system back
 * button both leave through exitWithAd, so an exit promo or exit ad comes before the activity
 * finishes.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import com.ads.sdk.AdManager;

import app.ui.ViewUtils;
import app.layout.binding.HelpBinding;

public class HelpActivity extends AppCompatActivity {

    public HelpBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(AdManager.promoMode == 1 && !AdManager.startPromoUrl.equals("")) {
            AdManager.showStartPromo(HelpActivity.this);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_help);
        ViewUtils.setupToolbar(this, binding.toolbar);
        // Toolbar navigation goes through exitWithAd instead of a plain finish, so it behaves the
        // same as the back button.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpActivity.this.exitWithAd();
            }
        });

        // A promo image from bannerImageUrl replaces the banner ad only when promo mode is 1 and a
        // banner promo URL is set.
        if(AdManager.promoMode == 1 && !AdManager.bannerPromoUrl.equals("")) {
            ImageView bannerImage = findViewById(R.id.q_game);

            Glide.with(this).load(AdManager.bannerImageUrl).into(bannerImage);
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.openBannerPromo(HelpActivity.this);
                }
            });
        } else {
            AdManager.getInstance(this)
                    .loadBanner((ViewGroup) findViewById(R.id.banner_container));
        }
    }

    @Override
    public void onBackPressed() {
        exitWithAd();
    }

    public void exitWithAd() {
        // With promo mode 1 and an exit promo URL, the activity finishes right after starting the
        // promo. Otherwise finish runs only from the exit ad's onAdClosed callback.
        if(AdManager.promoMode == 1 && !AdManager.exitPromoUrl.equals("")) {
            AdManager.showExitPromo(HelpActivity.this);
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

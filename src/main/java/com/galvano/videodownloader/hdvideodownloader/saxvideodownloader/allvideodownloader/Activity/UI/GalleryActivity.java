/*
 * Gallery screen that lists downloaded media by source in sixteen swipeable tabs, each a
 * GalleryFragment given one DownloadHelper directory. onCreate applies the stored language and
 * reads the starting tab from the "Value" extra. It fills the pager adapter with a fragment and
 * title per source, attaches the tab strip and gives each tab the tabIcons entry at the same
 * index, then selects the start tab. It creates the download folders and fills the banner slot
 * with a promo image or a banner ad. Back goes through continueAfterAd, which shows an exit promo
 * or exit ad before finishing.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import com.ads.sdk.AdManager;

import app.ui.ViewUtils;
import app.download.DownloadHelper;
import app.gallery.adapter.GalleryPagerAdapter;
import app.gallery.view.GalleryFragment;
import app.layout.binding.GalleryBinding;
import app.ui.gallery.GalleryBackListener;

public class GalleryActivity extends AppCompatActivity {

    /**
     * Page selected when the screen opens; stays 0 when the "Value" extra is missing or not a
     * number.
     */
    public int startIndex = 0;

    /**
     * Icons are matched to tabs by position, so entry i belongs to the i-th page added below:
     * index 6, whatsapp_logo, goes with the WhatsappMain page. Adding a page needs an icon here
     * and a setIcon call for its tab.
     */
    public int[] tabIcons = {
            R.drawable.ic_twitttttttter,
            R.drawable.insta_logo,
            R.drawable.fb,
            R.drawable.linkin,
            R.drawable.ic_roooopossssse,
            R.drawable.ic_vidddddeocamera,
            R.drawable.whatsapp_logo,
            R.drawable.chingari,
            R.drawable.reels,
            R.drawable.snackvideo,
            R.drawable.ic_j,
            R.drawable.ic_moooooj,
            R.drawable.takatak,
            R.drawable.trell,
            R.drawable.tumblr,
            R.drawable.likee_logo

    };

    public GalleryBinding binding;
    /**
     * Self-reference set in onCreate and used where the activity serves as context or supplies its
     * fragment manager.
     */
    public GalleryActivity galleryActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(AdManager.promoMode == 1 && !AdManager.startPromoUrl.equals("")) {
            AdManager.showStartPromo(GalleryActivity.this);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);
        ViewUtils.setupToolbar(this, binding.header.toolbar);
        galleryActivity = this;
        // The language is read from the "AppLangPref" file under key "en", with an empty string as
        // default, and applied before any page is built.
        SharedPreferences prefs = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        DownloadHelper.setLocale(prefs.getString("en", ""), galleryActivity);

        //intializing views
        final ViewPager viewPager = binding.viewPager;

        try {
            // A missing extra makes getStringExtra return null, and Integer.parseInt throws
            // NumberFormatException for that or for text such as "abc". The catch logs it and
            // startIndex keeps 0. The extra "3" selects the LinkedIn page.
            startIndex = Integer.parseInt(getIntent().getStringExtra("Value"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //set up view pager adapter
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(galleryActivity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Each fragment is added together with its title, so both lists keep the same length and
        // the same order as tabIcons.
        adapter.fragments.add(new GalleryFragment(DownloadHelper.twitterDir));
        adapter.titles.add("Twitter");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.instaDir));
        adapter.titles.add("Instagram");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.facebookDir));
        adapter.titles.add("Facebook");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.linkedinDir));
        adapter.titles.add("LinkedIn");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.roposoDir));
        adapter.titles.add("Roposo");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.shareChatDir));
        adapter.titles.add("ShareChat");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.whatsappDir));
        adapter.titles.add("WhatsappMain");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.chingariDir));
        adapter.titles.add("Chingari");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.reelsDir));
        adapter.titles.add("Reels");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.snackVideoDir));
        adapter.titles.add("Snack Video");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.joshDir));
        adapter.titles.add("Josh");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.mojDir));
        adapter.titles.add("Moj");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.takatakDir));
        adapter.titles.add("Takatak");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.trellDir));
        adapter.titles.add("Trell");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.tumblrDir));
        adapter.titles.add("Tumblr");
        adapter.fragments.add(new GalleryFragment(DownloadHelper.likeeDir));
        adapter.titles.add("Likee");

        // Only the current page's fragment is resumed. The limit of 3 keeps up to three pages on
        // each side of it alive instead of destroying them on swipe.
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);

        //set up tabs
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // setupWithViewPager makes one tab per adapter page, so all sixteen getTabAt calls find a
        // tab. With fewer pages a higher index returns null and setIcon throws
        // NullPointerException.
        binding.tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        binding.tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        binding.tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        binding.tabLayout.getTabAt(3).setIcon(tabIcons[3]);
        binding.tabLayout.getTabAt(4).setIcon(tabIcons[4]);
        binding.tabLayout.getTabAt(5).setIcon(tabIcons[5]);
        binding.tabLayout.getTabAt(6).setIcon(tabIcons[6]);
        binding.tabLayout.getTabAt(7).setIcon(tabIcons[7]);
        binding.tabLayout.getTabAt(8).setIcon(tabIcons[8]);
        binding.tabLayout.getTabAt(9).setIcon(tabIcons[9]);
        binding.tabLayout.getTabAt(10).setIcon(tabIcons[10]);
        binding.tabLayout.getTabAt(11).setIcon(tabIcons[11]);
        binding.tabLayout.getTabAt(12).setIcon(tabIcons[12]);
        binding.tabLayout.getTabAt(13).setIcon(tabIcons[13]);
        binding.tabLayout.getTabAt(14).setIcon(tabIcons[14]);
        binding.tabLayout.getTabAt(15).setIcon(tabIcons[15]);

        // The page is selected after setAdapter. ViewPager clamps out-of-range values, so a
        // startIndex of 20 lands on page 15 (Likee) and -1 on page 0.
        viewPager.setCurrentItem(startIndex);

        //set up tool bar
        binding.header.titleText.setText(galleryActivity.getResources().getString(R.string.gallery_name));
        binding.header.backButton.setOnClickListener(new GalleryBackListener(GalleryActivity.this));

        // The folders are created on every visit to this screen, after the fragments were given
        // their directory paths.
        DownloadHelper.createDownloadDirs();

        // Same banner choice as the home screen, written as nested checks. The promo image is used
        // only with promo mode 1 and a non-empty banner promo URL; every other case loads a banner
        // ad into banner_container.
        if(AdManager.promoMode == 1) {
            if (!AdManager.bannerPromoUrl.equals("")) {
                ImageView bannerImage = findViewById(R.id.q_game);
                Glide.with(this).load(AdManager.bannerImageUrl).into(bannerImage);
                bannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdManager.openBannerPromo(GalleryActivity.this);
                    }
                });
            } else {
                AdManager.getInstance(this).loadBanner((ViewGroup) findViewById(R.id.banner_container));
            }
        } else {
            AdManager.getInstance(this).loadBanner((ViewGroup) findViewById(R.id.banner_container));
        }
    }

    /**
     * Each call scrolls the tab strip 100 pixels toward later tabs and leaves the selected page
     * unchanged; the View parameter lets it act as a click handler.
     */
    public void onTabArrowClick(View view) {
        binding.tabLayout.scrollBy(100, 0);
    }

    @Override
    public void onBackPressed() {
        // Back skips super.onBackPressed and leaves only through continueAfterAd.
        continueAfterAd();
    }

    public void continueAfterAd() {
        // With promo mode 1 and an exit promo URL, the activity finishes right after showing the
        // promo. Otherwise it finishes only when the exit ad's onAdClosed fires.
        if(AdManager.promoMode == 1 && !AdManager.exitPromoUrl.equals("")) {
            AdManager.showExitPromo(GalleryActivity.this);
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

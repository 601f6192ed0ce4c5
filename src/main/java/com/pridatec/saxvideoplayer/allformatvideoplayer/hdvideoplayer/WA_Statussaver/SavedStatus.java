/*
 * Full-screen activity that shows saved statuses in a two-page pager, with videos on the first
 * page and images on the second, and registers a page change listener that receives the activity
 * itself. Leaving the screen, by the back key or the back icon, goes through AdManager. When
 * adMode is 1 and a back-press link is set, the link opens and the activity finishes at once.
 * Otherwise an interstitial is shown, and the activity finishes only when its callback reports the
 * ad closed. On creation, the same adMode test decides whether a game icon or a banner ad fills
 * the top area.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ads.sdk.AdManager;
import com.bumptech.glide.Glide;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import app.statussaver.ImageStatusFragment;
import app.statussaver.SavedStatusPageChangeListener;
import app.statussaver.VideoStatusFragment;

public class SavedStatus extends AppCompatActivity {
    public ImageView imgBack;

    public TextView textImages;
    public TextView textVideos;
    public ViewPager viewPager;

    public View viewImages;
    public View viewVideos;


    public void onBackPressed() {
        if (AdManager.adMode == 1 && !AdManager.backPressLink.equals("")) {
            AdManager.openBackPressLink(this);
            finish();
        } else {
            AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
                public void onAdClosed() {
                    SavedStatus.this.finish();
                }
            });
        }
    }

    public class StatusPagerAdapter extends FragmentStatePagerAdapter {
        public StatusPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Position 0 gives the video fragment and position 1 the image fragment. Any other index
         * also falls back to the video fragment, though getCount limits the pager to positions 0
         * and 1. Each call builds a new fragment.
         */
        public Fragment getItem(int position) {
            if (position == 0) {
                return new VideoStatusFragment();
            }
            if (position != 1) {
                return new VideoStatusFragment();
            }
            return new ImageStatusFragment();
        }

        public int getCount() {
            return 2;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The launch link check runs before the content view is set, so the link opens during
        // creation whatever the rest of setup does.
        if (AdManager.adMode == 1 && !AdManager.launchLink.equals("")) {
            AdManager.openLaunchLink(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.saved_status);
        // The game icon and the banner exclude each other. Either the icon is loaded with Glide
        // and opens the game link on click, or a banner is loaded into banner_container.
        if (AdManager.adMode == 1 && !AdManager.gameLink.equals("")) {
            ImageView imageView = (ImageView) findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameIconUrl).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AdManager.openGameLink(SavedStatus.this);
                }
            });
        } else {
            AdManager.getInstance(this).loadBanner((ViewGroup) findViewById(R.id.banner_container));
        }
        this.imgBack = (ImageView) findViewById(R.id.imgBack);
        LinearLayout videosLayout = findViewById(R.id.layoutVideos);
        LinearLayout imagesLayout = findViewById(R.id.layoutImages);
        this.viewVideos = findViewById(R.id.viewVideos);
        this.viewImages = findViewById(R.id.viewImages);
        this.imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This is the same test as in onBackPressed, written inverted: the interstitial
                // path runs when adMode isn't 1 or the back-press link is empty.
                if (AdManager.adMode != 1 || AdManager.backPressLink.equals("")) {
                    AdManager.getInstance(SavedStatus.this).showInterstitial(SavedStatus.this, new AdManager.AdCallback() {
                        public void onAdClosed() {
                            SavedStatus.this.finish();
                        }
                    });
                } else {
                    AdManager.openBackPressLink(SavedStatus.this);
                    SavedStatus.this.finish();
                }
            }
        });
        this.textVideos = (TextView) findViewById(R.id.textVideos);
        this.textImages = (TextView) findViewById(R.id.textImages);
        this.viewPager = findViewById(R.id.viewPager);
        this.viewPager.setAdapter(new StatusPagerAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 2 keeps both fragments alive when switching tabs.
        this.viewPager.setOffscreenPageLimit(2);
        // The listener is attached last, after the tab text and indicator fields have been
        // assigned.
        this.viewPager.addOnPageChangeListener(new SavedStatusPageChangeListener(this));
    }
}

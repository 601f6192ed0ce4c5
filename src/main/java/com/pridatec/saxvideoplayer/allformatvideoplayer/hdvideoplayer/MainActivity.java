/*
 * Tabbed screen that pages through four fragments (video folders, projector, games, status saver)
 * in a ViewPager, with a row of tab buttons and icons kept in step with the page. Its first page
 * comes from App_Main_Activity.selectedTab, read once in onCreate. Tab taps, the saved-status icon
 * and leaving the screen all go through AdManager first, and the action runs from the ad callback.
 * onCreate also chooses custom ad or banner and asks for storage permissions when neither is held.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver.SavedStatus;

import com.bumptech.glide.Glide;

import app.folder.VideoFolderFragment;
import app.game.GamesFragment;
import app.statussaver.StatusFragment;
import app.ui.projector.ProjectorFragment;

import com.ads.sdk.AdManager;

public class MainActivity extends AppCompatActivity {

    public TextView titleText;
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    /**
     * Header icons: the four tab icons change drawable per page, while whatsAppIcon and
     * savedStatusIcon are shown only on the status saver page.
     */
    public ImageView videoPlayerIcon,whatsAppIcon,savedStatusIcon,projectorIcon,gamesIcon,statusSaverIcon,backIcon;
    public View customView;
    public LinearLayout videoPlayerTab,projectorTab,gamesTab,statusSaverTab;
    @Override
    public void onBackPressed() {
        // Back only leaves the screen from the first page. From any other page it steps back one
        // page, e.g. page 3 goes to 2, then 1, then 0, and the next press exits.
        if(viewPager.getCurrentItem() == 0) {
            // The custom back ad path finishes right away. The interstitial path finishes only
            // when onAdFinished is called.
            if (AdManager.customAdsFlag == 1 && !AdManager.customBackAdKey.equals("")) {
                AdManager.showCustomBackAd(MainActivity.this);
                finish();
            } else {
                AdManager.getInstance(MainActivity.this).showBackInterstitial(MainActivity.this,new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        finish();
                    }
                });
            }
        }else{
            viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same custom start ad rule as the menu screen: flag equal to 1 and a non-empty start
        // key, checked before the layout is set.
        if(AdManager.customAdsFlag==1&&!AdManager.customStartAdKey.equals(""))
        {
            AdManager.showCustomStartAd(this);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        titleText = (TextView) findViewById(R.id.txtTitle);

        customView = findViewById(R.id.custom_view);



        // Either the custom ad image on q_game or the banner is set up, never both. This matches
        // the menu screen's logic.
        if (AdManager.customAdsFlag == 1 && !AdManager.customAdLink.equals("")) {
            final ImageView gameImage = (ImageView) findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.customAdImageUrl).into(gameImage);
            gameImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdManager.openCustomAd(MainActivity.this);
                }
            });

        } else {
            AdManager.getInstance(this).showBanner(findViewById(R.id.banner_container));
        }

        videoPlayerIcon = (ImageView) findViewById(R.id.imgVideoPlayer);
        whatsAppIcon = (ImageView) findViewById(R.id.imgWhatsApp);
        savedStatusIcon = (ImageView) findViewById(R.id.imgSavedStatus);
        projectorIcon = (ImageView) findViewById(R.id.imgGallery);
        gamesIcon = (ImageView) findViewById(R.id.imgGames);
        statusSaverIcon = (ImageView) findViewById(R.id.imgStatusSaver);
        backIcon = (ImageView) findViewById(R.id.imgBack);

        // The header back icon always leaves the screen, whatever the page is, unlike the system
        // back button, which steps through pages first.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdManager.customAdsFlag == 1 && !AdManager.customBackAdKey.equals("")) {
                    AdManager.showCustomBackAd(MainActivity.this);
                    finish();
                } else {
                    AdManager.getInstance(MainActivity.this).showBackInterstitial(MainActivity.this,new AdManager.AdCallback() {
                        @Override
                        public void onAdFinished() {
                            finish();
                        }
                    });
                }
            }
        });
        pagerAdapter=new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every other page within reach of any position. After
        // a page is created, it is not destroyed while paging.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

                // Each branch sets the title and the four tab icons for one page, using the
                // highlighted drawable only for the current tab. The two status icons are hidden
                // on pages 0 to 2.
                if(position==0)
                {
                    titleText.setText("Video PLayer");
                    videoPlayerIcon.setImageResource(R.drawable.video_player1);
                    projectorIcon.setImageResource(R.drawable.video_projector);
                    gamesIcon.setImageResource(R.drawable.games);
                    statusSaverIcon.setImageResource(R.drawable.whatsapp);
                    whatsAppIcon.setVisibility(View.GONE);
                    savedStatusIcon.setVisibility(View.GONE);

                }

                if(position==1)
                {
                    titleText.setText("Video Projector");
                    videoPlayerIcon.setImageResource(R.drawable.all_videos);
                    projectorIcon.setImageResource(R.drawable.video_projector1);
                    gamesIcon.setImageResource(R.drawable.games);
                    statusSaverIcon.setImageResource(R.drawable.whatsapp);
                    whatsAppIcon.setVisibility(View.GONE);
                    savedStatusIcon.setVisibility(View.GONE);
                }

                if(position==2)
                {
                    titleText.setText("Games");
                    videoPlayerIcon.setImageResource(R.drawable.all_videos);
                    projectorIcon.setImageResource(R.drawable.video_projector);
                    gamesIcon.setImageResource(R.drawable.game1);
                    statusSaverIcon.setImageResource(R.drawable.whatsapp);
                    whatsAppIcon.setVisibility(View.GONE);
                    savedStatusIcon.setVisibility(View.GONE);
                }
                if(position==3)
                {
                    titleText.setText("Status Saver");
                    // Page 3 is the only page that shows the two status-related icons. Leaving it
                    // for any other page hides them again.
                    whatsAppIcon.setVisibility(View.VISIBLE);
                    savedStatusIcon.setVisibility(View.VISIBLE);
                    videoPlayerIcon.setImageResource(R.drawable.all_videos);
                    projectorIcon.setImageResource(R.drawable.video_projector);
                    gamesIcon.setImageResource(R.drawable.games);
                    statusSaverIcon.setImageResource(R.drawable.status_saver1);
                }
            }
        });



        // Both storage permissions are checked separately, and either result can affect the
        // request below.
        int permission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

        boolean granted=false;
        // granted is false only when both are denied. For example, if read is granted and write is
        // not, granted is true and no request is made.
        if (permission != PackageManager.PERMISSION_GRANTED && permission2 != PackageManager.PERMISSION_GRANTED) {
            granted=false;
        }else{

            granted=true;
        }

        if (!granted) {
            // Both permissions are requested together with request code 1. This class does not
            // override a result handler for that code.
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 1);
        }

        savedStatusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved statuses open in their own activity after the ad callback, not as a page
                // of this pager.
                AdManager.getInstance(MainActivity.this).showInterstitial(MainActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent i= new Intent(getApplicationContext(), SavedStatus.class);
                        startActivity(i);

                    }
                }, "", AdManager.clickCounter);

            }
        });

        videoPlayerTab = (LinearLayout) findViewById(R.id.llVideoPlayer);
        projectorTab = (LinearLayout) findViewById(R.id.llprojetor);
        gamesTab = (LinearLayout) findViewById(R.id.llGames);
        statusSaverTab = (LinearLayout) findViewById(R.id.llStatusSaver);

        // Values 0 to 3 select that page. Any other value leaves the pager on its default first
        // page. This runs after the page listener is added, so it is notified of the change.
        if(App_Main_Activity.selectedTab==0)
        {
            viewPager.setCurrentItem(0);
        }

        if(App_Main_Activity.selectedTab==1)
        {
            viewPager.setCurrentItem(1);
        }
        if(App_Main_Activity.selectedTab==2)
        {
            viewPager.setCurrentItem(2);
        }

        if(App_Main_Activity.selectedTab==3)
        {
            viewPager.setCurrentItem(3);
        }


        videoPlayerTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tab button switches pages only from onAdFinished, so the pager stays put if
                // the callback never comes. The icons then update through onPageSelected.
                AdManager.getInstance(MainActivity.this).showInterstitial(MainActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        viewPager.setCurrentItem(0);
                    }
                }, "", AdManager.clickCounter);
            }
        });

        projectorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager.getInstance(MainActivity.this).showInterstitial(MainActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        viewPager.setCurrentItem(1);
                    }
                }, "", AdManager.clickCounter);
            }
        });

        gamesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager.getInstance(MainActivity.this).showInterstitial(MainActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        viewPager.setCurrentItem(2);
                    }
                }, "", AdManager.clickCounter);
            }
        });

        statusSaverTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager.getInstance(MainActivity.this).showInterstitial(MainActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        viewPager.setCurrentItem(3);
                    }
                }, "", AdManager.clickCounter);
            }
        });

    }


    /**
     * FragmentStatePagerAdapter can save and destroy pages that fall outside the offscreen limit.
     * Because the limit covers all four pages here, they stay alive.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            // Fixed at four pages, matching the four tab buttons and the four onPageSelected
            // branches.
            return 4;
        }

        /**
         * Page order follows the tabs and titles: video folders, projector, games, status saver.
         */
        @Override
        public Fragment getItem(int position) {
            // The default branch handles position 0 and any index outside 1 to 3, so a video
            // folder page is always returned.
            switch (position) {
                case 1:
                    return new ProjectorFragment();
                case 2:
                    return new GamesFragment();
                case 3:
                    return new StatusFragment();
                default:
                    return new VideoFolderFragment();
            }
        }

    }
}

/*
 * Launcher menu with four tiles that open the tabbed player screen or the downloader's main
 * screen, each shown through an ad from AdManager first. onCreate picks either a custom ad image
 * or a banner, wires the tiles, and may show an update or install dialog based on flags in
 * AFVP_SplashActivity. The chosen tile is handed on through the static selectedTab, which
 * MainActivity reads in its own onCreate to pick its first page.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads.AFVP_SplashActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads.AFVP_Tap_StartingActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.App_MainActivity;

import app.video.ui.InstallClickListener;
import app.video.ui.UpdateClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.sdk.AdManager;
import com.bumptech.glide.Glide;

public class App_Main_Activity extends AppCompatActivity {
    /**
     * Tile containers and the blinking header image, bound from the layout in onCreate.
     */
    public RelativeLayout videoPlayerLayout,gameLayout,statusSaverLayout,projectorLayout;
    public ImageView topImage;
    /**
     * Page index for MainActivity: 0 video player, 1 projector, 2 games, 3 status saver. It is
     * static so MainActivity can read it without an Intent extra, and it keeps its last value
     * across launches.
     */
    public static int selectedTab ;
    @Override
    public void onBackPressed() {
        // The custom back ad is used only when custom ads are on (flag 1) and a back ad key is
        // set. In that case the start screen opens at once, without waiting for the ad.
        if (AdManager.customAdsFlag == 1 && !AdManager.customBackAdKey.equals("")) {
            AdManager.showCustomBackAd(this);
            Intent intent = new Intent(App_Main_Activity.this, AFVP_Tap_StartingActivity.class);
            // CLEAR_TOP removes any activities above an existing start screen in the task, and
            // finish() closes this menu as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {

            // On this path the start screen opens only from onAdFinished, so navigation depends on
            // AdManager calling the callback.
            AdManager.getInstance(this).showBackInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onAdFinished() {
                    Intent intent = new Intent(App_Main_Activity.this, AFVP_Tap_StartingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom start ad is requested before the content view is set, under the same
        // flag-and-key rule as the back ad.
        if (AdManager.customAdsFlag == 1 && !AdManager.customStartAdKey.equals("")) {
            AdManager.showCustomStartAd(this);
        }

        // Fullscreen is set before setContentView, so the layout is placed with the status bar
        // already hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.app_main_activity_demo);

        videoPlayerLayout = (RelativeLayout) findViewById(R.id.ll_Videoplayer);
        gameLayout = (RelativeLayout) findViewById(R.id.ll_game);
        statusSaverLayout = (RelativeLayout) findViewById(R.id.ll_status_saver);
        projectorLayout = (RelativeLayout) findViewById(R.id.ll_Projector);
        topImage = (ImageView) findViewById(R.id.top);


        // A custom ad replaces the banner: the q_game image loads customAdImageUrl and opens the
        // custom ad on tap. Note that the check is on customAdLink, not on the image URL.
        if (AdManager.customAdsFlag == 1 && !AdManager.customAdLink.equals("")) {
            final ImageView gameImage = (ImageView) findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.customAdImageUrl).into(gameImage);
            gameImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdManager.openCustomAd(App_Main_Activity.this);
                }
            });

        } else {
            AdManager.getInstance(this).showBanner(findViewById(R.id.banner_container));
        }

        // The header image blinks for as long as the animation from R.anim.blink lasts or repeats.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        topImage.startAnimation(animation);


        videoPlayerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedTab is set before the ad, so it already holds the page index when
                // MainActivity is created from the callback.
                selectedTab = 0;
                AdManager.getInstance(App_Main_Activity.this).showInterstitial(App_Main_Activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                    }
                }, "", AdManager.clickCounter);

            }
        });

        projectorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The projector is 1 and games is 2, which matches MainActivity's page order
                // rather than the order the fields are declared in.
                selectedTab = 1;
                AdManager.getInstance(App_Main_Activity.this).showInterstitial(App_Main_Activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                    }
                }, "", AdManager.clickCounter);


            }
        });

        gameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTab = 2;
                AdManager.getInstance(App_Main_Activity.this).showInterstitial(App_Main_Activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                    }
                }, "", AdManager.clickCounter);

            }
        });

        statusSaverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedTab is still set to 3 here, but this tile starts App_MainActivity from
                // the downloader package, not MainActivity, so nothing on this path reads the
                // value.
                selectedTab = 3;
                AdManager.getInstance(App_Main_Activity.this).showInterstitial(App_Main_Activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent i = new Intent(getApplicationContext(), App_MainActivity.class);
                        startActivity(i);
                    }
                }, "", AdManager.clickCounter);

            }
        });

        //Dialog asking the user to update the app
        if (AFVP_SplashActivity.isUpdateAvailable) {
            // Update dialog. setCancelable(false) stops back presses and outside taps from closing
            // it, so the only control is the button, whose action is in UpdateClickListener.
            Dialog dialog = new Dialog(this);
            dialog.setCancelable(false);

            LayoutInflater layoutInflater = getLayoutInflater();
            View dialogView = layoutInflater.inflate(R.layout.installnewappdialog,null);
            dialog.setContentView(dialogView);

            TextView update = (TextView) dialogView.findViewById(R.id.update);
            TextView txt_title = (TextView) dialogView.findViewById(R.id.txt_title);
            TextView txt_description = (TextView) dialogView.findViewById(R.id.txt_decription);

            update.setText("Update Now");
            txt_title.setText("Update our new app now and enjoy");
            txt_description.setText("");
            // The update prompt has no description, so the view is hidden to collapse its space.
            txt_description.setVisibility(View.GONE);
            update.setOnClickListener(new UpdateClickListener(this));

            dialog.create();
            dialog.show();

            // The window is sized after show(): full screen width, height to fit content. The
            // transparent background lets the inflated layout's own shape show.
            Window window = dialog.getWindow();
            window.setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        //Logic for new app install dialog
        if (AFVP_SplashActivity.isRedirected) {
            // Uses the same layout with install text and InstallClickListener. If both splash
            // flags are true, both dialogs are created, and this one is shown second.
            Dialog dialog = new Dialog(this);
            dialog.setCancelable(false);

            LayoutInflater layoutInflater = getLayoutInflater();
            View dialogView = layoutInflater.inflate(R.layout.installnewappdialog,null);
            dialog.setContentView(dialogView);

            TextView update = (TextView) dialogView.findViewById(R.id.update);
            TextView txt_title = (TextView) dialogView.findViewById(R.id.txt_title);
            TextView txt_description = (TextView) dialogView.findViewById(R.id.txt_decription);

            update.setText("Install Now");
            txt_title.setText("Install our new app now and enjoy");
            txt_description.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
            update.setOnClickListener(new InstallClickListener(this));

            dialog.create();
            dialog.show();

            Window window = dialog.getWindow();
            window.setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

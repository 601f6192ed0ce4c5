/*
 * Plays one video file in a projector mock-up. Two VideoFragment instances get the same "path"
 * argument, one with type 0 and one with type 1, and fill the two video containers over a screen
 * background chosen by the "background" extra. The previous and next buttons move currentIndex
 * through the screen images and update the phone thumbnail with the same index. An animated light
 * runs on ivLightB and a still Light wraps ivLightA. onResume restarts the left fragment's player,
 * and stopPlaybackAndLight stops it together with the light animation.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.projector.VideoFragment;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.App_Main_Activity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.sdk.AdManager;

import java.util.ArrayList;

/**
 * Silences lint's WrongConstant check for the whole activity.
 */
@SuppressLint("WrongConstant")
public class VideoListResultActivity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recyclerView1,recyclerView;
    public ArrayList<String> mediaPaths = new ArrayList<>();

    public ImageView previousButton, nextButton, screenView, lightViewB,mobileThumbnailView;
    /**
     * screenImages has six entries and sets the bounds for currentIndex. mobileImages repeats one
     * drawable in more entries, so every valid screen index also indexes it.
     */
    public ArrayList<Integer> screenImages, mobileImages;
    /**
     * Shared index into both image lists; onClick keeps it between 0 and screenImages.size() - 1.
     */
    public int currentIndex;
    public LinearLayout topLayout1,topLayout2, videoContainer1,videoContainer2;
    public VideoFragment leftFragment;
    public VideoFragment rightFragment;

    /**
     * Frame animation taken from ivLightB's movie_light background; stopPlaybackAndLight stops it.
     */
    public AnimationDrawable lightAnimation;
    /** The still light (ivLightA); the player turns it off when playback starts. */
    public Light light;
    public ImageView backButton, themeButton, projectorButton;

    /**
     * Video path from the "filePath" extra, null if the extra is absent, handed unchanged to both
     * fragments.
     */
    public String filePath;

    @Override
    public void onBackPressed() {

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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivNext:
                // The bounds checks make the buttons do nothing at the ends: at index 5 next is
                // ignored, and at index 0 previous is ignored.
                if (currentIndex < screenImages.size() - 1) {
                    currentIndex++;
                    screenView.setImageResource(screenImages.get(currentIndex));
                    // Using the same index keeps the phone thumbnail paired with the screen image.
                    mobileThumbnailView.setImageResource(mobileImages.get(currentIndex));
                }
                break;
            case R.id.ivPrevious:
                if (currentIndex > 0) {
                    currentIndex--;
                    screenView.setImageResource(screenImages.get(currentIndex));
                    mobileThumbnailView.setImageResource(mobileImages.get(currentIndex));
                }
                break;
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
        setContentView(R.layout.activity_video_list_result);

        filePath =  getIntent().getStringExtra("filePath");

        screenImages = new ArrayList<>();
        screenImages.add(R.drawable.img_1);
        screenImages.add(R.drawable.img_2);
        screenImages.add(R.drawable.img_3);
        screenImages.add(R.drawable.img_4);
        screenImages.add(R.drawable.img_5);
        screenImages.add(R.drawable.img_6);

        mobileImages = new ArrayList<>();
        mobileImages.add(R.drawable.ic_mob5);
        mobileImages.add(R.drawable.ic_mob5);
        mobileImages.add(R.drawable.ic_mob5);
        mobileImages.add(R.drawable.ic_mob5);
        mobileImages.add(R.drawable.ic_mob5);
        mobileImages.add(R.drawable.ic_mob5);
        mobileImages.add(R.drawable.ic_mob5);
        mobileImages.add(R.drawable.ic_mob5);
        mobileImages.add(R.drawable.ic_mob5);
        mobileImages.add(R.drawable.ic_mob5);
        mobileImages.add(R.drawable.ic_mob5);
        mobileImages.add(R.drawable.ic_mob5);
        mobileImages.add(R.drawable.ic_mob5);



        topLayout1 = findViewById(R.id.ll1);
        topLayout2 = findViewById(R.id.ll2);
        videoContainer1 = findViewById(R.id.llVideo1);
        videoContainer2 = findViewById(R.id.llVideo2);
        screenView = findViewById(R.id.ivScreen);
        ImageView lightViewA = findViewById(R.id.ivLightA);
        light = new Light(lightViewA);
        lightViewB = findViewById(R.id.ivLightB);
        lightViewB = findViewById(R.id.ivLightB);
        previousButton = findViewById(R.id.ivPrevious);
        nextButton = findViewById(R.id.ivNext);

        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // The starting screen comes from the theme screen's extra, with 0 as the default; an index
        // above 5 makes get throw.
        currentIndex = getIntent().getIntExtra("background", 0);
        screenView.setImageResource(screenImages.get(currentIndex));

        // The cast to AnimationDrawable succeeds only if movie_light is a frame animation;
        // otherwise it throws ClassCastException.
        lightViewB.setBackgroundResource(R.drawable.movie_light);
        lightAnimation = (AnimationDrawable) lightViewB.getBackground();
        new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView1 = findViewById(R.id.rvImage1);
        recyclerView = findViewById(R.id.rvImage);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(
                this,
                1,    // # of columns
                GridLayoutManager.VERTICAL, //Set the horizontal vs vertical scroll
                false
        );
        // Each list gets a logger that prints its scroll state and direction to standard output.
        recyclerView1.addOnScrollListener(new RecyclerScrollLogger(this));
        recyclerView.addOnScrollListener(new RecyclerScrollLogger(this));
         mobileThumbnailView = findViewById(R.id.ivSmobile);
        // The thumbnail starts at entry 0, which is the same drawable as every other entry.
        mobileThumbnailView.setImageResource(mobileImages.get(0));

        new StringBuilder().append(" ").append(mediaPaths.size());

        // Showing both video containers and hiding the two top layouts leaves the projector area
        // to the fragments.
        videoContainer1.setVisibility(View.VISIBLE);
        videoContainer2.setVisibility(View.VISIBLE);
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.GONE);
        lightViewB.setVisibility(View.VISIBLE);
        leftFragment = new VideoFragment();
        rightFragment = new VideoFragment();

        // Only "type" differs between the two argument bundles; both carry the same path.
        Bundle b1 = new Bundle();
        b1.putInt("type", 0);
        b1.putString("path", filePath);
        Log.e("check274", "onCreate: "+b1 );

        leftFragment.setArguments(b1);

        Bundle b2 = new Bundle();
        b2.putInt("type", 1);
        b2.putString("path",filePath);
        Log.e("check279", "onCreate: "+b2 );
        rightFragment.setArguments(b2);

        // Each replace fills its own container in a separate transaction. commit is asynchronous,
        // so the fragments may not be attached yet when onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.llVideo1,leftFragment).commit();

        getSupportFragmentManager().beginTransaction().replace(R.id.llVideo2,rightFragment).commit();

        themeButton = findViewById(R.id.iv_theme);
        projectorButton = findViewById(R.id.iv_projector);

        backButton = findViewById(R.id.iv_back);

        // Unlike onBackPressed, the back icon finishes at once without showing any ad.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                AdManager.getInstance(VideoListResultActivity.this).showInterstitial(VideoListResultActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        // The main screen starts as a new task and this activity then finishes.
                        Intent intent = new Intent(getApplicationContext(), App_Main_Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, "", AdManager.defaultInterstitial);



            }
        });

        projectorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(VideoListResultActivity.this).showInterstitial(VideoListResultActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        // Unlike the apply-theme path, no "background" extra is sent, so the
                        // folder screen gets only the media type.
                        Intent intent = new Intent(getApplicationContext(), FolderListActivity.class);
                        intent.putExtra("MEDIA_TYPE", "video");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, "", AdManager.defaultInterstitial);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the left fragment's player is restarted; the right player is not touched here.
        // videoPlayer must be set by the time onResume runs, or this throws NullPointerException.
        leftFragment.videoPlayer.start();

    }

    /**
     * Stops the left player and the ivLightB animation; the still Light is left as it is.
     */
    public void stopPlaybackAndLight() {

            leftFragment.videoPlayer.stop();

        lightAnimation.stop();
        // stop light animation
    }
    /**
     * The projector's still light, shown until playback starts; the animated light (ivLightB)
     * takes its place.
     */
    public static class Light {
        public final View view;

        public Light(View view) {
            this.view = view;
        }

        public void turnOff() {
            // INVISIBLE keeps the view's layout space, so the surrounding views do not move when
            // the light goes off.
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The constructor ignores its argument, and the listener keeps no state.
     */
    public class RecyclerScrollLogger extends RecyclerView.OnScrollListener {

        public RecyclerScrollLogger(VideoListResultActivity videoListResultActivity) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Each of the three known states prints one line; any other state prints nothing.
            if (newState == RecyclerView.SCROLL_STATE_IDLE){
                System.out.println("The RecyclerView is not scrolling");
            }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                System.out.println("Scrolling now");
    }else if(newState == RecyclerView.SCROLL_STATE_SETTLING) {
        System.out.println("Scroll Settling");
    }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // The signs of dx and dy give the directions. For example, dx=0 and dy=12 prints "No
    // Horizontal Scrolled" and then "Scrolled Downwards".
    if(dx > 0){
        System.out.println("Scrolled Right");
    }else if (dx < 0){
        System.out.println("Scrolled Left");
    }else{
        System.out.println("No Horizontal Scrolled");
    }
    if(dy > 0){
        System.out.println("Scrolled Downwards");
    }else if (dy < 0){
        System.out.println("Scrolled Upwards");
    } else{
        System.out.println("No Vertical Scrolled");
    }
        }
    }

}

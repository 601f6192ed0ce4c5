/*
 * Shows the shared wallpaper list in a grid where items can be selected, asks for confirmation
 * before deleting them, and shows ads on launch, as a banner and on exit. onCreate clears every
 * item's selected flag and points displayedItems at the static ImageLoaderHelper.wallpapers list.
 * The grid adapter, the select-all button and the delete button all read and write the selected
 * flags on that one list. On leaving, the totals in deletedCount and deletedBytes are subtracted
 * from ImageLoaderHelper's wallpaperCount and wallpaperKb, then the activity closes through an
 * interstitial.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ads.sdk.AdManager;
import com.bumptech.glide.Glide;
import app.ui.ViewUtils;
import app.gallery.whatsapp.WallpaperDeleteListener;
import app.gallery.whatsapp.DialogDismissListener;
import app.gallery.whatsapp.FileItem;
import app.gallery.whatsapp.ImageLoaderHelper;
import app.gallery.whatsapp.WallpaperGridAdapter;
import app.gallery.whatsapp.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongConstant")
public class HDvideo_downloader_WallPaperActivity extends AppCompatActivity {
    /**
     * Flips on each select-all click, and updateSelectButtonVisibility sets it to true; it decides
     * whether the next select-all click leaves every item selected or clears them all.
     */
    public boolean selectMode;
    public ArrayList<FileItem> displayedItems;
    public ArrayList<FileItem> tempItems;
    public int selectedCount;
    public List<String> pathList;
    public List<File> fileList;
    public GridView gridView;
    public ImageView deleteButton;
    public ImageView backButton;
    public ImageView selectAllButton;
    public ImageLoader imageLoader;
    /**
     * deletedCount and deletedBytes are public and are not raised in this class; onBackPressed
     * takes them off the helper's totals and then zeroes them.
     */
    public int deletedCount;
    public RelativeLayout toolbar;
    public long deletedBytes;

    public HDvideo_downloader_WallPaperActivity() {
        this.selectMode = false;
        this.selectedCount = 0;
        this.deletedCount = 0;
        this.deletedBytes = 0L;
    }

    @Override
    public void onBackPressed() {
        if (deletedCount > 0) {
            // The division also stores back into deletedBytes, so 5120 bytes becomes 5, and that
            // quotient is what gets subtracted from wallpaperKb.
            long deletedKb = deletedBytes /= 1024;
            ImageLoaderHelper.wallpaperCount -= deletedCount;
            ImageLoaderHelper.wallpaperKb -= deletedKb;
            // Taken off once: a second back press before the ad closes takes nothing more off.
            deletedCount = 0;
            deletedBytes = 0L;
        }
        // The subtraction can push wallpaperKb below zero, so it is clamped at zero.
        if (ImageLoaderHelper.wallpaperKb < 0) {
            ImageLoaderHelper.wallpaperKb = 0;
        }
        // With the custom-ad flag at 1 and a custom interstitial key set, the activity finishes
        // right after showing the custom ad. Otherwise it stays open until the ad callback's
        // onAdClosed calls finish.
        if (AdManager.customAdStatus == 1  && !(AdManager.customInterstitialKey.equals(""))){
            AdManager.showCustomInterstitial(HDvideo_downloader_WallPaperActivity.this);
            HDvideo_downloader_WallPaperActivity.this.finish();
        }else {
            AdManager.getInstance(HDvideo_downloader_WallPaperActivity.this).showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launch ad runs before setContentView, so it does not wait for the grid or the banner
        // to be built.
        if(AdManager.customAdStatus == 1  && !(AdManager.customLaunchKey.equals(""))){
            AdManager.showCustomLaunchAd(this);
        }

        // Fullscreen hide title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wall_paper);
        // The custom banner image and link take the place of the ad network banner; only one of
        // the two is set up.
        if(AdManager.customAdStatus == 1  && !(AdManager.customBannerKey.equals(""))){
            ImageView bannerImage = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.customBannerImage).into(bannerImage);
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdManager.openCustomBannerLink(HDvideo_downloader_WallPaperActivity.this);
                }
            });
        }else{
            AdManager.getInstance(this).loadBanner((ViewGroup) findViewById(R.id.banner_container));
        }

        toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        ViewUtils.setupToolbar(this,toolbar);
        displayedItems = new ArrayList<>();
        tempItems = new ArrayList<>();
        getSharedPreferences("UserDetail", MODE_PRIVATE);

        // Clears selections left over from an earlier visit, because the items live in a static
        // list that outlasts this activity.
        for (int j = 0; j < ImageLoaderHelper.wallpapers.size(); j++) {
            ImageLoaderHelper.wallpapers.get(j).selected = false;
        }
        // This makes displayedItems the same list object as the static wallpapers, replacing
        // the list made in onCreate, so selection flags set here are shared with
        // ImageLoaderHelper.
        displayedItems = ImageLoaderHelper.wallpapers;
        imageLoader = ImageLoaderHelper.imageLoader;
        selectMode = false;

        imageLoader = ImageLoaderHelper.initImageLoader(this);
        fileList = new ArrayList<>();
        pathList = new ArrayList<>();
        gridView = findViewById(R.id.gridview_wallpaper);
        deleteButton =  findViewById(R.id.imageview_wallpaper_delete);
        deleteButton.setImageDrawable(AppUtils.getTintedDrawable(HDvideo_downloader_WallPaperActivity.this, R.drawable.ic_delete, R.color.colorPrimary));
        selectAllButton =  findViewById(R.id.images_wallpaper);

        // Set adapter
        gridView.setAdapter(new WallpaperGridAdapter(this, displayedItems, imageLoader,""));


        // Delete image
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Count selected images
                selectedCount = 0;
                // Counts the selections again on every click instead of keeping a running total,
                // so flags changed by the adapter are always included.
                for (int i = 0; i < displayedItems.size(); i++) {
                    if (displayedItems.get(i).selected) {
                        selectedCount++;
                    }
                }

                // With zero selected, a toast is shown and no dialog opens. With 3 selected, the
                // title reads "Are you sure you want to delete 3 image files?".
                if (selectedCount > 0) {
                    // Create custom dialog object
                    final Dialog dialog = new Dialog(HDvideo_downloader_WallPaperActivity.this);
                    // Inflate dialog layout
                    View dialogView = LayoutInflater.from(HDvideo_downloader_WallPaperActivity.this).inflate(R.layout.dialog_change1, null);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Set layout to dialog
                    dialog.setContentView(dialogView);
                    TextView title = dialogView.findViewById(R.id.text_title);
                    title.setText("Are you sure you want to delete "+selectedCount+" image files?");
                    // Set click listeners for yes and no buttons
                    dialog.findViewById(R.id.logout_textview_yes).setOnClickListener(new WallpaperDeleteListener(HDvideo_downloader_WallPaperActivity.this,dialog));
                    dialog.findViewById(R.id.logout_textview_no).setOnClickListener(new DialogDismissListener(HDvideo_downloader_WallPaperActivity.this,dialog));
                    dialog.show();
                } else {
                    AppUtils.showToast(HDvideo_downloader_WallPaperActivity.this, "No items selected to delete");
                }

            }


        });

        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select all images
                for (int i = 0; i < ImageLoaderHelper.wallpapers.size(); i++) {
                    ImageLoaderHelper.wallpapers.get(i).selected = true;
                }
                // Every item is marked selected first. If selectMode was true, that selection
                // stays and selectMode becomes false. If it was false, all flags are cleared again
                // and selectMode becomes true, so repeated clicks switch between all selected and
                // none selected.
                if (selectMode) {
                    selectMode = false;
                    displayedItems = ImageLoaderHelper.wallpapers;
                } else {
                    // Clear selection
                    selectMode = true;
                    for (int i = 0; i < ImageLoaderHelper.wallpapers.size(); i++) {
                        ImageLoaderHelper.wallpapers.get(i).selected = false;
                    }
                    displayedItems = ImageLoaderHelper.wallpapers;
                }
                // A new adapter is set so the grid redraws using the changed flags.
                gridView.setAdapter(new WallpaperGridAdapter(HDvideo_downloader_WallPaperActivity.this, displayedItems, imageLoader,""));
            }


        });

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Back as the system key does it, so the cleaner's counts lose the deleted files too.
                HDvideo_downloader_WallPaperActivity.this.onBackPressed();
            }
        });

    }

    /**
     * Sets selectMode to true, counts the selected items in displayedItems, and shows the
     * select-all button only when at least one is selected.
     */
    public void updateSelectButtonVisibility() {
        selectMode = true;

        int count = 0;
        for (int i = 0; i < displayedItems.size(); i++) {
            if (displayedItems.get(i).selected) {
                count++;
            }
        }

        // For example, two selected items give a count of 2 and the button is shown; a count of 0
        // sets it to GONE, so it also takes up no layout space.
        if (count > 0) {
            selectAllButton.setVisibility(View.VISIBLE);
        } else {
            selectAllButton.setVisibility(View.GONE);
        }
    }

}

/*
 * Groups every video in external storage by its parent folder and lists the folders through
 * FolderAdapter, or shows an empty message when there are none. onCreate runs one MediaStore query
 * and derives each file's folder path and name from its DATA column. It then either adds a new
 * FolderInfo or increments the count of an existing one. The media type and background values from
 * the intent are passed to the adapter. Leaving the screen, by the back key or the back image,
 * shows a back ad and then returns to Theme_Activity with the activities above it cleared.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ads.sdk.AdManager;
import app.model.folder.FolderInfo;
import app.ui.projector.adapter.FolderAdapter;

import java.util.ArrayList;

public class FolderListActivity extends AppCompatActivity {
    public ListView folderListView;

    public ImageView backImage;
    /**
     * Defaults to video when the MEDIA_TYPE extra is missing, and is also passed to FolderAdapter.
     */
    public String mediaType;
    public int background;
    /**
     * Per-row scratch values, overwritten for each cursor row.
     */
    public String filePath, displayName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdManager.adMode == 1 && !AdManager.startAdLink.equalsIgnoreCase("")) {
            AdManager.showStartAd(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_folder_list);

        if (AdManager.adMode == 1 && !AdManager.gameBannerLink.equalsIgnoreCase("")) {
            ImageView qGame = (ImageView) findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameBannerImage).into(qGame);
            qGame.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AdManager.openGameBanner(FolderListActivity.this);
                }
            });
        } else {
            AdManager.getInstance(FolderListActivity.this).showBanner((ViewGroup) findViewById(R.id.banner_container));
        }
        folderListView = (ListView) findViewById(R.id.folderListView);
        backImage = (ImageView) findViewById(R.id.imgBack);

        Bundle extras = getIntent().getExtras();
        mediaType = extras.getString("MEDIA_TYPE", "video");
        background = extras.getInt("background");
        Log.e("check44", "onCreate: " + background);
        Cursor cursor;
        Uri uri;

        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.Media.DURATION};

        // displayName has not been assigned yet at this point, so the query runs with no selection
        // and the provider's default order.
        cursor = managedQuery(uri, projection, displayName, null, displayName);

        int dataSetSize = cursor.getCount();
        ArrayList<FolderInfo> fileList = new ArrayList<FolderInfo>();
        if (dataSetSize > 0) {
            while (cursor.moveToNext()) {
                FolderInfo folder = new FolderInfo();
                // Both branches read the same DATA and DISPLAY_NAME columns.
                if (mediaType.contains("video")) {
                    filePath = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Video.Media.DATA));
                    displayName = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                } else {
                    filePath = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Video.Media.DATA));
                    displayName = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                }
                // Strips the file name to get its folder, e.g. /sdcard/Movies/a.mp4 gives
                // /sdcard/Movies and folder name Movies.
                String folderPath = filePath.substring(0, filePath.lastIndexOf("/"));
                folder.folderPath = folderPath;
                folder.folderName = folderPath.substring(folderPath
                        .lastIndexOf("/") + 1);
                // Linear search of the folders found so far. A match only increments its
                // videoCount, so each folder path appears once in fileList, in the order of its
                // first file.
                boolean isCategoryExist = false;
                for (FolderInfo folderInfo : fileList) {
                    if (folderInfo.folderPath.equals(folder.folderPath)) {
                        folderInfo.videoCount += 1;
                        isCategoryExist = true;
                        break;
                    }
                }
                if (!isCategoryExist)
                    fileList.add(folder);

            }
        }
        // An empty result hides the list and shows the empty_message view instead.
        if (fileList.size() <= 0) {
            folderListView.setVisibility(View.GONE);
            findViewById(R.id.empty_message).setVisibility(View.VISIBLE);
        } else {
            folderListView.setAdapter(new FolderAdapter(FolderListActivity.this,
                    R.layout.file_item, fileList, mediaType, background));
        }

        // Same exit path as onBackPressed.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdManager.adMode == 1 && !AdManager.backAdLink.equalsIgnoreCase("")) {
                    AdManager.showBackAd(FolderListActivity.this);

                    Intent intent = new Intent(FolderListActivity.this, Theme_Activity.class);
                    // If Theme_Activity is already in this task, CLEAR_TOP finishes the activities
                    // above it rather than stacking a new copy on top of them.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                } else {
                    AdManager.getInstance(FolderListActivity.this).showBackInterstitial(FolderListActivity.this, new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            Intent intent = new Intent(FolderListActivity.this, Theme_Activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the back ad link is set, the ad is shown and the return happens at once. Otherwise
        // the return waits for the interstitial's onComplete callback.
        if (AdManager.adMode == 1 && !AdManager.backAdLink.equalsIgnoreCase("")) {
            AdManager.showBackAd(FolderListActivity.this);

            Intent intent = new Intent(FolderListActivity.this, Theme_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        } else {
            AdManager.getInstance(FolderListActivity.this).showBackInterstitial(FolderListActivity.this, new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    Intent intent = new Intent(FolderListActivity.this, Theme_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        }

    }
}

/*
 * Lists the videos that sit directly in one folder, given by the FOLDER_PATH extra, and opens the
 * chosen one in VideoListResultActivity. onCreate queries MediaStore for videos whose path starts
 * with the folder, keeps only the direct children, and fills videoItems. The inner
 * VideoListAdapter shows each of those videos with its name, thumbnail and size. When nothing
 * matches, the screen leaves at once through onBackPressed. Depending on the AdManager settings,
 * ads appear on start, as a banner, before leaving and before an item opens. The background value
 * from the intent is passed on unchanged.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ads.sdk.AdManager;
import app.ui.info.MediaFormat;
import app.ui.projector.data.TitledItem;

import java.io.File;
import java.util.ArrayList;

public class FVideoListctivity extends AppCompatActivity {
    /**
     * Each TitledItem holds the video path as title and its size in bytes, as text, as subtitle.
     * The duration is passed as the third constructor argument.
     */
    public ArrayList<TitledItem> videoItems;
    /**
     * Value of the background extra; it is only logged and forwarded to the next screen.
     */
    public int background;
    public ImageView backImage;
    public String folderPath = null;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With adMode 1 and a non-empty start link, a start ad is shown before the layout is set.
        if (AdManager.adMode == 1 && !AdManager.startAdLink.equalsIgnoreCase("")) {
            AdManager.showStartAd(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        // The same check on the game banner link chooses between a clickable game banner image and
        // a regular banner in banner_container.
        if (AdManager.adMode == 1 && !AdManager.gameBannerLink.equalsIgnoreCase("")) {
            ImageView qGame = (ImageView) findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.gameBannerImage).into(qGame);
            qGame.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AdManager.openGameBanner(FVideoListctivity.this);
                }
            });
        } else {
            AdManager.getInstance(FVideoListctivity.this).showBanner((ViewGroup) findViewById(R.id.banner_container));
        }
        Bundle extras = getIntent().getExtras();
        backImage = (ImageView) findViewById(R.id.imgBack);
        // FOLDER_PATH may be absent, which leaves folderPath null and the query below without a
        // selection.
        folderPath = extras.getString("FOLDER_PATH", null);
        background = extras.getInt("background");
        Log.e("check46", "getView: " + background);


        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdManager.adMode == 1 && !AdManager.backAdLink.equalsIgnoreCase("")) {
                    AdManager.showBackAd(FVideoListctivity.this);
                    FVideoListctivity.this.finish();
                } else {
                    AdManager.getInstance(FVideoListctivity.this).showBackInterstitial(FVideoListctivity.this, new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            finish();
                        }
                    });
                }

            }
        });

        videoItems = new ArrayList<TitledItem>();


        videoItems.clear();
        System.gc();
        String selection = null;
        String[] fileNameWithPath = null;
        if (folderPath != null) {
            // LIKE with the folder followed by % matches every path under the folder, including
            // subfolders; the loop below narrows this down.
            selection = MediaStore.Video.Media.DATA + " like?";
            fileNameWithPath = new String[]{folderPath + "%"};
        }
        String path = "";
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.Media.DURATION};
        // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
        Cursor PhoneVideoCursor = managedQuery(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, selection,
                fileNameWithPath, null);
        // matrixCursor receives a copy of every kept row, but only its count is read below.
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        if (PhoneVideoCursor.moveToFirst()) {
            do {
                path = PhoneVideoCursor.getString(PhoneVideoCursor
                        .getColumnIndex(MediaStore.Video.Media.DATA));
                String folder = folderPath + "/"
                        + PhoneVideoCursor.getString(PhoneVideoCursor
                        .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                // Keeps only files directly in folderPath. Example: with folderPath
                // /sdcard/Movies, the path /sdcard/Movies/a.mp4 equals the folder plus the name
                // and is kept. The path /sdcard/Movies/Trip/b.mp4 passes the LIKE filter but gives
                // /sdcard/Movies/b.mp4 here, so it is skipped.
                if (path.equals(folder)) {
                    matrixCursor.addRow(new Object[]{PhoneVideoCursor
                            .getString(PhoneVideoCursor
                                    .getColumnIndex(MediaStore.Video.Media._ID)),
                            PhoneVideoCursor.getString(PhoneVideoCursor
                                    .getColumnIndex(MediaStore.Video.Media.DATA)),
                            PhoneVideoCursor
                                    .getString(PhoneVideoCursor
                                            .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)),
                            PhoneVideoCursor
                                    .getString(PhoneVideoCursor
                                            .getColumnIndex(MediaStore.Video.VideoColumns.SIZE)),
                            PhoneVideoCursor.getString(PhoneVideoCursor
                                    .getColumnIndex(MediaStore.Video.Media.DURATION))});
                    videoItems.add(new TitledItem(PhoneVideoCursor
                            .getString(PhoneVideoCursor
                                    .getColumnIndex(MediaStore.Video.Media.DATA)),
                            PhoneVideoCursor
                                    .getString(PhoneVideoCursor
                                            .getColumnIndex(MediaStore.Video.VideoColumns.SIZE)),
                            PhoneVideoCursor.getString(PhoneVideoCursor
                                    .getColumnIndex(MediaStore.Video.Media.DURATION))));
                }
            } while (PhoneVideoCursor.moveToNext());
        }


        if (matrixCursor.getCount() <= 0) {
            // With no matching video the screen closes through onBackPressed, which may show a
            // back ad first.
            setResult(Activity.RESULT_OK);
            // no video found in this folder, leave the screen
            onBackPressed();


        } else {
            ListView UIListVideoFiles = (ListView) findViewById(R.id.PhoneVideoList);
            UIListVideoFiles.setAdapter(new VideoListAdapter());

        }
    }

    @Override
    public void onBackPressed() {
        // When the back ad link is set, the ad is shown and the activity finishes right away.
        // Otherwise finishing waits for the interstitial's onComplete callback.
        if (AdManager.adMode == 1 && !AdManager.backAdLink.equalsIgnoreCase("")) {
            AdManager.showBackAd(FVideoListctivity.this);
            finish();
        } else {
            AdManager.getInstance(FVideoListctivity.this).showBackInterstitial(FVideoListctivity.this, new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
        }

    }

    /**
     * Shows videoItems in the list, and the item ids are simply the positions.
     */
    public class VideoListAdapter extends BaseAdapter {

        public VideoListAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return videoItems.size();
        }

        @Override
        public Object getItem(int position) {
            return videoItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not reused.
            LayoutInflater mInflater = LayoutInflater.from(FVideoListctivity.this);
            convertView = mInflater.inflate(R.layout.item_video, null);
            TextView VideoFileName = (TextView) convertView.findViewById(R.id.tvVideoName);
            TextView VideoFileInfo = (TextView) convertView.findViewById(R.id.tvVideoDuration);
            ImageView imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            RelativeLayout llVideoListItemContainer = (RelativeLayout) convertView
                    .findViewById(R.id.llVideoListItemContainer);
            RequestManager requestManager = Glide.with(FVideoListctivity.this);
            File videoFile = new File(videoItems.get(position).title);
            // Glide loads a thumbnail from the video file at the item's path.
            requestManager.asDrawable().load(videoFile).into(imgIcon);

            // subtitle must hold a decimal byte count for parseLong; MediaFormat.formatSize turns
            // it into the displayed text.
            String size = MediaFormat.formatSize(Long.parseLong((videoItems
                    .get(position).subtitle)));
            VideoFileInfo.setText(" Size: " + size);
            File path = new File(videoItems.get(position).title);
            // Only the file-name part of the path is shown.
            VideoFileName.setText(path.getName());
            llVideoListItemContainer
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The result screen opens only from the interstitial's onComplete
                            // callback, carrying the tapped item's path and the background value.
                            AdManager.getInstance(FVideoListctivity.this).showInterstitial(FVideoListctivity.this, new AdManager.AdCallback() {
                                @Override
                                public void onComplete() {


                                    Intent intent = new Intent(FVideoListctivity.this.getApplicationContext(), VideoListResultActivity.class);
                                    intent.putExtra("background", background);
                                    intent.putExtra("filePath", videoItems.get(position).title);

                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    FVideoListctivity.this.startActivity(intent);
                                }
                            } , "", AdManager.itemClickAdKey);
                        }
                    });

            return convertView;
        }

    }
}

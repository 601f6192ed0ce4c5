/*
 * Lists the videos of one folder, received as "FOLDER_ITEMS", and acts on them. A tap plays a
 * video, a long press enters multi-selection for delete or share, and a per-row popup offers
 * properties, rename and delete. The adapter reports taps through the ItemActionListener methods.
 * It shows items, a clone of mediaFiles, while mediaFiles is handed to the application object
 * before VideoViewActivity starts. The system back key, the back image and the home option all end
 * in back-ad logic before finishing, and a RESULT_OK from the player sends the task to the
 * background.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.AdManager;
import com.bumptech.glide.Glide;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

import app.video.ui.CancelDialogListener;
import app.video.ui.DeleteVideosListener;
import app.video.ui.PopupItemClickListener;
import app.folder.VideoListAdapter;
import app.model.folder.FileProperties;
import app.listener.item.ItemActionListener;
import app.ui.info.FilePropertiesDialog;
import app.ui.info.MediaFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoListActivity extends AppCompatActivity implements ItemActionListener {
    public static final int RESULT_NONE = 0;
    public RecyclerView recyclerView;
    public TextView titleText;
    public RelativeLayout toolbar;
    /**
     * ArrayList.clone is shallow, so items is a separate list holding the same MediaFile objects;
     * selection flags changed through one list show in the other.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public ArrayList<MediaFile> mediaFiles = new ArrayList<>();
    public VideoListAdapter adapter;
    /**
     * Non-null while multi-selection is active; onItemLongClick uses it to avoid starting a second
     * mode, and onDestroyActionMode clears it.
     */
    public ActionMode actionMode;
    public String title = "";
    public ImageView backImage;

    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.videos_multiselection_light_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Both actions are made visible each time the mode is prepared.
            MenuItem delete = menu.findItem(R.id.action_delete);
            MenuItem share = menu.findItem(R.id.action_share);
            share.setVisible(true);
            delete.setVisible(true);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete: {
                    VideoListActivity mContext = VideoListActivity.this;

                    ArrayList<MediaFile> selectedFiles = adapter.getSelectedFiles();
                    // With nothing selected the action does nothing; deletion itself runs only
                    // from DeleteVideosListener after the user confirms.
                    if (selectedFiles.size() > 0) {

                        new AlertDialog.Builder(mContext)
                                .setTitle("Delete")
                                .setMessage("Do you want to delete selected videos?")
                                .setPositiveButton("Delete", new DeleteVideosListener(mContext, selectedFiles))
                                .setNegativeButton("cancel", new CancelDialogListener(mContext)).create().show();
                    }

                    break;
                }

                case R.id.action_share: {
                    VideoListActivity mContext = VideoListActivity.this;
                    ArrayList<MediaFile> selectedFiles = adapter.getSelectedFiles();
                    if (selectedFiles.size() > 0) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        // The read grant lets the receiving app open the content URIs without
                        // holding storage permission.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setType("video/*");
                        ArrayList<Uri> files = new ArrayList<Uri>();
                        for (MediaFile file : selectedFiles) {
                            File f = new File(file.path);
                            // The authority must match a FileProvider declared for this app, and
                            // the file must lie under its configured paths, or getUriForFile
                            // throws IllegalArgumentException.
                            Uri contentUri = FileProvider.getUriForFile(mContext, "com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.provider", f);

                            files.add(contentUri);
                        }
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);

                        mContext.startActivity(shareIntent);
                    }

                    break;
                }
            }
            return false;

        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing the field lets the next long press start a new mode, and the toolbar hidden
            // in onItemLongClick comes back.
            actionMode = null;
            toolbar.setVisibility(View.VISIBLE);
            // clear the selection of every video in the list
            for (int i = 0; i < adapter.items.size(); i++) {
                if (adapter.items.get(i) instanceof MediaFile && ((MediaFile) adapter.items.get(i)).selected) {
                    ((MediaFile) adapter.items.get(i)).selected = false;
                }
            }
            // A tap plays again, and a full refresh makes every row drop its selection state.
            adapter.selectionMode = false;
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onItemClick(int position, View view) {

        // The full list goes through the application object, and only the position goes in the
        // Intent. The position is valid for mediaFiles because items keeps the same order. Request
        // code 100 is matched in onActivityResult.
        My_App app = (My_App) VideoListActivity.this.getApplication();
        app.mediaFiles = mediaFiles;
        Intent i = new Intent(this, VideoViewActivity.class);
        i.putExtra("ITEM_POSITION", position);
        startActivityForResult(i, 100);
    }

    @Override
    public void onItemLongClick(int position, View view) {
        // Later long presses while a mode is active change nothing here.
        if (actionMode == null) {
            actionMode = startActionMode(actionModeCallback);
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemMenuClick(int position, View view) {
        ArrayList<HashMap<String, String>> menuItems = new ArrayList<>();
        final SimpleAdapter simpleAdapter = new SimpleAdapter(this, menuItems, R.layout.media_menu_item,
                new String[]{"item_title"},
                new int[]{R.id.item_text});
        // menuItems is new, so it is always empty and the three entries are always added.
        // SimpleAdapter holds this same list, so entries added after its construction still
        // appear.
        if (menuItems.isEmpty()) {
            menuItems.clear();
            HashMap<String, String> item1 = new HashMap<>();
            item1.put("item_title", "Properties");
            menuItems.add(item1);
            HashMap<String, String> item2 = new HashMap<>();
            item2.put("item_title", "Rename");
            menuItems.add(item2);
            HashMap<String, String> item3 = new HashMap<>();
            item3.put("item_title", "Delete");
            menuItems.add(item3);
        }


        ListPopupWindow lpw = new ListPopupWindow(this);
        lpw.setAnchorView(view);
        lpw.setAdapter(simpleAdapter);
        final float scale = getApplicationContext().getResources().getDisplayMetrics().density;
        // Converts 130 dp to pixels, rounding to the nearest pixel; at density 2.0, 130 * 2.0 +
        // 0.5 = 260.5, which truncates to 260 px.
        int pixels = (int) (130 * scale + 0.5f);
        lpw.setWidth(pixels);
        // Anchor width minus popup width lines up the popup's right edge with the row's right
        // edge; a 1080 px row and a 260 px popup give an offset of 820.
        lpw.setHorizontalOffset(view.getWidth() - lpw.getWidth());

        // The cast holds because items is built only from mediaFiles, so every element is a
        // MediaFile.
        final MediaFile file = (MediaFile) items.get(position);

        lpw.setOnItemClickListener(new PopupItemClickListener(this, view, file, position, lpw));

        lpw.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            // When the player returns RESULT_OK, the whole task moves to the background instead of
            // showing this list again.
            if (resultCode == RESULT_OK) {
                (VideoListActivity.this).moveTaskToBack(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A custom back ad finishes the screen right away; otherwise the screen finishes only when
        // the back interstitial's onAdClosed runs.
        if (AdManager.customAdStatus == 1 && !AdManager.customBackLink.equals("")) {
            AdManager.showCustomBackAd(this);
            finish();
        } else {
            AdManager.getInstance(this).showBackInterstitial(this, new AdManager.AdCallback() {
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
        if (AdManager.customAdStatus == 1 && !AdManager.customOpenLink.equals("")) {
            AdManager.showCustomOpenAd(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_folder_all_video);
        // With a custom banner configured, its image fills the q_game view and opens the custom
        // link when tapped; otherwise the standard banner fills banner_container.
        if (AdManager.customAdStatus == 1 && !AdManager.customBannerLink.equals("")) {
            ImageView imageView = findViewById(R.id.q_game);
            Glide.with(this).load(AdManager.customBannerImage).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.openCustomBannerAd(VideoListActivity.this);
                }
            });
        } else {
            AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.banner_container));
        }
        titleText = (TextView) findViewById(R.id.txtTitle);
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);


        // The Intent must carry extras with "FOLDER_ITEMS", since getExtras() and the list are
        // used without null checks.
        this.mediaFiles = (getIntent().getExtras().getParcelableArrayList("FOLDER_ITEMS"));

        this.items = (ArrayList<Object>) mediaFiles.clone();

        recyclerView = (RecyclerView) findViewById(R.id.rvFolderAllVideo);

        // An empty folder sets RESULT_OK and leaves through the back-ad path; the adapter is never
        // created and the title stays "".
        if (this.items.size() > 0) {
            // The title comes from the first file's folderName.
            this.title = ((MediaFile) this.items.get(0)).folderName;
            this.titleText.setText(this.title);
            adapter = new VideoListAdapter(this, this.items, this);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } else {
            setResult(Activity.RESULT_OK);
            onBackPressed();
        }
        backImage = (ImageView) findViewById(R.id.imgBack);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdManager.customAdStatus == 1 && !AdManager.customBackLink.equals("")) {
                    AdManager.showCustomBackAd(VideoListActivity.this);
                    finish();
                } else {
                    AdManager.getInstance(VideoListActivity.this).showBackInterstitial(VideoListActivity.this, new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        int i = grantResults[0];
    }


    @Override
    public void onResume() {
        super.onResume();
        // Applies the stored title again each time the screen returns to the foreground.
        this.titleText.setText(this.title);
    }


    public boolean checkStoragePermission() {
        boolean result;
        // Returns true only when write permission is granted. Otherwise it requests
        // READ_EXTERNAL_STORAGE with code 1 and returns false at once, before the user answers.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            result = true;
        } else {
            result = false;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        return result;
    }

    /**
     * Builds the properties dialog from the file's stored fields plus the resolution read from the
     * file itself. Resolution reads "width x height", e.g. "1920 x 1080"; a missing value shows up
     * as "null" in that text, and a file that is missing or unreadable shows no resolution.
     */
    public void showFileProperties(MediaFile mediaFile) {
        try {
            FileProperties fileInfo = new FileProperties();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mediaFile.path);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                fileInfo.resolution = width + " x " + height;
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                // Releasing in finally frees the retriever even when setDataSource or extraction
                // throws.
                retriever.release();
            }
            fileInfo.fileName = mediaFile.name;
            fileInfo.location = mediaFile.path;
            fileInfo.size = MediaFormat.formatSize(mediaFile.size);
            fileInfo.duration = MediaFormat.formatDuration(mediaFile.duration);

            new FilePropertiesDialog(this, fileInfo);
        } catch (Throwable e) {
            // Any throwable, checked ones included, propagates unchanged through rethrow.
            throw rethrow(e);
        }

    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed; the
        // cast is erased and performs no runtime check, so the original object is thrown.
        throw (T) thrown;
    }

}

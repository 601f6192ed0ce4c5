/*
 * Same screen as the images grid but over ImageLoaderHelper.videos, written out in full instead of
 * through the subclass hooks. Selection lives in each VideoItem's selected flag, and the grid is
 * redrawn by setting a new VideoGridAdapter. The delete confirm is built here, but the deleting
 * itself is handed to VideoDeleteListener, which receives this activity and the dialog.
 * deletedCount and deletedBytes are read only in onBackPressed, where they are applied to the
 * shared video counters.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.gallery.whatsapp.AppUtils;
import app.gallery.whatsapp.DismissDialogClickListener;
import app.gallery.whatsapp.ImageLoaderHelper;
import app.gallery.whatsapp.VideoDeleteListener;
import app.gallery.whatsapp.VideoGridAdapter;
import app.gallery.whatsapp.VideoItem;

/**
 * Grid of the cleaner's WhatsApp videos: a long press selects one, "Select all" selects every one,
 * and delete removes the selected files after a confirm. Back takes them off the cleaner's counts.
 */
public class HDvideo_downloader_WhatsAppVideoActivity extends AppCompatActivity {
    public ArrayList<VideoItem> items;
    public Collection<VideoItem> selectedItems = new ArrayList<>();
    public List<File> fileList = new ArrayList<>();
    /**
     * Read in onBackPressed; nothing in this class increments it.
     */
    public int deletedCount;
    public long deletedBytes;
    public GridView gridView;
    public ImageView selectAllButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_paper);
        ((TextView) findViewById(R.id.textview_title)).setText(R.string.videos);
        // The shared list itself, not a copy, so any removal from it changes what
        // ImageLoaderHelper holds.
        items = ImageLoaderHelper.videos;
        // Clears selections left from an earlier visit so the grid always opens with nothing
        // selected.
        for (VideoItem item : items) {
            item.selected = false;
        }
        gridView = findViewById(R.id.gridview_wallpaper);
        gridView.setAdapter(new VideoGridAdapter(this, items, ""));
        selectAllButton = findViewById(R.id.images_wallpaper);
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                for (VideoItem item : items) {
                    item.selected = true;
                }
                // The flags changed on the items, not in the adapter, so a new adapter is needed
                // for the cells to show as selected.
                gridView.setAdapter(new VideoGridAdapter(HDvideo_downloader_WhatsAppVideoActivity.this, items, ""));
            }
        });
        ImageView deleteButton = findViewById(R.id.imageview_wallpaper_delete);
        deleteButton.setImageDrawable(AppUtils.getTintedDrawable(this, R.drawable.ic_delete, R.color.colorPrimary));
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The count decides whether the dialog opens and fills its text; for example three
                // flagged videos give "delete 3 video files?".
                int selected = 0;
                for (VideoItem item : items) {
                    selected += item.selected ? 1 : 0;
                }
                if (selected == 0) {
                    AppUtils.showToast(HDvideo_downloader_WhatsAppVideoActivity.this, "No items selected to delete");
                    return;
                }
                // The dialog is a local here, so only the two listeners it is passed to can
                // dismiss it.
                Dialog dialog = new Dialog(HDvideo_downloader_WhatsAppVideoActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_change1);
                ((TextView) dialog.findViewById(R.id.text_title)).setText("Are you sure you want to delete " + selected + " video files?");
                // The listener gets only the activity and the dialog, no list of selected items,
                // unlike the images screen's snapshot.
                dialog.findViewById(R.id.logout_textview_yes).setOnClickListener(new VideoDeleteListener(HDvideo_downloader_WhatsAppVideoActivity.this, dialog));
                dialog.findViewById(R.id.logout_textview_no).setOnClickListener(new DismissDialogClickListener(HDvideo_downloader_WhatsAppVideoActivity.this, dialog));
                dialog.show();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Shows "Select all" once an item is selected. */
    public void onSelectionChanged() {
        // The first selected item shows the button and ends the scan; only a full pass with none
        // selected hides it.
        for (VideoItem item : items) {
            if (item.selected) {
                selectAllButton.setVisibility(View.VISIBLE);
                return;
            }
        }
        selectAllButton.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (deletedCount > 0) {
            // Applied only on back, once, from the totals gathered since the screen opened.
            ImageLoaderHelper.videoCount -= deletedCount;
            // Integer division floors to whole KB: 10,500 bytes gives 10; the max keeps videoKb
            // from going below 0.
            ImageLoaderHelper.videoKb = Math.max(0, ImageLoaderHelper.videoKb - deletedBytes / 1024);
        }
        super.onBackPressed();
    }
}

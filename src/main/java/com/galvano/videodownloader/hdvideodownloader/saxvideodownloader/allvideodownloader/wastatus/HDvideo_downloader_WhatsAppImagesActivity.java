/*
 * Shows and deletes files from a list owned by ImageLoaderHelper; items is the same object, not a
 * copy, so removals here change what the helper holds. Each item's selected flag is the only
 * selection state, and the grid is redrawn by setting a fresh adapter after every change to flags
 * or list. Deleted files are tallied in deletedCount and deletedBytes, and only applied to the
 * helper's counters on back. sharedList, newAdapter, takeOffCounts and title are the hooks a
 * subclass overrides to run this same screen over another list.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import java.io.File;
import java.util.ArrayList;

import app.gallery.whatsapp.AppUtils;
import app.gallery.whatsapp.FileItem;
import app.gallery.whatsapp.ImageGridAdapter;
import app.gallery.whatsapp.ImageLoaderHelper;

/**
 * Grid of the cleaner's WhatsApp images: a long press selects one, "Select all" selects every one,
 * and delete removes the selected files after a confirm. Back takes them off the cleaner's counts.
 */
public class HDvideo_downloader_WhatsAppImagesActivity extends AppCompatActivity {
    /**
     * Set once in onCreate from sharedList(); the delete handler removes from it, which shrinks
     * the helper's list too.
     */
    public ArrayList<FileItem> items;
    public GridView gridView;
    public ImageView selectAllButton;
    /**
     * Files actually removed since the screen opened; a failed delete adds nothing.
     */
    public int deletedCount;
    /**
     * Sum of the removed files' sizes in bytes; converted to KB only in onBackPressed.
     */
    public long deletedBytes;

    /** The cleaner's list this grid shows. */
    public ArrayList<FileItem> sharedList() {
        return ImageLoaderHelper.images;
    }

    public BaseAdapter newAdapter() {
        // A new adapter is built on every call, which is how the grid is made to redraw after
        // items or their flags change.
        return new ImageGridAdapter(this, items, ImageLoaderHelper.imageLoader, "");
    }

    /** Takes deleted files off the cleaner's counters. */
    public void takeOffCounts(int count, long kb) {
        ImageLoaderHelper.imageCount -= count;
        // Example: imageKb 100 and kb 150 give 0 rather than -50.
        ImageLoaderHelper.imageKb = Math.max(0, ImageLoaderHelper.imageKb - kb);
    }

    public int title() {
        return R.string.images;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_paper);
        // Initialised before newAdapter passes ImageLoaderHelper.imageLoader to the grid adapter.
        ImageLoaderHelper.initImageLoader(this);
        ((TextView) findViewById(R.id.textview_title)).setText(title());
        items = sharedList();
        // Clears selections left on the shared items from an earlier visit, so the screen always
        // opens with nothing selected.
        for (FileItem item : items) {
            item.selected = false;
        }
        gridView = findViewById(R.id.gridview_wallpaper);
        gridView.setAdapter(newAdapter());
        selectAllButton = findViewById(R.id.images_wallpaper);
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                for (FileItem item : items) {
                    item.selected = true;
                }
                // The flags live on the items, not in the adapter, so a new adapter is set to
                // redraw every cell as selected.
                gridView.setAdapter(newAdapter());
            }
        });
        ImageView deleteButton = findViewById(R.id.imageview_wallpaper_delete);
        deleteButton.setImageDrawable(AppUtils.getTintedDrawable(this, R.drawable.ic_delete, R.color.colorPrimary));
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirmDelete();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void confirmDelete() {
        // Snapshot of the selected items taken before the dialog opens; the yes handler loops over
        // this copy, so items.remove inside that loop does not disturb an iteration over items
        // itself.
        final ArrayList<FileItem> selected = new ArrayList<>();
        for (FileItem item : items) {
            if (item.selected) {
                selected.add(item);
            }
        }
        // With nothing selected no dialog opens; the toast is the only effect.
        if (selected.isEmpty()) {
            AppUtils.showToast(this, "No items selected to delete");
            return;
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change1);
        ((TextView) dialog.findViewById(R.id.text_title)).setText("Are you sure you want to delete " + selected.size() + " files?");
        dialog.findViewById(R.id.logout_textview_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                for (FileItem item : selected) {
                    File file = new File(item.path);
                    // The size is read before deleting, because a removed file reports a length of 0.
                    long bytes = file.length();
                    // Only a successful delete counts and leaves the list; a file that could not
                    // be deleted stays in the grid with its flag still set.
                    if (file.delete()) {
                        deletedCount++;
                        deletedBytes += bytes;
                        items.remove(item);
                    }
                }
                // Redrawn once after the whole loop rather than per file.
                gridView.setAdapter(newAdapter());
                // Runs after every confirm, even when no file was removed.
                ImageLoaderHelper.scanExternalStorage(HDvideo_downloader_WhatsAppImagesActivity.this);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.logout_textview_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Shows "Select all" once an item is selected. */
    public void onSelectionChanged() {
        // The first selected item found shows the button and ends the scan; only a full pass with
        // none selected hides it.
        for (FileItem item : items) {
            if (item.selected) {
                selectAllButton.setVisibility(View.VISIBLE);
                return;
            }
        }
        selectAllButton.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Example: deleting files of 3,000 and 2,500 bytes gives deletedCount 2 and 5,500 bytes,
        // so takeOffCounts(2, 5), since integer division drops the remainder of 5,500 / 1024.
        if (deletedCount > 0) {
            takeOffCounts(deletedCount, deletedBytes / 1024);
        }
        // The back view also calls onBackPressed, so both ways back apply the counts before super
        // finishes the activity.
        super.onBackPressed();
    }
}

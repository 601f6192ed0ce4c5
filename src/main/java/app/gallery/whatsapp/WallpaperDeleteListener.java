/*
 * Deletes the files of the selected items in the wallpaper activity and records their count, total
 * size and absolute paths. It then drops those items from displayedItems, rebuilds the grid with a
 * new WallpaperGridAdapter, clears tempItems and calls ImageLoaderHelper.scanExternalStorage. All
 * of that runs only when fileList is not null; the dialog is dismissed in every case.
 */
package app.gallery.whatsapp;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_WallPaperActivity;

import java.io.File;
import java.util.ArrayList;

public class WallpaperDeleteListener implements View.OnClickListener {
    public final HDvideo_downloader_WallPaperActivity activity;
    public final Dialog dialog;

    public WallpaperDeleteListener(HDvideo_downloader_WallPaperActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (activity.fileList != null) {
            // Lists are rebuilt on each click; deletedCount and deletedBytes add up every batch
            // of this visit, which back press takes off the shared counters.
            activity.fileList = new ArrayList<>();
            activity.pathList = new ArrayList<>();
            for (int index = 0; index < activity.displayedItems.size(); index++) {
                if (activity.displayedItems.get(index).selected) {
                    File file = new File(activity.displayedItems.get(index).path);
                    activity.fileList.add(file);
                    activity.deletedCount++;
                    // The length is taken before the delete pass, because a deleted file reports
                    // 0.
                    activity.deletedBytes += file.length();
                    activity.pathList.add(file.getAbsolutePath());
                    activity.tempItems.add(activity.displayedItems.get(index));
                }
            }

            Log.e("size", new StringBuilder("size ").append(activity.fileList.size()).toString());
            if (activity.fileList.size() > 0) {
                // The loop bound is the size of tempItems, but the index is into fileList. Both
                // lists grow together above, so they match as long as tempItems starts each click
                // empty, which the clear below keeps true.
                for (int index = 0; index < activity.tempItems.size(); index++) {
                    activity.fileList.get(index).delete();
                }
            }
            activity.displayedItems.removeAll(activity.tempItems);
            activity.gridView.setAdapter(new WallpaperGridAdapter(activity, activity.displayedItems, activity.imageLoader, ""));
            activity.tempItems.clear();
            ImageLoaderHelper.scanExternalStorage(activity);
        }
        dialog.dismiss();
    }
}

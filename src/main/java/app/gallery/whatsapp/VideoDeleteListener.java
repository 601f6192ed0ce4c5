/*
 * Deletes the files of every item whose selected flag is set in the video activity, counting each
 * one in deletedCount and adding its size to deletedBytes. Those items are then removed from the
 * grid through a new VideoGridAdapter, and selectedItems is cleared. Finally the listener calls
 * ImageLoaderHelper.scanExternalStorage and dismisses the dialog.
 */
package app.gallery.whatsapp;

import android.app.Dialog;
import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_WhatsAppVideoActivity;

import java.io.File;
import java.util.ArrayList;

public class VideoDeleteListener implements View.OnClickListener {
    public final HDvideo_downloader_WhatsAppVideoActivity activity;
    public final Dialog dialog;

    public VideoDeleteListener(HDvideo_downloader_WhatsAppVideoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // When fileList is null, no file is collected or deleted, yet any items already in
        // selectedItems are still removed below.
        if (activity.fileList != null) {
            activity.fileList = new ArrayList<>();
            for (int index = 0; index < activity.items.size(); index++) {
                if (activity.items.get(index).selected) {
                    File file = new File(activity.items.get(index).path);
                    activity.fileList.add(file);
                    activity.deletedCount++;
                    // The size is read before the delete pass, because a deleted file reports
                    // length 0.
                    activity.deletedBytes += file.length();
                    activity.selectedItems.add(activity.items.get(index));
                }
            }
            if (activity.fileList.size() > 0) {
                for (int j = 0; j < activity.fileList.size(); j++) {
                    activity.fileList.get(j).delete();
                }
            }
        }
        activity.items.removeAll(activity.selectedItems);
        activity.gridView.setAdapter(new VideoGridAdapter(activity, activity.items, ""));
        activity.selectedItems.clear();
        ImageLoaderHelper.scanExternalStorage(activity);
        dialog.dismiss();
    }
}

/*
 * When a dialog closes, this asks the cleaner activity for read access to external storage. The
 * activity's permission result callback receives the answer under request code 2.
 */
package app.gallery.whatsapp;

import android.Manifest;
import android.content.DialogInterface;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_CleanerActivity;

public class CleanerDismissListener implements DialogInterface.OnDismissListener {
    public final HDvideo_downloader_CleanerActivity activity;

    public CleanerDismissListener(HDvideo_downloader_CleanerActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
    }
}

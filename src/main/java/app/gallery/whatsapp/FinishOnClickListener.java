/*
 * Dialog button handler that finishes the stored activity when finishOnConfirm is true and
 * otherwise does nothing. The button index and the first constructor argument are ignored, so
 * every button behaves the same.
 */
package app.gallery.whatsapp;

import android.app.Activity;
import android.content.DialogInterface;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_CleanerActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final boolean finishOnConfirm;

    public FinishOnClickListener(HDvideo_downloader_CleanerActivity cleanerActivity, boolean finishOnConfirm, Activity activity) {
        this.finishOnConfirm = finishOnConfirm;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.finishOnConfirm) {
            this.activity.finish();
        }
    }
}

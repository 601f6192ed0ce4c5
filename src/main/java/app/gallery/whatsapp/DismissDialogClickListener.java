/*
 * Closes the given dialog when the view it is attached to is clicked; the activity passed to the
 * constructor is not kept.
 */
package app.gallery.whatsapp;

import android.app.Dialog;
import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_WhatsAppVideoActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(HDvideo_downloader_WhatsAppVideoActivity whatsAppVideoActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

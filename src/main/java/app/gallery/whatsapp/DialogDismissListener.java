/*
 * Click handler bound to one dialog at construction, so every click closes that same dialog; the
 * activity argument is not kept.
 */
package app.gallery.whatsapp;

import android.app.Dialog;
import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_WallPaperActivity;

/**
 * Dismisses the given dialog on click and does nothing else.
 */
public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(HDvideo_downloader_WallPaperActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing also detaches the dialog's window from the screen.
        dialog.dismiss();
    }
}

/*
 * A dialog button handler that only dismisses the dialog. It ignores which button fired and leaves
 * the VideoListActivity and its list untouched.
 */
package app.video.ui;

import android.content.DialogInterface;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoListActivity;

/**
 * "cancel" of the delete-selected dialog: closes the dialog and keeps the selection.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final VideoListActivity activity;

    public CancelDialogListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

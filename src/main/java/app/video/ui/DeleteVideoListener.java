/*
 * Handles the confirm button of a delete dialog: removes the video's row from the external video
 * media store by matching its file path. Only if at least one row was removed does it drop the
 * entry at the stored list position and refresh the adapter.
 */
package app.video.ui;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoListActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

public class DeleteVideoListener implements DialogInterface.OnClickListener {
    public final VideoListActivity activity;
    public final MediaFile file;
    public final int position;

    public DeleteVideoListener(VideoListActivity videoListActivity, MediaFile mediaFile, int position) {
        this.activity = videoListActivity;
        this.file = mediaFile;
        this.position = position;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // The row count returned by delete decides success; on 0 the list stays as is, but the
        // dialog is still dismissed below.
        if (this.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{this.file.path}) > 0) {
            this.activity.items.remove(this.position);
            this.activity.adapter.notifyDataSetChanged();
            Toast.makeText(this.activity, "Deleted: " + this.file.name, Toast.LENGTH_SHORT).show();
        }
        dialogInterface.dismiss();
    }
}

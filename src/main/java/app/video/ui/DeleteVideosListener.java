/*
 * Runs when the delete dialog is confirmed, with the files chosen for deletion. Each file is
 * matched to its MediaStore row by its _data path. Only a positive row count removes the file from
 * activity.items and counts it. After the loop, the list is refreshed once, the count is shown,
 * and the dialog and action mode are closed.
 */
package app.video.ui;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoListActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

import java.util.ArrayList;

/**
 * "Delete" of the delete-selected dialog: removes each selected video's media store row, which
 * deletes its file, drops the deleted ones from the list and ends the selection mode.
 */
public class DeleteVideosListener implements DialogInterface.OnClickListener {
    public final VideoListActivity activity;
    public final ArrayList<MediaFile> files;

    public DeleteVideosListener(VideoListActivity activity, ArrayList<MediaFile> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int deleted = 0;
        for (MediaFile file : files) {
            // A path with no matching row returns 0, so that file stays in the list and is not
            // counted.
            if (activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{file.path}) > 0) {
                activity.items.remove(file);
                deleted++;
            }
        }
        // A single full refresh is used because any number of positions may have been removed.
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity, "Deleted " + deleted + " videos", Toast.LENGTH_SHORT).show();
        dialogInterface.dismiss();
        activity.actionMode.finish();
    }
}

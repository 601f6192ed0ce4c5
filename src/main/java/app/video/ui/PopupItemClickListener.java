/*
 * Each row gets its own instance, built with the anchor, the row's MediaFile, its adapter position
 * and the popup it serves. By index, 0 shows properties through the activity and 1 opens the
 * rename dialog built here. Any other index asks for confirmation before DeleteVideoListener
 * removes the file. Rename changes the shared MediaFile object in place and refreshes only its
 * row. The activity's list therefore sees the new name without a reload.
 */
package app.video.ui;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Toast;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoListActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

import java.io.File;

/**
 * The row menu of a video: 0 Properties, 1 Rename, 2 Delete, in the order VideoListActivity adds
 * them. The menu closes on any choice.
 */
public class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final VideoListActivity activity;
    public final View anchor;
    public final MediaFile file;
    public final int position;
    public final ListPopupWindow popup;

    public PopupItemClickListener(VideoListActivity activity, View anchor, MediaFile file, int position, ListPopupWindow popup) {
        this.activity = activity;
        this.anchor = anchor;
        this.file = file;
        this.position = position;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        popup.dismiss();
        if (which == 0) {
            activity.showFileProperties(file);
        } else if (which == 1) {
            rename();
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle("Delete")
                    .setMessage("Do you want to delete " + file.name + "?")
                    .setPositiveButton("Delete", new DeleteVideoListener(activity, file, position))
                    .setNegativeButton("cancel", null).create().show();
        }
    }

    /**
     * Asks for a new name; the extension stays. The file is renamed on disk, then its media store
     * row follows, then the row in the list.
     */
    private void rename() {
        // lastIndexOf keeps only the last suffix. For clip.final.mp4 the extension is .mp4 and the
        // field starts as clip.final. A name with no dot gets an empty extension.
        int dot = file.name.lastIndexOf('.');
        final String extension = dot >= 0 ? file.name.substring(dot) : "";
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setText(file.name.substring(0, file.name.length() - extension.length()));
        new AlertDialog.Builder(activity)
                .setTitle("Rename")
                .setView(input)
                .setPositiveButton("Rename", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed text is trimmed and the old extension is added back, so the
                        // extension cannot be changed. Typing " movie " gives movie.mp4.
                        String newName = input.getText().toString().trim() + extension;
                        File from = new File(file.path);
                        // The new file stays in the same folder as the old one.
                        File to = new File(from.getParentFile(), newName);
                        // The rename is refused in three cases: a blank name (newName is then just
                        // the extension), a target that already exists, or renameTo returning
                        // false. Because of the short-circuit, renameTo only runs when the first
                        // two checks pass.
                        if (newName.length() == extension.length() || to.exists() || !from.renameTo(to)) {
                            Toast.makeText(activity, "Could not rename to " + newName, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Video.Media.DATA, to.getPath());
                        values.put(MediaStore.Video.Media.DISPLAY_NAME, newName);
                        // The row is found by its old path, so this update must run before
                        // file.path changes.
                        activity.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, "_data=?", new String[]{file.path});
                        // The MediaFile fields change only after the disk rename succeeded, so a
                        // refused rename leaves them as they were.
                        file.path = to.getPath();
                        file.name = newName;
                        // Only the position given at construction is refreshed.
                        activity.adapter.notifyItemChanged(position);
                    }
                })
                .setNegativeButton("cancel", null).create().show();
    }
}

/*
 * Handles a long press on a video row: it reports the bound position to the adapter's listener,
 * flips the file's selected flag and repaints the row to match.
 */
package app.folder;

import android.graphics.Color;
import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

public class MediaLongClickListener implements View.OnLongClickListener {
    public final VideoListAdapter.VideoItemHolder holder;
    public final MediaFile file;
    public final int position;

    public MediaLongClickListener(VideoListAdapter.VideoItemHolder holder, int position, MediaFile file) {
        this.holder = holder;
        this.position = position;
        this.file = file;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.adapter.listener.onItemLongClick(position, v);
        file.selected = !file.selected;
        v.setBackgroundColor(file.selected ? Color.LTGRAY : Color.WHITE);
        // Later taps keep toggling until the list's action mode ends and clears this.
        holder.adapter.selectionMode = true;
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}

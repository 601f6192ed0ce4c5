/*
 * Handles a tap on a video row's more button by sending the row's position and the tapped view to
 * the VideoListAdapter listener as a menu click.
 */
package app.folder;

import android.view.View;

public class MoreClickListener implements View.OnClickListener {
    public final VideoListAdapter.VideoItemHolder holder;
    /**
     * This is the bind-time adapter position, unlike a plain row tap, which reports the file's own
     * index.
     */
    public final int position;

    public MoreClickListener(VideoListAdapter.VideoItemHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Reports the bind-time position for the item's menu.
        holder.adapter.listener.onItemMenuClick(position, view);
    }
}

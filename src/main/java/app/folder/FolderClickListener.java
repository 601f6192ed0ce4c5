/*
 * Handles a tap on a folder card by forwarding the stored position and the tapped view to the
 * listener of the FolderAdapter that owns the holder.
 */
package app.folder;

import android.view.View;

public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter.FolderViewHolder holder;
    /**
     * FolderAdapter builds a new listener on each bind, so this value holds until the row is bound
     * again.
     */
    public final int position;

    public FolderClickListener(FolderAdapter.FolderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Passes the bind-time adapter position to the adapter's listener.
        holder.adapter.listener.onItemClick(position, view);
    }
}

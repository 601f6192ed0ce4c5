/*
 * Reloads the host fragment's directory listing on a swipe-down and then stops the refresh
 * indicator.
 */
package app.gallery.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class GalleryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GalleryFragment host;

    public GalleryRefreshListener(GalleryFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onRefresh() {
        host.loadImages();
        // loadImages runs synchronously, so the spinner stops only after the list has been
        // rebuilt.
        host.binding.swipeRefresh.setRefreshing(false);
    }
}

/*
 * Click handling for the plain share action, which calls share rather than shareDialog; the screen
 * is fixed at construction and each click goes through unchanged.
 */
package app.ui.gallery;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.SingleDetailView;

/**
 * Passes the clicked view to the screen's share method.
 */
public class DetailShareListener implements View.OnClickListener {
    public final SingleDetailView detailView;

    public DetailShareListener(SingleDetailView detailView) {
        this.detailView = detailView;
    }

    public final void onClick(View view) {
        detailView.share(view);
    }
}

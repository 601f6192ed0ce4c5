/*
 * Click handling for the share-dialog action; it keeps no state beyond the screen given at
 * construction, so all work and checks happen inside shareDialog.
 */
package app.ui.gallery;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.SingleDetailView;

/**
 * Passes the clicked view to the screen's shareDialog method.
 */
public class DetailShareDialogListener implements View.OnClickListener {
    public final SingleDetailView detailView;

    public DetailShareDialogListener(SingleDetailView detailView) {
        this.detailView = detailView;
    }

    public final void onClick(View view) {
        detailView.shareDialog(view);
    }
}

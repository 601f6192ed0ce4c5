/*
 * Sends clicks to SnackVideoActivity.onDownloadClick. The body is the same as
 * SnackVideoDownloadListener, so attaching either one to a view has the same effect.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.SnackVideoActivity;

public class SnackVideoDownloadButtonListener implements View.OnClickListener {
    public final SnackVideoActivity activity;

    public SnackVideoDownloadButtonListener(SnackVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards each click and its view to onDownloadClick; final, so subclasses keep this
     * routing.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onDownloadClick(view);
    }
}

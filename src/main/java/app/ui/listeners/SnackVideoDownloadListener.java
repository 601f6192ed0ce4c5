/*
 * Calls SnackVideoActivity.onDownloadClick with the clicked view. It behaves exactly like
 * SnackVideoDownloadButtonListener and keeps only the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.SnackVideoActivity;

public class SnackVideoDownloadListener implements View.OnClickListener {
    public final SnackVideoActivity activity;

    public SnackVideoDownloadListener(SnackVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the click and its view to onDownloadClick.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onDownloadClick(view);
    }
}

/*
 * Sends a click on its view to ReelsActivity.onDownloadClick. The listener holds the activity
 * reference and nothing else, so it can be shared.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ReelsActivity;

public class ReelsDownloadButtonListener implements View.OnClickListener {
    public final ReelsActivity activity;

    public ReelsDownloadButtonListener(ReelsActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards each click and its view to onDownloadClick; final, so the target cannot
     * change.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onDownloadClick(view);
    }
}

/*
 * Sends clicks to LinkedInActivity.downloadMedia with the clicked view.
 * LinkedInDownloadMediaListener makes the same call, but this class declares onClick final.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LinkedInActivity;

public class LinkedInDownloadButtonListener implements View.OnClickListener {
    public final LinkedInActivity activity;

    public LinkedInDownloadButtonListener(LinkedInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity works with the view that was passed on.
        this.activity.downloadMedia(view);
    }
}

/*
 * Passes each click to the held LinkedInActivity's downloadMedia with the clicked view, the same
 * call that LinkedInDownloadButtonListener makes.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LinkedInActivity;

public class LinkedInDownloadMediaListener implements View.OnClickListener {
    public final LinkedInActivity activity;

    public LinkedInDownloadMediaListener(LinkedInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This onClick is not final, so a subclass could override the forwarding.
        this.activity.downloadMedia(view);
    }
}

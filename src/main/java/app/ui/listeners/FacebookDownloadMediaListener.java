/*
 * Passes clicks to the held FacebookActivity's downloadMedia, using the same call as
 * FacebookDownloadButtonListener. The activity reference is final and set by the constructor.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.FacebookActivity;

public class FacebookDownloadMediaListener implements View.OnClickListener {
    public final FacebookActivity activity;
    public FacebookDownloadMediaListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }
    @Override
    public final void onClick(View view) {
        // The clicked view is passed on, so downloadMedia can tell which view started the
        // download.
        this.activity.downloadMedia(view);
    }
}

/*
 * Sends a click on its view to FacebookActivity.downloadMedia with the clicked view.
 * FacebookDownloadMediaListener makes the same call, but this class declares onClick final.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.FacebookActivity;

public class FacebookDownloadButtonListener implements View.OnClickListener {
    public final FacebookActivity activity;
    public FacebookDownloadButtonListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }
    @Override
    public final void onClick(View view) {
        // The activity handles what downloadMedia does with the view.
        this.activity.downloadMedia(view);
    }
}

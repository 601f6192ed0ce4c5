/*
 * Sends each click to the held TrellActivity's downloadMedia, the same call that
 * TrellDownloadButtonListener makes, passing the view that was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TrellActivity;

public class TrellDownloadMediaListener implements View.OnClickListener {
    public final TrellActivity activity;

    public TrellDownloadMediaListener(TrellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This onClick is not final, so a subclass could override it.
        this.activity.downloadMedia(view);
    }
}

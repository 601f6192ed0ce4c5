/*
 * Passes clicks to TrellActivity.downloadMedia with the clicked view. TrellDownloadMediaListener
 * makes the same call, but this class declares onClick final.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TrellActivity;

public class TrellDownloadButtonListener implements View.OnClickListener {
    public final TrellActivity activity;

    public TrellDownloadButtonListener(TrellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity handles what is done with the view.
        this.activity.downloadMedia(view);
    }
}

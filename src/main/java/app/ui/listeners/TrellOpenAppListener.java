/*
 * Sends each click to the held TrellActivity's openApplication with the view that was clicked. The
 * listener keeps no state beyond that reference.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TrellActivity;

public class TrellOpenAppListener implements View.OnClickListener {
    public final TrellActivity activity;

    public TrellOpenAppListener(TrellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // onClick is final, and the view is passed through as it is.
        this.activity.openApplication(view);
    }
}

/*
 * Holds one TrellActivity and ends every click in its handleExit method. It keeps no other state.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TrellActivity;

public class TrellExitListener implements View.OnClickListener {
    public final TrellActivity activity;

    public TrellExitListener(TrellActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click goes to handleExit, and the clicked view is not passed along.
     */
    @Override
    public final void onClick(View view) {
        this.activity.handleExit();
    }
}

/*
 * Holds the SnackVideoActivity it was built with. Every click on an attached view ends in that
 * activity's handleExit, whatever view fired it.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.SnackVideoActivity;

/**
 * Click listener for SnackVideoActivity.
 */
public class SnackVideoExitListener implements View.OnClickListener {
    /**
     * This final field ties the listener to one activity instance.
     */
    public final SnackVideoActivity activity;

    public SnackVideoExitListener(SnackVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ignores the clicked view and calls activity.handleExit; no ad check is made in this
        // listener.
        activity.handleExit();
    }
}

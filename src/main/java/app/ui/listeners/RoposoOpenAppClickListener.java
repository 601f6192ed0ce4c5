/*
 * Passes each click to RoposoActivity.openApplication with the clicked view. The listener's only
 * state is the activity reference fixed at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.RoposoActivity;

/**
 * Click listener for RoposoActivity.
 */
public class RoposoOpenAppClickListener implements View.OnClickListener {
    public final RoposoActivity activity;

    public RoposoOpenAppClickListener(RoposoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openApplication(view);
    }
}

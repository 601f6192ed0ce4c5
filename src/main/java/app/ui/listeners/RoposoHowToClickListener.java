/*
 * Passes each click to RoposoActivity.howTouse with the clicked view. The listener stores only the
 * activity reference that the constructor sets.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.RoposoActivity;

/**
 * Click listener for RoposoActivity.
 */
public class RoposoHowToClickListener implements View.OnClickListener {
    public final RoposoActivity activity;

    public RoposoHowToClickListener(RoposoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.howTouse(view);
    }
}

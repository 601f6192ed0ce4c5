/*
 * Passes each click to LikeeActivity.openApplication with the clicked view. The listener's only
 * state is the final activity reference set at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LikeeActivity;

/**
 * Click listener for LikeeActivity.
 */
public class LikeeOpenAppClickListener implements View.OnClickListener {
    public final LikeeActivity activity;

    public LikeeOpenAppClickListener(LikeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openApplication(view);
    }
}

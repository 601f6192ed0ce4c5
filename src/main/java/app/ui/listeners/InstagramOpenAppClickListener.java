/*
 * Passes each click to InstagramActivity.openApplication with the clicked view. The listener keeps
 * nothing but the final activity reference that the constructor sets.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.InstagramActivity;

/**
 * Click listener for InstagramActivity.
 */
public class InstagramOpenAppClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public InstagramOpenAppClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openApplication(view);
    }
}

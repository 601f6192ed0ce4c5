/*
 * Passes each click to InstagramActivity.InstLogin with the clicked view. The listener does no
 * checks of its own and stores only the activity reference fixed at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.InstagramActivity;

/**
 * Click listener for InstagramActivity.
 */
public class InstagramLoginClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public InstagramLoginClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.InstLogin(view);
    }
}

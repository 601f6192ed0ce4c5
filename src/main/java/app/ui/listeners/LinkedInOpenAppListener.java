/*
 * Passes each click to the held LinkedInActivity's openApplication with the clicked view. The
 * reference is fixed at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LinkedInActivity;

public class LinkedInOpenAppListener implements View.OnClickListener {
    public final LinkedInActivity activity;

    public LinkedInOpenAppListener(LinkedInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // onClick is final, so this forwarding cannot be overridden.
        this.activity.openApplication(view);
    }
}

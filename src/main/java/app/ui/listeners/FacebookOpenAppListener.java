/*
 * Sends a click to FacebookActivity.openApplication with the view that was clicked. The activity
 * is fixed at construction through a final field.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.FacebookActivity;

public class FacebookOpenAppListener implements View.OnClickListener {
    public final FacebookActivity activity;

    public FacebookOpenAppListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is checked before the call, and the view is passed through as it is.
        this.activity.openApplication(view);
    }
}

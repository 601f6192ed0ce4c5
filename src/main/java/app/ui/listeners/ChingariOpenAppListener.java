/*
 * Passes each click to ChingariActivity.openApplication with the clicked view. The activity
 * reference is set once in the constructor and stays final.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ChingariActivity;

public class ChingariOpenAppListener implements View.OnClickListener {
    public final ChingariActivity activity;

    public ChingariOpenAppListener(ChingariActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed through as it is.
        this.activity.openApplication(view);
    }
}

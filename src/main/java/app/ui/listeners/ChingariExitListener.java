/*
 * Holds the ChingariActivity it was built with and gives every click to that activity.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ChingariActivity;

/**
 * Its only state is the final activity reference, so one instance can serve several views.
 */
public class ChingariExitListener implements View.OnClickListener {
    public final ChingariActivity activity;
    public ChingariExitListener(ChingariActivity activity) {
        this.activity = activity;
    }
    /**
     * Any click leaves the screen through finishWithAd; the clicked view is ignored.
     */
    @Override
    public void onClick(View v) {
        this.activity.finishWithAd();
    }
}

/*
 * Calls SnackVideoActivity.onHowToClick on each click. The only thing it stores is the activity,
 * so one instance can serve several views.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.SnackVideoActivity;

public class SnackVideoHowToUseListener implements View.OnClickListener {
    public final SnackVideoActivity activity;

    public SnackVideoHowToUseListener(SnackVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the click and its view to onHowToClick.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onHowToClick(view);
    }
}

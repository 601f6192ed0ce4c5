/*
 * Connects a view's clicks to SnackVideoActivity.onOpenAppClick and passes the view through. The
 * final activity reference is its only state.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.SnackVideoActivity;

public class SnackVideoOpenAppListener implements View.OnClickListener {
    public final SnackVideoActivity activity;

    public SnackVideoOpenAppListener(SnackVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards each click and its view to onOpenAppClick; final, so the target cannot change.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onOpenAppClick(view);
    }
}

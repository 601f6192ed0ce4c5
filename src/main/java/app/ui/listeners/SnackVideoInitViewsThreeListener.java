package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.SnackVideoActivity;

public class SnackVideoInitViewsThreeListener implements View.OnClickListener {
    public final SnackVideoActivity activity;

    public SnackVideoInitViewsThreeListener(SnackVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the click and its view to onInitViewsThreeClick, the same target as the Alt
     * listener.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onInitViewsThreeClick(view);
    }
}

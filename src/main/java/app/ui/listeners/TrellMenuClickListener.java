package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TrellActivity;

public class TrellMenuClickListener implements View.OnClickListener {
    public final TrellActivity activity;

    public TrellMenuClickListener(TrellActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click goes to handleExit, and the clicked view is not passed along.
     */
    @Override
    public final void onClick(View view) {
        this.activity.handleExit();
    }
}

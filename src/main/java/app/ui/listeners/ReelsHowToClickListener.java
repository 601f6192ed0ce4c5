package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ReelsActivity;

/**
 * Ties one ReelsActivity to a click handler that calls its howTouse method. The final activity
 * reference is the listener's only state.
 */
public class ReelsHowToClickListener implements View.OnClickListener {
    public final ReelsActivity activity;

    public ReelsHowToClickListener(ReelsActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards each click and its view to howTouse; final, so subclasses cannot
     * reroute it.
     */
    @Override
    public final void onClick(View view) {
        this.activity.howTouse(view);
    }
}

/*
 * Passes each click to InstagramActivity.howTOuse with the clicked view, so the activity decides
 * what happens. The listener keeps only the activity reference set once in the constructor.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.InstagramActivity;

/**
 * Click listener for InstagramActivity.
 */
public class InstagramHowToClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public InstagramHowToClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.howTOuse(view);
    }
}

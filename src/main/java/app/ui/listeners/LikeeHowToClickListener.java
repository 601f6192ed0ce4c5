/*
 * Passes each click to LikeeActivity.howTOuse with the clicked view. The listener stores only the
 * activity reference that the constructor sets.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LikeeActivity;

/**
 * Click listener for LikeeActivity.
 */
public class LikeeHowToClickListener implements View.OnClickListener {
    public final LikeeActivity activity;

    public LikeeHowToClickListener(LikeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.howTOuse(view);
    }
}

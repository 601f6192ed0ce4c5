/*
 * Closes the Instagram screen on a click by calling finish() on the activity given to the
 * constructor, right away and with no ad step, unlike the Likee, ShareChat, Tumblr and Twitter
 * close listeners.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.InstagramActivity;

/**
 * Click listener for InstagramActivity.
 */
public class InstagramCloseClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public InstagramCloseClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}

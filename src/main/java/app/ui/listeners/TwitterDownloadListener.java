/*
 * Passes clicks to TwitterActivity.downloadMedia with the clicked view. The activity reference is
 * set once in the constructor and held in a final field.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TwitterActivity;

public class TwitterDownloadListener implements View.OnClickListener {
    public final TwitterActivity activity;

    public TwitterDownloadListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // onClick is final, so this single call cannot be overridden.
        this.activity.downloadMedia(view);
    }
}

/*
 * Connects clicks to TikTokActivity.onOpenAppClicked and passes the clicked view. Its only state
 * is the activity reference.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TikTokActivity;

public class TikTokOpenAppListener implements View.OnClickListener {
    public final TikTokActivity activity;

    public TikTokOpenAppListener(TikTokActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards each click and its view to onOpenAppClicked; final, so the target cannot change.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onOpenAppClicked(view);
    }
}

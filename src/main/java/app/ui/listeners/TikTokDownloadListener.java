/*
 * Sends clicks to TikTokActivity.onDownloadClicked together with the clicked view. The final
 * activity reference is all it stores.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TikTokActivity;

public class TikTokDownloadListener implements View.OnClickListener {
    public final TikTokActivity activity;

    public TikTokDownloadListener(TikTokActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards each click and its view to onDownloadClicked; final, so subclasses cannot
     * reroute it.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onDownloadClicked(view);
    }
}

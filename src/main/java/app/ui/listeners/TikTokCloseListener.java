/*
 * Closes the held TikTokActivity on a click by calling finish directly. Unlike the Facebook,
 * LinkedIn, Reels and Roposo exit listeners, it has no ad step.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TikTokActivity;

public class TikTokCloseListener  implements View.OnClickListener {
    public final TikTokActivity activity;

    public TikTokCloseListener(TikTokActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity finishes at once, whatever view was clicked.
        this.activity.finish();
    }
}

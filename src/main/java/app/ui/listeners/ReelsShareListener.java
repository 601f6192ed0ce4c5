/*
 * Ignores the clicked view and hands the held ReelsActivity to AdManager.shareApp. The other share
 * listeners in this package do the same.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ReelsActivity;
import com.ads.sdk.AdManager;

public class ReelsShareListener implements View.OnClickListener {
    public final ReelsActivity activity;
    public ReelsShareListener(ReelsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // onClick is not final here, unlike the forwarding listeners.
        AdManager.shareApp(this.activity);
    }
}

/*
 * Ignores the clicked view and hands the held LinkedInActivity to AdManager.shareApp. The other
 * share listeners in this package follow the same pattern.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LinkedInActivity;
import com.ads.sdk.AdManager;

public class LinkedInShareListener implements View.OnClickListener {
    public final LinkedInActivity activity;
    public LinkedInShareListener(LinkedInActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Only the activity reaches AdManager, and the view is not used.
        AdManager.shareApp(this.activity);
    }
}

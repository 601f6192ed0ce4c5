/*
 * On click, gives AdManager.shareApp the activity field of the TrellActivity. The field is read at
 * click time, not stored when the listener is created.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TrellActivity;
import com.ads.sdk.AdManager;

public class TrellShareListener implements View.OnClickListener {
    public final TrellActivity activity;

    public TrellShareListener(TrellActivity activity) {
        this.activity = activity;
    }

    /**
     * Shares the app using the Trell activity's own activity field, not the TrellActivity itself.
     */
    @Override
    public void onClick(View view) {
        AdManager.shareApp(this.activity.activity);
    }
}

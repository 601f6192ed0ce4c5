/*
 * On click, gives AdManager.shareApp the activity field of the SnackVideoActivity. That field is
 * read at click time, not when the listener is built.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.SnackVideoActivity;
import com.ads.sdk.AdManager;

public class SnackVideoShareListener implements View.OnClickListener {
    public final SnackVideoActivity activity;

    public SnackVideoShareListener(SnackVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Shares the app using the activity's own activity field, not the SnackVideoActivity itself.
     */
    @Override
    public void onClick(View view) {
        AdManager.shareApp(this.activity.activity);
    }
}

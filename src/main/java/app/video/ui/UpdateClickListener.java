/*
 * Opens the static AFVP_SplashActivity.updateUrl with ACTION_VIEW when clicked. The value is read
 * at click time, so it can be set after the listener is created.
 */
package app.video.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads.AFVP_SplashActivity;

/**
 * "Update Now" of the home screen's update dialog: opens the update URL from the ad config.
 */
public class UpdateClickListener implements View.OnClickListener {
    public final Activity activity;

    public UpdateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity starts the intent itself, so no new-task flag is required.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AFVP_SplashActivity.updateUrl)));
    }
}

/*
 * Opens the static AFVP_SplashActivity.redirectUrl with ACTION_VIEW, so whichever app handles that
 * URL opens it. The value is read when the click happens.
 */
package app.video.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads.AFVP_SplashActivity;

/**
 * "Install Now" of the home screen's new-app dialog: opens the redirect URL from the ad config.
 */
public class InstallClickListener implements View.OnClickListener {
    public final Activity activity;

    public InstallClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // startActivity is called on the activity itself, so no new-task flag is needed.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AFVP_SplashActivity.redirectUrl)));
    }
}

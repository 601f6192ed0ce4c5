/*
 * Switches the player to landscape: swaps the landscape button for the portrait one, shows the
 * landscape-only controls and bar, then asks the activity for landscape orientation;
 * PortraitClickListener undoes each of these steps.
 */
package app.video.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoViewActivity;

public class LandscapeClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public LandscapeClickListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    /**
     * Shows the landscape controls and requests landscape.
     */
    public void onClick(View view) {
        // The two toggle buttons are kept in opposite states, so after this click only the
        // portrait toggle shows.
        this.activity.landscapeButton.setVisibility(View.GONE);
        this.activity.portraitButton.setVisibility(View.VISIBLE);
        this.activity.landscapeControls.setVisibility(View.VISIBLE);
        this.activity.landscapeBar.setVisibility(View.VISIBLE);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}

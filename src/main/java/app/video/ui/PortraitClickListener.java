/*
 * Returns the player to portrait: shows the landscape button, hides the portrait button and the
 * landscape-only controls and bar, then requests portrait orientation, mirroring
 * LandscapeClickListener step for step.
 */
package app.video.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoViewActivity;

public class PortraitClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public PortraitClickListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    /**
     * Hides the landscape controls and requests portrait.
     */
    public void onClick(View view) {
        // The two toggle buttons stay in opposite states, so after this click only the landscape
        // toggle shows.
        this.activity.landscapeButton.setVisibility(View.VISIBLE);
        this.activity.portraitButton.setVisibility(View.GONE);
        this.activity.landscapeControls.setVisibility(View.GONE);
        this.activity.landscapeBar.setVisibility(View.GONE);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}

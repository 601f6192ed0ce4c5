/*
 * Pauses playback: shows the paused overlay and play button, hides pause, and removes pending
 * progress-runnable posts so progress updates stop while paused; PlayClickListener reverses these
 * steps.
 */
package app.video.ui;

import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoViewActivity;

public class PauseClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public PauseClickListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    public void onClick(View view) {
        this.activity.pausedOverlay.setVisibility(View.VISIBLE);
        this.activity.playButton.setVisibility(View.VISIBLE);
        this.activity.pauseButton.setVisibility(View.GONE);
        this.activity.handler.removeCallbacks(this.activity.progressRunnable);
        this.activity.videoView.pause();
    }
}

package app.video.ui;

import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoViewActivity;

public class PlayClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public PlayClickListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    public void onClick(View view) {
        // Clears the completed and paused overlays so a replay after the end hides them; progress
        // updates resume after one second.
        this.activity.pauseButton.setVisibility(View.VISIBLE);
        this.activity.playButton.setVisibility(View.INVISIBLE);
        this.activity.completedOverlay.setVisibility(View.GONE);
        this.activity.pausedOverlay.setVisibility(View.GONE);
        this.activity.handler.postDelayed(this.activity.progressRunnable, 1000);
        this.activity.videoView.start();
    }
}

/*
 * Moves playback back 10 seconds, keeping the target in the activity's seekPosition.
 */
package app.video.ui;

import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoViewActivity;

public class RewindClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public RewindClickListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    public void onClick(View view) {
        this.activity.seekPosition = this.activity.videoView.getCurrentPosition();
        // A jump that would go before the start is ignored: at 4000 ms, 4000 - 10000 is negative,
        // so nothing seeks; at exactly 10000 ms it seeks to 0.
        if (this.activity.seekPosition - 10000 >= 0) {
            this.activity.seekPosition = this.activity.videoView.getCurrentPosition() - 10000;
            this.activity.videoView.seekTo(this.activity.seekPosition);
        }
    }
}

/*
 * Skips the player ahead 10 seconds, storing the target in the activity's seekPosition.
 */
package app.video.ui;

import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoViewActivity;

public class ForwardClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public ForwardClickListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    public void onClick(View view) {
        this.activity.seekPosition = this.activity.videoView.getCurrentPosition();
        // A jump that would reach or pass the end is ignored: at 55000 ms of a 60000 ms video,
        // 65000 is not below 60000, so nothing seeks.
        if (this.activity.seekPosition + 10000 < this.activity.videoView.getDuration()) {
            this.activity.seekPosition = this.activity.videoView.getCurrentPosition() + 10000;
            this.activity.videoView.seekTo(this.activity.seekPosition);
        }
    }
}

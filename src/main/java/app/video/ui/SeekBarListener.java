/*
 * Seeks the video when the user drags the progress seek bar, using the bar's value directly as the
 * seekTo target in milliseconds and remembering it in lastProgress.
 */
package app.video.ui;

import android.widget.SeekBar;
import android.widget.VideoView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoViewActivity;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoViewActivity activity;
    public int lastProgress = 0;

    public SeekBarListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        VideoView videoView = this.activity.videoView;
        // Changes made by code report fromUser as false and cause no seek; a null videoView is
        // skipped as well.
        if (videoView != null && fromUser) {
            this.lastProgress = progress;
            videoView.seekTo(progress);
        }
    }
}

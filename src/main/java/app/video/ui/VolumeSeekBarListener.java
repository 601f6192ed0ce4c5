/*
 * Applies the volume seek bar to the music audio stream and shows the level in the volume label as
 * a percentage of the activity's maxVolume.
 */
package app.video.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoViewActivity;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoViewActivity activity;

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public VolumeSeekBarListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    /**
     * Unlike the progress bar listener, this does not check fromUser, so it runs for changes set
     * from code as well as from the user.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Sets the music stream volume, with no flags.
        this.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        // Shown as a percentage of the maximum volume
        int percent = progress > 0 ? (progress * 100) / this.activity.maxVolume : progress;
        // Example: progress 7 with maxVolume 15 gives 700 / 15 = 46, truncated by integer
        // division; progress 0 skips the division and shows 0.
        this.activity.volumeText.setText("Volume: " + String.valueOf(percent));
    }
}

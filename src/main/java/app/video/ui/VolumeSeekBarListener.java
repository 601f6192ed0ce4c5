package app.video.ui;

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

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Sets the music stream volume, the stream constant 3, with no flags.
        this.activity.audioManager.setStreamVolume(3, i, 0);
        // Shown as a percentage of the maximum volume
        int i2 = i > 0 ? (i * 100) / this.activity.maxVolume : i;
        this.activity.volumeText.setText("Volume: " + String.valueOf(i2));
    }
}

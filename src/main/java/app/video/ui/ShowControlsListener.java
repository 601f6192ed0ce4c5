/*
 * Unlocks the player controls: sets controlsEnabled and clears locked on the activity, enables the
 * seek bar and each control button, hides the unlock button, and shows the navigation buttons and
 * title bar. The play and pause buttons are then set to match whether the video is playing.
 */
package app.video.ui;

import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoViewActivity;

public class ShowControlsListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public ShowControlsListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    public void onClick(View view) {
        this.activity.controlsEnabled = true;
        this.activity.seekBar.setEnabled(true);
        this.activity.unlockButton.setVisibility(View.GONE);
        this.activity.rewindButton.setEnabled(true);
        this.activity.forwardButton.setEnabled(true);
        this.activity.volumeButton.setEnabled(true);
        this.activity.brightnessButton.setEnabled(true);
        this.activity.rotateButton.setEnabled(true);
        this.activity.backButton.setEnabled(true);
        this.activity.previousButton.setEnabled(true);
        this.activity.playButton.setEnabled(true);
        this.activity.nextButton.setEnabled(true);
        this.activity.locked = false;
        this.activity.unlockButton.setTag("b");
        this.activity.backButton.setVisibility(View.VISIBLE);
        this.activity.previousButton.setVisibility(View.VISIBLE);
        this.activity.nextButton.setVisibility(View.VISIBLE);
        this.activity.rotateButton.setVisibility(View.VISIBLE);
        this.activity.titleBar.setVisibility(View.VISIBLE);
        // While playing, pause shows and play becomes INVISIBLE, keeping its layout space;
        // otherwise pause is GONE and play shows, the same pairings PlayClickListener and
        // PauseClickListener use.
        if (this.activity.videoView.isPlaying()) {
            this.activity.pauseButton.setVisibility(View.VISIBLE);
            this.activity.playButton.setVisibility(View.INVISIBLE);
            return;
        }
        this.activity.pauseButton.setVisibility(View.GONE);
        this.activity.playButton.setVisibility(View.VISIBLE);
    }
}

/*
 * Full-screen playlist player built on VideoView. onCreate binds the views, hands most buttons to
 * listener classes that receive this activity, and ends by calling playCurrent. The public fields
 * (playlist, currentIndex, controlsEnabled, locked, seekBar, handler) are the state those
 * listeners read and change. progressRunnable keeps the seek bar in step while playing and is
 * removed on destroy; openPopup hands the current index and position to FloatingViewService.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Service.FloatingViewService;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

import app.ui.info.MediaFormat;
import app.video.ui.CompletionListener;
import app.video.ui.ForwardClickListener;
import app.video.ui.LandscapeClickListener;
import app.video.ui.NextClickListener;
import app.video.ui.NoOpClickListener;
import app.video.ui.PauseClickListener;
import app.video.ui.PlayClickListener;
import app.video.ui.PortraitClickListener;
import app.video.ui.PreviousClickListener;
import app.video.ui.RewindClickListener;
import app.video.ui.SeekBarListener;
import app.video.ui.ShowControlsListener;
import app.video.ui.VolumeSeekBarListener;

import java.util.ArrayList;

/**
 * Plays the folder list handed over in My_App.mediaFiles, starting at the "ITEM_POSITION" extra.
 * A video starts where its saved position (under its path in the default preferences) says, or at
 * "START_FROM" when the popup player hands back. The popup button returns RESULT_OK.
 */
public class VideoViewActivity extends AppCompatActivity {
    public VideoView videoView;
    public ArrayList<MediaFile> playlist;
    /**
     * Index into playlist of the video now loaded; playCurrent reads it.
     */
    public int currentIndex;
    public MediaFile currentFile;
    public int seekPosition;
    /** The popup's position, used once for the first video; -1 when not handed back. */
    public int startFrom;
    public Handler handler = new Handler();
    /** Cleared by next and previous, set again by unlock. */
    public boolean controlsEnabled = true;
    /**
     * Set by lock(); nothing in this class clears it.
     */
    public boolean locked;
    public AudioManager audioManager;
    /**
     * Device's top STREAM_MUSIC index, used as the volume bar's maximum.
     */
    public int maxVolume;
    public TextView titleText;
    public TextView positionText;
    public TextView volumeText;
    public SeekBar seekBar;
    public View playButton, pauseButton, nextButton, previousButton, rewindButton, forwardButton;
    public View volumeButton, brightnessButton, rotateButton, backButton, lockButton, unlockButton;
    public View landscapeButton, portraitButton, popupButton;
    public View completedOverlay, pausedOverlay, titleBar, landscapeBar, landscapeControls;

    /**
     * Refreshes the seek bar and position text, then again every second while playing.
     */
    public Runnable progressRunnable = new Runnable() {
        public void run() {
            // Removing itself first keeps a single chain even when it is posted while a delayed
            // copy is still waiting.
            handler.removeCallbacks(this);
            int position = videoView.getCurrentPosition();
            seekBar.setProgress(position);
            positionText.setText(MediaFormat.formatDuration(position));
            // Stops rescheduling once playback stops, so the last run leaves the bar at the pause
            // point.
            if (videoView.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        videoView = findViewById(R.id.videoView);
        titleText = findViewById(R.id.titleText);
        positionText = findViewById(R.id.positionText);
        volumeText = findViewById(R.id.volumeText);
        seekBar = findViewById(R.id.seekBar);
        playButton = findViewById(R.id.playButton);
        pauseButton = findViewById(R.id.pauseButton);
        nextButton = findViewById(R.id.nextButton);
        previousButton = findViewById(R.id.previousButton);
        rewindButton = findViewById(R.id.rewindButton);
        forwardButton = findViewById(R.id.forwardButton);
        volumeButton = findViewById(R.id.volumeButton);
        brightnessButton = findViewById(R.id.brightnessButton);
        rotateButton = findViewById(R.id.rotateButton);
        backButton = findViewById(R.id.backButton);
        lockButton = findViewById(R.id.lockButton);
        unlockButton = findViewById(R.id.unlockButton);
        landscapeButton = findViewById(R.id.landscapeButton);
        portraitButton = findViewById(R.id.portraitButton);
        popupButton = findViewById(R.id.popupButton);
        completedOverlay = findViewById(R.id.completedOverlay);
        pausedOverlay = findViewById(R.id.pausedOverlay);
        titleBar = findViewById(R.id.titleBar);
        landscapeBar = findViewById(R.id.landscapeBar);
        landscapeControls = findViewById(R.id.landscapeControls);

        // The same list object, not a copy; ITEM_POSITION must be a valid index into it, or
        // playlist.get in playCurrent throws.
        playlist = My_App.mediaFiles;
        currentIndex = getIntent().getIntExtra("ITEM_POSITION", 0);
        // -1 means no popup hand-back, which makes playCurrent use the saved position.
        startFrom = getIntent().getIntExtra("START_FROM", -1);

        videoView.setOnCompletionListener(new CompletionListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        pauseButton.setOnClickListener(new PauseClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        previousButton.setOnClickListener(new PreviousClickListener(this));
        rewindButton.setOnClickListener(new RewindClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        landscapeButton.setOnClickListener(new LandscapeClickListener(this));
        portraitButton.setOnClickListener(new PortraitClickListener(this));
        unlockButton.setOnClickListener(new ShowControlsListener(this));
        brightnessButton.setOnClickListener(new NoOpClickListener(this));
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        lockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                lock();
            }
        });
        popupButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openPopup();
            }
        });

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The bar's range is the device's volume steps, so each bar step is one volume index.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        SeekBar volumeBar = findViewById(R.id.volumeSeekBar);
        volumeBar.setMax(maxVolume);
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
        // Starts the bar at the current music volume; the listener is already attached when this
        // runs.
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        playCurrent();
    }

    /**
     * Plays playlist[currentIndex] from its start point, as if play were pressed.
     */
    public void playCurrent() {
        currentFile = playlist.get(currentIndex);
        // Example: START_FROM 42,000 makes the first video start at 42,000; later videos read the
        // int saved under their path, or 0 when none is saved.
        int start = startFrom >= 0 ? startFrom : PreferenceManager.getDefaultSharedPreferences(this).getInt(currentFile.path, 0);
        // Reset at once so any later call for another index falls back to the saved position.
        startFrom = -1;
        titleText.setText(currentFile.name);
        seekBar.setMax(currentFile.duration);
        seekBar.setProgress(start);
        positionText.setText(MediaFormat.formatDuration(start));
        videoView.setVideoPath(currentFile.path);
        // VideoView keeps a seek asked for before the file is prepared and applies it once ready.
        videoView.seekTo(start);
        // performClick calls the listener even while the button is disabled or gone, so this also
        // plays after lock.
        playButton.performClick();
    }

    /**
     * The reverse of ShowControlsListener: disables the controls and hides all but the unlock
     * button.
     */
    public void lock() {
        locked = true;
        controlsEnabled = false;
        seekBar.setEnabled(false);
        // The disabled and hidden sets differ: rewind, forward, volume and brightness stay visible
        // but disabled, while titleBar and pauseButton are hidden but left enabled.
        for (View view : new View[]{rewindButton, forwardButton, volumeButton, brightnessButton, rotateButton, backButton, previousButton, playButton, nextButton}) {
            view.setEnabled(false);
        }
        for (View view : new View[]{backButton, previousButton, nextButton, rotateButton, titleBar, playButton, pauseButton}) {
            view.setVisibility(View.GONE);
        }
        unlockButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the current video and position to the popup player and leaves with RESULT_OK.
     */
    public void openPopup() {
        Intent intent = new Intent(this, FloatingViewService.class);
        intent.putExtra("ITEM_POSITION", currentIndex);
        // The position in ms is read now, before finish, and becomes the START_FROM the popup
        // resumes from.
        intent.putExtra("START_FROM", videoView.getCurrentPosition());
        startService(intent);
        // Set before finish so the caller receives RESULT_OK when this activity closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending refresh from touching the destroyed views.
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }
}

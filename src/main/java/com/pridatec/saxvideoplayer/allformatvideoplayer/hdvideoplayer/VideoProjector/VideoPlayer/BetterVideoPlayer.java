/*
 * Custom view that owns one MediaPlayer and connects it to a TextureView surface, a controls bar
 * and a captions view. Loading runs setSource, then prepareAsync, then onPrepared, which sets
 * prepared; until then start only records autoPlay, stop returns early, and swipes do not seek. A
 * main-looper handler runs the half-second position refresh, and release clears every callback on
 * it before freeing the player. Events go to an optional PlayerEventListener.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.VideoPlayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.VideoPlayer.subtitle.CaptionsView;

import app.ui.info.MediaFormat;
import app.ui.projector.player.PlayerEventListener;
import app.ui.projector.player.SwipeTouchListener;

import java.io.IOException;

/**
 * Plays one local video through a MediaPlayer on a TextureView. A tap shows or hides the controls
 * (play/pause and the position); a horizontal swipe seeks.
 */
public class BetterVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /** The media player. */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /** Controls disabled: a tap does not show them. */
    public boolean controlsDisabled;
    /** Whether the video was playing when the current swipe began. */
    public boolean wasPlaying;
    /** Milliseconds after a tap before the controls hide again. */
    public int hideControlsDelay = 2000;
    /**
     * Bound to the main looper, so posted runnables always touch the views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /** Hides the controls. */
    public Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };
    /** The position a swipe seeks to, shown while swiping. */
    public TextView seekText;

    public View controls;
    public TextView playButton, positionText;
    public CaptionsView captions;
    public PlayerEventListener callback;
    public boolean autoPlay, hideControlsOnPlay, prepared;

    /** Shows the position, again every half second while playing. */
    public Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            // Position and duration are read fresh on every run.
            positionText.setText(MediaFormat.formatDuration(mediaPlayer.getCurrentPosition()) + " / "
                    + MediaFormat.formatDuration(mediaPlayer.getDuration()));
            // Reschedules only while playing, so after a pause or the end the loop stops after one
            // last refresh; showPosition starts it again.
            if (mediaPlayer.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.better_video_player, this);
        ((TextureView) findViewById(R.id.bvp_texture)).setSurfaceTextureListener(this);
        captions = findViewById(R.id.bvp_captions);
        seekText = findViewById(R.id.bvp_seek);
        controls = findViewById(R.id.bvp_controls);
        positionText = findViewById(R.id.bvp_position);
        playButton = findViewById(R.id.bvp_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one button toggles, so its label is what tells the user which action a tap
                // takes.
                if (mediaPlayer.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        // The whole view takes touches through PlayerSwipeListener, which turns horizontal swipes
        // into seeks.
        setOnTouchListener(new PlayerSwipeListener(this));
        // The listeners are set in the constructor, before any setSource, so no prepare,
        // completion or error callback can be missed.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setHideControlsOnPlay(boolean hideControlsOnPlay) {
        this.hideControlsOnPlay = hideControlsOnPlay;
    }

    public void setCallback(PlayerEventListener callback) {
        this.callback = callback;
    }

    /** Loads the video; it starts once prepared when auto-play is on. */
    public void setSource(Uri source) {
        try {
            mediaPlayer.setDataSource(getContext(), source);
            // Only IOException from setDataSource goes to error here; the asynchronous prepare
            // reports back through onPrepared or onError.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            error(e);
        }
    }

    /** Plays from the current position; before the video is ready it plays once ready. */
    public void start() {
        // Calling MediaPlayer.start before prepare is not allowed, so an early start only sets
        // autoPlay, and onPrepared calls start once ready.
        if (!prepared) {
            autoPlay = true;
            return;
        }
        mediaPlayer.start();
        playButton.setText(R.string.pause);
        showPosition();
        // Only hides; showing the controls again is done by pause, stop, completion and error.
        if (hideControlsOnPlay) {
            hideControls();
        }
        if (callback != null) {
            callback.onPlayed(this);
        }
    }

    public void pause() {
        mediaPlayer.pause();
        playButton.setText(R.string.play);
        showControls();
        if (callback != null) {
            callback.onPaused(this);
        }
    }

    /** Stops playing and goes back to the beginning. */
    public void stop() {
        // Cleared first so a stop before prepare also cancels a pending auto-start.
        autoPlay = false;
        if (!prepared) {
            return;
        }
        // Pauses and seeks to 0 rather than calling MediaPlayer.stop, which would need another
        // prepare before the video could play again.
        mediaPlayer.pause();
        seekTo(0);
        playButton.setText(R.string.play);
        showControls();
        if (callback != null) {
            callback.onRestart(this);
        }
    }

    /** Disables the controls: they stay hidden. */
    public void disableControls() {
        controlsDisabled = true;
        hideControls();
    }

    /** Hides the controls. */
    public void hideControls() {
        controls.setVisibility(View.GONE);
    }

    /** Whether the controls are shown. */
    public boolean isControlsVisible() {
        return controls.getVisibility() == View.VISIBLE;
    }

    /** Seeks to the position in milliseconds. */
    public void seekTo(int position) {
        mediaPlayer.seekTo(position);
        showPosition();
    }

    /** Shows the controls. */
    public void showControls() {
        controls.setVisibility(View.VISIBLE);
    }

    /** Releases the media player. */
    public void release() {
        // Removes every pending runnable first, so the position refresh never reads a released
        // player; prepared false makes start and stop return early afterwards.
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        mediaPlayer.release();
    }

    public void showPosition() {
        // Removing first keeps a single refresh chain; without it, each call while playing would
        // start another repeating chain.
        handler.removeCallbacks(positionUpdater);
        handler.post(positionUpdater);
    }

    public void error(Exception e) {
        // The message replaces the position text, and the controls are shown so it is visible.
        positionText.setText(e.getMessage());
        showControls();
        if (callback != null) {
            callback.onError(this, e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before the autoPlay check below, so the start call there passes its prepared test.
        prepared = true;
        captions.setPlayer(mp);
        showPosition();
        if (callback != null) {
            callback.onPrepared(this);
        }
        // autoPlay is true from setAutoPlay or from a start called before the video was ready.
        if (autoPlay) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playButton.setText(R.string.play);
        showControls();
        if (callback != null) {
            callback.onCompletion(this, true);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        error(new IOException("Cannot play this video (" + what + ", " + extra + ")"));
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface is made for each texture; no video is drawn until this has run.
        mediaPlayer.setSurface(new Surface(texture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /**
     * Taps and swipes on the player. SwipeTouchListener reads player and, when the finger lifts
     * after a swipe, seekPosition.
     */
    public static class PlayerSwipeListener extends SwipeTouchListener {
        public final BetterVideoPlayer player;
        /** The position a horizontal swipe seeks to, in ms; negative when the swipe does not seek. */
        public float seekPosition = -1;
        public int startPosition;

        public PlayerSwipeListener(BetterVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void onSwipeStart(SwipeDirection direction) {
            seekPosition = -1;
            // Vertical swipes, and any swipe before prepare, leave seekPosition at -1 and the seek
            // text hidden, which is how onSwipeProgress knows to ignore them.
            if (!player.prepared || direction == SwipeDirection.UP || direction == SwipeDirection.DOWN) {
                return;
            }
            startPosition = player.mediaPlayer.getCurrentPosition();
            // Recorded so the end of the swipe can tell whether to resume; the pause keeps the
            // video still while the finger moves.
            player.wasPlaying = player.mediaPlayer.isPlaying();
            if (player.wasPlaying) {
                player.mediaPlayer.pause();
            }
            player.seekText.setVisibility(View.VISIBLE);
        }

        /** The player's width spans the whole video. */
        @Override
        public void onSwipeProgress(SwipeDirection direction, float delta) {
            if (player.seekText.getVisibility() != View.VISIBLE) {
                return;
            }
            int duration = player.mediaPlayer.getDuration();
            // Example: duration 120,000 ms, width 1,200 px and delta 300 px give change 30,000 ms;
            // from startPosition 50,000 a LEFT swipe lands at 20,000 and a RIGHT one at 80,000.
            float change = delta * duration / player.getWidth();
            // The direction gives the sign and delta the size; the clamp keeps the target within 0
            // to duration, so a LEFT swipe of 600 px from 20,000 reaches 0, not -40,000.
            seekPosition = Math.max(0, Math.min(duration, startPosition + (direction == SwipeDirection.LEFT ? -change : change)));
            player.seekText.setText(MediaFormat.formatDuration((int) seekPosition));
        }
    }
}

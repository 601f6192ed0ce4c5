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
    public MediaPlayer w = new MediaPlayer();
    /** Controls disabled: a tap does not show them. */
    public boolean W;
    /** Whether the video was playing when the current swipe began. */
    public boolean G;
    /** Milliseconds after a tap before the controls hide again. */
    public int V = 2000;
    public Handler J = new Handler(Looper.getMainLooper());
    /** Hides the controls. */
    public Runnable a0 = new Runnable() {
        @Override
        public void run() {
            d();
        }
    };
    /** The position a swipe seeks to, shown while swiping. */
    public TextView b;

    public View controls;
    public TextView playButton, positionText;
    public CaptionsView captions;
    public PlayerEventListener callback;
    public boolean autoPlay, hideControlsOnPlay, prepared;

    /** Shows the position, again every half second while playing. */
    public Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            positionText.setText(MediaFormat.formatDuration(w.getCurrentPosition()) + " / "
                    + MediaFormat.formatDuration(w.getDuration()));
            if (w.isPlaying()) {
                J.postDelayed(this, 500);
            }
        }
    };

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.better_video_player, this);
        ((TextureView) findViewById(R.id.bvp_texture)).setSurfaceTextureListener(this);
        captions = findViewById(R.id.bvp_captions);
        b = findViewById(R.id.bvp_seek);
        controls = findViewById(R.id.bvp_controls);
        positionText = findViewById(R.id.bvp_position);
        playButton = findViewById(R.id.bvp_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (w.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        setOnTouchListener(new e(this));
        w.setOnPreparedListener(this);
        w.setOnCompletionListener(this);
        w.setOnErrorListener(this);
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
            w.setDataSource(getContext(), source);
            w.prepareAsync();
        } catch (IOException e) {
            error(e);
        }
    }

    /** Plays from the current position; before the video is ready it plays once ready. */
    public void start() {
        if (!prepared) {
            autoPlay = true;
            return;
        }
        w.start();
        playButton.setText(R.string.pause);
        showPosition();
        if (hideControlsOnPlay) {
            d();
        }
        if (callback != null) {
            callback.onPlayed(this);
        }
    }

    public void pause() {
        w.pause();
        playButton.setText(R.string.play);
        j();
        if (callback != null) {
            callback.onPaused(this);
        }
    }

    /** Stops playing and goes back to the beginning. */
    public void stop() {
        autoPlay = false;
        if (!prepared) {
            return;
        }
        w.pause();
        i(0);
        playButton.setText(R.string.play);
        j();
        if (callback != null) {
            callback.onRestart(this);
        }
    }

    /** Disables the controls: they stay hidden. */
    public void c() {
        W = true;
        d();
    }

    /** Hides the controls. */
    public void d() {
        controls.setVisibility(View.GONE);
    }

    /** Whether the controls are shown. */
    public boolean e() {
        return controls.getVisibility() == View.VISIBLE;
    }

    /** Seeks to the position in milliseconds. */
    public void i(int position) {
        w.seekTo(position);
        showPosition();
    }

    /** Shows the controls. */
    public void j() {
        controls.setVisibility(View.VISIBLE);
    }

    /** Releases the media player. */
    public void k() {
        J.removeCallbacksAndMessages(null);
        prepared = false;
        w.release();
    }

    public void showPosition() {
        J.removeCallbacks(positionUpdater);
        J.post(positionUpdater);
    }

    public void error(Exception e) {
        positionText.setText(e.getMessage());
        j();
        if (callback != null) {
            callback.onError(this, e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        captions.setPlayer(mp);
        showPosition();
        if (callback != null) {
            callback.onPrepared(this);
        }
        if (autoPlay) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playButton.setText(R.string.play);
        j();
        if (callback != null) {
            callback.onCompletion(this, true);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        error(new IOException("Cannot play this video (" + what + ", " + extra + ")"));
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        w.setSurface(new Surface(texture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /**
     * Taps and swipes on the player. SwipeTouchListener reads this$0 and, when the finger lifts
     * after a swipe, l.
     */
    public static class e extends SwipeTouchListener {
        public final BetterVideoPlayer this$0;
        /** The position a horizontal swipe seeks to, in ms; negative when the swipe does not seek. */
        public float l = -1;
        public int startPosition;

        public e(BetterVideoPlayer player) {
            this$0 = player;
        }

        @Override
        public void onSwipeStart(SwipeDirection direction) {
            l = -1;
            if (!this$0.prepared || direction == SwipeDirection.UP || direction == SwipeDirection.DOWN) {
                return;
            }
            startPosition = this$0.w.getCurrentPosition();
            this$0.G = this$0.w.isPlaying();
            if (this$0.G) {
                this$0.w.pause();
            }
            this$0.b.setVisibility(View.VISIBLE);
        }

        /** The player's width spans the whole video. */
        @Override
        public void onSwipeProgress(SwipeDirection direction, float delta) {
            if (this$0.b.getVisibility() != View.VISIBLE) {
                return;
            }
            int duration = this$0.w.getDuration();
            float change = delta * duration / this$0.getWidth();
            l = Math.max(0, Math.min(duration, startPosition + (direction == SwipeDirection.LEFT ? -change : change)));
            this$0.b.setText(MediaFormat.formatDuration((int) l));
        }
    }
}

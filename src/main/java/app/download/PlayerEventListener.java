/*
 * Player callbacks bound to a single player, with most hooks left as no-ops. The state-change hook
 * checks the bound player before visiting the shared DownloadHelper.players list. The timeline
 * hook inspects the bound player's current manifest.
 */
package app.download;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;

/**
 * Listens for events on the one SimpleExoPlayer it was created with. onPlayerStateChanged and
 * onTimelineChanged read state from that player, not from their arguments.
 */
public final class PlayerEventListener implements Player.EventListener {
    /**
     * Set once in the constructor. This listener should be added to this same player, so that what
     * it queries matches the events it receives.
     */
    public final SimpleExoPlayer player;

    public PlayerEventListener(SimpleExoPlayer player) {
        this.player = player;
    }

    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray selections) {
    }

    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    public void onSeekProcessed() {
    }

    /**
     * Both arguments are ignored, and isPlaying on the bound player is checked instead. That is
     * true only when the player is ready, set to play when ready, and not suppressed.
     */
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (this.player.isPlaying()) {
            for (SimpleExoPlayer other : DownloadHelper.players) {
            }
        }
    }

    public void onStaticMetadataChanged(List list) {
    }

    public void onPlayerError(ExoPlaybackException error) {
    }

    /**
     * Any non-null manifest is cast to HlsManifest, so this listener expects HLS sources, and any
     * other manifest type would throw ClassCastException here.
     */
    public void onTimelineChanged(Timeline timeline, int reason) {
        Object obj = this.player.getCurrentManifest();
        if (obj != null) {
            HlsManifest manifest = (HlsManifest) obj;
        }
    }

    public void onEvents(Player eventPlayer, Player.Events events) {
    }

    public void onIsLoadingChanged(boolean isLoading) {
    }
}

/*
 * Callbacks a BetterVideoPlayer fires as playback is prepared, played, paused, restarted,
 * completed, fails, loads or buffers. VideoFragment.PlayerCallback implements it and acts on
 * prepare, play, pause and restart.
 */
package app.ui.projector.player;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.VideoPlayer.BetterVideoPlayer;

/**
 * Receives events from a BetterVideoPlayer.
 */
public interface PlayerEventListener {
    public void onPrepared(BetterVideoPlayer player);

    public void onPlayed(BetterVideoPlayer player);

    public void onPaused(BetterVideoPlayer player);

    public void onRestart(BetterVideoPlayer player);

    public void onError(BetterVideoPlayer player, Exception e);

    public void onCompletion(BetterVideoPlayer player, boolean completed);

    public void onLoading(BetterVideoPlayer player);

    public void onBufferingUpdate(int percent);
}

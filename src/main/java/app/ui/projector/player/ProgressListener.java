/*
 * A single-method callback that receives a progress percentage and the time remaining.
 */
package app.ui.projector.player;

/**
 * Receives progress updates.
 */
public interface ProgressListener {
    public void onProgress(int percentage, int timeRemaining);
}

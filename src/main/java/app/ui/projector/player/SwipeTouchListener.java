/*
 * Turns raw touches on a video player into either a tap or a swipe locked to one axis, tracked in
 * gestureState. ACTION_DOWN records the start point. ACTION_MOVE locks the gesture once movement
 * on one axis passes 100 pixels, then reports distances through the abstract onSwipeStart and
 * onSwipeProgress. ACTION_UP either toggles the player's controls or applies the seek position the
 * swipe produced. The class assumes it is a BetterVideoPlayer.PlayerSwipeListener and reads that
 * listener's player and seekPosition on release.
 */
package app.ui.projector.player;

import android.view.MotionEvent;
import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.VideoPlayer.BetterVideoPlayer;

/**
 * Detects tap and swipe gestures on the video player.
 *
 */
public abstract class SwipeTouchListener implements View.OnTouchListener {
    public enum SwipeDirection {
        LEFT, RIGHT, UP, DOWN
    }

    private static final int STATE_NOTHING = 0;
    private static final int STATE_SWIPING_HORIZONTAL = 1;
    private static final int STATE_SWIPING_VERTICAL = 2;

    /**
     * Holds one of the STATE_ constants; it resets to STATE_NOTHING on each down and after each
     * swipe ends.
     */
    public int gestureState;

    public float downX;
    public float downY;
    /**
     * lastX and lastY are set only when a swipe locks in, and later moves measure from that point.
     * A lock at x=300 followed by a move to x=420 reports 120.
     */
    public float lastX;
    public float lastY;

    public abstract void onSwipeStart(SwipeDirection direction);

    public abstract void onSwipeProgress(SwipeDirection direction, float delta);

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();

                gestureState = STATE_NOTHING;
                break;
            case MotionEvent.ACTION_UP:
                float upX = motionEvent.getX();
                float upY = motionEvent.getY();

                if (gestureState == STATE_NOTHING) {
                    // No swipe happened: handle it as a tap on the player
                    BetterVideoPlayer player = ((BetterVideoPlayer.PlayerSwipeListener) this).player;
                    if (!player.controlsDisabled) {
                        if (player.isControlsVisible()) {
                            player.hideControls();
                        } else {
                            // A negative delay leaves the controls shown. Otherwise any pending
                            // hide is cancelled and posted again, so the full delay counts from
                            // this tap.
                            if (player.hideControlsDelay >= 0) {
                                player.handler.removeCallbacks(player.hideControlsRunnable);
                                player.handler.postDelayed(player.hideControlsRunnable, player.hideControlsDelay);
                            }
                            player.showControls();
                        }
                    }
                    return true;
                } else {
                    // Swipe finished: hand the swipe result to the player
                    BetterVideoPlayer.PlayerSwipeListener swipeListener = (BetterVideoPlayer.PlayerSwipeListener) this;
                    float swipeValue = swipeListener.seekPosition;
                    // A negative seekPosition means no seek. Otherwise playback jumps there and
                    // restarts when the player's wasPlaying flag is set.
                    if (swipeValue >= 0) {
                        swipeListener.player.seekTo((int) swipeValue);
                        BetterVideoPlayer player = swipeListener.player;
                        if (player.wasPlaying) {
                            player.mediaPlayer.start();
                        }
                    }
                    // The seek text is hidden whether or not a seek happened.
                    swipeListener.player.seekText.setVisibility(View.GONE);
                    gestureState = STATE_NOTHING;
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                float deltaX;
                float deltaY;
                if (gestureState == STATE_NOTHING) {
                    deltaX = motionEvent.getX() - downX;
                    deltaY = motionEvent.getY() - downY;
                } else {
                    deltaX = motionEvent.getX() - lastX;
                    deltaY = motionEvent.getY() - lastY;
                }

                // Horizontal is tested first, so a diagonal move past 100 on both axes locks
                // horizontal; deltaX 120 with deltaY 150 gives a horizontal swipe.
                if (gestureState == STATE_NOTHING && Math.abs(deltaX) > 100) {
                    gestureState = STATE_SWIPING_HORIZONTAL;

                    lastX = motionEvent.getX();
                    lastY = motionEvent.getY();

                    if (deltaX > 0) {
                        onSwipeStart(SwipeDirection.RIGHT);
                    } else {
                        onSwipeStart(SwipeDirection.LEFT);
                    }
                } else if (gestureState == STATE_NOTHING && Math.abs(deltaY) > 100) {
                    gestureState = STATE_SWIPING_VERTICAL;

                    lastX = motionEvent.getX();
                    lastY = motionEvent.getY();

                    if (deltaY > 0) {
                        onSwipeStart(SwipeDirection.DOWN);
                    } else {
                        onSwipeStart(SwipeDirection.UP);
                    }
                }

                // The move that locks the gesture also reports progress, using its delta from the
                // down point (120 in the example). Later moves measure from the lock point
                // instead.
                if (gestureState == STATE_SWIPING_HORIZONTAL) {
                    if (deltaX > 0) {
                        onSwipeProgress(SwipeDirection.RIGHT, deltaX);
                    } else {
                        // The delta is negated so that progress is a non-negative distance, with
                        // the direction passed separately.
                        onSwipeProgress(SwipeDirection.LEFT, -deltaX);
                    }
                } else if (gestureState == STATE_SWIPING_VERTICAL) {
                    if (deltaY > 0) {
                        onSwipeProgress(SwipeDirection.DOWN, deltaY);
                    } else {
                        onSwipeProgress(SwipeDirection.UP, -deltaY);
                    }
                }

                break;
        }
        // Every event is consumed, including ACTION_DOWN, so the view keeps getting the move and
        // up events of the gesture.
        return true;
    }
}

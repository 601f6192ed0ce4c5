/*
 * Plays one video from the app's shared media list in a movable popup window drawn over other
 * apps. onStartCommand reads a list index and a start offset from the intent, picks the file from
 * My_App.mediaFiles and calls showFloatingView. That method inflates the overlay, starts the
 * VideoView and wires its buttons, seek bar and drag handling. Two runnables share the views set
 * up there: one refreshes the seek bar and elapsed time every 100 ms, and the other hides the
 * controls 5 seconds after a tap toggles them. Closing, reaching the end of the video or opening
 * the full player all call stopSelf, and onDestroy then removes the overlay.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.My_App;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoViewActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

import app.ui.info.MediaFormat;

import java.util.ArrayList;

public class FloatingViewService extends Service {
    public View floatingView;
    /**
     * Offset in milliseconds, read from the START_FROM extra and passed to seekTo once playback
     * starts.
     */
    public int startPosition;
    public MediaFile mediaFile;
    /**
     * Index of mediaFile in mediaFiles, passed back as ITEM_POSITION when the full-screen player
     * is opened.
     */
    public int itemPosition;
    public View controlsView;
    public ImageView playPauseButton;
    public SeekBar seekBar;
    public TextView leftTimeText;
    public TextView currentPositionText;

    public ArrayList<MediaFile> mediaFiles = new ArrayList<>();
    public WindowManager windowManager;
    public VideoView videoView;
    /**
     * Posted 5 seconds after each single tap. It hides the controls and the play/pause button only
     * if they are still showing, so a late run after the user has already hidden them does
     * nothing.
     */
    public Runnable hideControlsRunnable = new Runnable() {
        public void run() {
            try {
                if (FloatingViewService.this.controlsView.getVisibility() == View.VISIBLE) {
                    FloatingViewService.this.playPauseButton.setVisibility(View.GONE);
                    FloatingViewService.this.controlsView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public Runnable updateProgressRunnable = new Runnable() {
        @SuppressLint({"NewApi"})
        public void run() {
            try {
                // Drops any pending copy of this runnable before reposting itself at the end, so a
                // repeated post never leaves two update chains running.
                FloatingViewService.this.videoView.removeCallbacks(FloatingViewService.this.updateProgressRunnable);
                double currentPosition = FloatingViewService.this.videoView.getCurrentPosition();
                // The seek bar is left alone while the position is still 0. On each later tick its
                // maximum is set to the duration again.
                if (currentPosition > 0.0d) {
                    FloatingViewService.this.seekBar.setMax(FloatingViewService.this.videoView.getDuration());
                    FloatingViewService.this.seekBar.setProgress((int) currentPosition);
                }
                // Split the position into hours, minutes and seconds
                int hours = (int) (currentPosition / 3600000.0d);
                // Worked example: 3,725,000 ms gives hours 1, remainder 125,000, minutes 2 and
                // seconds 5, shown as 01:02:05. A position of 125,000 ms has hours 0 and shows
                // 02:05.
                double remainder = currentPosition % 3600000.0d;
                int minutes = (int) (remainder / 60000.0d);
                int seconds = (int) (remainder % 60000.0d / 1000.0d);
                if (hours > 0) {
                    FloatingViewService.this.currentPositionText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                } else {
                    FloatingViewService.this.currentPositionText.setText(String.format("%02d:%02d", minutes, seconds));
                }
                // The next tick is scheduled only when nothing above threw. An exception ends the
                // chain until showFloatingView posts it again.
                FloatingViewService.this.videoView.postDelayed(this, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Receives the touches that the root container's touch listener forwards to gestureDetector.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            // Cancelling the pending hide first restarts the 5-second timer on every tap, so
            // controls shown by this tap are not hidden early by an older timer.
            FloatingViewService.this.controlsView.removeCallbacks(FloatingViewService.this.hideControlsRunnable);
            if (FloatingViewService.this.controlsView.getVisibility() == View.GONE) {
                FloatingViewService.this.controlsView.setVisibility(View.VISIBLE);
                FloatingViewService.this.playPauseButton.setVisibility(View.VISIBLE);
            } else {
                FloatingViewService.this.controlsView.setVisibility(View.GONE);
                FloatingViewService.this.playPauseButton.setVisibility(View.GONE);
            }
            FloatingViewService.this.controlsView.postDelayed(FloatingViewService.this.hideControlsRunnable, 5000);
            return super.onSingleTapConfirmed(motionEvent);
        }
    };
    public GestureDetector gestureDetector = new GestureDetector(gestureListener);

    /**
     * Returns null because the service is only started, never bound.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * Needs mediaFile, itemPosition and startPosition to be set beforehand, as onStartCommand
     * does. A second call reuses the windowManager from the first call to remove the old overlay.
     */
    public final void showFloatingView() {
        // A start while the popup is showing replaces it: the old overlay and its player go first.
        if (this.floatingView != null) {
            this.windowManager.removeView(this.floatingView);
        }
        this.floatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, null);
        // TYPE_APPLICATION_OVERLAY is the overlay type required from Android O on; older releases
        // use TYPE_PHONE.
        int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Full width and the height of the content. FLAG_NOT_FOCUSABLE keeps key input with
        // whatever window is behind the popup.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With TOP gravity, x and y are offsets from the top of the screen, and the drag handler
        // below changes them.
        layoutParams.gravity = Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        this.windowManager.addView(this.floatingView, layoutParams);
        final View expandedContainer = this.floatingView.findViewById(R.id.expanded_container);
        this.playPauseButton = (ImageView) this.floatingView.findViewById(R.id.play_pause_btn);
        this.leftTimeText = (TextView) this.floatingView.findViewById(R.id.left_time);
        this.leftTimeText.setText(MediaFormat.formatDuration(this.mediaFile.duration));
        this.currentPositionText = (TextView) this.floatingView.findViewById(R.id.current_position);
        this.controlsView = this.floatingView.findViewById(R.id.music_controls);
        this.seekBar = (SeekBar) this.floatingView.findViewById(R.id.video_seekbar);
        this.videoView = (VideoView) this.floatingView.findViewById(R.id.pop_up_video);
        this.videoView.setVideoPath(this.mediaFile.path);
        // Playback starts before the seek to startPosition, so the video jumps to the saved offset
        // right after it starts.
        this.videoView.start();
        this.videoView.seekTo(this.startPosition);
        // Starts the 100 ms progress chain.
        this.videoView.postDelayed(this.updateProgressRunnable, 100);
        this.playPauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Toggles playback and swaps the icon to show the action that the next tap will
                // perform.
                if (FloatingViewService.this.videoView.isPlaying()) {
                    FloatingViewService.this.videoView.pause();
                    FloatingViewService.this.playPauseButton.setImageDrawable(FloatingViewService.this.getApplicationContext().getResources().getDrawable(R.drawable.ic_action_play));
                    return;
                }
                FloatingViewService.this.videoView.start();
                FloatingViewService.this.playPauseButton.setImageDrawable(FloatingViewService.this.getApplicationContext().getResources().getDrawable(R.drawable.ic_action_pause));
            }
        });
        // When the video ends the service stops itself, and onDestroy takes the popup off the
        // screen.
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                FloatingViewService.this.stopSelf();
            }
        });
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags trigger a seek. The setProgress calls from
                // updateProgressRunnable also fire this listener, with fromUser false, and must
                // not seek.
                if (FloatingViewService.this.videoView != null && fromUser) {
                    FloatingViewService.this.videoView.seekTo(progress);
                }
            }
        });
        // Keeps the screen on while the popup's video is showing.
        this.videoView.setKeepScreenOn(true);
        this.floatingView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FloatingViewService.this.stopSelf();
            }
        });
        this.floatingView.findViewById(R.id.open_full_video).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(FloatingViewService.this, VideoViewActivity.class);
                    // A service has no task of its own to start an activity in.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ITEM_POSITION", FloatingViewService.this.itemPosition);
                    // Passing the current position lets the full-screen player continue where the
                    // popup stopped. The service stops either way, including when starting the
                    // activity fails.
                    intent.putExtra("START_FROM", FloatingViewService.this.videoView.getCurrentPosition());
                    FloatingViewService.this.startActivity(intent);
                    FloatingViewService.this.stopSelf();
                } catch (Exception unused) {
                    Toast.makeText(FloatingViewService.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    FloatingViewService.this.stopSelf();
                }
            }
        });
        // layoutParams is the same object that was added to the window above, so changing its x
        // and y here and calling updateViewLayout moves the popup.
        this.floatingView.findViewById(R.id.root_container).setOnTouchListener(new View.OnTouchListener() {
            public int initialX;
            public int initialY;
            public float initialTouchX;
            public float initialTouchY;

            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every event goes to the gesture detector first, so a single tap also toggles the
                // controls, in addition to what this listener does.
                FloatingViewService.this.gestureDetector.onTouchEvent(motionEvent);
                int action = motionEvent.getAction();
                // ACTION_DOWN, handled at the bottom, stores the window and touch positions.
                // ACTION_MOVE shifts the window by the finger's offset from those positions.
                // ACTION_UP decides between a tap and a drag. Any other action returns false.
                if (action != MotionEvent.ACTION_DOWN) {
                    boolean expand = true;
                    if (action != MotionEvent.ACTION_UP) {
                        if (action != MotionEvent.ACTION_MOVE) {
                            return false;
                        }
                        layoutParams.x = this.initialX + ((int) (motionEvent.getRawX() - this.initialTouchX));
                        layoutParams.y = this.initialY + ((int) (motionEvent.getRawY() - this.initialTouchY));
                        FloatingViewService.this.windowManager.updateViewLayout(FloatingViewService.this.floatingView, layoutParams);
                        return true;
                    }
                    int movedX = (int) (motionEvent.getRawX() - this.initialTouchX);
                    int movedY = (int) (motionEvent.getRawY() - this.initialTouchY);
                    // A movement under 10 pixels on both axes counts as a tap, which shows the
                    // expanded container if it is hidden. Example: down at raw (100, 200) and up
                    // at (105, 204) moves 5 and 4, so it expands; up at (130, 200) moves 30 and is
                    // treated as a drag.
                    if (Math.abs(movedX) >= 10 || Math.abs(movedY) >= 10 || expandedContainer.getVisibility() == View.VISIBLE) {
                        expand = false;
                    }
                    if (expand) {
                        expandedContainer.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                this.initialX = layoutParams.x;
                this.initialY = layoutParams.y;
                this.initialTouchX = motionEvent.getRawX();
                this.initialTouchY = motionEvent.getRawY();
                return true;
            }
        });
    }


    /**
     * Views added through WindowManager stay on screen after the service ends, so the overlay is
     * removed here.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.floatingView != null) {
            this.windowManager.removeView(this.floatingView);
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        try {
            // The list comes from the shared My_App field; the intent carries only the index into
            // it.
            this.mediaFiles = My_App.mediaFiles;
            this.itemPosition = intent.getIntExtra("ITEM_POSITION", 0);
            this.mediaFile = this.mediaFiles.get(this.itemPosition);
            // START_FROM defaults to -1 when the extra is missing.
            this.startPosition = intent.getExtras().getInt("START_FROM", -1);
            showFloatingView();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("FloatingVideo", "Error:" + e.getMessage());
            stopSelf();
        }
        // START_STICKY asks the system to restart the service if it is killed.
        return START_STICKY;
    }
}

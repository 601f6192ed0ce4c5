/*
 * When a video ends, stores its duration as the saved position in the default shared preferences
 * under its path, then stops or advances. On the last playlist index it shows play and the
 * completed overlay, hides pause and posts the progress runnable once; otherwise it clicks the
 * next button so NextClickListener loads the following entry.
 */
package app.video.ui;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoViewActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoViewActivity activity;

    public CompletionListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        MediaFile mediaFile = this.activity.currentFile;
        // A finished video is saved as watched up to its full duration
        mediaFile.lastPosition = mediaFile.duration;
        PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putInt(mediaFile.path, mediaFile.lastPosition).commit();
        // Example: with 3 entries, index 2 is the last, so 2 + 1 == 3 stops here instead of
        // wrapping to 0.
        if (this.activity.currentIndex + 1 == this.activity.playlist.size()) {
            this.activity.playButton.setVisibility(View.VISIBLE);
            this.activity.pauseButton.setVisibility(View.GONE);
            this.activity.completedOverlay.setVisibility(View.VISIBLE);
            this.activity.handler.post(this.activity.progressRunnable);
            return;
        }
        this.activity.nextButton.performClick();
    }
}

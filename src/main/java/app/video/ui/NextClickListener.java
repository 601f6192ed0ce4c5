/*
 * Advances the activity's playlist index by one, wrapping from the last entry back to 0, and plays
 * the entry if it is a MediaFile; controls are disabled before the move.
 */
package app.video.ui;

import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoViewActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

public class NextClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public NextClickListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    public void onClick(View view) {
        this.activity.controlsEnabled = false;
        // Example: with 4 entries at index 3, 3 + 1 == 4, so the index wraps to 0.
        if (this.activity.currentIndex + 1 == this.activity.playlist.size()) {
            this.activity.currentIndex = 0;
        } else {
            this.activity.currentIndex++;
        }
        // Entries that are not videos are skipped by moving on again
        if (this.activity.playlist.get(this.activity.currentIndex) instanceof MediaFile) {
            this.activity.playCurrent();
        } else {
            // Clicking the button again re-enters this method, so stepping forward repeats until a
            // MediaFile entry is reached.
            this.activity.nextButton.performClick();
        }
    }
}

/*
 * Steps the activity's playlist index back by one, wrapping from 0 to the last entry, and plays
 * the entry if it is a MediaFile; controls are disabled before the move.
 */
package app.video.ui;

import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoViewActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

public class PreviousClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public PreviousClickListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    public void onClick(View view) {
        this.activity.controlsEnabled = false;
        // Example: with 5 entries at index 0, the index becomes 5 - 1 = 4.
        if (this.activity.currentIndex == 0) {
            this.activity.currentIndex = this.activity.playlist.size() - 1;
        } else {
            this.activity.currentIndex--;
        }
        // Entries that are not videos are skipped by moving back again
        if (this.activity.playlist.get(this.activity.currentIndex) instanceof MediaFile) {
            this.activity.playCurrent();
        } else {
            // Clicking the previous button re-enters this method, so stepping back repeats until a
            // MediaFile entry is reached.
            this.activity.previousButton.performClick();
        }
    }
}

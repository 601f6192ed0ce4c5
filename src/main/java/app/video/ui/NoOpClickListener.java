/*
 * A click listener that does nothing; the activity passed to its constructor is not kept.
 */
package app.video.ui;

import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoViewActivity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(VideoViewActivity videoViewActivity) {
    }

    public void onClick(View view) {
    }
}

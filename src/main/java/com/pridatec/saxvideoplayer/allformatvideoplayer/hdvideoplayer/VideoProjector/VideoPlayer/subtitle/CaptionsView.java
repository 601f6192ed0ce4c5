/*
 * Captions text view that, while attached to a window, draws a black shadow under its text and
 * keeps a self-rescheduling task running. setPlayer stores a media player in a public field.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.VideoPlayer.subtitle;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CaptionsView extends AppCompatTextView implements Runnable
{

    public MediaPlayer mediaPlayer;

    public CaptionsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The first run comes 300 ms after attach, and each run then reposts itself 50 ms later.
        postDelayed(this, 300);
        setShadowLayer(6, 6, 6, Color.BLACK);
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Removing the pending runnable ends the 50 ms repost chain, so no run happens after
        // detach.
        removeCallbacks(this);
    }

    @Override
    public void run()
    {
        postDelayed(this, 50);
    }

    public void setCaptionsViewLoadListener(CaptionsViewLoadListener captionsViewLoadListener)
    {
    }

    public void setPlayer(MediaPlayer playback)
    {
        this.mediaPlayer = playback;
    }


    public interface CaptionsViewLoadListener
    {
    }
}

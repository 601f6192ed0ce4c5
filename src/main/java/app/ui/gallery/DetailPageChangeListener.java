/*
 * Keeps the detail screen's position in step with the pager and stops shared playback while the
 * user swipes between pages.
 */
package app.ui.gallery;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.SingleDetailView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import app.download.DownloadHelper;

public class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    public final SingleDetailView detailView;

    public DetailPageChangeListener(SingleDetailView detailView) {
        this.detailView = detailView;
    }

    /**
     * Runs repeatedly during every drag and settle, so each shared player is rewound to its
     * default position and paused on every scroll step, not once per page change.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (SimpleExoPlayer player : DownloadHelper.players) {
            player.seekToDefaultPosition();
            player.setPlayWhenReady(false);
        }
        Log.d("Tag", "onPageScrolled");
    }

    public void onPageScrollStateChanged(int state) {
        Log.d("Tag", "onPageScrolled");
    }

    /**
     * Only the index is stored, and playback for the newly selected page is not started here.
     */
    public void onPageSelected(int position) {
        detailView.position = position;
    }
}

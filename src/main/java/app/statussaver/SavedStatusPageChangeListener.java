/*
 * Keeps the two tab indicator views of SavedStatus in step with its ViewPager. Only onPageSelected
 * acts, and the scroll callbacks are left empty.
 */
package app.statussaver;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver.SavedStatus;

/**
 * Underlines the tab of the page shown: videos at 0, images at 1.
 */
public class SavedStatusPageChangeListener implements ViewPager.OnPageChangeListener {
    public final SavedStatus activity;

    public SavedStatusPageChangeListener(SavedStatus activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // INVISIBLE rather than GONE keeps each indicator's space, so the tab row does not shift.
        // A position other than 0 or 1 would hide both indicators.
        activity.viewVideos.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        activity.viewImages.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

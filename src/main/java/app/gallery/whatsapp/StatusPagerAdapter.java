/*
 * Pager adapter for the status screen with a picture page and a video page, each created fresh by
 * getItem; the page count is fixed when the adapter is built.
 */
package app.gallery.whatsapp;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class StatusPagerAdapter extends FragmentPagerAdapter {
    public int pageCount;

    public StatusPagerAdapter(Context con, FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    /**
     * Index 0 gives pictures and 1 gives videos. Any other index returns null, so pageCount must
     * stay at 2 or below.
     */
    public Fragment getItem(int index) {
        // FragmentPagerAdapter calls getItem only when no fragment is stored yet for a position,
        // so these new instances are made once per page.
        if (index == 0) {
            return new PicturesFragment();
        } else if (index != 1) {
            return null;
        } else {
            return new VideosFragment();
        }
    }

    public int getCount() {
        return this.pageCount;
    }
}

/*
 * Pager adapter whose pages and tab titles come from two public lists the caller fills; getItem
 * hands back the stored fragment instances rather than making new ones.
 */
package app.gallery.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GalleryPagerAdapter extends FragmentPagerAdapter {

    /**
     * fragments and titles are matched by index: the page count comes from fragments alone, so
     * titles needs an entry for every fragment or the title lookup throws.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    /**
     * behavior goes straight to FragmentPagerAdapter, where it decides whether off-screen pages
     * are resumed or only started.
     */
    public GalleryPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        // If the lists change after the adapter is attached, notifyDataSetChanged must follow,
        // since ViewPager throws when the count changes without it.
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

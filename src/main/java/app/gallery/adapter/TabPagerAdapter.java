package app.gallery.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import g.p.b.d0;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends d0 {

    /**
     * fragments and titles are matched by index: the page count comes from fragments alone, so
     * titles needs an entry for every fragment or the title lookup throws.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment o(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }
}

/*
 * Inflates the projector layout and fills its horizontal infinite cycle pager with six fixed
 * thumbnail drawables through a ThemePagerAdapter. The list is rebuilt on every onCreateView call,
 * and its order fixes each page's position.
 */
package app.ui.projector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import app.ui.projector.adapter.ThemePagerAdapter;

import java.util.ArrayList;

/**
 * Shows the theme thumbnails in an infinite cycle view pager.
 *
 */
public class ProjectorFragment extends Fragment {



    public View mRootView;
    public ArrayList<Integer> thumbnailIds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_video_projetor, container, false);



        // The order matters: index 0 to 5 is the position the adapter's click handler sends as the
        // "background" extra, so the third thumbnail sends 2.
        thumbnailIds = new ArrayList<>();
        thumbnailIds.add(R.drawable.img_thumb1);
        thumbnailIds.add(R.drawable.img_thumb2);
        thumbnailIds.add(R.drawable.img_thumb3);
        thumbnailIds.add(R.drawable.img_thumb4);
        thumbnailIds.add(R.drawable.img_thumb5);
        thumbnailIds.add(R.drawable.img_thumb6);


        HorizontalInfiniteCycleViewPager horizontalInfiniteCycleViewPager =
                mRootView.findViewById(R.id.horizontalcardviewpager);
        ThemePagerAdapter pagerAdapter = new ThemePagerAdapter(getActivity(), thumbnailIds);
        horizontalInfiniteCycleViewPager.setAdapter(pagerAdapter);

        return mRootView;
    }


}

/*
 * Builds a two-column grid whose adapter gets the saved list from MediaSaver.listSaved for the
 * "Images" folder, read once when the view is created.
 */
package app.statussaver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * The saved status images (Download/<app_name>/Images); a row opens or shares its image.
 */
public class ImageStatusFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast needs fragment_saved_status to have a RecyclerView as its root.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_saved_status, container, false);
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Unlike VideosFragment, nothing reloads this list on resume.
        list.setAdapter(new SavedImageAdapter(getActivity(), MediaSaver.listSaved(getActivity(), "Images")));
        return list;
    }
}

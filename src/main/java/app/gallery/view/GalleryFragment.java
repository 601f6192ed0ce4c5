/*
 * Lists every entry of one directory in a RecyclerView through FileListAdapter, and switches to an
 * empty layout when the directory has no entries or cannot be listed. The file constructor sets
 * the directory and saves it in the arguments under "m", and onCreate rebuilds it from there.
 * onCreateView inflates the binding and wires the swipe refresh before onResume calls loadImages,
 * so the binding exists before the first load. GalleryRefreshListener calls the same method on
 * each pull. The hosting activity must be a GalleryActivity, because onAttach and onResume cast to
 * it.
 */
package app.gallery.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;

import app.gallery.adapter.FileListAdapter;
import app.gallery.contract.GalleryHost;
import app.layout.binding.FragmentHistoryBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class GalleryFragment extends Fragment implements GalleryHost {
    public FileListAdapter adapter;
    public FragmentHistoryBinding binding;
    public GalleryActivity activity;
    public ArrayList<File> files;
    public File directory;

    @SuppressLint("WrongConstant")
    public final void loadImages() {
        // Every call builds a fresh list and a fresh adapter, so repeated refreshes never append
        // to old results.
        files = new ArrayList<>();
        File[] imageFiles = directory.listFiles();

        // listFiles returns null when the path is not a readable directory; that case shows the
        // empty layout and leaves the adapter unchanged.
        if (imageFiles != null) {
            files.addAll(Arrays.asList(imageFiles));
            adapter = new FileListAdapter(activity, files, this);
            binding.recyclerView.setAdapter(adapter);

            // An empty but listable directory still gets an empty adapter before the empty layout
            // is shown.
            if (imageFiles.length > 0) {
                binding.emptyLayout.setVisibility(View.GONE);
                binding.swipeRefresh.setVisibility(View.VISIBLE);
            } else {
                binding.swipeRefresh.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.swipeRefresh.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public GalleryFragment() {
    }

    public GalleryFragment(File file) {
        directory = file;
        // The directory is kept in the arguments, so a fragment that the framework recreates
        // with the constructor above gets it back in onCreate.
        Bundle arguments = new Bundle();
        arguments.putString("m", file.getPath());
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GalleryActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Log.d("Tag", "onCreate: " + getArguments().getString("m"));
            directory = new File(getArguments().getString("m"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);
        binding.swipeRefresh.setOnRefreshListener(new GalleryRefreshListener(this));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = (GalleryActivity) getActivity();
        loadImages();
    }
}

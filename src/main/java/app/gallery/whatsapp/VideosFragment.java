/*
 * Lists status videos: loadPaths fills the shared paths list from the status folder and shows
 * either the grid or the empty note, and VideosAdapter reads that same list to bind each cell.
 * onCreateView must run before loadPaths, because loadPaths touches recyclerView and emptyLayout;
 * the lifecycle ensures this, since onResume comes after the view is created.
 */
package app.gallery.whatsapp;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_WA_statussaver_WaActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Two-column grid of the .mp4 files in the status folder, newest first, reloaded on every resume;
 * the video twin of PicturesFragment.
 */
public class VideosFragment extends Fragment {
    public List<String> paths = new ArrayList<>();
    public VideosAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyLayout;

    public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoViewHolder> {
        /**
         * Passed to Glide.with so thumbnail loads follow this fragment's lifecycle and stop when
         * it goes away.
         */
        public final VideosFragment fragment = VideosFragment.this;

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public ImageButton button;

            public VideoViewHolder(View itemView) {
                super(itemView);
                this.image = itemView.findViewById(R.id.imageView);
                this.button = itemView.findViewById(R.id.imgBdon);
            }
        }

        public int getItemCount() {
            return paths.size();
        }

        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cells reuse pictures_template, so that layout must keep the imageView and imgBdon
            // ids.
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pictures_template, parent, false));
        }

        public void onBindViewHolder(VideoViewHolder holder, int position) {
            // The path has no scheme, so the parsed Uri's getPath() returns the absolute path
            // again, which PictureButtonClickListener uses as a file path.
            Uri video = Uri.parse(paths.get(position));
            Glide.with(fragment).load(new File(paths.get(position))).into(holder.image);
            holder.image.setOnClickListener(new VideoClickListener(this, video, holder));
            holder.button.setOnClickListener(new PictureButtonClickListener(this, video));
        }
    }

    public void loadPaths() {
        // Cleared first so each reload replaces the list instead of appending duplicates.
        paths.clear();
        // listFiles() returns null when the folder is missing or unreadable; the list then stays
        // empty and the empty note shows.
        File[] files = new File(Environment.getExternalStorageDirectory() + HDvideo_WA_statussaver_WaActivity.statusFolderPath).listFiles();
        if (files != null) {
            // Sorted before filtering, newest first: if a.mp4 was modified after b.mp4, a.mp4 is
            // listed first.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file : files) {
                // The suffix test is case-sensitive, so clip.MP4 is left out.
                if (file.getName().endsWith(".mp4")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        recyclerView.setVisibility(paths.isEmpty() ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        recyclerView = view.findViewById(R.id.picturesRecView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        emptyLayout = view.findViewById(R.id.nostatus);
        adapter = new VideosAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }

    public void onResume() {
        super.onResume();
        // Paths are reloaded before the notify so the adapter redraws from the new list; files
        // added or removed while the screen was away show up here.
        loadPaths();
        adapter.notifyDataSetChanged();
    }
}

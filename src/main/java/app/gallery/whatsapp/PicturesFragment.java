/*
 * Shows the .jpg and .png files of the status folder in a two-column grid, newest first, and shows
 * the empty views when no image is found. onCreateView finds the views, creates the path list,
 * fills it with loadPaths and gives that same list to the inner adapter. onResume clears the list,
 * refills it and notifies the adapter, so the adapter always reads the fragment's list. Tapping an
 * image opens HDvideo_WA_statussaver_PicDetail with only the position. Each cell's button gets a
 * PictureButtonClickListener for that file's Uri. Any exception while loading is caught and
 * ignored, leaving the list and views as they were.
 */
package app.gallery.whatsapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_WA_statussaver_PicDetail;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_WA_statussaver_WaActivity;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@SuppressLint("WrongConstant")
public class PicturesFragment extends Fragment {
    public GridLayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    public List<String> paths;
    public TextView statusText;
    public RelativeLayout emptyLayout;
    public ImageView emptyImage;
    public RecyclerView recyclerView;

    public class PicturesAdapter extends RecyclerView.Adapter<PicturesAdapter.PictureViewHolder> {
        /**
         * This empty list is replaced by the constructor argument, which is the fragment's own
         * paths list.
         */
        public List<String> paths = new ArrayList();

        public class PictureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageButton button;
            public ImageView image;

            public PictureViewHolder(View itemView) {
                super(itemView);
                this.image = itemView.findViewById(R.id.imageView);
                this.button = itemView.findViewById(R.id.imgBdon);
                this.image.setOnClickListener(this);
            }

            public void onClick(View v) {
                Intent i = new Intent(PicturesFragment.this.getContext(), HDvideo_WA_statussaver_PicDetail.class);
                // The position goes as a decimal string, so the third cell sends "2";
                // getAdapterPosition returns -1 if the holder is no longer bound.
                i.putExtra("pos", new StringBuilder("").append(getAdapterPosition()).toString());
                i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // The detail screen animates from this image only if one of its views has the same
                // transition name, "imageViewTrans1"; requireNonNull throws if the fragment is
                // detached.
                Objects.requireNonNull(PicturesFragment.this.getContext()).startActivity(i, ActivityOptionsCompat.makeSceneTransitionAnimation(Objects.requireNonNull(PicturesFragment.this.getActivity()), this.image, "imageViewTrans1").toBundle());
            }
        }

        public PicturesAdapter(ArrayList<String> paths) {
            this.paths = paths;
        }

        public int getItemCount() {
            return this.paths.size();
        }

        public void onBindViewHolder(PictureViewHolder holder, int position) {
            // The button gets the raw absolute path parsed as a Uri with no scheme, while Glide
            // loads the File built from the same path.
            Uri mediaFile = Uri.parse(this.paths.get(position));
            File file = new File(this.paths.get(position));

            Glide.with(PicturesFragment.this.getContext()).asDrawable().load(file).skipMemoryCache(false).into(holder.image);

            // A new listener is set on every bind, so a recycled holder's button acts on the item
            // now shown.
            holder.button.setOnClickListener(new PictureButtonClickListener(this, mediaFile));
        }

        public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PictureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pictures_template, parent, false));
        }

    }


    public final void loadPaths() {
        try {
            // The folder path is joined to the storage root by plain string concatenation, with no
            // separator added in between.
            String statusFolder = Environment.getExternalStorageDirectory().toString() + HDvideo_WA_statussaver_WaActivity.statusFolderPath;
            Log.d("test", "onStart: " + statusFolder);

            // listFiles returns null for a missing or unreadable folder; Arrays.sort then throws,
            // and the catch below ends the load with paths unchanged.
            File[] files = new File(statusFolder).listFiles();
            // The files are sorted by last-modified time, newest first, so grid position 0 is the
            // most recent file.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            // The views switch when the folder has any entry, even one that is not an image. The
            // check after the loop switches them back when no image was found.
            if (files.length > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                emptyImage.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
            }

            for (int i = 0; i < files.length; i++) {
                // endsWith is case-sensitive, so names such as a.JPG or b.jpeg are left out.
                if (files[i].getName().endsWith(".jpg") || files[i].getName().endsWith(".png")) {
                    this.paths.add(files[i].getAbsolutePath());
                }

            }
            if (paths.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {

        }
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_picture, container, false);


        recyclerView = view.findViewById(R.id.picturesRecView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        layoutManager = new GridLayoutManager(getContext(), 2);

        statusText=view.findViewById(R.id.statTxt1);
        emptyLayout=view.findViewById(R.id.nostatus);
        emptyImage=view.findViewById(R.id.cryingEmoji);

        recyclerView.setLayoutManager(layoutManager);
        // The list must exist before loadPaths, which only appends to it. It is created as an
        // ArrayList so the cast below holds.
        paths = new ArrayList<>();

        loadPaths();

        adapter = new PicturesAdapter((ArrayList) paths);
        recyclerView.setAdapter(adapter);

        return view;
    }

    public void onResume() {
        super.onResume();
        // Without this clear, every resume would add the folder again; three images would become
        // six entries after the second load.
        paths.clear();
        loadPaths();
        // The adapter holds this same list instance, so a notify is enough to show the refilled
        // contents.
        adapter.notifyDataSetChanged();
    }

    public void onStart() {
        super.onStart();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}

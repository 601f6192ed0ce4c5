/*
 * Shows a list of files as RecyclerView rows, each with a thumbnail and, for ".mp4" names, a play
 * mark. onCreateViewHolder inflates items_file_view through data binding into a FileViewHolder.
 * onBindViewHolder then fills that holder from files at the same position and attaches an
 * ItemClickListener that carries this adapter, the position and the file. The listener later
 * reaches the host through the listener field, so that field and files are shared with
 * ItemClickListener.
 */
package app.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import app.gallery.contract.GalleryHost;
import app.layout.binding.FileItemBinding;

import java.io.File;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<File> files;
    public final GalleryHost listener;
    public final Context context;
    /**
     * Left null until the first onCreateViewHolder call, which builds it from that parent's
     * context and reuses it for every later row.
     */
    public LayoutInflater inflater;

    public FileListAdapter(Context context, List<File> files, GalleryHost listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        if (files == null) {
            return 0;
        }
        return files.size();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns a FileViewHolder.
        FileViewHolder mVHolder = (FileViewHolder) holder;
        File file = files.get(position);
        try {
            // Only names ending in exactly ".mp4" show the play mark; ".MP4" and a name with no
            // dot do not.
            if (file.getName().endsWith(".mp4")) {
                mVHolder.binding.imagePlay.setVisibility(View.VISIBLE);
            }
            else {
                mVHolder.binding.imagePlay.setVisibility(View.GONE);
            }
            // Glide loads the thumbnail from the file's path. Any exception thrown in this try
            // block is logged at debug level under "Tag" rather than rethrown, so the bind call
            // still completes.
            Glide.with(context).load(file.getPath())
                    .into(mVHolder.binding.imageThumbnail);
        } catch (Exception e) {
            Log.d("Tag", "onBindViewHolder: "+e);
        }
        // The click listener is set outside the try block, so a row whose thumbnail setup threw
        // still responds to taps. The listener keeps the position from bind time, so it reflects
        // whatever index the file had when the row was last bound.
        mVHolder.binding.itemContainer.setOnClickListener(new ItemClickListener(this, position, file));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        FileItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.items_file_view, parent, false);
        return new FileViewHolder(binding);
    }


    public class FileViewHolder extends RecyclerView.ViewHolder {
        public FileItemBinding binding;

        public FileViewHolder(FileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}

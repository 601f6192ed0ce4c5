/*
 * Lists video files in a RecyclerView and tracks which are selected. Selection lives in each
 * MediaFile's selected flag and in the adapter's selectionMode field: the long-click listener sets
 * both, the click listener reads selectionMode, and getSelectedFiles collects the flagged files.
 * Binding recolors each row from its flag and loads its thumbnail with Glide, from the stored
 * thumbnail when one exists and otherwise from the video path.
 */
package app.folder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.listener.item.ItemActionListener;
import app.ui.info.MediaFormat;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<Object> items;
    public ItemActionListener listener;
    public boolean selectionMode = false;

    public VideoListAdapter(Context context, ArrayList<Object> items, ItemActionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Walks items in order and keeps the MediaFile entries whose flag is set. It returns an empty
     * list when none are selected.
     */
    public ArrayList<MediaFile> getSelectedFiles() {
        ArrayList<MediaFile> selected = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof MediaFile && ((MediaFile) items.get(i)).selected) {
                selected.add((MediaFile) items.get(i));
            }
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every element must be a MediaFile here, although getSelectedFiles skips other types.
        MediaFile file = (MediaFile) items.get(position);
        // Only load a thumbnail from the file path when none is present yet
        if (file.thumbnail == null) {
            Glide.with(((VideoItemHolder) viewHolder).thumbnail.getContext())
                    .load(file.path).centerCrop()
                    .placeholder(R.drawable.video_player1).error(R.drawable.video_player1)
                    .into(((VideoItemHolder) viewHolder).thumbnail);
        } else {
            // No placeholder or error drawable is set on this branch.
            Glide.with(((VideoItemHolder) viewHolder).thumbnail.getContext())
                    .load(file.thumbnail).centerCrop()
                    .into(((VideoItemHolder) viewHolder).thumbnail);
        }
        ((VideoItemHolder) viewHolder).cardView.setBackgroundColor(file.selected ? Color.LTGRAY : Color.WHITE);
        ((VideoItemHolder) viewHolder).cardView.setOnClickListener(new MediaClickListener((VideoItemHolder) viewHolder, file));
        ((VideoItemHolder) viewHolder).cardView.setOnLongClickListener(new MediaLongClickListener((VideoItemHolder) viewHolder, position, file));
        ((VideoItemHolder) viewHolder).moreButton.setOnClickListener(new MoreClickListener((VideoItemHolder) viewHolder, position));
        ((VideoItemHolder) viewHolder).name.setText(file.name);
        ((VideoItemHolder) viewHolder).name.setSelected(true);
        ((VideoItemHolder) viewHolder).duration.setText(MediaFormat.formatDuration(file.duration));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.folder_all_video_item, viewGroup, false));
    }

    public class VideoItemHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, reached by the click listeners
        public VideoListAdapter adapter = VideoListAdapter.this;
        // This row's card, which its click listeners hand back as the pressed view.
        public View cardView;
        public TextView duration;
        public TextView name;
        public ImageView moreButton;
        public ImageView thumbnail;

        public VideoItemHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.tvVideoName);
            this.duration = (TextView) view.findViewById(R.id.tvVideoDuration);
            this.thumbnail = (ImageView) view.findViewById(R.id.ivVideo);
            this.cardView = view.findViewById(R.id.card);
            this.moreButton = (ImageView) view.findViewById(R.id.ivMore);
            // Clips the thumbnail's drawing to the view's outline, so the image follows a shaped
            // background.
            this.thumbnail.setClipToOutline(true);
        }
    }
}

/*
 * Shows saved status videos as thumbnail rows, each with a play action on the row and a share
 * button. Each bind wires a PlayClickListener and a ShareClickListener holding this adapter and
 * the row's position, and both read the path from items when clicked.
 */
package app.statussaver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import java.util.ArrayList;

/**
 * Same row layout as SavedImageAdapter. Here tapping the row plays the video instead of opening
 * it.
 */
public class VideoStatusAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<PathHolder> items;

    public VideoStatusAdapter(FragmentActivity activity, ArrayList<PathHolder> items) {
        this.context = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the constructor must receive a list.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        StatusVideoHolder statusVideoHolder = (StatusVideoHolder) viewHolder;
        statusVideoHolder.itemLayout.setOnClickListener(new PlayClickListener(this, position));
        statusVideoHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        // asBitmap decodes a single frame of the video as the thumbnail, and RESOURCE caches only
        // the decoded result on disk, not the source file.
        Glide.with(this.context).asBitmap().load(this.items.get(position).path).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(statusVideoHolder.thumbnail);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so layout_ attributes on the item's root element are ignored.
        return new StatusVideoHolder(LayoutInflater.from(this.context).inflate(R.layout.save_video_status_item, null));
    }

    public class StatusVideoHolder extends RecyclerView.ViewHolder {
        /**
         * The row container that receives the play click.
         */
        public RelativeLayout itemLayout;
        public ImageView shareButton;
        public ImageView thumbnail;

        public StatusVideoHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageVideo);
            // The play icon stays as the layout defines it; SavedImageAdapter hides it.
            this.shareButton = (ImageView) view.findViewById(R.id.imgShare);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.ll_listitem);
        }
    }
}

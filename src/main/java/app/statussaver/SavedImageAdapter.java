/*
 * Shows saved status items in a RecyclerView. onCreateViewHolder inflates save_video_status_item
 * and caches its views in a SavedImageHolder, and onBindViewHolder fills that holder for one
 * position. Each bind loads the item's path into the thumbnail with Glide. It also attaches two
 * listeners that carry this adapter and the position, and they read items and context from the
 * adapter only when clicked. The list is shared with the caller, so the caller must notify the
 * adapter after changing it.
 */
package app.statussaver;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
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
 * Lists saved status items. Clicks go to ImageClickListener and ShareSavedImageClickListener with the
 * bound position.
 */
public class SavedImageAdapter extends RecyclerView.Adapter {
    /**
     * This is the activity given to the constructor. It is used to inflate rows, as the scope of
     * Glide requests, and by ShareSavedImageClickListener to start the share chooser.
     */
    public Context context;
    public ArrayList<PathHolder> items;
    public Uri uri;

    /**
     * The list is kept by reference, so later changes by the caller show up here.
     */
    public SavedImageAdapter(FragmentActivity activity, ArrayList<PathHolder> items) {
        this.context = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates SavedImageHolder instances.
        SavedImageHolder savedImageHolder = (SavedImageHolder) viewHolder;
        Log.e("check41", "onBindViewHolder: " + this.items.get(position).path);
        // Saved items never show the play overlay. It is reset on every bind because holders are
        // reused.
        savedImageHolder.playIcon.setVisibility(View.GONE);
        // Both listeners keep the position as it was bound. If items changes without a rebind, a
        // click reads whatever item is at that index by then.
        savedImageHolder.itemLayout.setOnClickListener(new ImageClickListener(this, position));
        savedImageHolder.shareButton.setOnClickListener(new ShareSavedImageClickListener(this, position));
        // Thumbnail is requested from the item's path string each bind, so a recycled holder gets
        // the new item's image.
        Glide.with(this.context).asBitmap().load(this.items.get(position).path).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(savedImageHolder.thumbnail);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With a null parent, the row's root layout params from the XML are not applied.
        return new SavedImageHolder(LayoutInflater.from(this.context).inflate(R.layout.save_video_status_item, null));
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to the adapter. It
     * looks up the row's four views once, so binds do not repeat findViewById.
     */
    public class SavedImageHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public ImageView playIcon;
        public ImageView shareButton;
        public ImageView thumbnail;

        public SavedImageHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageVideo);
            this.playIcon = (ImageView) view.findViewById(R.id.imagePlay);
            this.shareButton = (ImageView) view.findViewById(R.id.imgShare);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.ll_listitem);
        }
    }
}

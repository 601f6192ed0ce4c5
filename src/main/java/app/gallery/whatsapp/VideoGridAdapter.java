/*
 * Fills grid cells from a VideoItem list shared with the videos activity, showing each item's
 * stored thumbnail bitmap, or a placeholder when its path is empty. A long-press toggle updates
 * the item and its check mark, then calls the activity's onSelectionChanged. A tap launches the
 * player one second later from a Timer thread. Positions are carried in the image view's tag and
 * rebound on each getView.
 */
package app.gallery.whatsapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_WhatsAppVideoActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Grid of WhatsApp videos. A long press toggles selection; a tap opens the video in an external
 * player.
 */
@SuppressLint({"WrongConstant"})
public class VideoGridAdapter extends BaseAdapter {

    public HDvideo_downloader_WhatsAppVideoActivity activity;
    public ArrayList<VideoItem> items = new ArrayList<>();
    public LayoutInflater inflater;

    public VideoGridAdapter(Activity a, ArrayList<VideoItem> list, String str) {
        // Stores the caller's list reference, so flags changed here are seen by the activity; str
        // is unused.
        this.items = list;
        // Throws ClassCastException unless given the videos activity.
        this.activity = (HDvideo_downloader_WhatsAppVideoActivity) a;
        this.inflater = LayoutInflater.from(a);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = this.inflater.inflate(R.layout.myprofile_grid2, null);
            holder.imageView = view.findViewById(R.id.imageview);
            holder.checkBox = view.findViewById(R.id.image_check);
            final ViewHolder finalHolder = holder;
            // Set up only at inflation, so the handler finds its item through the tag. finalHolder
            // is this cell's own holder, so the check mark that changes is the one under the
            // finger.
            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    int i = ((Integer) view.getTag()).intValue();
                    if (VideoGridAdapter.this.items.get(i).selected) {
                        VideoGridAdapter.this.items.get(i).selected = false;
                        finalHolder.checkBox.setVisibility(View.GONE);
                        VideoGridAdapter.this.activity.onSelectionChanged();
                    } else {
                        VideoGridAdapter.this.items.get(i).selected = true;
                        finalHolder.checkBox.setVisibility(View.VISIBLE);
                        VideoGridAdapter.this.activity.onSelectionChanged();
                    }
                    Log.e("button clicked", "yes");
                    return true;
                }
            });
            holder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Read at tap time, so the delayed task opens the item that was tapped even if
                    // the cell is rebound before it runs.
                    final int i = ((Integer) view.getTag()).intValue();
                    new Timer().schedule(new TimerTask() {
                        public void run() {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(VideoGridAdapter.this.items.get(i).path));
                            in.setDataAndType(Uri.parse(VideoGridAdapter.this.items.get(i).path), "video/mp4");
                            VideoGridAdapter.this.activity.startActivity(in);
                        }
                    }, 1000);

                }
            });
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Rebound on every call because both listeners read the position from here.
        holder.imageView.setTag(Integer.valueOf(position));
        if (this.items.get(position).path.equalsIgnoreCase("")) {
            holder.imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ab_background_textured_example));
        } else {
            // Thumbnails come prefilled in VideoItem; nothing here loads or caches them.
            holder.imageView.setImageBitmap(this.items.get(position).thumbnail);
        }
        // Set both ways so a recycled cell drops the check mark of its earlier item.
        if (this.items.get(position).selected) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        return view;
    }

    public class ViewHolder {
        public ImageView imageView;
        public ImageView checkBox;

        public ViewHolder() {
        }
    }
}

/*
 * Backs a grid of audio files for HDvideo_downloader_WhatsAppVoiceActivity: every cell shows the
 * same play icon plus a checkmark that mirrors the item's selected flag. A long press toggles that
 * flag and tells the activity through onSelectionChanged. A tap hands the file to an ACTION_VIEW
 * intent after one second. Listeners are made once per inflated cell and read the position from
 * the thumbnail's tag, which getView rewrites on every bind, so recycled cells act on their
 * current item.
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
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_WhatsAppVoiceActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("WrongConstant")
public class VoiceGridAdapter extends BaseAdapter {
    public HDvideo_downloader_WhatsAppVoiceActivity activity;
    public LayoutInflater inflater;
    public ArrayList<FileItem> items = new ArrayList<>();

    /**
     * Every position reports id 0; BaseAdapter does not claim stable ids by default.
     */
    public long getItemId(int i) {
        return 0;
    }

    public class VoiceViewHolder {
        public ImageView checkmark;
        public ImageView thumbnail;

        private VoiceViewHolder() {
        }
    }

    public VoiceGridAdapter(Activity activity, ArrayList<FileItem> list, String str) {
        this.items = list;
        // The activity must be a HDvideo_downloader_WhatsAppVoiceActivity, or this cast throws
        // ClassCastException.
        this.activity = (HDvideo_downloader_WhatsAppVoiceActivity) activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        VoiceViewHolder holder;
        View itemView;
        if (convertView == null) {
            holder = new VoiceViewHolder();
            // With a null parent, the root's XML layout parameters are not applied.
            itemView = this.inflater.inflate(R.layout.myprofile_grid2, null);
            holder.thumbnail = itemView.findViewById(R.id.imageview);
            holder.checkmark = itemView.findViewById(R.id.image_check);
            // This final copy lets the anonymous listeners reach this cell's checkmark; the holder
            // stays bound to this view across reuse.
            final VoiceViewHolder viewHolder = holder;
            holder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int index = (Integer) v.getTag();
                    if (!items.get(index).selected) {
                        items.get(index).selected = true;
                        // The checkmark is changed directly, so the toggle shows without
                        // notifyDataSetChanged.
                        viewHolder.checkmark.setVisibility(View.VISIBLE);
                        activity.onSelectionChanged();
                    } else {
                        items.get(index).selected = false;
                        viewHolder.checkmark.setVisibility(View.GONE);
                        activity.onSelectionChanged();
                    }
                    Log.e("button clicked", "yes");
                    return true;
                }
            });
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int index = (Integer) v.getTag();
                    // opens the voice note in an external player after one second
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(new StringBuilder("file://").append(items.get(index).path)
                                    .toString()), "audio/mp3/aac/m4a/amr");
                            activity.startActivity(intent);
                            // The one task has run, so the timer's thread ends here.
                            timer.cancel();
                        }
                    }, 1000L);
                }
            });
            // The holder is stored on the view so that a recycled convertView can recover it.
            itemView.setTag(holder);
        } else {
            holder = (VoiceViewHolder) convertView.getTag();
            itemView = convertView;
        }
        // Rewriting the tag on each bind keeps the listeners pointed at the current position.
        holder.thumbnail.setTag(Integer.valueOf(position));
        holder.thumbnail.setImageResource(R.drawable.ic_action_play_over_video);
        if (items.get(position).selected) {
            holder.checkmark.setVisibility(View.VISIBLE);
        } else {
            holder.checkmark.setVisibility(View.GONE);
        }
        return itemView;
    }
}

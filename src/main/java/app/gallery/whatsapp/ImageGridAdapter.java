/*
 * Backs a grid of image files over a FileItem list shared with the images activity. Each cell
 * shows the file through Universal Image Loader, or a placeholder for an empty path. A long press
 * flips the item's selected flag and check mark, then calls the activity's onSelectionChanged. A
 * tap opens the file in an external image viewer after a one-second delay. Each cell's position
 * sits in its image view's tag, which is rebound on every getView.
 */
package app.gallery.whatsapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_WhatsAppImagesActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"WrongConstant"})
public class ImageGridAdapter extends BaseAdapter {

    public ImageLoader imageLoader;

    public HDvideo_downloader_WhatsAppImagesActivity activity;
    public ArrayList<FileItem> items = new ArrayList<>();
    public LayoutInflater inflater;

    public ImageGridAdapter(Activity a, ArrayList<FileItem> list, ImageLoader imageLoader, String str) {
        this.imageLoader = imageLoader;
        // Keeps the caller's list, not a copy, so selection flags set here are seen by the
        // activity; str is unused.
        this.items = list;
        // Throws ClassCastException for any other activity type.
        this.activity = (HDvideo_downloader_WhatsAppImagesActivity) a;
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
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            holder.imageView = view.findViewById(R.id.imageview);
            holder.checkBox = view.findViewById(R.id.image_check);
            final ViewHolder finalHolder = holder;
            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    // The tag holds the position from the latest getView, so a recycled cell
                    // toggles the item it now shows.
                    int i = ((Integer) view.getTag()).intValue();
                    if (ImageGridAdapter.this.items.get(i).selected) {
                        ImageGridAdapter.this.items.get(i).selected = false;
                        finalHolder.checkBox.setVisibility(View.GONE);
                        ImageGridAdapter.this.activity.onSelectionChanged();
                    } else {
                        ImageGridAdapter.this.items.get(i).selected = true;
                        finalHolder.checkBox.setVisibility(View.VISIBLE);
                        ImageGridAdapter.this.activity.onSelectionChanged();
                    }
                    Log.e("button clicked", "yes");
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    final int i = ((Integer) view.getTag()).intValue();
                    // The index is read at tap time, and the intent is sent from the Timer's
                    // thread 1000 ms later.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(new StringBuilder("file://").append(ImageGridAdapter.this.items.get(i).path).toString()), "image/*");
                            ImageGridAdapter.this.activity.startActivity(intent);
                            // The one task has run, so the timer's thread ends here.
                            timer.cancel();
                        }
                    }, 1000);
                }
            });
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Must run for new and recycled cells alike, because both listeners read this tag.
        holder.imageView.setTag(Integer.valueOf(position));
        if (this.items.get(position).path.equalsIgnoreCase("")) {
            holder.imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ab_background_textured_example));
        } else {
            this.imageLoader.displayImage(new StringBuilder("file://").append(this.items.get(position).path).toString(), holder.imageView);
        }
        // Set both ways, since a recycled cell may still show the earlier item's check mark.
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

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
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_WallPaperActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"WrongConstant"})
public class WallpaperGridAdapter extends BaseAdapter {

    public ImageLoader imageLoader;

    public HDvideo_downloader_WallPaperActivity activity;
    public ArrayList<FileItem> items = new ArrayList<>();
    public LayoutInflater inflater;

    public WallpaperGridAdapter(Activity a, ArrayList<FileItem> list, ImageLoader imageLoader, String str) {
        this.imageLoader = imageLoader;
        // The caller's list itself is kept, so selection flags set here show up in the activity's
        // list; str is unused.
        this.items = list;
        // Fails with ClassCastException for any other activity type.
        this.activity = (HDvideo_downloader_WallPaperActivity) a;
        this.inflater = LayoutInflater.from(a);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Listeners are created once per inflated view and read the position from the image tag at
        // event time, not from the position in scope here.
        if (view == null) {
            holder = new ViewHolder();
            view = this.inflater.inflate(R.layout.myprofile_grid2, null);
            holder.imageView = view.findViewById(R.id.imageview);
            holder.checkBox = view.findViewById(R.id.image_check);
            // The holder created with this cell, captured so the long press changes this cell's
            // own check mark.
            final ViewHolder finalHolder = holder;
            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    int i = ((Integer) view.getTag()).intValue();
                    // For example, an unselected item becomes selected with its check mark
                    // visible, and a second long press reverses both. The activity is told after
                    // each flip.
                    if (WallpaperGridAdapter.this.items.get(i).selected) {
                        WallpaperGridAdapter.this.items.get(i).selected = false;
                        finalHolder.checkBox.setVisibility(View.GONE);
                        WallpaperGridAdapter.this.activity.updateSelectButtonVisibility();
                    } else {
                        WallpaperGridAdapter.this.items.get(i).selected = true;
                        finalHolder.checkBox.setVisibility(View.VISIBLE);
                        WallpaperGridAdapter.this.activity.updateSelectButtonVisibility();
                    }
                    Log.e("button clicked", "yes");
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Captured at tap time, so the delayed task opens the item that was tapped.
                    final int i = ((Integer) view.getTag()).intValue();
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(new StringBuilder("file://").append(WallpaperGridAdapter.this.items.get(i).path).toString()), "image/*");
                            WallpaperGridAdapter.this.activity.startActivity(intent);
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
        // Refreshed on every call, since the listeners created at inflation read the position from
        // this tag.
        holder.imageView.setTag(Integer.valueOf(position));
        // An empty path, the FileItem default, gets the placeholder drawable.
        if (this.items.get(position).path.equalsIgnoreCase("")) {
            holder.imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ab_background_textured_example));
        } else {
            this.imageLoader.displayImage(new StringBuilder("file://").append(this.items.get(position).path).toString(), holder.imageView);
        }
        // Both branches are needed because recycled cells keep the previous item's check mark
        // visibility.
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

/*
 * Feeds a RecyclerView with promoted-app items: each row is inflated from the horizontal list item
 * layout, its icon is loaded from the item's iconUrl with Glide, and its name is set as a
 * single-line, selected title. Clicking a row's container hands the adapter and that row's
 * position to an AdItemClickListener. The list passed in replaces the initial empty list and is
 * kept as the same object, so callers that change it must notify the adapter.
 */
package app.video.ui.ad;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.MoreAppItem;
import com.bumptech.glide.Glide;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MoreAppItem> items = new ArrayList();

    public AdAdapter(Context context, List<MoreAppItem> list) {
        this.context = context;
        this.items = list;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AdViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adview_listitem_horizontal, null));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdViewHolder adViewHolder = (AdViewHolder) holder;
        Glide.with(this.context).load(this.items.get(position).iconUrl).into(adViewHolder.icon);
        Log.e("check44", "onBindViewHolder: " + this.items.get(position).appName);
        adViewHolder.title.setText(this.items.get(position).appName);
        // Selecting the title lets a marquee scroll when the layout enables one; single-line keeps
        // long names on one row.
        adViewHolder.title.setSelected(true);
        adViewHolder.title.setSingleLine(true);
        // A new listener is made on each bind and captures the position at bind time.
        adViewHolder.container.setOnClickListener(new AdItemClickListener(this, position));
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds one row's icon, title and container, looked up by id once per inflated view so binding
     * does not search the layout again.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public RelativeLayout container;
        public TextView title;

        public AdViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.img_app_icon);
            this.title = view.findViewById(R.id.txt_app_name);
            this.container = view.findViewById(R.id.rl_single_main);
        }
    }
}

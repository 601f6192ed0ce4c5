/*
 * Drives a RecyclerView of promoted-app items using its own horizontal list item layout: each
 * bound row gets its icon from the item's iconUrl through Glide and its app name as a single-line,
 * selected title. A click on the row container passes this adapter and the row position to an
 * AdsItemClickListener. The constructor's list replaces the initial empty one and is kept as the
 * same object, so callers changing it must notify the adapter.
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

public class AdsAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MoreAppItem> items = new ArrayList();

    public AdsAdapter(Context context, List<MoreAppItem> list) {
        this.context = context;
        this.items = list;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AdsViewHolder(LayoutInflater.from(this.context).inflate(R.layout.ads_adview_listitem_horizontal, null));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
        Glide.with(this.context).load(this.items.get(position).iconUrl).into(adsViewHolder.icon);
        Log.e("check44", "onBindViewHolder: " + this.items.get(position).appName);
        adsViewHolder.title.setText(this.items.get(position).appName);
        // Selecting the title lets a marquee scroll when the layout enables one; single-line keeps
        // long names on one row.
        adsViewHolder.title.setSelected(true);
        adsViewHolder.title.setSingleLine(true);
        // Each bind creates a fresh listener that captures the position current at that moment.
        adsViewHolder.container.setOnClickListener(new AdsItemClickListener(this, position));
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Keeps one row's icon, title and container, found by id once per inflated view and reused on
     * every bind.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public RelativeLayout container;
        public TextView title;

        public AdsViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.img_app_icon);
            this.title = view.findViewById(R.id.txt_app_name);
            this.container = view.findViewById(R.id.rl_single_main);
        }
    }
}

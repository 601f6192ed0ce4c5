package app.video.ui.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ads.sdk.MoreAppItem;

import java.util.List;

/**
 * Opens the store page of the app at the bound position of the exit screen's grid.
 */
public class AdItemClickListener implements View.OnClickListener {
    public final Context context;
    public final List<MoreAppItem> items;
    public final int position;

    public AdItemClickListener(AdAdapter adapter, int position) {
        // The adapter's context and list references are copied when the listener is created. If
        // adapter.items is later replaced with a new list, this listener does not see it.
        this(adapter.context, adapter.items, position);
    }

    protected AdItemClickListener(Context context, List<MoreAppItem> items, int position) {
        this.context = context;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The item is read at click time by the stored position, so that index must still exist in
        // items.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + items.get(position).appPackageName));
        // The adapter holds the application context, so the store opens in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

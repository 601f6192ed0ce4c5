package app.video.ui.ad;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of the app at the bound position of the exit screen's grid.
 */
public class AdItemClickListener implements View.OnClickListener {
    public final AdAdapter adapter;
    public final int position;

    public AdItemClickListener(AdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + adapter.items.get(position).appPackageName));
        // The adapter holds the application context, so the store opens in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}

/*
 * StatusFragment.StatusAdapter creates one of these per row. A click builds an ACTION_SEND intent
 * of type image/jpeg from the item's path and starts the chooser from the adapter's fragment.
 */
package app.statussaver;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shares the status image at the bound position, through a chooser.
 */
public class ShareImageClickListener implements View.OnClickListener {
    public final StatusFragment.StatusAdapter adapter;
    public final int position;

    public ShareImageClickListener(StatusFragment.StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // The item is looked up when the click happens, by the stored position, so that index must
        // still exist in the adapter's items.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(adapter.items.get(position).path));
        adapter.statusFragment.startActivity(Intent.createChooser(intent, "Share Image Using"));
    }
}

/*
 * SavedImageAdapter creates one of these on every bind. A click wraps the saved item's path,
 * parsed as a Uri, as the EXTRA_STREAM of an image/jpeg ACTION_SEND intent.
 */
package app.statussaver;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shares the saved image at the bound position, through a chooser.
 */
public class ShareSavedImageClickListener implements View.OnClickListener {
    public final SavedImageAdapter adapter;
    public final int position;

    public ShareSavedImageClickListener(SavedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(adapter.items.get(position).path));
        // The adapter's context is the activity it was built with, so the chooser can start
        // without a new-task flag.
        adapter.context.startActivity(Intent.createChooser(intent, "Share Image Using"));
    }
}

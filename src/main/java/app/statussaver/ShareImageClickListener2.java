package app.statussaver;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shares the saved image at the bound position, through a chooser.
 */
public class ShareImageClickListener2 implements View.OnClickListener {
    public final SavedVideoAdapter adapter;
    public final int position;

    public ShareImageClickListener2(SavedVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(adapter.items.get(position).path));
        adapter.context.startActivity(Intent.createChooser(intent, "Share Image Using"));
    }
}

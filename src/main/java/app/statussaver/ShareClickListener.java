/*
 * Shares a saved status video through the system chooser with an ACTION_SEND intent.
 */
package app.statussaver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ShareClickListener implements View.OnClickListener {
    public final VideoStatusAdapter adapter;
    public final int position;

    public ShareClickListener(VideoStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(View view) {
        Uri uri = Uri.parse(this.adapter.items.get(this.position).path);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        this.adapter.context.startActivity(Intent.createChooser(intent, "Share Image Using"));
    }
}

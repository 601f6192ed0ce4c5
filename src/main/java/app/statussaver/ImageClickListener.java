/*
 * On tap, starts the detail screen with the path of the item at the stored position, read from the
 * adapter's list at that moment.
 */
package app.statussaver;

import android.content.Intent;
import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver.statussaver_SavePicDetail;

/**
 * Opens the saved image at the bound position in statussaver_SavePicDetail, which reads its path
 * under "pos".
 */
public class ImageClickListener implements View.OnClickListener {
    public final SavedImageAdapter adapter;
    public final int position;

    public ImageClickListener(SavedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, statussaver_SavePicDetail.class);
        // The extra named "pos" carries the file path, not the index.
        intent.putExtra("pos", adapter.items.get(position).path);
        adapter.context.startActivity(intent);
    }
}

/*
 * Saves one status image to the gallery when its download button is tapped, using the row position
 * that was fixed when the row was bound.
 */
package app.statussaver;

import android.view.View;
import android.widget.Toast;

public class DownloadStatusListener implements View.OnClickListener{
    /**
     * Fixed at bind time; it picks the item whose path is handed to MediaSaver.copyToGallery.
     */
    public final int position;
    public final StatusFragment.StatusAdapter adapter;

    public DownloadStatusListener(StatusFragment.StatusAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        // Shown only when the copy succeeded.
        if (MediaSaver.copyToGallery(adapter.statusFragment.getActivity(), adapter.items.get(position).path)) {
            Toast.makeText(adapter.statusFragment.getActivity(), "Status Download Successfully", Toast.LENGTH_SHORT).show();
        }
    }
}

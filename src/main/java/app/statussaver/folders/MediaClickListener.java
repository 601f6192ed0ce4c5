package app.statussaver.folders;

import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

import i.o.a.j_2;

public class MediaClickListener implements View.OnClickListener {
    public final VideoListAdapter.VideoItemHolder holder;
    public final MediaFile file;

    public MediaClickListener(VideoListAdapter.VideoItemHolder holder, MediaFile file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        j_2.e(holder.adapter.context).z(holder.adapter.context, new j_2.q_2() {
            @Override
            public void a() {
                // In selection mode a tap acts like a long press and toggles the item.
                if (holder.adapter.selectionMode) {
                    holder.adapter.cardView.performLongClick();
                } else {
                    // Reports the file's own position field, not the adapter position.
                    holder.adapter.listener.onItemClick(file.position, view);
                }
            }
        }, "", j_2.M);
    }
}

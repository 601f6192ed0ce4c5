package app.folder;

import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

import com.ads.sdk.AdManager;

public class MediaClickListener implements View.OnClickListener {
    public final VideoListAdapter.VideoItemHolder holder;
    public final MediaFile file;

    public MediaClickListener(VideoListAdapter.VideoItemHolder holder, MediaFile file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        AdManager.getInstance(holder.adapter.context).showInterstitial(holder.adapter.context, new AdManager.AdCallback() {
            @Override
            public void onAdClosed() {
                // In selection mode a tap acts like a long press and toggles the tapped item.
                if (holder.adapter.selectionMode) {
                    view.performLongClick();
                } else {
                    // Reports the file's own slot in its folder, not the adapter position.
                    holder.adapter.listener.onItemClick(file.index, view);
                }
            }
        }, "", AdManager.interstitialMode);
    }
}

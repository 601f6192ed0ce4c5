/*
 * On a tap on a file row, asks AdManager to show an ad for the host activity. It hands over a
 * SingleDetailClickListener built from the host fragment and the row's bind-time position.
 */
package app.gallery.adapter;

import android.view.View;

import com.ads.sdk.AdManager;

import app.gallery.view.GalleryFragment;
import app.gallery.view.SingleDetailClickListener;

import java.io.File;

public class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final File file;
    public final FileListAdapter owner;

    public ItemClickListener(FileListAdapter owner, int position, File file) {
        this.owner = owner;
        this.position = position;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        // Throws ClassCastException unless the adapter's GalleryHost is actually a
        // GalleryFragment.
        GalleryFragment fragment = (GalleryFragment) owner.listener;
        AdManager.getInstance(fragment.getActivity()).showAd(
                fragment.getActivity(),
                new SingleDetailClickListener(fragment,position),
                "",AdManager.DEFAULT_MODE);
    }
}

/*
 * Abstract base that keeps the thumbnail, play mark and row container of a downloaded-file row; a
 * subclass looks the views up and passes them in, and as a StaticBinding nothing is ever bound.
 */
package app.layout.binding;

import android.view.View;
import android.widget.ImageView;


/**
 * One downloaded file in a gallery tab (items_file_view): its thumbnail, with a play mark on videos,
 * in a tappable row.
 */
public abstract class FileItemBinding extends StaticBinding {
    public final ImageView imageThumbnail, imagePlay;
    public final View itemContainer;

    public FileItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageThumbnail, ImageView imagePlay, View itemContainer) {
        super(bindingComponent, root, localFieldCount);
        this.imageThumbnail = imageThumbnail;
        this.imagePlay = imagePlay;
        this.itemContainer = itemContainer;
    }
}

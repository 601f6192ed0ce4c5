package app.layout.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * One downloaded file in a gallery tab (items_file_view): its thumbnail in a tappable row.
 */
public abstract class FileItemBinding extends ViewDataBinding {
    public final ImageView imageThumbnail;
    public final View itemContainer;

    public FileItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageThumbnail, View itemContainer) {
        super(bindingComponent, root, localFieldCount);
        this.imageThumbnail = imageThumbnail;
        this.itemContainer = itemContainer;
    }
}

/*
 * Looks up the thumbnail and play mark by id, passes the root itself as the tappable container,
 * then records this binding on the root with setRootTag.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * Binding for items_file_view; the row is the root.
 */
public class FileViewBinding extends FileItemBinding {

    public FileViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.imageThumbnail), root.findViewById(R.id.imagePlay), root);
        setRootTag(root);
    }
}

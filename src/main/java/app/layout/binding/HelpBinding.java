/*
 * Keeps only the toolbar of the help page, found by id, and tags the root; any other view of that
 * layout has to be looked up on getRoot().
 */
package app.layout.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * Binding for the help page (fragment_help): a toolbar over the help text.
 */
public class HelpBinding extends StaticBinding {
    public final Toolbar toolbar;

    public HelpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        setRootTag(root);
    }
}

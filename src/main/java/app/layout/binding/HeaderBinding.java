/*
 * Looks up the app icon, back button and title by id and passes the root itself as the bar; the
 * cast needs layout_header's root to be a RelativeLayout, or construction throws
 * ClassCastException.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * Binding for layout_header, whose root is the bar itself. It binds no expressions.
 */
public class HeaderBinding extends HeaderLayoutBinding {

    public HeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.imApp), root.findViewById(R.id.imBack), (android.widget.RelativeLayout) root, root.findViewById(R.id.tvTitle));
        setRootTag(root);
    }
}

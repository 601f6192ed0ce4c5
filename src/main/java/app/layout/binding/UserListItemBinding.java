/*
 * Finds the textUser view by id, hands it to UserItemBinding and records this binding on the root
 * with setRootTag.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * Binding for item_user_list.
 */
public class UserListItemBinding extends UserItemBinding {

    public UserListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.textUser));
        setRootTag(root);
    }
}

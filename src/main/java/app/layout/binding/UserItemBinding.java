/*
 * Abstract base that keeps the one text view of a user row; a subclass finds it and passes it in.
 */
package app.layout.binding;

import android.view.View;
import android.widget.TextView;


/**
 * One user in the user list (item_user_list).
 */
public abstract class UserItemBinding extends StaticBinding {
    public final TextView textUser;

    public UserItemBinding(Object bindingComponent, View root, int localFieldCount, TextView textUser) {
        super(bindingComponent, root, localFieldCount);
        this.textUser = textUser;
    }
}

/*
 * Holds no views of its own; it only tags the root with setRootTag, so any view is found through
 * getRoot().
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for items_whatsapp_view; no code reads its views.
 */
public class WhatsappViewBinding extends StaticBinding {

    public WhatsappViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}

/*
 * Keeps no view fields and only records itself on the root with setRootTag, so callers reach its
 * views through getRoot().
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for fragment_whatsapp_image; no code reads its views.
 */
public class WhatsappImageBinding extends StaticBinding {

    public WhatsappImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}

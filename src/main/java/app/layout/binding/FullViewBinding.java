/*
 * Looks up the viewer's five views by id and passes them to SingleDetailBinding, then tags the
 * root; the four buttons share one type, so ids passed in another order still compile but wire the
 * wrong button.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * Binding for activity_full_view.
 */
public class FullViewBinding extends SingleDetailBinding {

    public FullViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.imBack), root.findViewById(R.id.imDelete), root.findViewById(R.id.imShare), root.findViewById(R.id.imWhatsapp), root.findViewById(R.id.viewPager));
        setRootTag(root);
    }
}

/*
 * Finds the empty note, list and refresh layout by id, passes them in the order
 * FragmentHistoryBinding expects, then tags the root.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * Binding for fragment_history.
 */
public class HistoryBinding extends FragmentHistoryBinding {

    public HistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.emptyLayout), root.findViewById(R.id.recyclerView), root.findViewById(R.id.swipeRefresh));
        setRootTag(root);
    }
}

/*
 * Abstract base that holds the list, its pull-to-refresh wrapper and the empty note of a gallery
 * tab; a subclass looks them up and passes them in.
 */
package app.layout.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One gallery tab (fragment_history): the file list, or a note when the folder is empty.
 */
public abstract class FragmentHistoryBinding extends StaticBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayout emptyLayout;

    /**
     * Arguments come in the order empty note, list, refresh layout, not in the order the fields
     * are declared.
     */
    public FragmentHistoryBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout emptyLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}

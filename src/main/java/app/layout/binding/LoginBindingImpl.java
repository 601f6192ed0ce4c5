/*
 * Builds the login binding in one pass: mapBindings collects the root and the two id'd views into
 * an array, the private constructor casts the slots into fields, tags the root and then marks
 * itself dirty. mDirtyFlags, guarded by this, is 1 after construction and 0 once executeBindings
 * runs, so hasPendingBindings reports true only between an invalidateAll and the next binding
 * pass.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * Binding for the login layout: a root RelativeLayout holding a SwipeRefreshLayout and a WebView.
 */
public class LoginBindingImpl extends LoginBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        // Slots 1 and 2 are read back as bindings[1] (SwipeRefreshLayout) and bindings[2]
        // (WebView). Keep these numbers and those casts in step.
        sViewsWithIds.put(R.id.webView, 2);
    }

    public long mDirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout mboundView0;

    public LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0 plus the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout and hands them to the base binding
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1], (android.webkit.WebView) bindings[2]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The binding mapper reads this tag to pick the binding class when an existing view is
        // bound.
        this.mboundView0.setTag("layout/activity_login_0");
        ((android.view.View) root).setTag(R.id.dataBinding, this);
        // Runs after the field initializer, so the 1 written by invalidateAll() replaces the -1L.
        invalidateAll();

    }

    // Clears the dirty flags; this layout has no bound expressions
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is all the work.
            mDirtyFlags = 0;
        }
    }

    // Reports whether a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll writes with.
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    // Marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }

        // Called outside the lock; it schedules a binding pass that ends in executeBindings
        // clearing the flag.
        requestRebind();
    }

    // This layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    // No observable field is bound
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

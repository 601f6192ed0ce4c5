package app.layout.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * Binding for the how-to layout. It has fifteen views with ids and no bound expressions, so its
 * flag is either set to 1 or cleared to 0.
 */
public class HowToBinding extends HowToLayoutBinding {
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each number is the bindings slot the private constructor reads that view from. For
        // example, R.id.q_game maps to 9 and bindings[9] is passed as the ImageView argument.
        // Renumber here and in the casts together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.LLHowToLayout, 1);
        sViewsWithIds.put(R.id.tvHowToHeadOne, 2);
        sViewsWithIds.put(R.id.LLHowToOne, 3);
        sViewsWithIds.put(R.id.tvHowTo1, 4);
        sViewsWithIds.put(R.id.im_howto1, 5);
        sViewsWithIds.put(R.id.tvHowTo2, 6);
        sViewsWithIds.put(R.id.im_howto2, 7);
        sViewsWithIds.put(R.id.frame_qureck, 8);
        sViewsWithIds.put(R.id.q_game, 9);
        sViewsWithIds.put(R.id.native_container, 10);
        sViewsWithIds.put(R.id.tvHowToHeadTwo, 11);
        sViewsWithIds.put(R.id.tvHowTo3, 12);
        sViewsWithIds.put(R.id.im_howto3, 13);
        sViewsWithIds.put(R.id.tvHowTo4, 14);
        sViewsWithIds.put(R.id.im_howto4, 15);
    }

    /**
     * Overwritten by invalidateAll() at the end of the constructor, so a new binding starts at 1, not -1.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout mboundView0;

    public HowToBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots: slot 0 for the root LinearLayout plus ids 1 to 15 above. The count must exceed
        // the largest index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout and hands them to the base binding
    private HowToBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[3], (android.widget.FrameLayout) bindings[8], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[15], (android.widget.LinearLayout) bindings[10], (android.widget.ImageView) bindings[9], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[11]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag("layout/layout_how_to_0");
        ((android.view.View) root).setTag(R.id.dataBinding, this);
        // This must run after the mDirtyFlags = -1L initializer, which executes once super
        // returns. Otherwise the -1L would replace what invalidateAll() writes.
        invalidateAll();

    }

    // Clears the dirty flags; this layout has no bound expressions
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // Reports whether a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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

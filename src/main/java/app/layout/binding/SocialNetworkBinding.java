package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

public class SocialNetworkBinding extends SocialNetworkBaseBinding {
    /**
     * 11 matches the slot count given to mapBindings: root 0, content 1, header 2, ids 3 to 10.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1, new String[]{"layout_header"}, new int[]{2}, new int[]{com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R.layout.layout_header});
        // Slot 3 is passed on as
        // the text argument.
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.tvDOptionsTitle, 4);
        sViewsWithIds.put(R.id.LLTheme, 5);
        sViewsWithIds.put(R.id.LLLanguage, 6);
        sViewsWithIds.put(R.id.LLHelp, 7);
        sViewsWithIds.put(R.id.frame_qureck, 8);
        sViewsWithIds.put(R.id.q_game, 9);
        sViewsWithIds.put(R.id.native_container, 10);
    }

    // views
    public final android.widget.RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    public SocialNetworkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout and hands them to the base binding
    private SocialNetworkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes contentLayout, the slot numbered 1 in sIncludes above. bindings[2]
        // is the header.
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[5], (android.widget.FrameLayout) bindings[8], (HeaderLayoutBinding) bindings[2], (android.widget.LinearLayout) bindings[10], (android.widget.ImageView) bindings[9], (android.widget.LinearLayout) bindings[3], (android.widget.RelativeLayout) bindings[1], (android.widget.TextView) bindings[4]);
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag("layout/activity_social__network_0");
        // The root gets the layout string as its tag, while contentLayout gets null.
        this.contentLayout.setTag(null);
        ((android.view.View) root).setTag(R.id.dataBinding, this);
        // This must follow super, which assigns the header that invalidateAll() calls into. It must also
        // follow the mDirtyFlags initializer, so 0x2 is kept.
        invalidateAll();

    }

    // Clears the dirty flags and executes the included header's bindings
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs outside the lock, after the own flags are cleared.
        executeBindingsOn(header);
    }

    // Reports whether this binding or the included header has a pending rebind
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        // Checked outside this object's lock, so this and the check above are not one atomic read.
        if (header.hasPendingBindings())
            return true;
        return false;
    }

    // Marks everything dirty, including the header, and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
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

package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

public class UserListBinding extends UserListBaseBinding {
    /**
     * 25 matches the slot count passed to mapBindings below. Slots 0 to 24 are all in use.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These 1 and 2 correspond to the constructor keeping bindings[1] as mboundView1 and
        // casting bindings[2] to HeaderLayoutBinding. Change them together.
        sIncludes.setIncludes(1, new String[]{"layout_header"}, new int[]{2}, new int[]{com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R.layout.layout_header});
        // Ids start at 3 because slots 0 to 2 go to the root, mboundView1 and the header.
        sViewsWithIds.put(R.id.ad_layout, 3);
        sViewsWithIds.put(R.id.frame_qureck, 4);
        sViewsWithIds.put(R.id.q_game, 5);
        sViewsWithIds.put(R.id.banner_container, 6);
        sViewsWithIds.put(R.id.RLTopLayout, 7);
        sViewsWithIds.put(R.id.tvOptionName, 8);
        sViewsWithIds.put(R.id.tvOptionTag, 9);
        sViewsWithIds.put(R.id.qureka1, 10);
        sViewsWithIds.put(R.id.RLEdittextLayout, 11);
        sViewsWithIds.put(R.id.et_text, 12);
        sViewsWithIds.put(R.id.imDownload, 13);
        sViewsWithIds.put(R.id.RLDownloadLayout, 14);
        sViewsWithIds.put(R.id.tvHowTo, 15);
        sViewsWithIds.put(R.id.tvDownload, 16);
        sViewsWithIds.put(R.id.qureka2, 17);
        sViewsWithIds.put(R.id.LLStories, 18);
        sViewsWithIds.put(R.id.LLLoginInstagram, 19);
        sViewsWithIds.put(R.id.tvViewStories, 20);
        sViewsWithIds.put(R.id.SwitchLogin, 21);
        sViewsWithIds.put(R.id.RVUserList, 22);
        sViewsWithIds.put(R.id.pr_loading_bar, 23);
        sViewsWithIds.put(R.id.RVStories, 24);
    }

    public final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout mboundView1;
    /**
     * Replaced by 0x2 when the constructor calls invalidateAll().
     */
    public long mDirtyFlags = -1L;

    public UserListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout and hands them to the base binding
    private UserListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[19], (android.widget.LinearLayout) bindings[18], (android.widget.LinearLayout) bindings[14], (android.widget.RelativeLayout) bindings[11], (android.widget.RelativeLayout) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[24], (androidx.recyclerview.widget.RecyclerView) bindings[22], (android.widget.Switch) bindings[21], (android.widget.RelativeLayout) bindings[3], (android.widget.LinearLayout) bindings[6], (android.widget.EditText) bindings[12], (android.widget.FrameLayout) bindings[4], (HeaderLayoutBinding) bindings[2], (android.widget.ImageView) bindings[13], (android.widget.ProgressBar) bindings[23], (android.widget.ImageView) bindings[5], (android.widget.RelativeLayout) bindings[10], (android.widget.RelativeLayout) bindings[17], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[20]);
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // header is assigned by the super constructor, so it exists when invalidateAll() calls header.invalidateAll(). It
        // also has to follow the mDirtyFlags initializer.
        invalidateAll();

    }

    // Clears the dirty flags and executes the included header's bindings
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Called outside the synchronized block, so this binding's lock is not held while the
        // header runs.
        executeBindingsOn(header);
    }

    // Reports whether this binding or the included header has a pending rebind
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        // Own flags are read under this object's lock, the header's outside it. The two checks are
        // not one atomic read.
        if (header.hasPendingBindings())
            return true;
        return false;
    }

    // Marks everything dirty, including the header, and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings() return true until executeBindings() clears it.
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

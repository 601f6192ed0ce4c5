package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

public class SocialLinksBinding extends SocialLinksBaseBinding {
    /**
     * 14 matches the slot count given to mapBindings: root 0, content 1, header 2, ids 3 to 13.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1, new String[]{"layout_header"}, new int[]{2}, new int[]{com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R.layout.layout_header});
        // Slot 3 is passed as the text argument.
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.tvDOptionsTitle, 4);
        sViewsWithIds.put(R.id.LLFB, 5);
        sViewsWithIds.put(R.id.LLInsta, 6);
        sViewsWithIds.put(R.id.LLinkedIn, 7);
        // R.id.fb1 at slot 8 is what the base constructor receives as its facebook ImageView.
        sViewsWithIds.put(R.id.fb1, 8);
        sViewsWithIds.put(R.id.LLtumblr, 9);
        sViewsWithIds.put(R.id.LLtwitter, 10);
        sViewsWithIds.put(R.id.frame_qureck, 11);
        sViewsWithIds.put(R.id.q_game, 12);
        sViewsWithIds.put(R.id.banner_container, 13);
    }

    // views
    public final android.widget.RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    public SocialLinksBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout and hands them to the base binding
    private SocialLinksBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes contentLayout, the 1 used in sIncludes above. bindings[2] is the
        // HeaderLayoutBinding.
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[13], (android.widget.ImageView) bindings[8], (android.widget.FrameLayout) bindings[11], (HeaderLayoutBinding) bindings[2], (android.widget.ImageView) bindings[12], (android.widget.LinearLayout) bindings[3], (android.widget.RelativeLayout) bindings[1], (android.widget.TextView) bindings[4]);
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag("layout/activity_social__network_0");
        this.contentLayout.setTag(null);
        ((android.view.View) root).setTag(R.id.dataBinding, this);
        // This must follow super, which assigns the header that invalidateAll() calls into, and the
        // mDirtyFlags initializer, so 0x2 is kept.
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
        // Read outside this object's lock, so the two checks are not one atomic read.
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

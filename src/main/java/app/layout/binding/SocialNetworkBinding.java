package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

public class SocialNetworkBinding extends SocialNetworkBaseBinding {
    /**
     * 11 matches the slot count given to h: root 0, content 1, header 2, ids 3 to 10.
     */
    public static final androidx.databinding.ViewDataBinding.c sIncludes = new androidx.databinding.ViewDataBinding.c(11);

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.a(1, new String[]{"layout_header"}, new int[]{2}, new int[]{com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R.layout.layout_header});
        // This id comes from com.mopub.mobileads.R rather than the app's R. Slot 3 is passed on as
        // the text argument.
        sViewsWithIds.put(com.mopub.mobileads.R.id.text, 3);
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

    public SocialNetworkBinding(g.m.c bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.h(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout and hands them to the base binding
    private SocialNetworkBinding(g.m.c bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes contentLayout, the slot numbered 1 in sIncludes.a above. bindings[2]
        // is the header.
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[5], (android.widget.FrameLayout) bindings[8], (HeaderLayoutBinding) bindings[2], (android.widget.LinearLayout) bindings[10], (android.widget.ImageView) bindings[9], (android.widget.LinearLayout) bindings[3], (android.widget.RelativeLayout) bindings[1], (android.widget.TextView) bindings[4]);
        if (this.header != null) {
            this.header.i = this;
        }
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag("layout/activity_social__network_0");
        // The root gets the layout string as its tag, while contentLayout gets null.
        this.contentLayout.setTag(null);
        ((android.view.View) root).setTag(R.id.dataBinding, this);
        // This must follow super, which assigns the header that e() calls into. It must also
        // follow the mDirtyFlags initializer, so 0x2 is kept.
        e();

    }

    // Clears the dirty flags and executes the included header's bindings
    @Override
    public void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs outside the lock, after the own flags are cleared.
        header.b();
    }

    // Reports whether this binding or the included header has a pending rebind
    @Override
    public boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        // Checked outside this object's lock, so this and the check above are not one atomic read.
        if (header.d())
            return true;
        return false;
    }

    // Marks everything dirty, including the header, and requests a rebind
    @Override
    public void e() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        header.e();
        j();
    }
}

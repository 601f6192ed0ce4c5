/*
 * Holds the view references that ReelsShareBinding maps from its inflated layout. The frame, the
 * included header binding and the content layout are exposed as public final fields.
 * ReelsShareBinding casts each slot of its bindings array to the matching parameter type and
 * passes them in this order.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReelsShareBaseBinding extends ViewDataBinding {
    // fields
    public final android.widget.FrameLayout frameContainer;
    public final HeaderLayoutBinding header;
    public final android.widget.RelativeLayout contentLayout;

    /**
     * ReelsShareBinding passes localFieldCount 1, the header from slot 2 and contentLayout from
     * slot 1.
     */
    public ReelsShareBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout ChingariLayout, android.widget.LinearLayout JoshLayout, android.widget.LinearLayout LikeeLayout, android.widget.LinearLayout MojLayout, android.widget.LinearLayout ReelsLayout, android.widget.LinearLayout RoposoLayout, android.widget.LinearLayout ShareChatLayout, android.widget.LinearLayout SnackVideoLayout, android.widget.LinearLayout TrellLayout, android.widget.LinearLayout banner_container, android.widget.FrameLayout frame_qureck, HeaderLayoutBinding header, android.widget.ImageView q_game, android.widget.LinearLayout text, android.widget.RelativeLayout contentLayout, android.widget.TextView tvDOptionsTitle) {
        super(bindingComponent, root, localFieldCount);
        // frame_qureck, taken from slot 14, is published as frameContainer.
        this.frameContainer = frame_qureck;
        this.header = header;
        this.contentLayout = contentLayout;
    }
}

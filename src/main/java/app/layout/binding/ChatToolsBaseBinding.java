/*
 * Holds the view references that ChatToolsBinding maps from its inflated layout. Three of them are
 * public final fields: the frame, the included header binding and the content layout.
 * ChatToolsBinding casts each slot of its bindings array to the matching parameter type.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChatToolsBaseBinding extends ViewDataBinding {
    // fields
    public final android.widget.FrameLayout frameContainer;
    public final HeaderLayoutBinding header;
    public final android.widget.RelativeLayout contentLayout;

    /**
     * ChatToolsBinding's private constructor calls this with localFieldCount 1, the header from
     * slot 2 and contentLayout from slot 1.
     */
    public ChatToolsBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout banner_container, android.widget.LinearLayout directchat, android.widget.FrameLayout frame_qureck, HeaderLayoutBinding header, android.widget.ImageView q_game, android.widget.LinearLayout quickchat, android.widget.LinearLayout text, android.widget.LinearLayout textrepet, android.widget.RelativeLayout contentLayout, android.widget.TextView tvDOptionsTitle, android.widget.LinearLayout whatappclean) {
        super(bindingComponent, root, localFieldCount);
        // The frame mapped under the frame_qureck id, slot 9, is published as frameContainer.
        this.frameContainer = frame_qureck;
        this.header = header;
        this.contentLayout = contentLayout;
    }
}

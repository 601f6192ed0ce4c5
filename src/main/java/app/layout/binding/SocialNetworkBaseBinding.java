/*
 * Holds the view references SocialNetworkBinding maps from its layout. The frame, the included
 * header binding and the content layout are public final fields.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SocialNetworkBaseBinding extends ViewDataBinding {
    // fields
    public final android.widget.FrameLayout frameContainer;
    public final HeaderLayoutBinding header;
    public final android.widget.RelativeLayout contentLayout;

    /**
     * SocialNetworkBinding passes the rows in falling slot order, LLHelp from slot 7 down to
     * LLTheme from slot 5, and frame_qureck from slot 8.
     */
    public SocialNetworkBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout LLHelp, android.widget.LinearLayout LLLanguage, android.widget.LinearLayout LLTheme, android.widget.FrameLayout frame_qureck, HeaderLayoutBinding header, android.widget.LinearLayout native_container, android.widget.ImageView q_game, android.widget.LinearLayout text, android.widget.RelativeLayout contentLayout, android.widget.TextView tvDOptionsTitle) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frame_qureck;
        this.header = header;
        this.contentLayout = contentLayout;
    }
}

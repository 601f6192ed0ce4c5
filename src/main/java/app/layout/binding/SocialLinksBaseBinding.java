/*
 * Holds the view references SocialLinksBinding maps from its layout. Three of them are public
 * final fields: the frame, the included header binding and the content layout.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SocialLinksBaseBinding extends ViewDataBinding {
    // fields
    public final android.widget.FrameLayout frameContainer;
    public final HeaderLayoutBinding header;
    public final android.widget.RelativeLayout contentLayout;

    /**
     * SocialLinksBinding supplies localFieldCount 1. The facebook image comes from the view with
     * id fb1 in slot 8, and frame_qureck comes from slot 11.
     */
    public SocialLinksBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout LLFB, android.widget.LinearLayout LLInsta, android.widget.LinearLayout LLinkedIn, android.widget.LinearLayout LLtumblr, android.widget.LinearLayout LLtwitter, android.widget.LinearLayout banner_container, android.widget.ImageView facebook, android.widget.FrameLayout frame_qureck, HeaderLayoutBinding header, android.widget.ImageView q_game, android.widget.LinearLayout text, android.widget.RelativeLayout contentLayout, android.widget.TextView tvDOptionsTitle) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frame_qureck;
        this.header = header;
        this.contentLayout = contentLayout;
    }
}

/*
 * Abstract base that keeps the viewer's pager and its back, delete, share and WhatsApp buttons; a
 * subclass looks them up and passes them in, and as a StaticBinding nothing is bound.
 */
package app.layout.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

/**
 * The full-screen viewer of downloaded files (activity_full_view): a pager and its buttons.
 */
public abstract class SingleDetailBinding extends StaticBinding {
    public final ViewPager viewPager;
    public final ImageView backButton, deleteButton, shareButton, whatsappButton;

    public SingleDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView imBack, ImageView imDelete, ImageView imShare, ImageView imWhatsapp, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = imBack;
        this.deleteButton = imDelete;
        this.shareButton = imShare;
        this.whatsappButton = imWhatsapp;
        this.viewPager = viewPager;
    }
}

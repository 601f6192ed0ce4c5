/*
 * Abstract base that stores four header views, the bar, the title, the back button and the icon,
 * under several field names each; a subclass passes the views in.
 */
package app.layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


/**
 * The header bar (layout_header) included by the downloader screens. Each screen reads the bar,
 * its title and its icon under its own names, so those names share the same three views.
 */
public abstract class HeaderLayoutBinding extends StaticBinding {
    public final RelativeLayout headerLayout, toolbarLayout, toolbar;
    public final TextView titleText, title, toolbarTitle;
    public final ImageView backButton;
    public final ImageView appIcon, logoImage, toolbarIcon;

    public HeaderLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView imApp, ImageView imBack, RelativeLayout head, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        // Chained assignment stores head in all three fields.
        this.headerLayout = this.toolbarLayout = this.toolbar = head;
        // All three name one TextView: after title.setText("Help"), toolbarTitle.getText() returns
        // "Help".
        this.titleText = this.title = this.toolbarTitle = tvTitle;
        this.backButton = imBack;
        this.appIcon = this.logoImage = this.toolbarIcon = imApp;
    }
}

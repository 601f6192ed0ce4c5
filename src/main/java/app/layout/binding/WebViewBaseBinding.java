/*
 * Holds the header binding, the swipe-to-refresh container and the WebView of a web page layout as
 * public final fields. They are set once in the constructor, after the binding component, root and
 * local field count go to the superclass constructor.
 */
package app.layout.binding;

import android.view.View;

public abstract class WebViewBaseBinding extends StaticBinding {
    // fields
    public final HeaderLayoutBinding header;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final android.webkit.WebView webView;

    public WebViewBaseBinding(Object bindingComponent, View root, int localFieldCount, HeaderLayoutBinding header, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, android.webkit.WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }
}

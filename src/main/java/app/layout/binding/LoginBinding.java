/*
 * Abstract base holding the refresh layout and web view of the login page; LoginBindingImpl fills
 * it from its mapped views, and because this extends ViewDataBinding directly, that subclass
 * supplies the rebind methods.
 */
package app.layout.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The login page (activity_login): a web view inside a pull-to-refresh layout.
 */
public abstract class LoginBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final WebView webView;

    public LoginBinding(Object bindingComponent, View root, int localFieldCount, SwipeRefreshLayout swipeRefreshLayout, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.webView = webView;
    }
}

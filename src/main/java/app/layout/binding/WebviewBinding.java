/*
 * Binds the included header through the mapper inside the super call, since nothing may run before
 * it, and passes it with the refresh layout and web view to WebViewBaseBinding; the header is
 * registered as contained only afterwards, once the field is set.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * Binding for activity_webview: the header bar included as "header", and the web view inside a
 * pull-to-refresh layout.
 */
public class WebviewBinding extends WebViewBaseBinding {

    public WebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (HeaderLayoutBinding) bind(bindingComponent, root.findViewById(R.id.header), R.layout.layout_header), root.findViewById(R.id.refreshLayout), root.findViewById(R.id.webView));
        setContainedBinding(header);
        setRootTag(root);
    }
}

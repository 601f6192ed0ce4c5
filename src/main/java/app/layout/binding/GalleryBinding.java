/*
 * Looks up the tab bar and pager by id, binds the included header as its own binding, then tags
 * the root.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * Binding for the gallery (activity_gallery): the header bar, one tab per download folder and
 * the pager under them.
 */
public class GalleryBinding extends StaticBinding {
    public final HeaderLayoutBinding header;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public GalleryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // bind resolves layout_header through the binding mapper; the cast holds only if that
        // layout maps to a HeaderLayoutBinding subclass, else it throws ClassCastException.
        header = (HeaderLayoutBinding) bind(bindingComponent, root.findViewById(R.id.header), R.layout.layout_header);
        // Registers header as contained in this binding so its rebinds go through this one.
        setContainedBinding(header);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        setRootTag(root);
    }
}

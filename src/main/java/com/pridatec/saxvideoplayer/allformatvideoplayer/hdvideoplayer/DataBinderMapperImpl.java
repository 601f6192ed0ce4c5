package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import g.m.b;
import g.m.c;

import java.util.ArrayList;
import java.util.List;

/**
 * layoutIdMap is never filled, so get() returns 0 for every id. The tag check is then skipped and
 * both lookups return null. a() lists the two other mappers.
 */
public class DataBinderMapperImpl extends b {
    public static final SparseIntArray layoutIdMap = new SparseIntArray(0);

    @Override
    public List<b> a() {
        ArrayList<b> result = new ArrayList<b>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding b(c bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding c(c bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}

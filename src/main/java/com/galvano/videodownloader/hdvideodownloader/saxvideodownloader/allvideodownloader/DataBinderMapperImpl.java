/*
 * Builds view bindings for this module's layouts: given a layout resource id and an inflated root
 * view, getDataBinder(View) maps the id through INTERNAL_LAYOUT_ID_LOOKUP to a case number, then
 * checks the view's tag before constructing the matching binding class. The static map and the
 * switch share one set of case numbers, so a layout must appear in both to be bound. A layout
 * whose id is not in the map yields null, and a tag that is missing or does not match throws. The
 * other overrides answer with fixed values apart from the single dependency list.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.util.text.helper.StringBuilderHelper;

import app.layout.binding.ChatToolsBinding;
import app.layout.binding.FileViewBinding;
import app.layout.binding.FullViewBinding;
import app.layout.binding.GalleryBinding;
import app.layout.binding.HeaderBinding;
import app.layout.binding.HelpBinding;
import app.layout.binding.HistoryBinding;
import app.layout.binding.HowToBinding;
import app.layout.binding.LoginBindingImpl;
import app.layout.binding.ReelsShareBinding;
import app.layout.binding.SocialLinksBinding;
import app.layout.binding.SocialNetworkBinding;
import app.layout.binding.UserListBinding;
import app.layout.binding.UserListItemBinding;
import app.layout.binding.WebviewBinding;
import app.layout.binding.WhatsappImageBinding;
import app.layout.binding.WhatsappViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to their bindings. Layouts not listed here give null, leaving them to
 * the mappers returned by collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Values 1 to 17 are the case labels in getDataBinder(); keep map and switch in step when adding a layout.
     * The capacity of 17 matches the entry count.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

    static {
        // The map is filled once when the class loads. A layout left out here is never bound, even
        // if the switch has a case for it, because the lookup returns 0 and the method falls
        // through to null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_view, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short__video, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social__network, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_status__saver, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_whatsapp_image, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_list, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_file_view, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_whatsapp_view, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_how_to, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_ui, 17);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds exactly one entry, so the capacity is 1.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Only the base adapters mapper is chained, so layouts unknown here can be bound only by
        // that mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it does not hold. No case number is 0, so 0
        // serves as "not ours". For example, R.layout.fragment_help gives 9, while any unlisted
        // layout id gives 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Skipping unknown layouts without touching the tag lets a mapper that is not ours handle
        // views from other modules.
        if(localizedLayoutId > 0) {
            // The tag identifies which variant of the layout was inflated. A null tag is rejected
            // before the switch, so every case below can assume a non-null tag.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws, so no case falls through to the next
            // one.
            switch(localizedLayoutId) {
                case  1: {
                    // The literal is the receiver of equals, so a tag that is not a String fails
                    // the match and throws, rather than raising a ClassCastException. Only the
                    // "_0" variant of each layout is accepted.
                    if ("layout/activity_full_view_0".equals(tag)) {
                        return new FullViewBinding(component, view);
                    }
                    // The message includes the received tag, which shows whether the view came
                    // from a different layout than the id claims.
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for activity_full_view is invalid. Received: ",  tag));
                }
                case  2: {
                    if ("layout/activity_gallery_0".equals(tag)) {
                        return new GalleryBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for activity_gallery is invalid. Received: ",  tag));
                }
                case  3: {
                    if ("layout/activity_login_0".equals(tag)) {
                        // Unlike the other cases, this one constructs the Impl class directly.
                        return new LoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for activity_login is invalid. Received: ",  tag));
                }
                case  4: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new SocialNetworkBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for activity_setting is invalid. Received: ",  tag));
                }
                case  5: {
                    if ("layout/activity_short__video_0".equals(tag)) {
                        return new ReelsShareBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for activity_short__video is invalid. Received: ",  tag));
                }
                case  6: {
                    if ("layout/activity_social__network_0".equals(tag)) {
                        return new SocialLinksBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for activity_social__network is invalid. Received: ",  tag));
                }
                case  7: {
                    if ("layout/activity_status__saver_0".equals(tag)) {
                        return new ChatToolsBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for activity_status__saver is invalid. Received: ",  tag));
                }
                case  8: {
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new WebviewBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for activity_webview is invalid. Received: ",  tag));
                }
                case  9: {
                    if ("layout/fragment_help_0".equals(tag)) {
                        return new HelpBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for fragment_help is invalid. Received: ",  tag));
                }
                case  10: {
                    if ("layout/fragment_history_0".equals(tag)) {
                        return new HistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for fragment_history is invalid. Received: ",  tag));
                }
                case  11: {
                    if ("layout/fragment_whatsapp_image_0".equals(tag)) {
                        return new WhatsappImageBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for fragment_whatsapp_image is invalid. Received: ",  tag));
                }
                case  12: {
                    if ("layout/item_user_list_0".equals(tag)) {
                        return new UserListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for item_user_list is invalid. Received: ",  tag));
                }
                case  13: {
                    if ("layout/items_file_view_0".equals(tag)) {
                        return new FileViewBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for items_file_view is invalid. Received: ",  tag));
                }
                case  14: {
                    if ("layout/items_whatsapp_view_0".equals(tag)) {
                        return new WhatsappViewBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for items_whatsapp_view is invalid. Received: ",  tag));
                }
                case  15: {
                    if ("layout/layout_header_0".equals(tag)) {
                        return new HeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for layout_header is invalid. Received: ",  tag));
                }
                case  16: {
                    if ("layout/layout_how_to_0".equals(tag)) {
                        return new HowToBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for layout_how_to is invalid. Received: ",  tag));
                }
                case  17: {
                    if ("layout/layout_new_ui_0".equals(tag)) {
                        return new UserListBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderHelper.concat("The tag for layout_new_ui is invalid. Received: ",  tag));
                }
            }
        }
        // Reached only when the layout id is absent from the map.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same lookup as the single-view overload, so an unknown layout id returns null here
        // too.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and a missing tag on a known layout throws
            // just as in the single-view overload.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    // Bindings are found by layout id only; no layout is looked up by its tag
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    // The layouts declare no variables, so there are no BR ids
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}

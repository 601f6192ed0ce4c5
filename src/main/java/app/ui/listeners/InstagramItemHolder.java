package app.ui.listeners;

import app.gallery.model.FileEntry;
import com.google.gson.reflect.TypeToken;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.InstagramActivity;

/**
 * Subclassing TypeToken records FileEntry as the generic type Gson can read reflectively.
 */
public class InstagramItemHolder extends TypeToken<FileEntry> {

    public InstagramItemHolder(InstagramActivity.InstagramAdapterCallback adapterCallback) {
        super();
    }
}

/*
 * A TypeToken subclass that code using Gson can create to get the Type for FileEntry when parsing
 * JSON.
 */
package app.ui.listeners;

import app.gallery.model.FileEntry;
import com.google.gson.reflect.TypeToken;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.InstagramActivity;

/**
 * Subclassing TypeToken records FileEntry as the generic type Gson can read reflectively.
 */
public class InstagramFileEntryToken extends TypeToken<FileEntry> {

    public InstagramFileEntryToken(InstagramActivity.InstagramAdapterCallback adapterCallback) {
        // The protected TypeToken constructor reads the type argument from this subclass's generic
        // superclass.
        super();
    }
}

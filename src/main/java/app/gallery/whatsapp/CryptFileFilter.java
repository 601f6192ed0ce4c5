/*
 * Accepts a file only when the text after the last dot in its path is exactly "crypt8", compared
 * case-sensitively.
 */
package app.gallery.whatsapp;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_CleanerActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.List;

public class CryptFileFilter implements FileFilter {
    public final List<String> extensions = Arrays.asList(new String[]{"crypt8"});

    /**
     * The activity argument is neither stored nor used.
     */
    public CryptFileFilter(HDvideo_downloader_CleanerActivity cleanerActivity) {
    }

    public boolean accept(File file) {
        String path = file.getPath();
        // With no dot, lastIndexOf gives -1, so the whole path is compared. For example,
        // "backup.crypt8" passes and "backup.CRYPT8" does not.
        return this.extensions.contains(path.substring(path.lastIndexOf(".") + 1));
    }
}

/*
 * A FileFilter that accepts a file when its path ends in one of five image extensions.
 */
package app.gallery.whatsapp;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_CleanerActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.List;

public class WallpaperFileFilter implements FileFilter {
    public final List<String> extensions = Arrays.asList(new String[]{"jpeg", "jpg", "png", "bmp", "gif"});

    public WallpaperFileFilter(HDvideo_downloader_CleanerActivity cleanerActivity) {
    }

    /**
     * Same rule as ImageFileFilter: the case-sensitive text after the last dot must be one of the
     * listed extensions.
     */
    public boolean accept(File file) {
        String path = file.getPath();
        // With no dot, lastIndexOf gives -1 and the whole path is compared, so "/x/README" is
        // rejected; a dot only in a folder, as in "/a.b/photo", leaves "b/photo", also rejected.
        return this.extensions.contains(path.substring(path.lastIndexOf(".") + 1));
    }
}

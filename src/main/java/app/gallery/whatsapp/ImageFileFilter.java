/*
 * Accepts files whose path ends, after the last dot, in jpeg, jpg, png, bmp or gif, compared
 * case-sensitively.
 */
package app.gallery.whatsapp;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_CleanerActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.List;

public class ImageFileFilter implements FileFilter {
    public final List<String> extensions = Arrays.asList(new String[]{"jpeg", "jpg", "png", "bmp", "gif"});

    public ImageFileFilter(HDvideo_downloader_CleanerActivity cleanerActivity) {
    }

    public boolean accept(File file) {
        String path = file.getPath();
        // So "a.JPG" is rejected, and a path with no dot is compared whole and fails.
        return this.extensions.contains(path.substring(path.lastIndexOf(".") + 1));
    }
}

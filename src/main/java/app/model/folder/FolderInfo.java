package app.model.folder;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.data.MediaFile;

import java.util.ArrayList;

/**
 * The class used to store data related to a video folder.
 *
 * <p>
 *   The class contains the folder name, path, file count and file size information.
 * </p>
 *
 */

public class FolderInfo {

    /**
     * The folder name
     */
    public String folderName = "";

    /**
     * The file count
     */
    public int videoCount = 1;

    /**
     * The folder path
     */
    public String folderPath = "";

    /**
     * The size
     */
    public long totalSize = 0;

    /**
     * The summed duration of the folder's videos
     */
    public int totalDuration = 0;

    /**
     * The video list
     */
    public ArrayList<MediaFile> contents;

    /**
     * Leaves contents as an empty, non-null list. videoCount starts at 1 rather than 0 and is
     * not derived from this list.
     */
    public FolderInfo()
    {
        contents = new ArrayList<MediaFile>();
    }
}

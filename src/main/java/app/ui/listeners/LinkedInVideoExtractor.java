/*
 * A YouTubeExtractor subclass built with the LinkedInActivity as its context. The extraction runs
 * inside the library, and the result arrives in onExtractionComplete. On success, the stream is
 * given to DownloadHelper.downloadFile under /AllDownloader/LinkedIN/. After that, the activity's
 * URL and search text are cleared.
 */
package app.ui.listeners;

import android.util.SparseArray;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LinkedInActivity;

import app.download.DownloadHelper;
import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

/**
 * Keeps the PageFetchTask that made it; the activity gets the stream the extractor finds.
 */
public class LinkedInVideoExtractor extends YouTubeExtractor {
    public final LinkedInActivity.PageFetchTask host;
    public final LinkedInActivity activity;

    public LinkedInVideoExtractor(LinkedInActivity.PageFetchTask host, LinkedInActivity activity) {
        super(activity);
        this.host = host;
        this.activity = activity;
    }

    /**
     * Closes the progress and saves the first stream found, as the video path does.
     */
    @Override
    protected void onExtractionComplete(SparseArray<YtFile> files, VideoMeta videoMeta) {
        // The progress is dismissed before the null check, so it closes whether or not any files
        // were found.
        DownloadHelper.dismissProgress();
        if (files != null) {
            // valueAt(0) takes the entry with the lowest key in the SparseArray, not a chosen
            // quality. The file name gets the current time in milliseconds to keep names distinct.
            DownloadHelper.downloadFile(files.valueAt(0).getUrl(), "/AllDownloader/LinkedIN/", activity, "LinkedIn_" + System.currentTimeMillis() + ".mp4");
            // The input is cleared only when files were returned, so after a null result the URL
            // stays for another attempt.
            activity.videoUrl = "";
            activity.binding.searchEdit.setText("");
        }
    }
}

/*
 * Runs a WhatsApp version check: first it posts WhatsAppCheckRunnable to show the installed
 * version, then in the background it fetches the download page, finds the first version number in
 * its text and posts either UpdaterStatusRunnable with that number and the page URL, or
 * UpdaterErrorRunnable with the reason. Every result reaches the screen through runOnUiThread,
 * since doInBackground runs off the main thread and returns nothing.
 */
package app.gallery.whatsapp;

import android.os.AsyncTask;
import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_WhatsAppUpdaterActivity;

import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the installed WhatsApp version, then reads the latest one from WhatsApp's download page
 * (the page the updater screen names) and shows it, or the reason it could not.
 */
public class UpdateCheckTask extends AsyncTask<Void, Void, Void> {
    public static final String PAGE_URL = "http://www.whatsapp.com/android/";
    public final HDvideo_downloader_WhatsAppUpdaterActivity activity;

    public UpdateCheckTask(HDvideo_downloader_WhatsAppUpdaterActivity activity, View contentView, HDvideo_downloader_WhatsAppUpdaterActivity screen) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.runOnUiThread(new WhatsAppCheckRunnable(activity));
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String page;
        try {
            // text() flattens the page to plain words; any IOException, including an HTTP error
            // status, is reported as NO_INTERNET_CONNECTION.
            page = Jsoup.connect(PAGE_URL).get().text();
        } catch (IOException e) {
            activity.runOnUiThread(new UpdaterErrorRunnable(activity, UpdateCheckResult.NO_INTERNET_CONNECTION));
            return null;
        }
        // The page names the current release as "Version 2.24.1.6".
        Matcher version = Pattern.compile("Version\\s+(\\d+(\\.\\d+)+)").matcher(page);
        // find() stops at the first match, so only the first version number on the page is used.
        if (version.find()) {
            activity.runOnUiThread(new UpdaterStatusRunnable(activity, new UpdateInfo(version.group(1), PAGE_URL)));
        } else {
            activity.runOnUiThread(new UpdaterErrorRunnable(activity, UpdateCheckResult.UPDATE_NOT_FOUND));
        }
        return null;
    }
}

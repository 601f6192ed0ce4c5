/*
 * Ends the updater screen's loading state by hiding the progress wheel and showing the latest
 * version from status. It changes views, so it has to be posted to the UI thread.
 */
package app.gallery.whatsapp;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_WhatsAppUpdaterActivity;

/**
 * Swaps the progress wheel for the latest version text once the status is known.
 */
public class UpdaterStatusRunnable implements Runnable {
    public final HDvideo_downloader_WhatsAppUpdaterActivity activity;
    public final UpdateInfo status;

    public UpdaterStatusRunnable(HDvideo_downloader_WhatsAppUpdaterActivity activity, UpdateInfo status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        activity.progressWheel.setVisibility(View.GONE);
        activity.latestVersionText.setVisibility(View.VISIBLE);
        // A null status throws here, after the wheel is already hidden.
        activity.latestVersionText.setText(status.latestVersion);
    }
}

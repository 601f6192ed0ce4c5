/*
 * Turns a failed update check into feedback on the updater screen. A missing connection gives a
 * long toast and leaves the progress wheel as it is. Any other result ends the loading state with
 * a not-available message. It changes views, so it must run on the UI thread.
 */
package app.gallery.whatsapp;

import android.view.View;
import android.widget.Toast;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_WhatsAppUpdaterActivity;

import java.util.Objects;

/**
 * Reports a failed update check on the updater screen.
 */
public class UpdaterErrorRunnable implements Runnable {
    public final HDvideo_downloader_WhatsAppUpdaterActivity activity;
    public final UpdateCheckResult error;

    public UpdaterErrorRunnable(HDvideo_downloader_WhatsAppUpdaterActivity activity, UpdateCheckResult error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        // A null error does not match, so it takes the else branch.
        if (error == UpdateCheckResult.NO_INTERNET_CONNECTION) {
            // Throws NullPointerException at once if no activity was given.
            Objects.requireNonNull(activity);
            String message  =  activity.getResources().getString(R.string.update_not_connection);
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        } else {
            // Hiding the wheel first keeps the loading indicator from showing next to the message.
            this.activity.progressWheel.setVisibility(View.GONE);
            this.activity.latestVersionText.setVisibility(View.VISIBLE);
            this.activity.latestVersionText.setText(activity.getString(R.string.whatsapp_not_available));
        }
    }
}

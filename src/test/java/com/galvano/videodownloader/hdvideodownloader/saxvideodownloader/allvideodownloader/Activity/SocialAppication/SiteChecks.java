/*
 * Static assertions shared by the site screen tests. field finds a screen's link box. assertSaved
 * compares a queued DownloadManager request with the expected source, title and destination.
 * assertControls taps through the how-to sheet, the open-app icon, the gallery and the back
 * button, in that order. Back comes last because it finishes the screen.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.EditText;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/** Checks that the site screens' tests share. */
final class SiteChecks {
    private SiteChecks() {
    }

    /**
     * Every site screen uses the id et_text for its link field, and the tests both read and set
     * the link through it.
     */
    static EditText field(Activity screen) {
        return screen.findViewById(R.id.et_text);
    }

    /** The request fetches url into Download/AllDownloader/folder/ under a title matching name. */
    static void assertSaved(DownloadManager.Request request, String url, String folder, String name) {
        ShadowDownloadManager.ShadowRequest saved = shadowOf(request);
        assertEquals(url, saved.getUri().toString());
        // The title must match the whole regex, so "sharechat_\\d+\\.mp4" accepts sharechat_17.mp4
        // but not xsharechat_17.mp4. On failure, the message shows the actual title.
        String title = saved.getTitle().toString();
        assertTrue(title, title.matches(name));
        // The expected path is built from the real title. With folder ShareChat and title
        // sharechat_17.mp4, it is the public Download directory plus
        // AllDownloader/ShareChat/sharechat_17.mp4.
        File expected = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AllDownloader/" + folder + "/" + title);
        assertEquals(expected, new File(saved.getDestination().getPath()));
    }

    /** The how-to sheet shows the step, the open-app icon starts the site's app, the gallery opens on its tab, and the header's back button leaves. */
    static void assertControls(Activity screen, String howToStep, String appPackage, String galleryTab) {
        tap(screen, R.id.tvHowTo);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(texts(sheet.getWindow().getDecorView()).contains(howToStep));
        sheet.dismiss();

        // The launcher is registered in the shadow PackageManager with a MAIN/LAUNCHER filter, so
        // a launch intent for appPackage resolves to appPackage.Main. Without it, the open-app tap
        // finds no installed app.
        ComponentName launcher = new ComponentName(appPackage, appPackage + ".Main");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        tap(screen, R.id.imApp);
        assertEquals(launcher, shadowOf(screen).getNextStartedActivity().getComponent());

        tap(screen, R.id.tvGallery);
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery must open with the tab number passed as the string extra "Value".
        assertEquals(galleryTab, gallery.getStringExtra("Value"));

        tap(screen, R.id.imBack);
        assertTrue(screen.isFinishing());
    }
}

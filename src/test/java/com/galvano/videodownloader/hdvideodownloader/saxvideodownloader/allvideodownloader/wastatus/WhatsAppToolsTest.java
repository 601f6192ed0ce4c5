/*
 * Exercises the WhatsApp tools reached from the status-saver hub: the storage cleaner with its
 * image and wallpaper screens, the updater, text repeater, quick replies, direct chat and status
 * saver. Tests build a WhatsApp/Media tree of zero-filled files under external storage, then read
 * back what the screens show as text, files on disk or started intents. Network tests talk either
 * to a local SiteServer or to a closed local port through JVM proxy properties, which tearDown
 * clears. Each test resets PrefsManager and grants storage read permission first.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus;

import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.App_MainActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.Status_Saver;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.App_Main_Activity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver.VideoPlaylActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import app.download.DownloadHelper;
import app.download.PrefsManager;
import stubs.host.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppToolsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Resolved when the test instance is created; every file a test writes goes below it.
     */
    private final File media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");

    @Before
    public void setUp() {
        PrefsManager.instance = null;
        // Granted up front so reading the media folders isn't refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // updaterWithoutConnectionSaysSo routes HTTP through a dead proxy; clearing these keeps
        // later tests off it.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void write(File file, int bytes) throws IOException {
        // Creates any missing folders, then fills the file with zeros; the byte counts are what
        // the cleaner's totals are checked against.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
    }

    private static List<String> screenTexts(android.app.Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /**
     * Taps the view and returns the intent it started, or null if it started none.
     */
    private static Intent tapped(android.app.Activity screen, int id) {
        tap(screen, id);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void cleanerCountsFollowDeletedImages() throws IOException {
        // Images counts three files, including the one in the Sent subfolder: 3 × 2048 = 6144
        // bytes, shown as 6 KB. The voice note also sits one folder deeper.
        for (String name : new String[]{"WhatsApp Images/a.jpg", "WhatsApp Images/b.png", "WhatsApp Images/Sent/c.jpg",
                "WhatsApp Video/v.mp4", "WhatsApp Voice Notes/202401/n.opus", "WallPaper/w.jpg"}) {
            write(new File(media, name), 2048);
        }
        // The database file sits beside Media, not inside it, and counts as one 4096-byte, 4 KB
        // backup.
        write(new File(media, "../Databases/msgstore.db.crypt8"), 4096);
        // The user's way in: the player's downloader tile, the downloader's status saver tile, the cleaner tile
        App_Main_Activity player = Robolectric.buildActivity(App_Main_Activity.class).setup().get();
        tap(player, R.id.ll_status_saver);
        App_MainActivity downloader = follow(player, App_MainActivity.class);
        tap(downloader, R.id.iv_status_saver);
        Status_Saver hub = follow(downloader, Status_Saver.class);
        // The cleaner is built from the hub tile's intent so its controller can later be paused
        // and resumed.
        ActivityController<HDvideo_downloader_CleanerActivity> cleaner =
                Robolectric.buildActivity(HDvideo_downloader_CleanerActivity.class, tapped(hub, R.id.whatappclean)).setup();
        assertTrue(screenTexts(cleaner.get()).containsAll(List.of("Images: 3 files, 6 KB", "Videos: 1 files, 2 KB",
                "Voice notes: 1 files, 2 KB", "Wallpapers: 1 files, 2 KB", "Database backups: 1 files, 4 KB")));

        tap(cleaner.get(), R.id.cleaner_images);
        HDvideo_downloader_WhatsAppImagesActivity images = follow(cleaner.get(), HDvideo_downloader_WhatsAppImagesActivity.class);
        GridView grid = images.findViewById(R.id.gridview_wallpaper);
        // Gives the grid time to load before its children are counted; three children means the
        // Sent image is listed too.
        idleFor(100);
        assertEquals(3, grid.getChildCount());
        // Long clicks select, and two selections make the dialog ask about 2 files.
        assertTrue(grid.getChildAt(0).findViewById(R.id.imageview).performLongClick());
        assertTrue(grid.getChildAt(1).findViewById(R.id.imageview).performLongClick());
        tap(images, R.id.imageview_wallpaper_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete 2 files?",
                ((TextView) confirm.findViewById(R.id.text_title)).getText().toString());
        assertTrue(confirm.findViewById(R.id.logout_textview_yes).performClick());
        // Which two files go depends on grid order, so the test counts survivors instead of naming
        // them.
        int left = 0;
        for (String name : new String[]{"WhatsApp Images/a.jpg", "WhatsApp Images/b.png", "WhatsApp Images/Sent/c.jpg"}) {
            left += new File(media, name).exists() ? 1 : 0;
        }
        assertEquals(1, left);
        images.onBackPressed();
        // Resuming recounts from disk: one 2048-byte image is 2 KB.
        cleaner.pause().resume();
        assertTrue(screenTexts(cleaner.get()).contains("Images: 1 files, 2 KB"));
    }

    @Test
    public void wallpaperBackArrowTakesEveryDeletedBatchOffTheCounts() throws IOException {
        write(new File(media, "WallPaper/w.jpg"), 2048);
        write(new File(media, "WallPaper/v.jpg"), 2048);
        ActivityController<HDvideo_downloader_CleanerActivity> cleaner = Robolectric.buildActivity(HDvideo_downloader_CleanerActivity.class).setup();
        tap(cleaner.get(), R.id.cleaner_wallpapers);
        HDvideo_downloader_WallPaperActivity wallpapers = follow(cleaner.get(), HDvideo_downloader_WallPaperActivity.class);
        idleFor(100);
        // Each batch selects whichever image is first, deletes it and idles so the grid reloads;
        // the second batch then finds the other image at index 0.
        for (int batch = 0; batch < 2; batch++) {
            assertTrue(((GridView) wallpapers.findViewById(R.id.gridview_wallpaper)).getChildAt(0).findViewById(R.id.imageview).performLongClick());
            tap(wallpapers, R.id.imageview_wallpaper_delete);
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.logout_textview_yes).performClick());
            idleFor(100);
        }
        assertFalse(new File(media, "WallPaper/w.jpg").exists());
        assertFalse(new File(media, "WallPaper/v.jpg").exists());
        // Leaves through the screen's own back arrow rather than onBackPressed.
        tap(wallpapers, R.id.back);
        cleaner.pause().resume();
        // Zero files means the counts reflect both batches, not only the last.
        assertTrue(screenTexts(cleaner.get()).contains("Wallpapers: 0 files, 0 KB"));
    }

    @Test
    public void updaterShowsInstalledAndLatestVersionAndCopiesLink() throws IOException {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.versionName = "2.23.9.1";
        // Registers a WhatsApp package with a version name for the updater to show as the
        // installed version.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        // The server records each request it gets and stops when the block ends.
        try (SiteServer sites = new SiteServer()) {
            HDvideo_downloader_CleanerActivity cleaner = Robolectric.buildActivity(HDvideo_downloader_CleanerActivity.class).setup().get();
            tap(cleaner, R.id.cleaner_updater);
            HDvideo_downloader_WhatsAppUpdaterActivity updater = follow(cleaner, HDvideo_downloader_WhatsAppUpdaterActivity.class);
            // The latest version arrives asynchronously; its text turns visible once it is filled
            // in.
            idleUntil(() -> updater.latestVersionText.getVisibility() == View.VISIBLE);
            assertEquals("2.23.9.1", updater.installedVersionText.getText().toString());
            assertEquals("2.24.1.6", updater.latestVersionText.getText().toString());
            assertTrue(sites.requests.contains("http://www.whatsapp.com/android/"));
            // The download button puts the page's link on the clipboard.
            tap(updater, R.id.download_btn);
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("http://www.whatsapp.com/android/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void updaterWithoutConnectionSaysSo() throws IOException {
        // A proxy on this machine that nobody answers: the page can't be reached
        int closedPort;
        // Port 0 takes any free port; closing the socket right away leaves a port where
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // JVM proxy properties send plain HTTP requests made through the JDK to that closed port.
        System.setProperty("http.proxyHost", java.net.InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        HDvideo_downloader_WhatsAppUpdaterActivity updater = Robolectric.buildActivity(HDvideo_downloader_WhatsAppUpdaterActivity.class).setup().get();
        // Waits for the failed fetch to surface as a toast.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // No package is installed in this test, so the installed version reads as not installed.
        assertEquals("WhatsApp is not installed", updater.installedVersionText.getText().toString());
    }

    @Test
    public void repeatedTextIsPreviewedAndSentToWhatsApp() {
        Status_Saver hub = Robolectric.buildActivity(Status_Saver.class).setup().get();
        tap(hub, R.id.textrepet);
        HDvideo_downloader_TextRepeaterActivity repeater = follow(hub, HDvideo_downloader_TextRepeaterActivity.class);
        ((EditText) repeater.findViewById(R.id.repeat_text)).setText("hi");
        ((EditText) repeater.findViewById(R.id.repeat_count)).setText("3");
        // Text "hi" with count 3 gives three copies joined by newlines, with no trailing newline.
        tap(repeater, R.id.button_repeat);
        HDvideo_downloader_ShareActivity2 share = follow(repeater, HDvideo_downloader_ShareActivity2.class);
        assertEquals("hi\nhi\nhi", share.previewText.getText().toString());
        // The share screen reuses the button_repeat id for sending to WhatsApp.
        Intent sent = tapped(share, R.id.button_repeat);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The WhatsApp send puts a dot before the repeated text, while the general share below
        // sends it exactly as previewed.
        assertEquals(".hi\nhi\nhi", sent.getStringExtra(Intent.EXTRA_TEXT));
        Intent shared = tapped(share, R.id.share_app);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("hi\nhi\nhi", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void quickReplyIsSentToWhatsApp() {
        Status_Saver hub = Robolectric.buildActivity(Status_Saver.class).setup().get();
        tap(hub, R.id.quickchat);
        HDvideo_downloader_QuickReplayActivity replies = follow(hub, HDvideo_downloader_QuickReplayActivity.class);
        // Clicks the third reply in the list.
        assertTrue(shadowOf((ListView) replies.findViewById(R.id.reply_list)).performItemClick(2));
        Intent sent = shadowOf(replies).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("On my way.", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void numberOpensWhatsAppChatAndIsKept() {
        Status_Saver hub = Robolectric.buildActivity(Status_Saver.class).setup().get();
        tap(hub, R.id.directchat);
        HDvideo_downloader_NoNameActivity chat = follow(hub, HDvideo_downloader_NoNameActivity.class);
        // The country code goes in with its plus sign, and the number with a space.
        chat.codeInput.setText("+91");
        chat.numberInput.setText("98765 43210");
        Intent opened = tapped(chat, R.id.open_chat);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("com.whatsapp", opened.getPackage());
        // The chat link joins the code without its plus to the number without its space.
        assertEquals("https://api.whatsapp.com/send?phone=919876543210", opened.getDataString());

        // A fresh screen restores the last values, stored in their cleaned form: no plus and no
        // space.
        HDvideo_downloader_NoNameActivity again = Robolectric.buildActivity(HDvideo_downloader_NoNameActivity.class).setup().get();
        assertEquals("91", again.codeInput.getText().toString());
        assertEquals("9876543210", again.numberInput.getText().toString());
    }

    @Test
    public void statusSaverListsImageAndVideoAndSavesOne() throws IOException {
        // Two 100-byte files in the hidden .Statuses folder: the pictures tab should list only the
        // image, and the videos tab only the video.
        write(new File(media, ".Statuses/s.jpg"), 100);
        write(new File(media, ".Statuses/v.mp4"), 100);
        Status_Saver hub = Robolectric.buildActivity(Status_Saver.class).setup().get();
        tap(hub, R.id.wastatus);
        HDvideo_WA_statussaver_WaActivity saver = follow(hub, HDvideo_WA_statussaver_WaActivity.class);
        idleFor(100);
        RecyclerView pictures = saver.findViewById(R.id.picturesRecView);
        assertEquals(1, pictures.getAdapter().getItemCount());
        View picture = pictures.findViewHolderForAdapterPosition(0).itemView;
        // The save button copies the status into DownloadHelper.whatsappDir under the same name.
        assertTrue(picture.findViewById(R.id.imgBdon).performClick());
        assertTrue(new File(DownloadHelper.whatsappDir, "s.jpg").exists());
        assertTrue(picture.findViewById(R.id.imageView).performClick());
        HDvideo_WA_statussaver_PicDetail detail = follow(saver, HDvideo_WA_statussaver_PicDetail.class);
        // The detail pager holds only the pictures, one here.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Page 1 is the videos tab; idling lets it load.
        saver.viewPager.setCurrentItem(1);
        idleFor(100);
        // Assumes the pager's second child is the videos page.
        RecyclerView videos = (RecyclerView) saver.viewPager.getChildAt(1).findViewById(R.id.picturesRecView);
        assertEquals(1, videos.getAdapter().getItemCount());
        assertTrue(videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick());
        Intent play = shadowOf(saver).getNextStartedActivity();
        assertEquals(VideoPlaylActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the status file's path in dataKey.
        assertTrue(play.getStringExtra("dataKey").endsWith(".Statuses/v.mp4"));
    }
}

/*
 * Drives the Twitter, Instagram, Moj and MX TakaTak download screens under Robolectric and checks
 * what each one hands to the DownloadManager shadow, the latest toast, the gallery intent and the
 * media store. Each test opens a screen the way a user would: a shared text link goes through the
 * Social_Network picker, and a shared video stream is resolved by the package manager. It then
 * taps Download and reads back the queued request or the copied file. setUp clears static state
 * and makes paused AsyncTasks run inline, so results can be read as soon as a tap returns. A
 * SiteServer is opened for each test and closed in tearDown.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import static com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.SiteChecks.*;
import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Switch;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.Social_Network;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.download.DownloadHelper;
import app.download.PrefsManager;
import stubs.host.MediaStoreProvider;
import stubs.host.SiteServer;

/** Twitter and Instagram post links against the site stand-in; a video shared to Moj and to MX TakaTak. */
@RunWith(RobolectricTestRunner.class)
public class TwitterInstagramMojTakaTakTest {
    /**
     * The same application context is used throughout, so every getSystemService call reaches one
     * DownloadManager and request counts build up across a test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private SiteServer sites;

    @Before
    public void setUp() throws IOException {
        // Static fields survive between Robolectric tests, so the cached instance is dropped and
        // getInstance rebuilds it from this test's fresh preferences. Without this, a login flag
        // left by one test could leak into the next.
        PrefsManager.instance = null;
        // Cleared for the same reason: the static dialog from a previous test's activity must not
        // be reused.
        DownloadHelper.progressDialog = null;
        // Running queued AsyncTask work on the calling thread makes each download finish inside
        // the tap that started it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        sites = new SiteServer();
    }

    @After
    public void tearDown() {
        sites.close();
    }

    /** The picker as a link shared to the app opens it, then the site's tile. */
    private <T extends Activity> T openFromSharedLink(String link, int tile, Class<T> screen) {
        // Same action, type and extra that a share sheet sends for a plain link.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        Social_Network picker = Robolectric.buildActivity(Social_Network.class, share).setup().get();
        tap(picker, tile);
        T opened = follow(picker, screen);
        // The link must reach the site screen's input field unchanged before any download is
        // tried.
        assertEquals(link, field(opened).getText().toString());
        return opened;
    }

    private static void download(Activity screen, String link) {
        // setText replaces whatever the field held, so each call downloads exactly the given link.
        field(screen).setText(link);
        tap(screen, R.id.tvDownload);
    }

    /** Request number index fetches url into Download/AllDownloader/folder/ under a name matching name. */
    private void assertRequest(int index, String url, String folder, String name) {
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Requests are numbered from 0, so index 1 expects a count of 2. This also proves that no
        // extra request was queued.
        assertEquals(index + 1, manager.getRequestCount());
        assertSaved(manager.getRequest(index), url, folder, name);
    }

    /** A foreign link gets the invalid-link toast, the gallery opens on the site's tab. */
    private void assertInvalidLinkAndGallery(Activity screen, int requests, String galleryTab) {
        // A Facebook link is used because it belongs to neither the Twitter nor the Instagram
        // screen.
        download(screen, "http://www.facebook.com/watch/1");
        assertEquals("Please enter a valid link", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows that the rejected link queued nothing.
        assertEquals(requests, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        tap(screen, R.id.tvGallery);
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The "Value" extra picks the gallery tab: "0" for Twitter and "1" for Instagram in the
        // tests below.
        assertEquals(galleryTab, gallery.getStringExtra("Value"));
    }

    @Test
    public void twitterLinkDownloadsTheVideoOrThePhoto() {
        TwitterActivity twitter = openFromSharedLink("http://twitter.com/user/status/1", R.id.LLtwitter, TwitterActivity.class);
        // No text is set here; the link carried over from the share is downloaded as is.
        tap(twitter, R.id.tvDownload);
        assertRequest(0, "http://video.twimg.com/ext_tw_video/1/clip.mp4", "Twitter", "twitter_\\d+\\.mp4");
        // After a successful download the field is emptied, so the next link starts from a blank
        // input.
        assertEquals("", field(twitter).getText().toString());
        download(twitter, "http://twitter.com/user/status/2");
        // Status 2 yields a photo, so the name must end in .jpg and the request lands at index 1.
        assertRequest(1, "http://pbs.twimg.com/media/photo2.jpg", "Twitter", "twitter_\\d+\\.jpg");
        assertInvalidLinkAndGallery(twitter, 2, "0");
        tap(twitter, R.id.imBack);
        assertTrue(twitter.isFinishing());
    }

    @Test
    public void instagramLoginStoresTheSessionAndPostLinksDownload() {
        InstagramActivity instagram = openFromSharedLink("http://www.instagram.com/p/Cvid/", R.id.LLInsta, InstagramActivity.class);
        Switch loggedIn = instagram.findViewById(R.id.SwitchLogin);
        // It starts unchecked because setUp discarded any stored login.
        assertFalse(loggedIn.isChecked());

        tap(instagram, R.id.LLLoginInstagram);
        Dialog login = ShadowDialog.getLatestDialog();
        WebView web = login.findViewById(R.id.webView);
        assertEquals("https://www.instagram.com/accounts/login/", shadowOf(web).getLastLoadedUrl());
        // The cookie is stored before the page callback runs. The assertions below expect the
        // screen to copy exactly this string into insta_Cookies.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=s42");
        // The shadow WebView loads no pages, so the page-finished callback is called by hand with
        // the home URL, as if the login had just completed.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.instagram.com/");
        assertFalse(login.isShowing());
        assertTrue(loggedIn.isChecked());
        assertTrue(PrefsManager.getInstance(app).preferences.getBoolean("IsInstaLogin", false));
        assertEquals("sessionid=s42", PrefsManager.getInstance(app).preferences.getString("insta_Cookies", null));

        tap(instagram, R.id.tvDownload);
        assertRequest(0, "http://scontent.cdninstagram.com/v/post_vid.mp4", "Insta", "insta_\\d+\\.mp4");
        download(instagram, "http://www.instagram.com/p/Cimg/");
        assertRequest(1, "http://scontent.cdninstagram.com/v/post_img.jpg", "Insta", "insta_\\d+\\.jpg");
        assertInvalidLinkAndGallery(instagram, 2, "1");
        tap(instagram, R.id.imBack);
        assertTrue(instagram.isFinishing());
    }

    @Test
    public void videoSharedToMojAndTakaTakIsCopiedIntoItsFolderAndMediaStore() throws IOException {
        // Registered once before the loop; both iterations share it, and each query below filters
        // by its own copy's path.
        MediaStoreProvider.register();
        File ext = Environment.getExternalStorageDirectory();
        // Each row holds the screen, the source folder under external storage that the shared URI
        // path names, the subfolder under Download/AllDownloader, and the file-name prefix. For
        // example, TakaTak reads MXTakaTak/Video/clip7.mp4 and is expected to write
        // Takatak/takatak<digits>.mp4.
        Object[][] apps = {{MojActivity.class, "MojActivity-Media/video", "Moj", "moj"}, {TakaTakActivity.class, "MXTakaTak/Video", "Takatak", "takatak"}};
        for (Object[] target : apps) {
            Class<? extends Activity> screen = (Class<? extends Activity>) target[0];
            String[] site = {(String) target[1], (String) target[2], (String) target[3]};
            // The content differs per app, so reading it back proves that the copy came from that
            // app's source file.
            FileUtils.writeStringToFile(new File(ext, site[0] + "/clip7.mp4"), site[1] + " video", StandardCharsets.UTF_8);
            Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4")
                    .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://app.provider/" + site[0] + "/clip7.mp4"));
            List<String> targets = new ArrayList<>();
            // This resolves against the manifest filters and checks that the screen accepts a
            // video/mp4 share.
            for (ResolveInfo info : app.getPackageManager().queryIntentActivities(share, 0)) {
                targets.add(info.activityInfo.name);
            }
            // On failure the message lists every activity that did resolve.
            assertTrue(targets.toString(), targets.contains(screen.getName()));
            Activity opened = Robolectric.buildActivity(screen, share).setup().get();
            assertTrue(field(opened).getText().toString().endsWith("/clip7.mp4"));

            tap(opened, R.id.tvDownload);
            assertEquals("Download started", ShadowToast.getTextOfLatestToast());
            // Each app copies into its own subfolder, so exactly one file is expected; a second
            // copy or a leftover would fail the length check.
            File[] copies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AllDownloader/" + site[1]).listFiles();
            assertEquals(1, copies.length);
            // Unlike the Twitter and Instagram names, this prefix has no underscore before the
            // digits.
            assertTrue(copies[0].getName().matches(site[2] + "\\d+\\.mp4"));
            assertEquals(site[1] + " video", FileUtils.readFileToString(copies[0], StandardCharsets.UTF_8));
            // The media store row is looked up by the copy's file path. It must record the mp4
            // type and a non-null date taken.
            try (Cursor row = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"mime_type", "datetaken"}, "_data=?", new String[]{copies[0].getPath()}, null)) {
                assertTrue(row.moveToFirst());
                assertEquals("video/mp4", row.getString(0));
                assertNotNull(row.getString(1));
            }
        }
    }
}

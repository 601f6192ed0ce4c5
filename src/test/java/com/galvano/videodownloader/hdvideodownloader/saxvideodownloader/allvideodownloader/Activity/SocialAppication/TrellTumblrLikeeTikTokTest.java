/*
 * Robolectric tests for the Trell, Tumblr, Likee and TikTok screens, each started from a picker
 * tile with the link on the clipboard. Trell, Tumblr and TikTok queue DownloadManager requests,
 * which request() waits for. Likee writes the file into DownloadHelper.likeeDir itself, so its
 * tests wait on the file, a toast or the task's state. Every test opens its own server in
 * try-with-resources, so the server closes even when an assertion fails. TwoHalfVideoServer serves
 * the Likee tests that need a download cut off in the middle, either by a cancel or by a dropped
 * connection.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import static com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.SiteChecks.*;
import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.ads.sdk.AdManager;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.GalleryActivity;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.Short_Video;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.Social_Network;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.download.DownloadHelper;
import stubs.host.SiteServer;

/** Trell, Tumblr, Likee and TikTok links, each reached from its picker tile, against the site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrellTumblrLikeeTikTokTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Zeroes the AdManager statics and the shared progress dialog before each test, so no
        // screen sees leftovers from an earlier one.
        AdManager.customAdsFlag = AdManager.customAdMode = AdManager.adsMode = AdManager.adType = 0;
        DownloadHelper.progressDialog = null;
    }

    /** Copies the link, opens the picker and taps the site's tile; the screen shows the link. */
    private <T extends Activity> T open(String link, Class<? extends Activity> picker, int tile, Class<T> site) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", link));
        // The picker class varies: Trell, Likee and TikTok come from Short_Video, and Tumblr comes
        // from Social_Network.
        Activity list = Robolectric.buildActivity(picker).setup().get();
        tap(list, tile);
        T screen = follow(list, site);
        assertEquals(link, field(screen).getText().toString());
        return screen;
    }

    private static DownloadManager.Request request(Activity screen, int count) {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        // Waits until exactly count requests exist, then returns the newest. For example, count 2
        // returns getRequest(1).
        idleUntil(() -> downloads.getRequestCount() == count);
        return downloads.getRequest(count - 1);
    }

    /** Types the text, taps Download and lets the page fetch finish. */
    private static void download(Activity screen, String text) {
        field(screen).setText(text);
        tap(screen, R.id.tvDownload);
        // A null dialog ends the wait as well as a hidden one, which covers taps that never create
        // a dialog.
        idleUntil(() -> DownloadHelper.progressDialog == null || !DownloadHelper.progressDialog.isShowing());
    }

    /** An empty field and another site's link give their toasts, a page without media no request. */
    private static void refusals(Activity screen, String otherSite, String noMedia) {
        download(screen, "");
        assertEquals("Please enter a link", ShadowToast.getTextOfLatestToast());
        download(screen, otherSite);
        assertEquals("Please enter a valid link", ShadowToast.getTextOfLatestToast());
        // Toasts are cleared here so that the final null check proves the medialess page itself
        // showed none.
        ShadowToast.reset();
        download(screen, noMedia);
        assertEquals(1, shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** How-to sheet, open-app button (app absent), gallery tab and back through the ad stand-in. */
    private static void buttons(Activity screen, String howToStep, String tab, int back) {
        tap(screen, R.id.tvHowTo);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(texts(sheet.getWindow().getDecorView()).contains(howToStep));
        sheet.dismiss();
        // No launcher is registered here, unlike in SiteChecks.assertControls, so the open-app tap
        // must toast that the app is not installed.
        tap(screen, R.id.imApp);
        assertEquals("The app is not installed", ShadowToast.getTextOfLatestToast());
        tap(screen, R.id.tvGallery);
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(tab, gallery.getStringExtra("Value"));
        // A back value of 0 means the system back press; any other value is the id of a header
        // view to tap.
        if (back == 0) {
            screen.onBackPressed();
        } else {
            tap(screen, back);
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void trellLinkDownloadsPageVideo() throws Exception {
        try (SiteServer sites = new SiteServer()) {
            TrellActivity trell = open("http://trell.co/watch/post1", Short_Video.class, R.id.LLTrell, TrellActivity.class);
            tap(trell, R.id.tvDownload);
            assertSaved(request(trell, 1), "http://cdn.trell.co/videos/post1.mp4", "Trell", "trell_\\d+\\.mp4");
            assertEquals("", field(trell).getText().toString());
            refusals(trell, "http://www.tumblr.com/staff/post1", "http://trell.co/watch/text1");
            // The medialess page must have been fetched, so the missing request comes from the
            // page's content, not from the link check.
            assertTrue(sites.requests.contains("http://trell.co/watch/text1"));
            // Trell leaves through the system back press, while the other sites leave through
            // imBack.
            buttons(trell, "Open the app and find the video.", "13", 0);
        }
    }

    @Test
    public void tumblrLinkDownloadsPostVideo() throws Exception {
        try (SiteServer sites = new SiteServer()) {
            TumblrActivity tumblr = open("http://www.tumblr.com/staff/post1", Social_Network.class, R.id.LLtumblr, TumblrActivity.class);
            tap(tumblr, R.id.tvDownload);
            assertSaved(request(tumblr, 1), "http://va.media.tumblr.com/tumblr_post1.mp4", "Tumblr", "tumblr_\\d+\\.mp4");
            refusals(tumblr, "http://trell.co/watch/post1", "http://www.tumblr.com/staff/text1");
            buttons(tumblr, "Open the app and find the video.", "14", R.id.imBack);
        }
    }

    @Test
    public void likeeLinkSavesVideoItself() throws Exception {
        try (SiteServer sites = new SiteServer()) {
            LikeeActivity likee = open("http://likee.video/v/post1", Short_Video.class, R.id.LLLikee, LikeeActivity.class);
            tap(likee, R.id.tvDownload);
            // Likee's file is named after the link's last path segment, so post1 gives post1.mp4.
            // The file lands in DownloadHelper.likeeDir instead of the DownloadManager queue.
            File saved = new File(DownloadHelper.likeeDir, "post1.mp4");
            // The app writes this file itself, so the test waits for the Download complete toast
            // instead of a queued request.
            idleUntil(() -> "Download complete".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Stand-in for a Likee video file\n", new String(Files.readAllBytes(saved.toPath())));
            assertTrue(sites.requests.contains("http://video.like.video/asia_live/post1.mp4"));
            assertFalse(likee.progressDialog.isShowing());
            // The dialog is shown again by hand to check that tvCancel hides it.
            likee.progressDialog.show();
            assertTrue(likee.progressDialog.findViewById(R.id.tvCancel).performClick());
            assertFalse(likee.progressDialog.isShowing());

            // Deleted here, so the final exists check proves that none of the later attempts wrote
            // post1.mp4.
            saved.delete();
            download(likee, "");
            assertEquals("Please enter a link", ShadowToast.getTextOfLatestToast());
            download(likee, "http://www.tiktok.com/@user/video/7001");
            assertEquals("Please enter a valid link", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            download(likee, "http://likee.video/v/text1");
            // Unlike the other sites, a Likee page without media shows An error occurred.
            assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
            assertFalse(saved.exists());
            buttons(likee, "Open Likee and find the video.", "15", R.id.imBack);
        }
    }

    @Test
    public void tiktokLinkResolvesThroughPlayApi() throws Exception {
        try (SiteServer sites = new SiteServer()) {
            TikTokActivity tiktok = open("http://www.tiktok.com/@user/video/7001", Short_Video.class, R.id.LLTikTok, TikTokActivity.class);
            tap(tiktok, R.id.tvDownload);
            // The queued URL is a play API address carrying the video_id.
            assertSaved(request(tiktok, 1), "http://api2.musical.ly/aweme/v1/play/?video_id=v09044g40000c1ab7001",
                    "TikTok", "tiktok_\\d+\\.mp4");
            // The server must also have been asked for the tiktokcdn file of video 7001.
            assertTrue(sites.requests.contains("http://v16-web.tiktokcdn.com/video/7001.mp4"));
            refusals(tiktok, "http://likee.video/v/post1", "http://www.tiktok.com/@user/video/7002");
            buttons(tiktok, "Open TikTok and find the video.", "4", R.id.imBack);
        }
    }

    /** Robolectric's clock, which stands still while the page is handled, reaches the screen as a fast phone's would. */
    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = "com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.TumblrActivity")
    public void tumblrPhotoPostSavesEachImageUnderItsOwnName() throws Exception {
        try (SiteServer sites = new SiteServer()) {
            TumblrActivity tumblr = open("http://www.tumblr.com/staff/photos1", Social_Network.class, R.id.LLtumblr, TumblrActivity.class);
            tap(tumblr, R.id.tvDownload);
            // Waiting for two requests covers both images; the first one is then read at index 0.
            DownloadManager.Request second = request(tumblr, 2);
            DownloadManager.Request first = shadowOf((DownloadManager) tumblr.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
            assertSaved(first, "http://64.media.tumblr.com/photos1_a.jpg", "Tumblr", "tumblr_\\d+\\.jpg");
            assertSaved(second, "http://64.media.tumblr.com/photos1_b.jpg", "Tumblr", "tumblr_\\d+\\.jpg");
            // Both titles match the same pattern, yet they must differ, so neither image's request
            // carries the other's title.
            assertFalse(shadowOf(first).getTitle().toString().equals(shadowOf(second).getTitle().toString()));
        }
    }

    /**
     * Stands in for Likee: a page at likee.video/v/NAME whose video comes in two halves of HALF
     * bytes. The second half waits for next; for a NAME starting with "cut" the connection drops
     * after the first half instead.
     */
    private static final class TwoHalfVideoServer implements AutoCloseable {
        /**
         * Each half is 4096 bytes, so a complete download is 8192 bytes and a cancelled one stops
         * at 4096.
         */
        static final int HALF = 4096;
        /**
         * The test counts this down to release the second half. If it is never counted down, the
         * handler gives up after 10 seconds.
         */
        final CountDownLatch next = new CountDownLatch(1);
        private final HttpServer server;

        TwoHalfVideoServer() throws IOException {
            // Binds to loopback on port 0 so the system picks a free port; a backlog of 0 means
            // the default.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            // A cached pool lets page requests run while another handler blocks on next, which a
            // single thread would stall.
            server.setExecutor(Executors.newCachedThreadPool());
            server.createContext("/", exchange -> {
                // Takes the last path segment: /v/slow1 gives slow1, and the video path
                // /asia_live/slow1_4.mp4 gives slow1_4.mp4.
                String name = exchange.getRequestURI().getPath().replaceAll(".*/", "");
                // The server acts as an HTTP proxy, so the request line carries the full URL and
                // getRequestURI keeps the original host, likee.video.
                if ("likee.video".equals(exchange.getRequestURI().getHost())) {
                    // The page names a video on video.like.video with _4.mp4 after the name, and
                    // that request also comes back here through the proxy.
                    byte[] page = ("<html><body><script>window.data = {\"video_url\":\"http://video.like.video/asia_live/"
                            + name + "_4.mp4\"};</script></body></html>").getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    // The page is sent with a known length, so the client reads it whole.
                    exchange.sendResponseHeaders(200, page.length);
                    exchange.getResponseBody().write(page);
                    exchange.close();
                    return;
                }
                // A length of 0 means a chunked body of unknown size, so the headers don't reveal
                // that the body may stop early.
                exchange.sendResponseHeaders(200, 0);
                OutputStream body = exchange.getResponseBody();
                body.write(new byte[HALF]);
                // Flushing sends the first half now, before the handler blocks.
                body.flush();
                try {
                    // For a name such as cut1_4.mp4, the throw happens at once. Otherwise it
                    // happens only if next is not counted down within 10 seconds. Either way the
                    // body is left without its second half.
                    if (name.startsWith("cut") || !next.await(10, TimeUnit.SECONDS)) {
                        throw new IOException("connection dropped");
                    }
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                body.write(new byte[HALF]);
                body.close();
            });
            server.start();
            // These JVM-wide proxy properties send the app's plain http requests to this server.
            // close must clear them, or later tests would keep sending requests to a stopped
            // proxy.
            System.setProperty("http.proxyHost", server.getAddress().getHostString());
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }

        @Override
        public void close() {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            // Stops at once, allowing no delay for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void likeeDownloadCancelledMidwayStopsWriting() throws Exception {
        try (TwoHalfVideoServer server = new TwoHalfVideoServer()) {
            LikeeActivity likee = open("http://likee.video/v/slow1", Short_Video.class, R.id.LLLikee, LikeeActivity.class);
            File saved = new File(DownloadHelper.likeeDir, "slow1.mp4");
            tap(likee, R.id.tvDownload);
            // Waits until the first half, 4096 bytes, is on disk, so that the cancel lands in the
            // middle of the download.
            idleUntil(() -> saved.length() == TwoHalfVideoServer.HALF);
            assertTrue(likee.progressDialog.findViewById(R.id.tvCancel).performClick());
            // Releasing the second half after the cancel checks that bytes arriving later are not
            // written.
            server.next.countDown();
            idleUntil(() -> likee.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
            // The file is still 4096 bytes, so nothing that arrived after the cancel reached it.
            assertEquals(TwoHalfVideoServer.HALF, saved.length());
            assertFalse(likee.progressDialog.isShowing());
            // A cancel must not show any toast.
            assertEquals(null, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void likeeDroppedDownloadAndLinkWithoutSchemeSaySo() throws Exception {
        try (TwoHalfVideoServer server = new TwoHalfVideoServer()) {
            LikeeActivity likee = open("http://likee.video/v/cut1", Short_Video.class, R.id.LLLikee, LikeeActivity.class);
            tap(likee, R.id.tvDownload);
            // cut1's video request drops after the first half, and the failure must appear as a
            // toast.
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
            assertFalse(likee.progressDialog.isShowing());

            ShadowToast.reset();
            download(likee, "likee.video/v/slow1");
            assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
        }
    }
}

/*
 * Robolectric tests for the Facebook, Reels, Roposo and LinkedIn screens. They are opened either
 * from the Social Network picker through a share intent or from Short Video through the clipboard.
 * AsyncTasks run on the calling thread, so each tap returns with the page fetched and the download
 * queued. requests() and assertRequest then read the shadow DownloadManager queue. The Facebook
 * test also runs the login screen and the logout dialog, following the cookie from CookieManager
 * into the download's headers and then back out of PrefsManager.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import static com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.SiteChecks.*;
import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.Short_Video;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.Social_Network;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.download.DownloadHelper;
import app.download.PrefsManager;
import stubs.host.SiteServer;

/** Facebook (with its login), Instagram Reels, Roposo and LinkedIn links, against the site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SiteDownloadTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private SiteServer sites;

    @Before
    public void setUp() throws IOException {
        // Clears the static PrefsManager instance and the shared progress dialog, so no login
        // state or dialog from an earlier test is seen.
        PrefsManager.instance = null;
        DownloadHelper.progressDialog = null;
        // The page tasks run within the tap, so a tap ends with the page parsed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        sites = new SiteServer();
    }

    @After
    public void tearDown() {
        sites.close();
    }

    private <T extends Activity> T open(Activity picker, int tile, Class<T> screen) {
        tap(picker, tile);
        return follow(picker, screen);
    }

    /**
     * The clip is set before the picker is built, so the link is already on the clipboard when the
     * picker starts.
     */
    private Short_Video shortVideoWithCopied(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", text));
        return Robolectric.buildActivity(Short_Video.class).setup().get();
    }

    private Social_Network socialNetworkSharing(String text) {
        // A plain-text ACTION_SEND, like another app's share, becomes the Social Network picker's
        // starting intent.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        return Robolectric.buildActivity(Social_Network.class, share).setup().get();
    }

    private static void download(Activity screen, String link) {
        field(screen).setText(link);
        tap(screen, R.id.tvDownload);
    }

    /**
     * Collects the shadow of every queued request, oldest first, so both the count and the order
     * can be checked.
     */
    private List<ShadowDownloadManager.ShadowRequest> requests() {
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        List<ShadowDownloadManager.ShadowRequest> list = new ArrayList<>();
        for (int i = 0; i < manager.getRequestCount(); i++) {
            list.add(shadowOf(manager.getRequest(i)));
        }
        return list;
    }

    /** The only new request fetches url into Download/AllDownloader/folder/, titled with its file name. */
    private ShadowDownloadManager.ShadowRequest assertRequest(int index, String url, String folder, String name) {
        // Requests build up within a test, so index also works as a count. For example, index 2
        // demands exactly 3 requests, the third being the one just made.
        assertEquals(index + 1, requests().size());
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertSaved(manager.getRequest(index), url, folder, name);
        // Returns the shadow so that callers can also check its headers.
        return shadowOf(manager.getRequest(index));
    }

    @Test
    public void facebookLoginCookiesGoWithTheDownloadUntilLogout() {
        FacebookActivity facebook = open(socialNetworkSharing("http://www.facebook.com/watch/1"), R.id.LLFB, FacebookActivity.class);
        // The shared text must already be in the Facebook field before any tap.
        assertEquals("http://www.facebook.com/watch/1", field(facebook).getText().toString());
        Switch loginSwitch = facebook.findViewById(R.id.SwitchLogin);
        TextView label = facebook.findViewById(R.id.tvOptionTag);
        assertEquals("Download private post", label.getText().toString());

        // While logged out, a tap on LLLoginInstagram starts the login screen for a result. The
        // test builds that screen from the same intent.
        tap(facebook, R.id.LLLoginInstagram);
        ShadowActivity.IntentForResult loginIntent = shadowOf(facebook).getNextStartedActivityForResult();
        FacebookLoginActivity login = Robolectric.buildActivity(FacebookLoginActivity.class, loginIntent.intent).setup().get();
        WebView web = login.findViewById(R.id.webView);
        // With the c_user cookie in CookieManager, the page-finished callback on the Facebook
        // address must make the login screen finish.
        CookieManager.getInstance().setCookie("https://facebook.com/", "c_user=1001");
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://facebook.com/");
        assertTrue(login.isFinishing());
        // The login result is handed back by hand, which must turn the switch on and change the
        // label to the private-account text.
        shadowOf(facebook).receiveResult(loginIntent.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue(loginSwitch.isChecked());
        assertEquals("Download media from private account", label.getText().toString());

        download(facebook, "http://www.facebook.com/watch/1");
        ShadowDownloadManager.ShadowRequest request = assertRequest(0, "http://video.fbcdn.net/v/clip123", "Facebook", "clip123\\.mp4");
        // The cookie from the login must travel as a Cookie header on the download request.
        assertTrue(request.getRequestHeaders().contains(Pair.create("Cookie", "c_user=1001")));
        assertEquals("", field(facebook).getText().toString());

        // A second tap while logged in shows a confirm dialog instead of the login screen, and its
        // positive button logs out.
        tap(facebook, R.id.LLLoginInstagram);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        idleFor(1);
        assertFalse(loginSwitch.isChecked());
        assertEquals("Download private post", label.getText().toString());
        assertNull(CookieManager.getInstance().getCookie("https://facebook.com/"));
        // After logout, fb_Cookies must be stored as "" rather than removed, because a missing key
        // would return the null default and fail this check.
        assertEquals("", PrefsManager.getInstance(app).preferences.getString("fb_Cookies", null));

        assertControls(facebook, "Open Facebook and find the video.", "com.facebook.katana", "2");
    }

    @Test
    public void reelsLinkCopiedWithTextDownloadsTheReel() {
        // The copied text has words after the link, and the reel must still resolve and download.
        ReelsActivity reels = open(shortVideoWithCopied("http://www.instagram.com/reel/Cabc/ via Instagram"), R.id.LLReels, ReelsActivity.class);
        tap(reels, R.id.tvDownload);
        assertRequest(0, "http://scontent.cdninstagram.com/v/reel_abc.mp4", "Reels", "reels_\\d+\\.mp4");
        assertEquals("", field(reels).getText().toString());
        assertControls(reels, "Open the app and find the video.", "com.instagram.android", "8");
    }

    @Test
    public void roposoLinkDownloadsTheStory() {
        RoposoActivity roposo = open(shortVideoWithCopied("http://www.roposo.com/story/xyz"), R.id.LLRoposo, RoposoActivity.class);
        tap(roposo, R.id.tvDownload);
        assertRequest(0, "http://cdn.roposo.com/video/xyz.mp4", "Roposo", "roposo_\\d+\\.mp4");
        assertControls(roposo, "Open Roposo and find the video.", "com.roposo.android", "4");
    }

    @Test
    public void linkedInVideoImageAndSharedVideoPostsDownload() {
        LinkedInActivity linkedIn = open(socialNetworkSharing("http://www.linkedin.com/posts/video-1"), R.id.LLinkedIn, LinkedInActivity.class);
        tap(linkedIn, R.id.tvDownload);
        // LinkedIn saves to the LinkedIN folder with titles starting LinkedIn_, for both videos
        // and png images.
        assertRequest(0, "http://media.licdn.com/dms/post-video.mp4", "LinkedIN", "LinkedIn_\\d+\\.mp4");
        download(linkedIn, "http://www.linkedin.com/posts/image-1");
        assertRequest(1, "http://media.licdn.com/dms/post-image.png", "LinkedIN", "LinkedIn_\\d+\\.png");

        download(linkedIn, "http://www.linkedin.com/posts/shared-1");
        // A shared post makes the screen fetch a YouTube watch page, and the queued download is
        // then a googlevideo address rather than a licdn one.
        assertTrue(sites.requests.contains("http://www.youtube.com/watch"));
        assertRequest(2, "http://rr1.googlevideo.com/videoplayback/yt123-360.mp4", "LinkedIN", "LinkedIn_\\d+\\.mp4");
        // The progress dialog must be closed after this two-page lookup as well.
        assertFalse(DownloadHelper.progressDialog.isShowing());
        assertEquals("", field(linkedIn).getText().toString());
        // A link copied with words after it; then a post whose og:video names no video source.
        download(linkedIn, "http://www.linkedin.com/posts/video-1 via LinkedIn");
        assertRequest(3, "http://media.licdn.com/dms/post-video.mp4", "LinkedIN", "LinkedIn_\\d+\\.mp4");
        download(linkedIn, "http://www.linkedin.com/posts/video-2");
        assertFalse(DownloadHelper.progressDialog.isShowing());
        // The post without a video source must end with the dialog closed and the error_occurred
        // toast.
        assertEquals(app.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        assertControls(linkedIn, "Open the app and find the video.", "com.linkedin.android", "3");
    }

    @Test
    public void emptyForeignAndMedialessLinksStartNoDownload() {
        // Per site: its screen, another site's link, a page without media and what it then says.
        String failed = app.getString(R.string.error_occurred);
        // Roposo's last column is null, so its medialess page is checked only for having been
        // fetched, not for a toast or the dialog.
        Object[][] cases = {
                {FacebookActivity.class, "http://www.instagram.com/reel/Cabc/", "http://www.facebook.com/watch/2", failed},
                {ReelsActivity.class, "http://www.facebook.com/watch/1", "http://www.instagram.com/", failed},
                {RoposoActivity.class, "http://www.facebook.com/watch/1", "http://www.roposo.com/story/gone", null},
                {LinkedInActivity.class, "http://www.facebook.com/watch/1", "http://www.linkedin.com/posts/gone", failed}};
        for (Object[] site : cases) {
            // Each screen is built directly with an empty CopyIntent extra rather than through a
            // picker. The cast is unchecked because the class comes out of an Object array.
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) site[0], new Intent().putExtra("CopyIntent", "")).setup().get();
            download(screen, "");
            // These are literal English texts, whereas the other test classes read the string
            // resources.
            assertEquals("Please enter a link", ShadowToast.getTextOfLatestToast());
            download(screen, (String) site[1]);
            assertEquals("Please enter a valid link", ShadowToast.getTextOfLatestToast());
            download(screen, (String) site[2]);
            // The page must have been requested, so the refusal follows a real fetch rather than
            // the link check.
            assertTrue(sites.requests.contains(site[2]));
            if (site[3] != null) {
                assertEquals(site[3], ShadowToast.getTextOfLatestToast());
                assertFalse(DownloadHelper.progressDialog.isShowing());
            }
        }
        // Across all four sites, no case may have queued any request.
        assertTrue(requests().isEmpty());
    }
}

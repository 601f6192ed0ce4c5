/*
 * Robolectric tests that reach four site screens through the Short Video picker and drive
 * downloads on each. open puts a link on the clipboard and follows the tapped tile to the site
 * screen. download types into the screen's field, taps a button and returns the DownloadManager
 * request that the tap queued, if any. assertRejects and the SiteChecks helpers then check saved
 * paths, toasts and the screen's other buttons. Every test relies on the SiteServer built in
 * setUp, whose requests list shows which pages were fetched.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication;

import static com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.SiteChecks.*;
import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ads.sdk.AdManager;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI.Short_Video;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.download.DownloadHelper;
import stubs.host.SiteServer;

/** ShareChat, Chingari, Snack Video and Josh, each opened from its Short Video tile, against the site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoSitesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Locale locale;
    private SiteServer sites;

    @Before
    public void setUp() throws Exception {
        locale = Locale.getDefault();
        // Sets the four AdManager statics to 0 before any screen is built, so every test starts
        // from the same ad setting.
        AdManager.adStatus = AdManager.customAdsMode = AdManager.customAdMode = AdManager.adType = 0;
        // Clears ShadowDownloadManager's static state, so requests queued by an earlier test are
        // not counted here.
        ShadowDownloadManager.reset();
        sites = new SiteServer();
    }

    @After
    public void tearDown() {
        sites.close();
        // Puts back the default Locale saved in setUp, so a change made during one test does not
        // reach later tests.
        Locale.setDefault(locale);
    }

    /** Copies the link, taps the site's tile in the Short Video picker and opens the screen it starts. */
    private <T extends Activity> T open(int tile, Class<T> screen, String copied) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", copied));
        // The clip is set before setup(), which runs create, start and resume, so the link is
        // already on the clipboard when the picker and then the site screen start.
        Short_Video picker = Robolectric.buildActivity(Short_Video.class).setup().get();
        tap(picker, tile);
        T site = follow(picker, screen);
        // The site screen must show the copied link, unchanged, in its et_text field.
        assertEquals(copied, field(site).getText().toString());
        return site;
    }

    /** Enters the link (null keeps the field), taps the button, waits for the page task; the new request or null. */
    private DownloadManager.Request download(Activity screen, String link, int button) {
        if (link != null) {
            field(screen).setText(link);
        }
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The count is taken before the tap so that a new request can be told apart from the ones
        // made earlier in the same test.
        int before = downloads.getRequestCount();
        tap(screen, button);
        // Waits until no progress dialog is showing. A null dialog also ends the wait, which
        // covers a tap that never created one.
        idleUntil(() -> DownloadHelper.progressDialog == null || !DownloadHelper.progressDialog.isShowing());
        // A request is returned only if the count grew, and then it is the newest one. For
        // example, with 1 request before and 2 after, it returns getRequest(1).
        return downloads.getRequestCount() > before ? downloads.getRequest(downloads.getRequestCount() - 1) : null;
    }

    /** Empty field, another site's link and a page of the site without the media: toasts, and no request. */
    private void assertRejects(Activity screen, int button, String pageWithoutMedia) {
        assertNull(download(screen, "", button));
        assertEquals(app.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        // A Tumblr post serves as the other site's link and must give the enter_valid_url toast.
        assertNull(download(screen, "http://www.tumblr.com/post/1", button));
        assertEquals(app.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        assertNull(download(screen, pageWithoutMedia, button));
        // The medialess page must still have been fetched. This shows the refusal came after the
        // page was read, not from the link check.
        assertTrue(sites.requests.contains(pageWithoutMedia));
    }

    @Test
    public void shareChatSavesVideoOrImageOfPage() {
        ShareChatActivity screen = open(R.id.LLShareChat, ShareChatActivity.class, "http://sharechat.com/video/clip");
        // Passing null downloads the copied link that open left in the field. tvDownload saves the
        // page's video as sharechat_ plus digits plus .mp4.
        assertSaved(download(screen, null, R.id.tvDownload), "http://sharechat.com/media/clip.mp4", "ShareChat", "sharechat_\\d+\\.mp4");
        // A finished download empties the field, ready for the next link.
        assertEquals("", field(screen).getText().toString());
        // imDownload with a post link must save the page's image as a .jpg in the same ShareChat
        // folder.
        assertSaved(download(screen, "http://sharechat.com/post/pic", R.id.imDownload), "http://sharechat.com/media/pic.jpg", "ShareChat", "sharechat_\\d+\\.jpg");
        assertRejects(screen, R.id.tvDownload, "http://sharechat.com/video/removed");
        // assertControls registers in.mohalla.sharechat's launcher first, so the open-app tap must
        // start that app; the gallery tab here is 5.
        assertControls(screen, app.getString(R.string.opn_sharechat), "in.mohalla.sharechat", "5");
    }

    @Test
    public void chingariSavesPageVideo() {
        ChingariActivity screen = open(R.id.LLChingari, ChingariActivity.class, "http://chingari.io/post/1");
        // Chingari's download is checked on imDownload, while its refusals are checked on
        // tvDownload.
        assertSaved(download(screen, null, R.id.imDownload), "http://chingari.io/media/chingari.mp4", "Chingari", "chingari_\\d+\\.mp4");
        assertRejects(screen, R.id.tvDownload, "http://chingari.io/post/removed");
        // After the medialess page, the latest toast must be error_occurred; the ShareChat test
        // makes no such check.
        assertEquals(app.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        assertControls(screen, app.getString(R.string.opn_sharechat), "io.chingari.app", "7");
    }

    @Test
    public void snackVideoSavesFirstVideoWithSource() {
        SnackVideoActivity screen = open(R.id.LLSnackVideo, SnackVideoActivity.class, "http://sck.io/p/snack1");
        assertSaved(download(screen, null, R.id.tvDownload), "http://sck.io/media/snack.mp4", "SnackVideo", "snackvideo_\\d+\\.mp4");
        // A link copied with words after it: the link alone is fetched.
        assertSaved(download(screen, "http://sck.io/p/snack1 Watch it on Snack Video", R.id.tvDownload), "http://sck.io/media/snack.mp4", "SnackVideo", "snackvideo_\\d+\\.mp4");
        assertRejects(screen, R.id.imDownload, "http://sck.io/p/removed");
        assertControls(screen, app.getString(R.string.opn_sharechat), "com.kwai.bulldog", "9");
    }

    @Test
    public void joshSavesDownloadUrlOfPageData() {
        JoshActivity screen = open(R.id.LLJosh, JoshActivity.class, "http://share.myjosh.in/video/1");
        // The Josh title pattern has no underscore: josh, then digits, then .mp4.
        assertSaved(download(screen, null, R.id.imDownload), "http://share.myjosh.in/media/josh.mp4", "Josh", "josh\\d+\\.mp4");
        assertRejects(screen, R.id.tvDownload, "http://share.myjosh.in/video/removed");
        assertEquals(app.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        assertControls(screen, app.getString(R.string.opn_sharechat), "com.eterno.shortvideos", "10");
    }
}

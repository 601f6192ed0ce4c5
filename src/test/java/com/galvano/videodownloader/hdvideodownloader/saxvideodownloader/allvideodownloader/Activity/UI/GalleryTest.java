/*
 * Drives the downloader's gallery over two real files in the Facebook download folder: a PNG
 * copied from the app icon and a 2048-byte video of zeros. Each test reaches the gallery as a user
 * would, through the player's status-saver tile and the downloader home's gallery tile, then
 * selects the third tab. The detail view it opens keeps the gallery fragment's file order, which
 * the tests use to match rows to pages. PrefsManager, DownloadHelper.players and FileProvider's
 * root cache are reset around every test so nothing from an earlier run carries over.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.App_Main_Activity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import app.download.DownloadHelper;
import app.download.PrefsManager;
import app.gallery.view.GalleryFragment;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Recreated in setUp for every test; both sit directly in DownloadHelper.facebookDir.
     */
    private File image, video;

    @Before
    public void setUp() throws IOException {
        // Cleared so no preferences object from an earlier test is reused.
        PrefsManager.instance = null;
        // The playback test expects exactly one registered player, so players left by earlier
        // tests must go.
        DownloadHelper.players.clear();
        // The folders are fixed when DownloadHelper loads, so a later test finds the earlier files.
        DownloadHelper.facebookDir.mkdirs();
        // mkdirs runs first, so listFiles gets a directory and returns an array even on the first
        // run; every leftover file is removed so the folder holds exactly the two files below.
        for (File old : DownloadHelper.facebookDir.listFiles()) {
            old.delete();
        }
        image = new File(DownloadHelper.facebookDir, "facebook_1.png");
        // A real PNG, so the thumbnail loader can decode it and the thumbnail checks get a
        // drawable.
        try (InputStream png = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.app_icon)) {
            Files.copy(png, image.toPath());
        }
        video = new File(DownloadHelper.facebookDir, "facebook_2.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Not playable, but its 2048-byte length is what the view intent's stream is later
            // checked against.
            out.write(new byte[2048]);
        }
    }

    /** The gallery as the downloader home's Gallery tile opens it, on the Facebook tab. */
    private ActivityController<GalleryActivity> gallery() {
        // Starts from the player's home and walks the same taps as a user instead of launching
        // GalleryActivity directly.
        App_Main_Activity player = Robolectric.buildActivity(App_Main_Activity.class).setup().get();
        tap(player, R.id.ll_status_saver);
        App_MainActivity home = follow(player, App_MainActivity.class);
        tap(home, R.id.iv_gallery);
        // The gallery is built from the tile's own intent, so it starts with whatever extras the
        // app passes.
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup();
        // Tab 2 is the Facebook tab, which the first test confirms by its label; idling lets the
        // fragment load its folder and lay out its rows.
        gallery.get().binding.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    private static RecyclerView list(GalleryActivity gallery) {
        // Relies on the fragment manager listing the tab fragments in tab order, so index 2 is the
        // Facebook fragment.
        return ((GalleryFragment) gallery.getSupportFragmentManager().getFragments().get(2)).binding.recyclerView;
    }

    /** Taps the gallery row of the file and opens the detail view it starts. */
    private static SingleDetailView open(GalleryActivity gallery, File file) {
        GalleryFragment facebook = (GalleryFragment) gallery.getSupportFragmentManager().getFragments().get(2);
        // The row is found by the file's position in the fragment's list, so the test never
        // depends on sort order; a file missing from the list gives -1, no view holder, and the
        // next line fails.
        int row = facebook.files.indexOf(file);
        assertTrue(list(gallery).findViewHolderForAdapterPosition(row).itemView.performClick());
        // Idles after following so the detail's pager and player finish setting up before the
        // caller asserts.
        SingleDetailView detail = follow(gallery, SingleDetailView.class);
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void facebookTabListsDownloadsAndOpensTheTappedOne() {
        GalleryActivity gallery = gallery().get();
        assertEquals("Facebook", gallery.binding.tabLayout.getTabAt(2).getText().toString());
        RecyclerView list = list(gallery);
        // Exactly the two files written in setUp.
        assertEquals(2, list.getAdapter().getItemCount());
        GalleryFragment facebook = (GalleryFragment) gallery.getSupportFragmentManager().getFragments().get(2);
        View imageRow = list.findViewHolderForAdapterPosition(facebook.files.indexOf(image)).itemView;
        ImageView thumbnail = imageRow.findViewById(R.id.imageThumbnail);
        // Thumbnails load asynchronously; a drawable appearing shows the PNG was decoded.
        idleUntil(() -> thumbnail.getDrawable() != null);
        // An image row hides the play badge.
        assertEquals(View.GONE, imageRow.findViewById(R.id.imagePlay).getVisibility());

        SingleDetailView detail = open(gallery, video);
        // The detail opens on the tapped file, at the same index the gallery uses, and its pager
        // holds every file in the folder.
        assertEquals(facebook.files.indexOf(video), detail.binding.viewPager.getCurrentItem());
        assertEquals(2, detail.imageFiles.size());

        tap(gallery, R.id.imBack);
        // The back arrow finishes the gallery.
        assertTrue(gallery.isFinishing());

        // A site screen opens the gallery on its own tab through "Value".
        GalleryActivity fromSite = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("Value", "2")).setup().get();
        // The string "2" becomes page index 2, with no tab taps needed.
        assertEquals(2, fromSite.binding.viewPager.getCurrentItem());
    }

    @Test
    public void detailViewPlaysSharesAndDeletes() {
        ActivityController<GalleryActivity> controller = gallery();
        GalleryActivity gallery = controller.get();
        SingleDetailView detail = open(gallery, video);

        // Opening a video page registers its player in DownloadHelper.players; setUp emptied the
        // list, so index 0 is this player.
        SimpleExoPlayer player = DownloadHelper.players.get(0);
        assertEquals(1, DownloadHelper.players.size());
        assertEquals(Uri.fromFile(video), player.getCurrentMediaItem().playbackProperties.uri);
        // The zero bytes can't be decoded, so the player may already have failed; either leaving
        // STATE_IDLE or holding an error shows it was prepared with this file's URI.
        assertTrue(player.getPlaybackState() != Player.STATE_IDLE || player.getPlayerError() != null);

        tap(detail, R.id.imShare);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The share button starts a chooser that wraps the ACTION_SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        // The expected URI is rebuilt with the same authority, the package name plus ".provider",
        // so it only matches if the detail shared the file through FileProvider.
        Uri shared = FileProvider.getUriForFile(detail, detail.getPackageName() + ".provider", video);
        assertEquals(shared, send.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(detail, R.id.imWhatsapp);
        Intent whatsapp = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("video/*", whatsapp.getType());
        assertEquals(shared, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        // Set to play so the page change below can be seen to pause it.
        player.setPlayWhenReady(true);
        ViewPager pager = detail.binding.viewPager;
        pager.setCurrentItem(detail.imageFiles.indexOf(image), false);
        // Leaving the video page must stop playback.
        assertFalse(player.getPlayWhenReady());

        tap(detail, R.id.imDelete);
        // Delete asks first; the dialog's texts are read from its decor view.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Do you want to delete this file?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(image.exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        // The pager drops the deleted page but stays open while one file remains.
        assertEquals(1, pager.getAdapter().getCount());
        assertFalse(detail.isFinishing());

        tap(detail, R.id.imDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        // Deleting the last file closes the detail view.
        assertTrue(detail.isFinishing());

        // The gallery reloads on resume; with both files gone its list is empty.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list(gallery).getAdapter().getItemCount());
    }

    /**
     * DownloadHelper fixed its folders under the storage of the test that loaded it, and FileProvider
     * keeps the roots it resolved in a static cache: share from that storage, with the cache empty.
     */
    @Before
    public void shareFromTheDownloadFoldersStorage() throws ReflectiveOperationException {
        // Three parents up from the Facebook folder is the storage root the download folders were
        // built under; pointing external storage there lets roots FileProvider resolves from it
        // contain the files.
        ShadowEnvironment.setExternalStorageDirectory(DownloadHelper.facebookDir.getParentFile().getParentFile().getParentFile().toPath());
        // Emptied before as well as after, so roots resolved under another test's storage never
        // serve this one.
        forgetFileProviderRoots();
    }

    @After
    public void emptyFileProviderCache() throws ReflectiveOperationException {
        forgetFileProviderRoots();
    }

    @Test
    public void galleryKeepsEachTabsFolderWhenRecreated() {
        ActivityController<GalleryActivity> controller = gallery();
        // Recreation rebuilds the fragments from saved state; the Facebook fragment must come back
        // bound to its own folder with both files.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        GalleryActivity gallery = controller.get();
        GalleryFragment facebook = (GalleryFragment) gallery.getSupportFragmentManager().getFragments().get(2);
        assertEquals(DownloadHelper.facebookDir, facebook.directory);
        assertEquals(2, list(gallery).getAdapter().getItemCount());
    }

    @Test
    public void detailShowsAFileWithoutExtensionAndPlaysAVideoInAPlayer() throws IOException {
        // A copy of the PNG with no extension, so showing it as an image can't rest on the file
        // name.
        File plain = new File(DownloadHelper.facebookDir, "facebook_3");
        Files.copy(image.toPath(), plain.toPath());
        GalleryActivity gallery = gallery().get();
        GalleryFragment facebook = (GalleryFragment) gallery.getSupportFragmentManager().getFragments().get(2);
        View plainRow = list(gallery).findViewHolderForAdapterPosition(facebook.files.indexOf(plain)).itemView;
        ImageView thumbnail = plainRow.findViewById(R.id.imageThumbnail);
        idleUntil(() -> thumbnail.getDrawable() != null);
        assertEquals(View.GONE, plainRow.findViewById(R.id.imagePlay).getVisibility());

        SingleDetailView detail = open(gallery, plain);
        ViewPager pager = detail.binding.viewPager;
        assertEquals(detail.imageFiles.indexOf(plain), pager.getCurrentItem());

        // Moves to the video page, then idles so its page view is laid out.
        pager.setCurrentItem(detail.imageFiles.indexOf(video), false);
        shadowOf(Looper.getMainLooper()).idle();
        View play = null;
        // The pager keeps neighbouring pages as children; only the video page shows its play
        // button, so the visible one is taken. If none is visible, play stays null and the click
        // below fails.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.im_vpPlay);
            if (button.getVisibility() == View.VISIBLE) {
                play = button;
            }
        }
        assertTrue(play.performClick());
        // The click starts an ACTION_VIEW intent for the file instead of playing inside the page.
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        // Reading through the content resolver proves the intent's URI resolves to this file: 2048
        // bytes, as written in setUp.
        try (InputStream in = detail.getContentResolver().openInputStream(view.getData())) {
            assertEquals(2048, in.readAllBytes().length);
        }
        // Without the read grant, the receiving app couldn't open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}

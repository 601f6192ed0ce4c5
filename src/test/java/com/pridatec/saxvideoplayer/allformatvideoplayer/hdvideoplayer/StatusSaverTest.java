/*
 * Drives the status saver page under Robolectric. Status files sit in a .Statuses folder under the
 * com.whatsapp media path of the test's storage and are reached through the
 * DocumentsStorageProvider stub. The tests install a package named com.whatsapp, then answer the
 * folder picker with the stub's tree URI. They then check the grid and the download copy into
 * "Download/HD Video Player/Images". They also check sharing and sending from the detail pager,
 * the saved screen's two tabs, and the empty state once the folder is gone.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver.DataModel;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver.SavedStatus;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver.VideoPlaylActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver.statussaver_PicDetail;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver.statussaver_SavePicDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import java.util.List;

import app.statussaver.ImageStatusFragment;
import app.statussaver.StatusFragment;
import app.statussaver.VideoStatusFragment;
import stubs.host.DocumentsStorageProvider;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * Path relative to external storage. It is used both to write the files and to build the tree
     * URI granted to the picker.
     */
    private static final String STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    private final File storage = Environment.getExternalStorageDirectory();
    /**
     * Where downloads land; its Images and Videos subfolders are what the saved screen lists.
     */
    private final File saved = new File(storage, "Download/HD Video Player");

    @Before
    @After
    public void emptyFileProviderCache() throws ReflectiveOperationException {
        forgetFileProviderRoots();
    }

    @Before
    public void setUp() throws IOException {
        App_Main_Activity.selectedTab = 0;
        // The documents stub is registered before files are written. Two images and a .nomedia
        // file are created, and only the two images are expected among the statuses.
        DocumentsStorageProvider.register();
        write(new File(storage, STATUSES + "/a.jpg"), "image a");
        write(new File(storage, STATUSES + "/b.png"), "image b");
        write(new File(storage, STATUSES + "/.nomedia"), "");
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }

    private static MainActivity openMain() {
        App_Main_Activity home = Robolectric.buildActivity(App_Main_Activity.class).setup().get();
        tap(home, R.id.ll_Videoplayer);
        MainActivity main = follow(home, MainActivity.class);
        idleFor(100);
        // Opens MainActivity through the video player tile, then switches to the status saver tab,
        // which is where the status page's work starts.
        tap(main, R.id.llStatusSaver);
        return main;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the given type, and fails if none is attached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A new user with WhatsApp installed opens the status page and grants the statuses folder. */
    private StatusFragment grantStatuses() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering a package named com.whatsapp is what leads the page to request the folder
        // picker checked next.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        MainActivity main = openMain();
        // The picker is started for a result; its intent is read back here and answered below.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The initial URI points at the statuses folder on the primary volume, with the folder
        // path percent-encoded inside the document id.
        assertTrue(picker.getParcelableExtra("android.provider.extra.INITIAL_URI").toString()
                .endsWith("/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"));
        // Delivers RESULT_OK with the stub's tree URI, as if the user had chosen that folder.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(DocumentsStorageProvider.treeUri(STATUSES)));
        StatusFragment page = fragment(main, StatusFragment.class);
        // Each check advances 100 ms of looper time, and idleUntil also sleeps between checks.
        // This gives background listing time to finish before the grid turns visible.
        idleUntil(() -> {
            idleFor(100);
            return page.recyclerView.getVisibility() == View.VISIBLE;
        });
        return page;
    }

    /**
     * Keeps the order of statusItems; cell() relies on that order matching the grid's child order.
     */
    private static List<String> names(ArrayList<DataModel> items) {
        List<String> names = new ArrayList<>();
        for (DataModel item : items) {
            names.add(item.name);
        }
        return names;
    }

    @Test
    public void theGrantedStatusesFolderListsItsImages() {
        StatusFragment page = grantStatuses();
        // The .nomedia file is not listed, so only two cells appear.
        assertEquals(2, page.recyclerView.getChildCount());
        assertEquals(View.GONE, page.noStatusLayout.getVisibility());
        // b.png is the tree's last document.
        assertEquals(List.of("a.jpg", "b.png"), names(page.statusItems));
    }

    /** The grid cell of the status with this name. */
    private static View cell(StatusFragment page, String name) {
        // Looks the name up in statusItems and uses its index as the child position in the grid.
        return page.recyclerView.getChildAt(names(page.statusItems).indexOf(name));
    }

    @Test
    public void downloadCopiesTheStatusIntoTheAppsImagesFolder() throws IOException {
        StatusFragment page = grantStatuses();
        cell(page, "b.png").findViewById(R.id.imgDownload).performClick();
        // Exactly one copy appears in Images; its name ends with the original name and it holds
        // the original bytes.
        File[] copies = new File(saved, "Images").listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().endsWith("b.png"));
        assertEquals("image b", new String(Files.readAllBytes(copies[0].toPath())));
    }

    @Test
    public void aStatusOpensInThePagerWhichSharesAndSendsTheShownImage() {
        StatusFragment page = grantStatuses();
        cell(page, "a.jpg").findViewById(R.id.imgShare).performClick();
        // Sharing goes through a chooser, so the actual share intent is the one carried in the
        // chooser's EXTRA_INTENT.
        Intent share = shadowOf(page.getActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        // The stream is a document URI whose encoded id ends with the file name.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("%2Fa.jpg"));

        cell(page, "b.png").findViewById(R.id.imageVideo).performClick();
        statussaver_PicDetail detail = follow(page.getActivity(), statussaver_PicDetail.class);
        // The pager holds both statuses and opens on the tapped one. The shown path is a document
        // URI string.
        assertEquals(2, detail.viewPager.getAdapter().getCount());
        String shown = detail.images.get(detail.viewPager.getCurrentItem()).path;
        assertTrue(shown.endsWith("%2Fb.png"));
        tap(detail, R.id.llShare);
        share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share and send must both carry the URI of the page being shown.
        assertEquals(Uri.parse(shown), share.getParcelableExtra(Intent.EXTRA_STREAM));
        tap(detail, R.id.llSetAs);
        Intent send = shadowOf(detail).getNextStartedActivity();
        // Send is aimed straight at the com.whatsapp package.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.parse(shown), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private SavedStatus openSaved() throws IOException {
        // The files are written before the screen opens, because the screen lists them when it
        // opens.
        write(new File(saved, "Images/s.jpg"), "saved image");
        write(new File(saved, "Videos/v.mp4"), "saved video");
        MainActivity main = openMain();
        tap(main, R.id.imgSavedStatus);
        SavedStatus screen = follow(main, SavedStatus.class);
        idleFor(100);
        return screen;
    }

    private static RecyclerView list(SavedStatus screen, Class<? extends Fragment> tab) {
        // The cast expects each tab fragment's root view to be the RecyclerView itself.
        return (RecyclerView) fragment(screen, tab).getView();
    }

    @Test
    public void theSavedScreenListsTheSavedVideoAndImageOnItsTwoTabs() throws IOException {
        SavedStatus screen = openSaved();
        assertEquals(1, list(screen, VideoStatusFragment.class).getChildCount());
        assertEquals(1, list(screen, ImageStatusFragment.class).getChildCount());
        // Page 1 is the images tab; moving there shows the images indicator and hides the videos
        // one.
        screen.viewPager.setCurrentItem(1);
        assertEquals(View.VISIBLE, screen.viewImages.getVisibility());
        assertEquals(View.INVISIBLE, screen.viewVideos.getVisibility());
    }

    @Test
    public void aSavedVideoPlaysAndShares() throws IOException {
        SavedStatus screen = openSaved();
        list(screen, VideoStatusFragment.class).getChildAt(0).performClick();
        VideoPlaylActivity player = follow(screen, VideoPlaylActivity.class);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.bettervideoplayer));
        // The player's VideoView received the saved file's URI and was told to start.
        assertTrue(video.getVideoURIString().endsWith("/Videos/v.mp4"));
        assertEquals(ShadowVideoView.START, video.getPrevVideoState());
        tap(player, R.id.ivShare);
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        // The share is typed video/mp4 and carries the same URI that the player plays.
        assertEquals(Uri.parse(video.getVideoURIString()), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aSavedImageOpensAndSharesOrSendsToWhatsApp() throws IOException {
        SavedStatus screen = openSaved();
        list(screen, ImageStatusFragment.class).getChildAt(0).performClick();
        statussaver_SavePicDetail detail = follow(screen, statussaver_SavePicDetail.class);
        Uri image = Uri.parse(detail.imagePath);
        // The detail opens on a content URI, and reading that URI returns the written bytes.
        assertEquals("content", image.getScheme());
        assertArrayEquals("saved image".getBytes(), detail.getContentResolver().openInputStream(image).readAllBytes());
        tap(detail, R.id.llShare);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(image, share.getParcelableExtra(Intent.EXTRA_STREAM));
        tap(detail, R.id.llSetAs);
        assertEquals("com.whatsapp", shadowOf(detail).getNextStartedActivity().getPackage());
    }

    @Test
    public void aSavedImageOpenedByItsFilePathSharesAndSendsAContentUri() throws IOException {
        File image = new File(saved, "Images/s.jpg");
        write(image, "saved image");
        // Opens the detail with a plain file path in "pos" rather than a content URI. Share and
        // send must still hand out a URI that the content resolver can open.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), statussaver_SavePicDetail.class).putExtra("pos", image.getPath());
        statussaver_SavePicDetail detail = Robolectric.buildActivity(statussaver_SavePicDetail.class, open).setup().get();
        tap(detail, R.id.llShare);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals("saved image".getBytes(), detail.getContentResolver().openInputStream(shared).readAllBytes());
        tap(detail, R.id.llSetAs);
        assertEquals(shared, shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void whenWhatsAppClearsItsStatusesNoDownloadIsReportedAndThePageStaysEmpty() {
        StatusFragment page = grantStatuses();
        // The status expires while the grid still shows it.
        new File(storage, STATUSES + "/b.png").delete();
        // Tapping download on a deleted file must leave Images empty, and the success toast must
        // not be the latest one shown.
        cell(page, "b.png").findViewById(R.id.imgDownload).performClick();
        assertEquals(0, new File(saved, "Images").list().length);
        assertTrue(!"Status Download Successfully".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // Then the statuses folder itself is gone when the user comes back.
        for (File file : new File(storage, STATUSES).listFiles()) {
            file.delete();
        }
        new File(storage, STATUSES).delete();
        // Opening the main screen again builds a new status fragment, which finds no folder.
        StatusFragment again = fragment(openMain(), StatusFragment.class);
        idleUntil(() -> {
            idleFor(100);
            // The adapter being set marks the end of the listing; after that, the list must have
            // zero items and show the empty layout.
            return again.recyclerView.getAdapter() != null;
        });
        assertEquals(0, again.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, again.noStatusLayout.getVisibility());
    }

    @Test
    public void aSavedVideoSharedFromItsRowIsTypedAsAVideo() throws IOException {
        SavedStatus screen = openSaved();
        list(screen, VideoStatusFragment.class).getChildAt(0).findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getType().startsWith("video/"));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Videos/v.mp4"));
    }
}

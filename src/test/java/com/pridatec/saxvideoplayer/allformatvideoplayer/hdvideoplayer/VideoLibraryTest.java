/*
 * Covers the video library reached from the home screen. It tests MainActivity's tabs and back
 * handling, and the folder page built from the MediaStoreProvider stub. It also tests
 * VideoListActivity's rows and popup menu (properties, rename, delete), plus multi-selection with
 * delete and share, and the hand-off to VideoViewActivity. Each test writes three small files in
 * Movies and Camera. It registers duration and resolution for each with
 * ShadowMediaMetadataRetriever, so shown durations and sizes can be checked against known numbers.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    /**
     * The Movies folder, kept for building expected paths.
     */
    private File movies;

    @Before
    public void setUp() throws IOException {
        // selectedTab is static, so it is reset for each test.
        App_Main_Activity.selectedTab = 0;
        MediaStoreProvider.register();
        movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        // Durations are in ms. 65000 is 1 min 5 s, and 3725000 is 1 h 2 min 5 s; c.mp4 lasts 1000
        // ms.
        video(movies, "a.mp4", 65000);
        video(movies, "b.mp4", 3725000);
        video(new File(Environment.getExternalStorageDirectory(), "Camera"), "c.mp4", 1000);
    }

    private static void video(File dir, String name, int duration) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 2048 bytes, which the properties dialog shows as "2 KB".
            out.write(new byte[2048]);
        }
        // The metadata is keyed by the path string, so the app must open exactly this path to get
        // these values.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
    }

    private static MainActivity openMain(int tile) {
        App_Main_Activity home = Robolectric.buildActivity(App_Main_Activity.class).setup().get();
        tap(home, tile);
        MainActivity main = follow(home, MainActivity.class);
        idleFor(100);
        return main;
    }

    private static View row(RecyclerView list, int textId, String text) {
        // Searches only laid-out children, and each one must contain a TextView with textId.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child.findViewById(textId)).getText().toString().equals(text)) {
                return child;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static VideoListActivity openMovies() {
        MainActivity main = openMain(R.id.ll_Videoplayer);
        RecyclerView folders = main.findViewById(R.id.rvFolderAllVideo);
        row(folders, R.id.tvFolderName, "Movies").performClick();
        VideoListActivity list = follow(main, VideoListActivity.class);
        idleFor(100);
        return list;
    }

    /**
     * choice is the popup item's position: the tests use 0 for properties, 1 for rename and 2 for
     * delete.
     */
    private static void menu(VideoListActivity list, String video, int choice) {
        row(list.recyclerView, R.id.tvVideoName, video).findViewById(R.id.ivMore).performClick();
        // Clicks the item on the most recent popup window, which the ivMore click has just opened.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(choice);
        idleFor(100);
    }

    @Test
    public void mainScreenTabsSwitchPagesAndBackStepsLeftThenLeaves() {
        MainActivity main = openMain(R.id.ll_Projector);
        // The projector tile opens page 1.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals("Video Projector", main.titleText.getText().toString());

        tap(main, R.id.llStatusSaver);
        // Status Saver is page 3 and shows the saved-status icon; switching to the video player
        // hides it again.
        assertEquals(3, main.viewPager.getCurrentItem());
        assertEquals("Status Saver", main.titleText.getText().toString());
        assertEquals(View.VISIBLE, main.savedStatusIcon.getVisibility());
        tap(main, R.id.llVideoPlayer);
        assertEquals("Video PLayer", main.titleText.getText().toString());
        assertEquals(View.GONE, main.savedStatusIcon.getVisibility());

        tap(main, R.id.llGames);
        // From games, the first back press steps to page 1; two more presses end the activity.
        main.onBackPressed();
        assertEquals(1, main.viewPager.getCurrentItem());
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void foldersPageListsEachFolderWithItsCountAndOpensItsVideos() {
        MainActivity main = openMain(R.id.ll_Videoplayer);
        RecyclerView folders = main.findViewById(R.id.rvFolderAllVideo);
        // The count changes with the number: 2 gives "2 hdplayers", 1 gives "1 hdplayer".
        assertEquals("2 hdplayers", ((TextView) row(folders, R.id.tvFolderName, "Movies").findViewById(R.id.tvFolderVideoCount)).getText().toString());
        assertEquals("1 hdplayer", ((TextView) row(folders, R.id.tvFolderName, "Camera").findViewById(R.id.tvFolderVideoCount)).getText().toString());

        row(folders, R.id.tvFolderName, "Movies").performClick();
        VideoListActivity list = follow(main, VideoListActivity.class);
        idleFor(100);
        assertEquals("Movies", list.titleText.getText().toString());
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s, shown with hours as 01:02:05.
        assertEquals("01:02:05", ((TextView) row(list.recyclerView, R.id.tvVideoName, "b.mp4").findViewById(R.id.tvVideoDuration)).getText().toString());

        row(list.recyclerView, R.id.tvVideoName, "b.mp4").performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        // ITEM_POSITION indexes the static My_App.mediaFiles, which must hold the tapped video at
        // that index.
        assertEquals("b.mp4", My_App.mediaFiles.get(play.getIntExtra("ITEM_POSITION", -1)).name);
    }

    @Test
    public void propertiesShowTheVideosNameLocationSizeDurationAndResolution() {
        VideoListActivity list = openMovies();
        menu(list, "a.mp4", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is the name without extension, "a". 65000 ms reads "01:05" and 2048 bytes read
        // "2 KB", and the resolution is the registered 1280 x 720.
        assertEquals(Arrays.asList("a", "a.mp4", new File(movies, "a.mp4").getPath(), "01:05", "2 KB", "1280 x 720"),
                Arrays.asList(text(dialog, R.id.dialog_title), text(dialog, R.id.file_name), text(dialog, R.id.file_location),
                        text(dialog, R.id.file_duration), text(dialog, R.id.file_size), text(dialog, R.id.file_resolution)));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void renameChangesTheFileTheMediaStoreRowAndTheList() {
        VideoListActivity list = openMovies();
        menu(list, "a.mp4", 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's custom view is the EditText, prefilled with the name without its extension.
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("a", input.getText().toString());
        input.setText("holiday");
        // Only the base name is edited, and the .mp4 extension is kept, so "holiday" becomes
        // holiday.mp4.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);

        assertFalse(new File(movies, "a.mp4").exists());
        assertTrue(new File(movies, "holiday.mp4").exists());
        assertTrue(texts(list.recyclerView).contains("holiday.mp4"));
        // The stub's row for the new path must carry the new display name, so the rename has to
        // reach the media store as well as the disk.
        try (Cursor row = list.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_display_name"}, "_data=?", new String[]{new File(movies, "holiday.mp4").getPath()}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("holiday.mp4", row.getString(0));
        }
    }

    @Test
    public void deleteFromTheRowMenuAndFromTheSelectionRemovesTheFiles() {
        VideoListActivity list = openMovies();
        menu(list, "a.mp4", 2);
        // Confirms the delete in the dialog the menu opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertFalse(new File(movies, "a.mp4").exists());
        assertFalse(texts(list.recyclerView).contains("a.mp4"));

        // A long-click starts selection mode with b.mp4. Delete from the action mode asks again
        // and then empties the list.
        row(list.recyclerView, R.id.tvVideoName, "b.mp4").performLongClick();
        list.actionModeCallback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.action_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertFalse(new File(movies, "b.mp4").exists());
        assertEquals(0, list.adapter.getItemCount());
    }

    @Test
    public void aTapInSelectionTogglesTheTappedVideoAndPlaysAgainOnceTheModeEnds() {
        VideoListActivity list = openMovies();
        // A long-click starts selection with a.mp4. A tap during selection adds b.mp4 instead of
        // playing it.
        row(list.recyclerView, R.id.tvVideoName, "a.mp4").performLongClick();
        row(list.recyclerView, R.id.tvVideoName, "b.mp4").performClick();
        idleFor(100);
        assertEquals(2, list.adapter.getSelectedFiles().size());
        list.actionModeCallback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.action_share));
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("video/*", share.getType());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (Uri uri : uris) {
            assertEquals("content", uri.getScheme());
            assertEquals("com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.provider", uri.getAuthority());
        }

        // Ending the action mode clears the selection, so the next tap plays the video again.
        list.actionMode.finish();
        idleFor(100);
        row(list.recyclerView, R.id.tvVideoName, "b.mp4").performClick();
        idleFor(100);
        VideoViewActivity player = follow(list, VideoViewActivity.class);
        assertEquals("b.mp4", player.titleText.getText().toString());
    }

    @Test
    public void anEmptyFolderReturnsOkAndLeaves() {
        // An empty FOLDER_ITEMS list makes the activity set RESULT_OK and finish during setup.
        Intent intent = new Intent().putParcelableArrayListExtra("FOLDER_ITEMS", new ArrayList<>());
        Activity list = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
    }

    @Test
    public void propertiesOfAVideoGoneFromTheDiskShowItsListedFieldsWithoutResolution() {
        VideoListActivity list = openMovies();
        File gone = new File(movies, "a.mp4");
        // The file is deleted after the list has loaded, so its row stays. The dialog must still
        // show the listed name and location, but an empty resolution.
        assertTrue(gone.delete());
        // What Android's retriever throws for a path it cannot open.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(gone.getPath()), new IllegalArgumentException());
        menu(list, "a.mp4", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("a.mp4", gone.getPath(), ""),
                Arrays.asList(text(dialog, R.id.file_name), text(dialog, R.id.file_location), text(dialog, R.id.file_resolution)));
    }

    @Test
    public void withTheMediaProviderUnavailableTheFolderPageStaysEmpty() {
        // The media query answers null, as ContentResolver does when the provider is unavailable.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        // With no provider, the folder page hides its list.
        MainActivity main = openMain(R.id.ll_Videoplayer);
        assertEquals(View.GONE, main.findViewById(R.id.rvFolderAllVideo).getVisibility());
    }
}

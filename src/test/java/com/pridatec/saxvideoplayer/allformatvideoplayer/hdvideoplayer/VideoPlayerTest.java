/*
 * Robolectric tests that drive the player from the home screen through playback and the floating
 * popup. setUp writes three 2048-byte files into the external Movies folder and registers a
 * 65-second duration for each with the metadata shadow. It then walks from the home screen through
 * the folder list to the list of those videos, which it keeps in a field. Each test opens the
 * player from a list row with play, then presses buttons or fires shadow listeners to check
 * seeking, volume, locking, completion and the popup service. App_Main_Activity.selectedTab is
 * static, so setUp resets it before every test.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Service.FloatingViewService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubs.host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * The video list reached in setUp; play taps its rows, and the popup test hands an activity
     * result back to it.
     */
    private VideoListActivity list;

    @Before
    public void setUp() throws IOException {
        // Static state outlives a test, so it is put back to 0 before the home screen is built
        // again.
        App_Main_Activity.selectedTab = 0;
        MediaStoreProvider.register();
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        // Three files give every middle index a neighbour on each side, and let next and previous
        // be checked across both ends of the folder.
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            File file = new File(movies, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The bytes are all zeros; the duration the player reads comes from the shadow
                // metadata registered below under the same path.
                out.write(new byte[2048]);
            }
            // 65000 ms is 1:05; later seeks, the saved completion position and the popup positions
            // are all checked against this length.
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        }
        App_Main_Activity home = Robolectric.buildActivity(App_Main_Activity.class).setup().get();
        tap(home, R.id.ll_Videoplayer);
        MainActivity main = follow(home, MainActivity.class);
        // Runs pending work before the rows are read, since getChildAt(0) needs a row that has
        // already been laid out.
        idleFor(100);
        RecyclerView folders = main.findViewById(R.id.rvFolderAllVideo);
        // setUp creates videos only in Movies, so the first folder row is expected to lead to the
        // three files.
        folders.getChildAt(0).performClick();
        list = follow(main, VideoListActivity.class);
        idleFor(100);
    }

    /** Taps the list's row at the index and opens the player it starts. */
    private VideoViewActivity play(int index) {
        // Row order need not follow the file names; the first test reads the names from the rows
        // where order matters.
        list.recyclerView.getChildAt(index).performClick();
        VideoViewActivity player = follow(list, VideoViewActivity.class);
        // The shadow VideoView gets no duration from the file, so it is given the same 65000 ms as
        // the metadata.
        shadowOf(player.videoView).setDuration(65000);
        return player;
    }

    private static String title(VideoViewActivity player) {
        return player.titleText.getText().toString();
    }

    private static void drag(SeekBar bar, int progress) {
        // Calls the listener directly with fromUser true, as a finger drag would; the bar's own
        // progress is not moved.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    @Test
    public void playerPlaysTheTappedVideoSeeksAndMovesThroughTheFolder() {
        // Starting on the last row makes next wrap to row 0, and two previous presses go 0 → 2 →
        // 1, which is what the final assertion expects.
        VideoViewActivity player = play(2);
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) {
            names[i] = ((TextView) list.recyclerView.getChildAt(i).findViewById(R.id.tvVideoName)).getText().toString();
        }
        assertEquals(names[2], title(player));
        assertTrue(shadowOf(player.videoView).getVideoPath().endsWith("/Movies/" + names[2]));
        assertTrue(player.videoView.isPlaying());
        tap(player, R.id.pauseButton);
        assertFalse(player.videoView.isPlaying());
        assertEquals(View.VISIBLE, player.pausedOverlay.getVisibility());
        tap(player, R.id.playButton);
        assertTrue(player.videoView.isPlaying());
        assertEquals(View.GONE, player.pausedOverlay.getVisibility());

        // From 0, two forwards and one rewind end at 10000, so each press moves 10 seconds.
        tap(player, R.id.forwardButton);
        tap(player, R.id.forwardButton);
        tap(player, R.id.rewindButton);
        assertEquals(10000, player.videoView.getCurrentPosition());
        // After the drag to 60000, a forward would reach 70000, past the 65000 end; the position
        // stays at 60000, so the step is skipped rather than clamped.
        drag(player.seekBar, 60000);
        tap(player, R.id.forwardButton);
        assertEquals(60000, player.videoView.getCurrentPosition());
        // Waiting a second lets the position label refresh; 60000 ms is shown as minutes and
        // seconds, 01:00.
        idleFor(1000);
        assertEquals("01:00", player.positionText.getText().toString());

        SeekBar volume = player.findViewById(R.id.volumeSeekBar);
        AudioManager audio = (AudioManager) player.getSystemService(Activity.AUDIO_SERVICE);
        drag(volume, 3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The label is the volume as a percentage of the stream maximum with integer division; for
        // example, with a maximum of 15 it reads "Volume: 20".
        assertEquals("Volume: " + 300 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), player.volumeText.getText().toString());

        tap(player, R.id.nextButton);
        assertEquals(names[0], title(player));
        tap(player, R.id.previousButton);
        tap(player, R.id.previousButton);
        assertEquals(names[1], title(player));
    }

    @Test
    public void lockHidesTheControlsAndUnlockBringsThemBack() {
        VideoViewActivity player = play(0);
        // Locking must hide the title bar and transport buttons and also disable the seek bar, so
        // the position cannot be dragged while locked.
        tap(player, R.id.lockButton);
        assertEquals(View.GONE, player.titleBar.getVisibility());
        assertEquals(View.GONE, player.nextButton.getVisibility());
        assertEquals(View.GONE, player.pauseButton.getVisibility());
        assertFalse(player.seekBar.isEnabled());
        tap(player, R.id.unlockButton);
        assertEquals(View.VISIBLE, player.titleBar.getVisibility());
        assertEquals(View.VISIBLE, player.nextButton.getVisibility());
        assertEquals(View.VISIBLE, player.pauseButton.getVisibility());
        assertEquals(View.GONE, player.unlockButton.getVisibility());
        assertTrue(player.seekBar.isEnabled());
    }

    @Test
    public void completionSavesThePositionAdvancesStopsAtTheEndAndAReopenResumes() {
        VideoViewActivity player = play(1);
        String path = player.currentFile.path;
        // Completion is fired directly through the listener the player registered; null takes the
        // place of the MediaPlayer.
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        // The position is saved in the default preferences under the file's path; -1 only marks a
        // missing entry, and 65000 is the full length.
        assertEquals(65000, PreferenceManager.getDefaultSharedPreferences(player).getInt(path, -1));
        assertEquals(2, player.currentIndex);
        // On the last row a completion does not wrap the way the next button does; the index stays
        // at 2 and the completed overlay and play button are shown.
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(2, player.currentIndex);
        assertEquals(View.VISIBLE, player.completedOverlay.getVisibility());
        assertEquals(View.VISIBLE, player.playButton.getVisibility());

        // Reopening row 1 resumes at the saved 65000 even though that is the very end of the
        // video.
        assertEquals(65000, play(1).videoView.getCurrentPosition());
    }

    @Test
    public void popupPlaysOnFromThePlayersPositionAndOpenFullReturnsThere() {
        VideoViewActivity player = play(1);
        drag(player.seekBar, 20000);
        // The popup button ends the player with RESULT_OK before the popup shows.
        tap(player, R.id.popupButton);
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertTrue(player.isFinishing());
        // The list started the player for a result; handing it RESULT_OK back makes it move its
        // task to the back.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(shadowOf(list).isTaskMovedToBack());

        Intent start = shadowOf(player).getNextStartedService();
        // Robolectric does not run the service that was started, so it is built from the intent
        // the player sent, with flags 0 and start id 1.
        FloatingViewService popup = Robolectric.buildService(FloatingViewService.class, start).create().startCommand(0, 1).get();
        assertEquals(player.currentFile.path, shadowOf(popup.videoView).getVideoPath());
        // The start intent must carry both the path and the 20000 position the seek bar was
        // dragged to.
        assertEquals(20000, popup.videoView.getCurrentPosition());
        popup.playPauseButton.performClick();
        assertFalse(popup.videoView.isPlaying());
        popup.playPauseButton.performClick();
        assertTrue(popup.videoView.isPlaying());
        drag(popup.seekBar, 40000);

        // Opening the full player must stop the service and reopen the same file at the popup's
        // 40000.
        popup.floatingView.findViewById(R.id.open_full_video).performClick();
        assertTrue(shadowOf(popup).isStoppedBySelf());
        VideoViewActivity full = follow(player, VideoViewActivity.class);
        assertEquals(player.currentFile.path, full.currentFile.path);
        assertEquals(40000, full.videoView.getCurrentPosition());

        // A second instance built from the same intent checks that the close button on its own
        // also stops the service.
        FloatingViewService closed = Robolectric.buildService(FloatingViewService.class, start).create().startCommand(0, 1).get();
        closed.floatingView.findViewById(R.id.close_btn).performClick();
        assertTrue(shadowOf(closed).isStoppedBySelf());
    }

    @Test
    public void aPopupStartedForAnotherVideoReplacesTheOneShowing() {
        VideoViewActivity first = play(0);
        tap(first, R.id.popupButton);
        ServiceController<FloatingViewService> popup = Robolectric.buildService(FloatingViewService.class, shadowOf(first).getNextStartedService()).create().startCommand(0, 1);
        idleFor(100);
        View shown = popup.get().floatingView;
        assertTrue(shown.isAttachedToWindow());

        VideoViewActivity second = play(2);
        tap(second, R.id.popupButton);
        // The running instance gets a second start (id 2) carrying the other video's intent, as a
        // started service would.
        popup.withIntent(shadowOf(second).getNextStartedService()).startCommand(0, 2);
        idleFor(100);
        // The first floating view must be detached, and the new one must be attached and playing
        // the second path.
        assertFalse(shown.isAttachedToWindow());
        assertTrue(popup.get().floatingView.isAttachedToWindow());
        assertEquals(second.currentFile.path, shadowOf(popup.get().videoView).getVideoPath());
    }
}

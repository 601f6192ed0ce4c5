/*
 * Exercises the projector flow end to end under Robolectric. A theme picked on the projector page
 * opens Theme_Activity, and applying it opens FolderListActivity. A folder lists its videos in
 * FVideoListctivity, and a video opens VideoListResultActivity, which plays the file in two
 * BetterVideoPlayer fragments over a frame drawable. The videos are real files in the test's
 * external storage, found through the MediaStoreProvider stub registered in setUp. The int extra
 * "background" is handed along every step and picks the frame; the light animation is checked to
 * run only while playback runs.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.Activity.FVideoListctivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.Activity.FolderListActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.Activity.Theme_Activity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.Activity.VideoListResultActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.VideoProjector.VideoPlayer.BetterVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubs.host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class ProjectorTest {
    /**
     * The Movies folder under external storage, kept so tests can build the expected paths of
     * a.mp4 and b.mp4.
     */
    private File movies;

    @Before
    public void setUp() throws IOException {
        // selectedTab is static, so it is reset here; otherwise a value left by an earlier test
        // would carry over into this one.
        App_Main_Activity.selectedTab = 0;
        // The stub must be registered before the activities query for videos. Two files go in
        // Movies and one in Camera, and the folder counts asserted below depend on that split.
        MediaStoreProvider.register();
        movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        video(movies, "a.mp4");
        video(movies, "b.mp4");
        video(new File(Environment.getExternalStorageDirectory(), "Camera"), "c.mp4");
    }

    private static void video(File dir, String name) throws IOException {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // Every file holds 3000 zero bytes. 3000 / 1024 is about 2.93, which the video list
            // shows as "2.9 KB".
            out.write(new byte[3000]);
        }
    }

    /** The child of the group whose view with the id shows the text (TextView) or drawable (ImageView). */
    private static View child(ViewGroup group, int id, Object shown) {
        // Scans only the group's direct children, and each child must contain a view with the id.
        // A view that is not a TextView is cast to ImageView, so a child missing both throws
        // instead of being skipped.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            // For an ImageView the compared value is the drawable's resource id as an Integer, so
            // shown must be an R.drawable int, not a string.
            Object value = view instanceof TextView ? ((TextView) view).getText().toString() : drawable((ImageView) view);
            if (value.equals(shown)) {
                return group.getChildAt(i);
            }
        }
        // The failure message lists every visible text in the group, to show what was there
        // instead.
        throw new AssertionError("nothing shows " + shown + " in " + texts(group));
    }

    private static int drawable(ImageView view) {
        // Frames are compared by the resource id that Robolectric's shadow records for the
        // drawable, not by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aThemeOnTheProjectorPageOpensItsPreviewAndApplyOpensTheFolders() {
        App_Main_Activity home = Robolectric.buildActivity(App_Main_Activity.class).setup().get();
        tap(home, R.id.ll_Projector);
        MainActivity main = follow(home, MainActivity.class);
        idleFor(100);
        // The projector tile opens pager page 1.
        assertEquals(1, main.viewPager.getCurrentItem());

        // Taps the card whose screen image is img_thumb2; the theme screen must then show that
        // same drawable.
        child(main.findViewById(R.id.horizontalcardviewpager), R.id.ivScreen, R.drawable.img_thumb2).performClick();
        Theme_Activity theme = follow(main, Theme_Activity.class);
        assertEquals(R.drawable.img_thumb2, drawable(theme.screenView));

        tap(theme, R.id.iv_applytheme);
        Intent folders = shadowOf(theme).getNextStartedActivity();
        assertEquals(FolderListActivity.class.getName(), folders.getComponent().getClassName());
        assertEquals("video", folders.getStringExtra("MEDIA_TYPE"));
        // The applied theme travels on as the "background" extra, here 1, together with MEDIA_TYPE
        // "video".
        assertEquals(1, folders.getIntExtra("background", -1));
    }

    @Test
    public void theFoldersListTheirVideosWithSizeAndAVideoOpensTheProjector() {
        // Builds the intent that Theme_Activity would send. Background 3 must reach the projector
        // unchanged two screens later.
        Intent intent = new Intent().putExtra("MEDIA_TYPE", "video").putExtra("background", 3);
        FolderListActivity folders = Robolectric.buildActivity(FolderListActivity.class, intent).setup().get();
        ListView list = folders.folderListView;
        // Movies holds two files and Camera one, so the counts read as the plural "2 videos" and
        // the singular "1 video".
        assertEquals("2 videos", ((TextView) child(list, R.id.folder_name, "Movies").findViewById(R.id.no_of_videos)).getText().toString());
        assertEquals("1 video", ((TextView) child(list, R.id.folder_name, "Camera").findViewById(R.id.no_of_videos)).getText().toString());

        child(list, R.id.folder_name, "Movies").performClick();
        FVideoListctivity videos = follow(folders, FVideoListctivity.class);
        ListView rows = videos.findViewById(R.id.PhoneVideoList);
        assertEquals(2, rows.getAdapter().getCount());
        // 3000 bytes / 1024 gives 2.93, shown with one decimal as 2.9 KB. The leading space is
        // part of the displayed text.
        assertEquals(" Size: 2.9 KB", ((TextView) child(rows, R.id.tvVideoName, "b.mp4").findViewById(R.id.tvVideoDuration)).getText().toString());

        child(rows, R.id.tvVideoName, "b.mp4").performClick();
        Intent projector = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoListResultActivity.class.getName(), projector.getComponent().getClassName());
        assertEquals(3, projector.getIntExtra("background", -1));
        // The projector receives the absolute path of the tapped file, not a content URI.
        assertEquals(new File(movies, "b.mp4").getPath(), projector.getStringExtra("filePath"));
    }

    @Test
    public void theProjectorPlaysTheVideoInTheChosenFrameAndItsLightFollowsPlayback() {
        String path = new File(movies, "a.mp4").getPath();
        // The data source is built from the same path the activity gets, so the shadow player
        // matches it. That player is given a 60000 ms duration, which makes preparation succeed
        // and lets the drag below land on a known time.
        DataSource file = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path));
        ShadowMediaPlayer.addMediaInfo(file, new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent().putExtra("background", 2).putExtra("filePath", path);
        VideoListResultActivity projector = Robolectric.buildActivity(VideoListResultActivity.class, intent).setup().get();
        idleFor(100);
        // Background 2 shows img_3. One Next gives img_4, and two Previous go back to img_2, so
        // each arrow moves exactly one frame.
        assertEquals(R.drawable.img_3, drawable(projector.screenView));
        BetterVideoPlayer right = projector.rightFragment.videoPlayer;
        // Both halves play the same file, start on their own, and show no controls at first.
        for (BetterVideoPlayer player : new BetterVideoPlayer[]{projector.leftFragment.videoPlayer, right}) {
            assertEquals(file, shadowOf(player.mediaPlayer).getDataSource());
            assertTrue(player.mediaPlayer.isPlaying());
            assertFalse(player.isControlsVisible());
        }
        assertTrue(projector.lightAnimation.isRunning());
        assertEquals(View.INVISIBLE, projector.light.view.getVisibility());

        tap(projector, R.id.ivNext);
        assertEquals(R.drawable.img_4, drawable(projector.screenView));
        tap(projector, R.id.ivPrevious);
        tap(projector, R.id.ivPrevious);
        assertEquals(R.drawable.img_2, drawable(projector.screenView));

        // A down and an up at the same x count as a tap, which shows the controls. The play button
        // then pauses, and pausing must stop the light animation too.
        touch(right, MotionEvent.ACTION_DOWN, 5);
        touch(right, MotionEvent.ACTION_UP, 5);
        assertTrue(right.isControlsVisible());
        right.playButton.performClick();
        assertFalse(right.mediaPlayer.isPlaying());
        assertFalse(projector.lightAnimation.isRunning());

        touch(right, MotionEvent.ACTION_DOWN, 5);
        // Dragging by half the player's width seeks to half of the 60 s duration, so the text
        // reads "00:30 / 01:00".
        touch(right, MotionEvent.ACTION_MOVE, 5 + right.getWidth() / 2f);
        touch(right, MotionEvent.ACTION_UP, 5 + right.getWidth() / 2f);
        idleFor(100);
        assertEquals("00:30 / 01:00", right.positionText.getText().toString());

        // Playing again must restart the light.
        right.playButton.performClick();
        assertTrue(right.mediaPlayer.isPlaying());
        assertTrue(projector.lightAnimation.isRunning());
    }

    private static void touch(View view, int action, float x) {
        // A single-pointer event at (x, 5) with meta state 0, whose down time and event time are
        // both the current uptime.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 5, 0));
        // Lets the player's posted handlers run between events, so each step sees the previous
        // one's effect.
        idleFor(10);
    }
}

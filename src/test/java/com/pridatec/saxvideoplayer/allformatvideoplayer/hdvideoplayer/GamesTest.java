/*
 * Checks the games page of MainActivity under Robolectric. Each test first sets the static
 * AdManager switches, then opens the page from the home screen's games tile. With games on, the
 * test expects a visible grid of tappable tiles; a tap starts a VIEW intent for the configured
 * game URL, aimed at the com.android.chrome package. With games off, the grid is gone and only the
 * coming-soon text shows.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    @Before
    public void setUp() {
        // The tile's VIEW intent must carry exactly this URL, so it is set before any activity is
        // built. The field is static, so the value stays set for later tests.
        AdManager.gameUrl = "http://games.example/play";
    }

    /**
     * Shared by both tests. Pager index 2 is the games page. The 100 ms idle lets the pager settle
     * before the index is checked.
     */
    private static MainActivity openGames() {
        App_Main_Activity home = Robolectric.buildActivity(App_Main_Activity.class).setup().get();
        tap(home, R.id.ll_game);
        MainActivity main = follow(home, MainActivity.class);
        idleFor(100);
        assertEquals(2, main.viewPager.getCurrentItem());
        return main;
    }

    @Test
    public void withGamesOnATileOpensTheGameUrlInACustomTab() {
        AdManager.gamesEnabled = 1;
        MainActivity main = openGames();
        RecyclerView grid = main.findViewById(R.id.rvGames);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(9, grid.getChildCount());

        // Any of the nine tiles opens the same game URL; tile 4 is simply one from the middle.
        grid.getChildAt(4).performClick();
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("http://games.example/play", tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());
    }

    @Test
    public void withGamesOffThePageShowsItsText() {
        AdManager.gamesEnabled = 0;
        MainActivity main = openGames();
        assertEquals(View.GONE, main.findViewById(R.id.rvGames).getVisibility());
        assertEquals("Games are coming soon", texts(main.findViewById(R.id.txt_com)).get(0));
    }
}

/*
 * Drives the splash and start flow against a local AdConfigServer: the normal path to the home hub
 * and back, the offline retry dialog when internet is required, the update and redirect dialogs a
 * config can trigger, and the exit screen's app list. setUp clears the splash's static flags and
 * starts a fresh server, which tearDown closes. A test that swaps servers stores the replacement
 * in the field, so the replacement is the one closed.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads;

import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.App_Main_Activity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.nio.file.Files;

import stubs.host.AdConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    private AdConfigServer server;

    @Before
    public void setUp() throws Exception {
        // These statics outlive a single test, so each test starts with no update or redirect
        // pending.
        AFVP_SplashActivity.isUpdateAvailable = false;
        AFVP_SplashActivity.isRedirected = false;
        server = new AdConfigServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void startReachesHomeHubAndBackReturnsToTapStart() {
        AFVP_SplashActivity splash = launch();
        AFVP_Start_activity start = toStart(splash);
        assertTrue(splash.isFinishing());
        // The first config request carries this request_id parameter.
        assertTrue(server.requests.get(0).contains("request_id=13421"));

        tap(start, R.id.btn_start);
        AFVP_Tap_StartingActivity tapStart = follow(start, AFVP_Tap_StartingActivity.class);
        tap(tapStart, R.id.btn_tap_start);
        App_Main_Activity home = follow(tapStart, App_Main_Activity.class);
        // The hub's tiles are checked by their labels.
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "Video Player", "Video Projector", "Games", "Status Saver")));

        // Back from the hub goes to the tap-start screen with CLEAR_TOP instead of leaving the
        // app, and finishes the hub.
        home.onBackPressed();
        Intent back = shadowOf(home).getNextStartedActivity();
        assertEquals(AFVP_Tap_StartingActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineWithNeedInternetShowsRetryAndRetryOnlineProceeds() throws Exception {
        // With need_internet set in ad_pref, the splash must not go on while offline.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("need_internet", true).apply();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later in the test.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.close();
        // A port freed right away: pointing the config URL there makes the fetch fail instead of
        // reaching any server.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("adsdk.config.url", "http://" + java.net.InetAddress.getLoopbackAddress().getHostAddress() + ":" + closed.getLocalPort() + "/");
        }

        AFVP_SplashActivity splash = launch();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // After another second offline, retry is still disabled and nothing has been started.
        idleFor(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView retry = dialog.findViewById(R.id.retry_buttton);
        assertTrue(dialog.isShowing());
        assertFalse(retry.isEnabled());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Brings back both the network and a server; within a second, retry is enabled.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        server = new AdConfigServer();
        idleFor(1000);
        assertTrue(retry.isEnabled());
        assertTrue(retry.performClick());
        // Retry starts the splash again, which then reaches the start screen normally.
        AFVP_SplashActivity again = follow(splash, AFVP_SplashActivity.class);
        assertTrue(splash.isFinishing());
        toStart(again);
    }

    @Test
    public void updateAndRedirectConfigsShowTheirDialogOnTheHomeHub() throws Exception {
        // The served config is edited as text; the replacements only take effect if the file uses
        // these exact spellings.
        String config = new String(Files.readAllBytes(AdConfigServer.CONFIG));
        // A higher version_code together with an update URL should offer an update.
        server.respondWith(config.replace("\"version_code\": 1", "\"version_code\": 2")
                .replace("\"update_url\": \"\"", "\"update_url\": \"https://example.test/update\""));
        checkHomeDialog("Update Now", "https://example.test/update");

        // Clearing the flag and ad_pref keeps the first config's update from showing again.
        AFVP_SplashActivity.isUpdateAvailable = false;
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit().clear().apply();
        server.respondWith(config.replace("\"redirect_url\": \"\"", "\"redirect_url\": \"https://example.test/new\""));
        checkHomeDialog("Install Now", "https://example.test/new");
    }

    private void checkHomeDialog(String button, String url) {
        AFVP_SplashActivity splash = launch();
        // Waits for the config fetch, then idles three seconds so the splash hands over to the
        // hub.
        awaitConfig(splash);
        idleFor(3000);
        App_Main_Activity home = follow(splash, App_Main_Activity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog can't be dismissed by back or an outside tap; its button is the only way on.
        assertFalse(shadowOf(dialog).isCancelable());
        TextView update = dialog.findViewById(R.id.update);
        assertEquals(button, update.getText().toString());
        update.performClick();
        // The button opens the URL from the config with ACTION_VIEW.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
    }

    @Test
    public void exitFlowListsConfiguredAppsAndEndsOnThankYou() {
        AFVP_Start_activity start = toStart(launch());
        // Back on the start screen leads to the exit screen, which lists the apps from the config.
        start.onBackPressed();
        AFVP_AdviewExit exit = follow(start, AFVP_AdviewExit.class);
        assertTrue(texts(exit.recyclerView).containsAll(java.util.Arrays.asList("Photo Editor", "Music Player")));

        exit.recyclerView.getChildAt(1).findViewById(R.id.rl_single_main).performClick();
        // The store link is started through the application context, so it is read from the
        // application's shadow.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.musicplayer", store.getDataString());

        tap(exit, R.id.iv_exit);
        Activity thanks = follow(exit, AFVP_Thanku.class);
        // The thank-you screen finishes itself within 1.5 seconds.
        idleFor(1500);
        assertTrue(thanks.isFinishing());
    }
}

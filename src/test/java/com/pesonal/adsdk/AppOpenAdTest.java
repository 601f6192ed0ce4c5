/*
 * Checks how MyApplication's app-open ad manager handles coming to the foreground: an ad loaded
 * long ago is left unshown and kept, while a fresh one is shown and, once dismissed, cleared along
 * with isShowing.
 */
package com.pesonal.adsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads.AFVP_Start_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @Test
    public void anAdShownOnForegroundIsDroppedOnceDismissedAndAnExpiredOneIsNotShown() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The start screen is set up first, as the app would have it when it comes to the
        // foreground.
        Robolectric.buildActivity(AFVP_Start_activity.class).setup();
        MyApplication.AppOpenAdManager manager = app.appOpenAdManager;

        AppOpenAd expired = new AppOpenAd();
        manager.appOpenAd = expired;
        // 14400000 ms is four hours; an ad that old counts as expired, so the same object is still
        // there afterwards.
        manager.loadTimeMillis = System.currentTimeMillis() - 14400000L;
        app.onMoveToForeground();
        assertSame(expired, manager.appOpenAd);

        manager.appOpenAd = new AppOpenAd();
        manager.loadTimeMillis = System.currentTimeMillis();
        app.onMoveToForeground();
        // A fresh ad is shown and dismissed within the call, leaving no ad and isShowing false.
        assertNull(manager.appOpenAd);
        assertFalse(manager.isShowing);
    }
}

/*
 * Static test helpers, imported by every screen test. They run the main looper, and they follow a
 * started Intent by building its target with Robolectric. They walk the launch path from splash
 * through config and permissions to the start screen. Others tap views, collect visible texts and
 * clear FileProvider's static root cache. All of them act on the main looper, so after each call,
 * posted work has run before the caller asserts.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads.AFVP_SplashActivity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads.AFVP_Start_activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Drives the app as a user would, for the tests and the start. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the condition holds (background work such as Volley included). */
    public static void idleUntil(BooleanSupplier condition) {
        // Caps the wait at 15 s of wall-clock time. Each pass idles the looper, then sleeps 20 ms
        // so threads off the main looper have time to post their results back.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" instead of looping forever when the condition never holds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    public static void idleFor(long millis) {
        // Advances the looper's fake clock by the given time and runs every post due within it, so
        // delayed work fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the screen that the given one started last, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once; a later call gets the next started intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The target is built with the very intent that was started, so its extras arrive as on a
        // device. setup runs create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the launcher activity named in the manifest. */
    public static AFVP_SplashActivity launch() {
        // The launcher comes from the manifest, so a missing launcher entry fails here. The
        // activity built is always AFVP_SplashActivity; the intent only supplies its action and
        // extras.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher in the manifest", intent);
        return (AFVP_SplashActivity) Robolectric.buildActivity(AFVP_SplashActivity.class, intent).setup().get();
    }

    /** Waits until the splash has stored the config server's answer. */
    public static void awaitConfig(Activity splash) {
        // The splash counts as configured once its "ad_pref" preferences hold an "ad_config" key.
        idleUntil(() -> splash.getSharedPreferences("ad_pref", Activity.MODE_PRIVATE).contains("ad_config"));
    }

    /**
     * From the splash to the start screen: waits for the config, answers the permission request
     * with "allow" when the splash asks, and goes past the interstitial.
     */
    public static AFVP_Start_activity toStart(AFVP_SplashActivity splash) {
        awaitConfig(splash);
        // Three seconds of looper time let the splash reach its permission request or its next
        // screen.
        idleFor(3000);
        // The permission step runs only if the splash actually asked. The three permissions are
        // granted in the shadow application first, so any check made inside the callback also sees
        // them granted. The answer is then sent with request code 1.
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
            int granted = PackageManager.PERMISSION_GRANTED;
            splash.onRequestPermissionsResult(1, permissions, new int[]{granted, granted, granted});
            idleFor(3000);
        }
        return follow(splash, AFVP_Start_activity.class);
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns true only when a click listener ran, so tapping a view with no
        // listener fails the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible hides its whole subtree, so nothing under it is collected.
        // Empty TextViews are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Recurses depth-first, so texts come out in child order.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * FileProvider keeps the storage roots it resolved in a static cache, but each Robolectric test
     * has its own external storage folder: tests that share files start and leave with it empty.
     */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // The private static field is found by name through reflection, so this throws a
        // ReflectiveOperationException if FileProvider has no such field.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}

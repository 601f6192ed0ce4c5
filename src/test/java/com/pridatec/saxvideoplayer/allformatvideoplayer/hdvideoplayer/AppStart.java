/*
 * Walks the app from its manifest launcher through the start and tap-start screens to the home
 * hub, with the ad-config and site servers running. It prints each screen's visible texts along
 * the way and draws the hub into a PNG. Native graphics mode makes that drawing produce real
 * pixels.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads.AFVP_Start_activity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads.AFVP_Tap_StartingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubs.host.AdConfigServer;
import stubs.host.MediaStoreProvider;
import stubs.host.SiteServer;

/**
 * The start (README): runs the launcher from the manifest with the stand-in servers up, follows
 * it to the home hub, prints each screen's texts and saves a PNG of the home hub. Not a test:
 * only `-Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        // Registered before launch so the screens find a media provider.
        MediaStoreProvider.register();
        // Both servers close when the walk ends, even if a step fails.
        try (AdConfigServer server = new AdConfigServer(); SiteServer sites = new SiteServer()) {
            AFVP_Start_activity start = toStart(launch());
            show(start);
            tap(start, R.id.btn_start);
            AFVP_Tap_StartingActivity tapStart = follow(start, AFVP_Tap_StartingActivity.class);
            show(tapStart);
            tap(tapStart, R.id.btn_tap_start);
            App_Main_Activity home = follow(tapStart, App_Main_Activity.class);
            show(home);
            save(home, new File("target/start/home.png"));
        }
    }

    /**
     * One console line per screen, so the output shows the path the launch took.
     */
    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": "
                + String.join(" | ", texts(activity.getWindow().getDecorView())));
    }

    private static void save(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view as laid out; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 doesn't change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The absolute path is printed so the image can be found from the console.
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }
}

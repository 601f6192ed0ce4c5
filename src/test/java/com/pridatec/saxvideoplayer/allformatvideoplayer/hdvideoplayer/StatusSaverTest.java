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
import java.util.Collections;
import java.util.List;

import app.statussaver.ImageStatusFragment;
import app.statussaver.StatusFragment;
import app.statussaver.VideoStatusFragment;
import stubs.host.DocumentsStorageProvider;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    private static final String STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    private final File storage = Environment.getExternalStorageDirectory();
    private final File saved = new File(storage, "Download/HD Video Player");

    @Before
    public void setUp() throws IOException {
        App_Main_Activity.selectedTab = 0;
        DocumentsStorageProvider.register();
        write(new File(storage, STATUSES + "/a.jpg"), "image a");
        write(new File(storage, STATUSES + "/b.png"), "image b");
        write(new File(storage, STATUSES + "/.nomedia"), "");
        write(new File(storage, STATUSES + "/c.mp4"), "video c");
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
        tap(main, R.id.llStatusSaver);
        return main;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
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
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        MainActivity main = openMain();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        assertTrue(picker.getParcelableExtra("android.provider.extra.INITIAL_URI").toString()
                .endsWith("/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"));
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(DocumentsStorageProvider.treeUri(STATUSES)));
        StatusFragment page = fragment(main, StatusFragment.class);
        idleUntil(() -> {
            idleFor(100);
            return page.recyclerView.getVisibility() == View.VISIBLE;
        });
        return page;
    }

    private static List<String> names(ArrayList<DataModel> items) {
        List<String> names = new ArrayList<>();
        for (DataModel item : items) {
            names.add(item.name);
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void theGrantedStatusesFolderListsItsImages() {
        StatusFragment page = grantStatuses();
        assertEquals(2, page.recyclerView.getChildCount());
        assertEquals(View.GONE, page.noStatusLayout.getVisibility());
        assertEquals(List.of("a.jpg", "b.png"), names(page.statusItems));
    }
}

/*
 * Walks the downloader's home and settings screens under Robolectric: navigation from the player's
 * home into App_MainActivity and its pickers, routing of a link found inside shared text, the
 * clipboard notification, language and theme changes, the help pages, and clipboard cleanup after
 * pickers close. Screens are driven with the tap and follow helpers and checked through shadows of
 * started intents, dialogs and notifications, and through the texts a window shows. setUp clears
 * the cached PrefsManager and records the default Locale. tearDown puts the Locale back, so a
 * language change in one test cannot leak into later ones.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import static com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.FacebookActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.App_Main_Activity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.download.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class DownloaderHomeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Locale locale;

    @Before
    public void setUp() {
        PrefsManager.instance = null;
        locale = Locale.getDefault();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /** The downloader home as the player's fourth home tile opens it. */
    private App_MainActivity home() {
        // App_Main_Activity, the player's home, is a different class from the App_MainActivity it
        // opens.
        App_Main_Activity player = Robolectric.buildActivity(App_Main_Activity.class).setup().get();
        tap(player, R.id.ll_status_saver);
        // follow takes the activity that the player just started, so the tile must lead directly
        // to the downloader home.
        return follow(player, App_MainActivity.class);
    }

    @Test
    public void homeOpensGalleryPickersToolsAndSettings() {
        App_MainActivity home = home();
        tap(home, R.id.iv_gallery);
        Intent gallery = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // From the home, the gallery opens on tab "0".
        assertEquals("0", gallery.getStringExtra("Value"));
        tap(home, R.id.iv_status_saver);
        // Status_Saver is only checked by class name; it is not built.
        assertEquals(Status_Saver.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        tap(home, R.id.iv_social_network);
        Social_Network social = follow(home, Social_Network.class);
        // containsAll ignores order and any extra labels on the screen.
        assertTrue(texts(social.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Social NetWork", "Facebook", "Instagram", "LinkedIn", "Tumblr", "Twitter")));
        tap(home, R.id.iv_short_video);
        Short_Video shortVideo = follow(home, Short_Video.class);
        assertTrue(texts(shortVideo.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Short Video", "Reels", "Likee", "Roposo", "ShareChat", "Chingari", "Snack Video", "Josh", "Moj", "Trell")));
        tap(home, R.id.iv_setting);
        Setting_Activity settings = follow(home, Setting_Activity.class);
        assertTrue(texts(settings.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Setting", "Help", "Theme", "Language")));
    }

    @Test
    public void sharedTextReachesFacebookScreenWithJustTheLink() {
        // setPackage limits the query to this app. The link sits between other words, and a title
        // extra is present but must not be taken as the link.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_TEXT, "see this http://www.facebook.com/watch/1 now").putExtra(Intent.EXTRA_TITLE, "A post");
        List<ResolveInfo> targets = app.getPackageManager().queryIntentActivities(share, 0);
        assertTrue(targets.stream().anyMatch(t -> t.activityInfo.name.equals(Social_Network.class.getName())));

        Social_Network picker = Robolectric.buildActivity(Social_Network.class, share).setup().get();
        tap(picker, R.id.LLFB);
        Intent site = shadowOf(picker).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), site.getComponent().getClassName());
        // Only the URL is forwarded under "CopyIntent"; "see this" and "now" are dropped.
        assertEquals("http://www.facebook.com/watch/1", site.getStringExtra("CopyIntent"));

        // putExtra overwrites the text on the same intent, so the Short_Video picker gets an
        // identical share carrying a Likee link.
        share.putExtra(Intent.EXTRA_TEXT, "see this http://likee.video/v/1 now");
        Short_Video shortVideo = Robolectric.buildActivity(Short_Video.class, share).setup().get();
        tap(shortVideo, R.id.LLLikee);
        assertEquals("http://likee.video/v/1", shadowOf(shortVideo).getNextStartedActivity().getStringExtra("CopyIntent"));
    }

    @Test
    public void copyingSupportedLinkPostsCopiedTextNotification() {
        // Built without an intent; being alive is enough for it to react to the clipboard.
        Short_Video picker = Robolectric.buildActivity(Short_Video.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://likee.video/v/1"));
        // Idling the main looper delivers the clipboard change to any listener before the
        // notification is read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("Copied text", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("https://likee.video/v/1", posted.extras.getString(Notification.EXTRA_TEXT));

        // A second link copied before the first notification is tapped: a tap opens the second.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://likee.video/v/2"));
        shadowOf(Looper.getMainLooper()).idle();
        // Both copies post under id 1, so the second replaces the first. Its full-screen intent
        // carries the newer link under "Notification".
        posted = shadowOf(notifications).getNotification(1);
        assertEquals("https://likee.video/v/2", shadowOf(posted.fullScreenIntent).getSavedIntent().getStringExtra("Notification"));
    }

    @Test
    public void hindiRestartsHomeInHindi() {
        App_MainActivity home = home();
        tap(home, R.id.iv_setting);
        Setting_Activity settings = follow(home, Setting_Activity.class);
        tap(settings, R.id.LLLanguage);
        BottomSheetDialog dialog = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // performClick returns true only when a click listener is attached.
        assertTrue(dialog.findViewById(R.id.tv_hindi).performClick());

        // The chosen code is stored in AppLangPref under the key "en"; the "" default shows when
        // nothing was saved.
        assertEquals("hi", app.getSharedPreferences("AppLangPref", Context.MODE_PRIVATE).getString("en", ""));
        assertTrue(settings.isFinishing());
        // Settings finishes itself and starts a new home, which must already show Hindi labels.
        App_MainActivity hindiHome = follow(settings, App_MainActivity.class);
        assertTrue(texts(hindiHome.getWindow().getDecorView()).containsAll(Arrays.asList(
                "गैलरी", "सोशल नेटवर्क", "शॉर्ट वीडियो", "स्टेटस सेवर", "सेटिंग")));
    }

    @Test
    public void chosenThemeColourShowsOnHeaders() {
        App_MainActivity home = home();
        tap(home, R.id.iv_setting);
        Setting_Activity settings = follow(home, Setting_Activity.class);
        tap(settings, R.id.LLTheme);
        ThemeActivity theme = follow(settings, ThemeActivity.class);
        // b10 is the swatch that the test pairs with the green value checked below.
        tap(theme, R.id.b10);
        tap(theme, R.id.okBtn);
        assertTrue(theme.isFinishing());
        App_MainActivity back = follow(theme, App_MainActivity.class);
        // The returning home intent must carry the FLAG_ACTIVITY_CLEAR_TOP bit.
        assertTrue((back.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        int green = 0xFF4CAF50;
        // Screens built after the choice still show green, so the colour was stored and is read at
        // creation, not only applied to open screens.
        Social_Network social = Robolectric.buildActivity(Social_Network.class).setup().get();
        assertEquals(green, ((ColorDrawable) social.findViewById(R.id.head).getBackground()).getColor());
        Setting_Activity again = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        assertEquals(green, ((ColorDrawable) again.findViewById(R.id.head).getBackground()).getColor());
    }

    @Test
    public void helpHowToAndWebPageOpen() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        tap(settings, R.id.LLHelp);
        HelpActivity help = follow(settings, HelpActivity.class);
        assertEquals("Help", ((Toolbar) help.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(texts(help.getWindow().getDecorView()).contains(app.getString(R.string.help_text)));

        How_To_Activity howTo = Robolectric.buildActivity(How_To_Activity.class).setup().get();
        assertTrue(texts(howTo.getWindow().getDecorView()).contains("Tap Share and then Copy Link."));

        Intent page = new Intent(app, Webview.class).putExtra("URL", "http://www.example.com/privacy.html")
                .putExtra("Title", "Privacy Policy");
        Webview web = Robolectric.buildActivity(Webview.class, page).setup().get();
        // Idled so work posted during creation, such as setting the title, runs before the
        // window's texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(web.getWindow().getDecorView()).contains("Privacy Policy"));
        assertEquals("http://www.example.com/privacy.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void pickersThatWereLeftNoLongerWatchTheClipboard() {
        ActivityController<Social_Network> social = Robolectric.buildActivity(Social_Network.class).setup();
        ActivityController<Short_Video> shortVideo = Robolectric.buildActivity(Short_Video.class).setup();
        tap(social.get(), R.id.imBack);
        tap(shortVideo.get(), R.id.imBack);
        assertTrue(social.get().isFinishing() && shortVideo.get().isFinishing());
        // isFinishing alone runs no lifecycle callbacks in Robolectric, so the controllers are
        // driven to destroy, where the pickers are expected to stop watching.
        social.pause().stop().destroy();
        shortVideo.pause().stop().destroy();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://likee.video/v/1"));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification at all shows that neither destroyed picker still reacts to the
        // clipboard.
        assertEquals(0, shadowOf(notifications).size());
    }
}

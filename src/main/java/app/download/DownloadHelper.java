/*
 * Static helpers for the download screens: preparing per-source folders on external storage,
 * pulling links out of shared text, one shared progress dialog, network and string checks, locale
 * switching, share intents, and queueing files with the system DownloadManager. State lives in
 * static fields, so progressDialog and players are the same objects for every caller and activity.
 * Both download methods build the target from the public Downloads directory, then folder, then
 * fileName, joined with no separator, so folder has to end with one. Both follow the same order:
 * show a toast, enqueue the request, then ask the media scanner about the target path.
 */
package app.download;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadHelper {

    /**
     * Each folder is resolved once, at class load, from the external storage root, and every
     * per-source folder shares the Download/AllDownloader parent.
     */
    public static final File facebookDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/Facebook");
    public static final File instaDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/Insta");
    public static final File twitterDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/Twitter");
    public static final File tiktokDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/TikTok");
    public static final File whatsappDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/Whatsapp");
    public static final File likeeDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/Likee");
    public static final File shareChatDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/ShareChat");
    public static final File roposoDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/Roposo");
    public static final File chingariDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/Chingari");
    public static final File snackVideoDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/SnackVideo");
    public static final File joshDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/Josh");
    public static final File mojDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/Moj");
    public static final File takatakDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/Takatak");
    public static final File trellDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/Trell");
    public static final File reelsDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/Reels");
    public static final File tumblrDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/Tumblr");
    public static final File linkedinDir = new File(Environment.getExternalStorageDirectory() + "/Download/AllDownloader/LinkedIN");
    /**
     * Only one progress dialog is tracked at a time: showProgress replaces it and dismissProgress
     * hides it, whichever activity calls them.
     */
    public static Dialog progressDialog;
    /**
     * Shared list that DetailPageChangeListener walks on every page scroll to rewind and pause
     * each player.
     */
    public static List<SimpleExoPlayer> players = new ArrayList();

    /**
     * Creates a folder only when it is missing, and mkdirs also builds the parents, so the first
     * call creates Download/AllDownloader as well. The mkdirs results are not checked, so the
     * method returns normally even when a folder could not be made.
     */
    public static void createDownloadDirs() {
        if (!facebookDir.exists()) {
            facebookDir.mkdirs();
        }
        if (!instaDir.exists()) {
            instaDir.mkdirs();
        }
        if (!tiktokDir.exists()) {
            tiktokDir.mkdirs();
        }
        if (!twitterDir.exists()) {
            twitterDir.mkdirs();
        }
        if (!whatsappDir.exists()) {
            whatsappDir.mkdirs();
        }
        if (!likeeDir.exists()) {
            likeeDir.mkdirs();
        }
        if (!shareChatDir.exists()) {
            shareChatDir.mkdirs();
        }
        if (!roposoDir.exists()) {
            roposoDir.mkdirs();
        }
        if (!chingariDir.exists()) {
            chingariDir.mkdirs();
        }
        if (!snackVideoDir.exists()) {
            snackVideoDir.mkdirs();
        }
        if (!joshDir.exists()) {
            joshDir.mkdirs();
        }
        if (!mojDir.exists()) {
            mojDir.mkdirs();
        }
        if (!takatakDir.exists()) {
            takatakDir.mkdirs();
        }
        if (!trellDir.exists()) {
            trellDir.mkdirs();
        }
        if (!reelsDir.exists()) {
            reelsDir.mkdirs();
        }

        if (!tumblrDir.exists()) {
            tumblrDir.mkdirs();
        }
        if (!linkedinDir.exists()) {
            linkedinDir.mkdirs();
        }
    }

    public static List<String> extractUrls(String text) {
        ArrayList arrayList = new ArrayList();
        // After the scheme, one or more "//" or backslash runs may follow. Inside the class, "+-=" is a range from '+' to '=', so ',' and '<' match
        // too.
        Matcher matcher = Pattern.compile("((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)", Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find()) {
            arrayList.add(text.substring(matcher.start(0), matcher.end(0)));
        }
        return arrayList;
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden. The field keeps its
     * reference afterwards, so a later showProgress dismisses it again before replacing it.
     */
    public static void dismissProgress() {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * True only when there is an active network and it reports connected. With no active network,
     * for example in airplane mode, the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The strings "null" and "0" also count as empty, in any case. So "NULL" and "0" give true,
     * while " " (one space) and "00" give false.
     */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0 || text.equalsIgnoreCase("null") || text.equalsIgnoreCase("0");
    }

    /**
     * When the package is not installed or has no launcher activity, getLaunchIntentForPackage
     * returns null and a toast is shown instead.
     */
    public static void openApp(Context context, String packageName) {
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage != null) {
            context.startActivity(launchIntentForPackage);
        } else {
            showToast(context, context.getResources().getString(R.string.app_not_available));
        }
    }

    /**
     * An empty language defaults to "en", and a null language throws on equals. Both the JVM
     * default locale and this context's resource configuration are changed, so later string
     * lookups through these resources use the new language.
     */
    public static void setLocale(String language, Context context) {
        if (language.equals("")) {
            language = "en";
        }
        Locale locale = new Locale(language);
        // The current configuration is copied so that only the locale changes and other settings
        // stay as they are.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /**
     * Short toast centred on screen with no offset.
     */
    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The image file is inserted into the shared image store to get a content URI for the intent,
     * so each share adds a new gallery entry. Any failure, such as a missing file or a null URI
     * from the insert, is only printed.
     */
    public static void shareImage(Context context, String imagePath) {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", context.getResources().getString(R.string.share_txt));
            intent.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, "", null)));
            intent.setType("image/*");
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_image_via)));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * videoUri is parsed as it is, and the receiving app is granted read access to it. If no
     * activity can be found for the chooser, a long toast is shown instead.
     */
    public static void shareVideo(Context context, String videoUri) {
        Intent intent;
        Uri uri = Uri.parse(videoUri);
        intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(Intent.createChooser(intent, "Share Video using"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getResources().getString(R.string.no_app_installed), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Any previous dialog is dismissed first so that dialogs do not stack. The new one cannot be
     * cancelled by the user, so it stays up until dismissProgress runs.
     */
    public static void showProgress(Activity activity) {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new Dialog(activity);
        // The view is inflated with a null parent, so the root layout parameters from the layout
        // file are not applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.progress_dialog, null);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(view);
        // When the activity is finishing, the dialog is stored but not shown, and dismissProgress
        // will later find it hidden and leave it.
        if (!progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Example: with folder "AllDownloader/Insta/" and fileName "a.mp4", the file goes to
     * Download/AllDownloader/Insta/a.mp4 in public storage. enqueue returns at once, and the
     * transfer carries on in the system service.
     */
    public static void downloadFile(String url, String folder, Context context, String fileName) {
        showToast(context, context.getResources().getString(R.string.download_started));
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The notification stays visible during and after the download.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Concatenating with "" turns a null fileName into the title text "null" rather than
        // passing null.
        request.setTitle("" + fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folder + fileName);
        // Lets the media scanner index the finished file so it appears in gallery apps.
        request.allowScanningByMediaScanner();
        ((DownloadManager) context.getSystemService("download")).enqueue(request);
        try {
            // The scan is requested straight after enqueue, on a path built from the
            // DIRECTORY_DOWNLOADS name, the slash string resource, folder and fileName. The
            // callback only logs the path and URI it receives. Exceptions are caught and printed,
            // so the download that is already queued is not affected.
            MediaScannerConnection.scanFile(context, new String[]{new File(Environment.DIRECTORY_DOWNLOADS + context.getResources().getString(R.string.slash) + folder + fileName).getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Same flow and destination as downloadFile. It also sends the cookie and user agent saved in
     * PrefsManager under fb_Cookies and user_agent, plus fixed Accept, language, Referer, Origin,
     * connection and ttstamp headers.
     */
    public static void downloadFacebookFile(String url, String folder, Context context, String fileName) {
        showToast(context, context.getResources().getString(R.string.download_started));
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("" + fileName);
        // A preference that is missing becomes an empty header value. getInstance reuses the
        // preferences opened with the first context it was given.
        String cookies = PrefsManager.getInstance(context).preferences.getString("fb_Cookies", "");
        String userAgent = PrefsManager.getInstance(context).preferences.getString("user_agent", "");
        request.addRequestHeader("Cookie", cookies);
        request.addRequestHeader("user-agent", userAgent);
        request.addRequestHeader("Accept", "text/html, application/xhtml+xml, */*");
        request.addRequestHeader("Accept-Language", "en,en-US;q=0.9,fr;q=0.8,ar;q=0.7");
        request.addRequestHeader("Referer", "https://www.facebook.com/");
        request.addRequestHeader("Origin", "https://www.facebook.com/");
        request.addRequestHeader("Connection", "keep-alive");
        request.addRequestHeader("ttstamp", "22192");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folder + fileName);
        request.allowScanningByMediaScanner();
        ((DownloadManager) context.getSystemService("download")).enqueue(request);
        try {
            MediaScannerConnection.scanFile(context, new String[]{new File(Environment.DIRECTORY_DOWNLOADS + context.getResources().getString(R.string.slash) + folder + fileName).getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}

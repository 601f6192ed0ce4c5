/*
 * Copies a media file into a per-app folder under the public Download directory and lists what was
 * saved there. copyToGallery sorts the source into a "Videos" or "Images" section by MIME type,
 * copies its bytes and asks the media scanner to index the copy. listSaved reads a section back as
 * shareable content URIs, and both methods resolve the folder through getSaveDirectory.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

public class MediaSaver {
    public static boolean copyToGallery(Context context, String originalPath) {
        String mediaType;
        String dir;
        
        // Content URIs get their type from DocumentFile, and a directory type counts as none.
        // Plain paths are guessed from the extension: "clip.mp4" gives "video/mp4" and goes to
        // Videos, while "photo.jpg" or an unknown extension goes to Images.
        if (originalPath.startsWith("content")) {
            Uri uri = Uri.parse(originalPath);
            String type = DocumentFile.fromSingleUri(context, uri).getType();
            if ("vnd.android.document/directory".equals(type)) {
                type = null;
            }
            if (type != null && type.startsWith("video")) {
                mediaType = type;
            } else {
                mediaType = null;
            }
        } else {
            String type = URLConnection.guessContentTypeFromName(originalPath);
            if (type != null && type.startsWith("video")) {
                mediaType = type;
            } else {
                mediaType = null;
            }
        }
        if (mediaType != null) {
            dir = getSaveDirectory(context, "Videos").getAbsolutePath();
        } else {
            dir = getSaveDirectory(context, "Images").getAbsolutePath();
        }

        // The copy keeps the source's file name, and mode "w" overwrites any earlier copy with the
        // same name.
        Uri destUri = Uri.fromFile(new File(dir + File.separator + new File(originalPath).getName()));
        try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(originalPath));
             OutputStream outputStream = context.getContentResolver().openOutputStream(destUri, "w")) {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            inputStream.close();
            outputStream.flush();
            outputStream.close();
            // Asks the media scanner to index the new file so that gallery apps can show it.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(destUri);
            context.sendBroadcast(intent);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static File getSaveDirectory(Context context, String section) {
        // Resolves to external storage/Download/<app name>/<section>. mkdirs creates any missing
        // levels and does nothing when they already exist.
        File savePath = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "Download" + File.separator + context.getResources().getString(R.string.app_name) + File.separator + section);
        Log.e("TAG92", "getDir: " + savePath);
        savePath.mkdirs();
        return savePath;
    }

    /**
     * The files saved in a section, by name, as content URIs of the app's FileProvider, so that
     * they can be shared.
     */
    public static ArrayList<PathHolder> listSaved(Context context, String section) {
        ArrayList<PathHolder> saved = new ArrayList<>();
        File[] files = getSaveDirectory(context, section).listFiles();
        // Sorted by File's natural order, which compares path names, so entries come back in name
        // order.
        Arrays.sort(files);
        for (File file : files) {
            // getUriForFile needs a FileProvider declared with this authority whose paths cover
            // the save directory, or it throws.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            saved.add(new PathHolder(uri.toString(), file.getName()));
        }
        return saved;
    }
}

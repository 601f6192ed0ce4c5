// Stand-in for Android's media provider (MediaStore), which Robolectric lacks: the Video and Images
// tables of the files on Robolectric's external storage, kept in an in-memory SQLite database that
// follows the disk before every call. Deleting a row deletes its file, as the real provider does.
// Register it with MediaStoreProvider.register() in tests and the start.
package stubs.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps video and image rows in an in-memory SQLite database created by onCreate. Query, insert
 * and delete first call sync, which scans the storage tree, inserts rows for new files and then
 * drops rows whose file is gone. Update edits rows as they stand, without a sync. For an item URI,
 * where and args put its id ahead of the caller's selection.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
            + " title TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, bucket_id TEXT,"
            + " bucket_display_name TEXT, duration INTEGER, width INTEGER, height INTEGER, artist TEXT, album TEXT, datetaken INTEGER";
    /**
     * Only these extensions are listed, and each type is built from the extension, so jpg gives
     * image/jpg and mov gives video/mov. Android's provider reports image/jpeg and video/quicktime
     * for these, and it also lists other formats.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();
    static {
        for (String video : new String[]{"mp4", "3gp", "mkv", "webm", "avi", "mov"}) {
            MIME_TYPES.put(video, "video/" + video);
        }
        for (String image : new String[]{"jpg", "jpeg", "png", "gif", "webp"}) {
            MIME_TYPES.put(image, "image/" + image);
        }
    }
    private SQLiteDatabase db;

    public static MediaStoreProvider register() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (" + COLUMNS + ")");
        db.execSQL("CREATE TABLE images (" + COLUMNS + ")");
        return true;
    }

    /** "video" or "images", from content://media/external/video/media[/id]. */
    private static String table(Uri uri) {
        String table = uri.getPathSegments().get(1);
        // Only video and images are served here, and any other table throws; Android's provider
        // also serves tables such as audio.
        if (!table.equals("video") && !table.equals("images")) {
            throw new IllegalArgumentException("Unknown table: " + uri);
        }
        return table;
    }

    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 4) {
            return selection;
        }
        return selection == null ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    /** The selection's arguments, after the row id of an item URI. */
    private static String[] args(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 4) {
            return selectionArgs;
        }
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(ContentUris.parseId(uri)));
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    /** Adds rows for the table's files that have none, and drops rows whose file is gone. */
    private void sync(String table) {
        String kind = table.equals("video") ? "video/" : "image/";
        scan(Environment.getExternalStorageDirectory(), table, kind);
        try (Cursor rows = db.query(table, new String[]{"_data"}, null, null, null, null, null)) {
            while (rows.moveToNext()) {
                if (!new File(rows.getString(0)).exists()) {
                    db.delete(table, "_data=?", new String[]{rows.getString(0)});
                }
            }
        }
    }

    private void scan(File dir, String table, String kind) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, table, kind);
                continue;
            }
            String mime = MIME_TYPES.get(file.getName().replaceFirst("^.*\\.", "").toLowerCase(Locale.ROOT));
            if (mime == null || !mime.startsWith(kind)) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("_data", file.getPath());
            values.put("_display_name", file.getName());
            values.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
            values.put("mime_type", mime);
            values.put("_size", file.length());
            values.put("date_added", file.lastModified() / 1000);
            values.put("date_modified", file.lastModified() / 1000);
            values.put("bucket_id", String.valueOf(dir.getPath().toLowerCase(Locale.ROOT).hashCode()));
            values.put("bucket_display_name", dir.getName());
            if (kind.equals("video/")) {
                try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                    retriever.setDataSource(file.getPath());
                    values.put("duration", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    values.put("width", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    values.put("height", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (RuntimeException | IOException unreadable) {
                    // Not a playable file: the row has no duration or size, as on a device.
                }
            }
            db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        sync(table);
        Cursor cursor = db.query(table, projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        sync(table);
        long id = db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        sync(table);
        String where = where(uri, selection);
        String[] whereArgs = args(uri, selectionArgs);
        try (Cursor rows = db.query(table, new String[]{"_data"}, where, whereArgs, null, null, null)) {
            while (rows.moveToNext()) {
                new File(rows.getString(0)).delete();
            }
        }
        return db.delete(table, where, whereArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Android's provider gives a MIME type for its URIs, while this stub always returns null.
        return null;
    }
}

/*
 * Walks WhatsApp's folders with the recursive collect and routes each row to the screen that
 * handles that kind of file. scan fills ImageLoaderHelper's static lists and counters. showCounts
 * only reads those values back, so it runs on every resume, while scan runs only in onCreate or
 * after the read permission is granted. Without that permission a dialog is shown instead of
 * scanning. Videos pass through a temporary list so each can be given a thumbnail before it enters
 * the shared list.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import app.gallery.whatsapp.CleanerDismissListener;
import app.gallery.whatsapp.CryptFileFilter;
import app.gallery.whatsapp.FileItem;
import app.gallery.whatsapp.FinishOnClickListener;
import app.gallery.whatsapp.ImageFileFilter;
import app.gallery.whatsapp.WallpaperFileFilter;
import app.gallery.whatsapp.ImageLoaderHelper;
import app.gallery.whatsapp.VideoItem;

/**
 * WhatsApp cleaner: how many files WhatsApp's images, videos, voice notes, wallpapers and database
 * backups hold and their size, each media row opening its grid to delete files, and the updater.
 * The lists and counters (sizes in KB) are ImageLoaderHelper's shared ones, which the grids reduce.
 */
public class HDvideo_downloader_CleanerActivity extends AppCompatActivity {
    /**
     * Prefix of the media folders under external storage; scan appends each folder name to it.
     */
    public static final String MEDIA = "/WhatsApp/Media/";
    /**
     * Database total in KB, kept on this screen while the other totals live in ImageLoaderHelper;
     * the database count comes from the list size.
     */
    public long databaseKb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaner);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Rows are wired whether or not the permission is granted.
        open(R.id.cleaner_images, HDvideo_downloader_WhatsAppImagesActivity.class);
        open(R.id.cleaner_videos, HDvideo_downloader_WhatsAppVideoActivity.class);
        open(R.id.cleaner_voice, HDvideo_downloader_WhatsAppVoiceActivity.class);
        open(R.id.cleaner_wallpapers, HDvideo_downloader_WallPaperActivity.class);
        open(R.id.cleaner_updater, HDvideo_downloader_WhatsAppUpdaterActivity.class);
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            scan();
        } else {
            // The permission is asked for once the user has read why
            new AlertDialog.Builder(this).setMessage(R.string.cleaner_permission)
                    .setPositiveButton(android.R.string.ok, new FinishOnClickListener(this, false, this))
                    .setOnDismissListener(new CleanerDismissListener(this)).show();
        }
    }

    /**
     * screen is final so the anonymous listener can capture it; each tap starts that screen anew.
     */
    public void open(int row, final Class<?> screen) {
        findViewById(row).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(HDvideo_downloader_CleanerActivity.this, screen));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (requestCode != 2) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scan();
            // Called here so the new totals appear without waiting for another resume.
            showCounts();
        } else {
            // On denial, the dialog's listener is built with true where onCreate passes false.
            new AlertDialog.Builder(this).setMessage(R.string.cleaner_permission)
                    .setPositiveButton(android.R.string.ok, new FinishOnClickListener(this, true, this)).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only reads the counters; nothing is rescanned on resume.
        showCounts();
    }

    /** Fills the shared lists and counters from WhatsApp's folders. */
    public void scan() {
        File root = Environment.getExternalStorageDirectory();
        // The lists are emptied before refilling, so a second scan does not duplicate entries.
        ImageLoaderHelper.images.clear();
        ImageLoaderHelper.voiceNotes.clear();
        ImageLoaderHelper.wallpapers.clear();
        ImageLoaderHelper.databases.clear();
        ImageLoaderHelper.videos.clear();
        // Integer division truncates: 1536 bytes give 1 KB, and a folder holding under 1024 bytes
        // shows 0.
        ImageLoaderHelper.imageKb = collect(new File(root, MEDIA + "WhatsApp Images"), new ImageFileFilter(this), ImageLoaderHelper.images) / 1024;
        ImageLoaderHelper.imageCount = ImageLoaderHelper.images.size();
        // Video files are gathered in a local list first and turned into VideoItems below; the
        // count comes from this list.
        ArrayList<FileItem> videos = new ArrayList<>();
        ImageLoaderHelper.videoKb = collect(new File(root, MEDIA + "WhatsApp Video"), null, videos) / 1024;
        ImageLoaderHelper.videoCount = videos.size();
        for (FileItem file : videos) {
            VideoItem video = new VideoItem();
            video.path = file.path;
            // createVideoThumbnail returns null for a file it cannot decode, which leaves that
            // item's thumbnail null.
            video.thumbnail = ThumbnailUtils.createVideoThumbnail(file.path, MediaStore.Video.Thumbnails.MINI_KIND);
            ImageLoaderHelper.videos.add(video);
        }
        // No filter is passed, so every non-hidden file counts.
        ImageLoaderHelper.voiceNoteKb = collect(new File(root, MEDIA + "WhatsApp Voice Notes"), null, ImageLoaderHelper.voiceNotes) / 1024;
        ImageLoaderHelper.voiceNoteCount = ImageLoaderHelper.voiceNotes.size();
        ImageLoaderHelper.wallpaperKb = collect(new File(root, MEDIA + "WallPaper"), new WallpaperFileFilter(this), ImageLoaderHelper.wallpapers) / 1024;
        ImageLoaderHelper.wallpaperCount = ImageLoaderHelper.wallpapers.size();
        // Stored on this activity rather than in ImageLoaderHelper.
        databaseKb = collect(new File(root, "/WhatsApp/Databases"), new CryptFileFilter(this), ImageLoaderHelper.databases) / 1024;
    }

    /** Puts the folder's files (subfolders too; with no filter, all but hidden ones) in the list, and returns their size in bytes. */
    public long collect(File folder, FileFilter filter, ArrayList<FileItem> list) {
        long bytes = 0;
        File[] files = folder.listFiles();
        // A missing folder leaves files null, so the loop never runs and 0 is returned with the
        // list unchanged.
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                // Subfolders are always descended into, hidden ones too; the filter or the hidden
                // test applies only to files, at every depth.
                bytes += collect(files[i], filter, list);
            } else if (filter == null ? !files[i].isHidden() : filter.accept(files[i])) {
                FileItem item = new FileItem();
                item.path = files[i].getPath();
                list.add(item);
                // Sums raw bytes; callers divide by 1024.
                bytes += files[i].length();
            }
        }
        return bytes;
    }

    public void showCounts() {
        row(R.id.cleaner_images, R.string.images, ImageLoaderHelper.imageCount, ImageLoaderHelper.imageKb);
        row(R.id.cleaner_videos, R.string.videos, ImageLoaderHelper.videoCount, ImageLoaderHelper.videoKb);
        row(R.id.cleaner_voice, R.string.voice_notes, ImageLoaderHelper.voiceNoteCount, ImageLoaderHelper.voiceNoteKb);
        row(R.id.cleaner_wallpapers, R.string.wallpapers, ImageLoaderHelper.wallpaperCount, ImageLoaderHelper.wallpaperKb);
        // The database count is the list's size, and its KB value is the databaseKb field.
        row(R.id.cleaner_databases, R.string.databases, ImageLoaderHelper.databases.size(), databaseKb);
    }

    /**
     * Each row id is a TextView filled through the cleaner_row format with the name, the count and
     * the KB. The same ids are the clickable rows that open sets up.
     */
    public void row(int row, int name, long count, long kb) {
        ((TextView) findViewById(row)).setText(getString(R.string.cleaner_row, getString(name), count, kb));
    }
}

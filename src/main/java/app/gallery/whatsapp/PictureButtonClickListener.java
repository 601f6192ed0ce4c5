/*
 * On tap, copies the file behind the uri into DownloadHelper.whatsappDir under its own name, asks
 * for a storage scan and reports the folder in a toast; an IOException during the copy shows "Not
 * saved" instead.
 */
package app.gallery.whatsapp;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

import app.download.DownloadHelper;

/**
 * Saves a status file into the WhatsApp download folder, which the gallery lists.
 */
public class PictureButtonClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter<?> adapter;
    public final Uri uri;

    public PictureButtonClickListener(RecyclerView.Adapter<?> adapter, Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        try {
            // The uri's path is used as a plain file path, such as the absolute paths
            // VideosFragment parses; the target keeps the source's file name.
            File saved = new File(DownloadHelper.whatsappDir, new File(uri.getPath()).getName());
            // copyFile replaces a file of the same name already in the folder, so saving the same
            // status twice leaves one copy.
            FileUtils.copyFile(new File(uri.getPath()), saved);
            ImageLoaderHelper.scanExternalStorage(view.getContext());
            Toast.makeText(view.getContext(), "Saved to " + saved.getParent(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(view.getContext(), "Not saved", Toast.LENGTH_SHORT).show();
        }
    }
}

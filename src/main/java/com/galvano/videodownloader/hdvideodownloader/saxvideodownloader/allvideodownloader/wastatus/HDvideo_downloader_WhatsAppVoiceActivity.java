/*
 * Reuses the whole images screen and swaps only the list, adapter, counters and title through the
 * four overridden hooks; selection, confirm, delete and back accounting run unchanged from the
 * parent.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus;

import android.widget.BaseAdapter;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import java.util.ArrayList;

import app.gallery.whatsapp.FileItem;
import app.gallery.whatsapp.ImageLoaderHelper;
import app.gallery.whatsapp.VoiceGridAdapter;

/**
 * The images grid's screen over the cleaner's WhatsApp voice notes.
 */
public class HDvideo_downloader_WhatsAppVoiceActivity extends HDvideo_downloader_WhatsAppImagesActivity {

    @Override
    public ArrayList<FileItem> sharedList() {
        // Read once in the parent's onCreate into items, so voice notes deleted here are also
        // removed from ImageLoaderHelper.voiceNotes.
        return ImageLoaderHelper.voiceNotes;
    }

    @Override
    public BaseAdapter newAdapter() {
        // Called by the parent after every selection or delete to redraw the grid.
        return new VoiceGridAdapter(this, items, "");
    }

    @Override
    public void takeOffCounts(int count, long kb) {
        // Called from the parent's onBackPressed with KB already floored from deletedBytes.
        ImageLoaderHelper.voiceNoteCount -= count;
        ImageLoaderHelper.voiceNoteKb = Math.max(0, ImageLoaderHelper.voiceNoteKb - kb);
    }

    @Override
    public int title() {
        return R.string.voice_notes;
    }
}

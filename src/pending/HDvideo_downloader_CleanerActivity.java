package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder while src/main/java's WhatsApp tool screen (opened from the Status_Saver hub; not written yet) is not in the build yet; its issue deletes this file.
 */
public class HDvideo_downloader_CleanerActivity extends AppCompatActivity {
}

package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder while src/main/java's gallery of downloads (the downloader home's first tile) is not in the build yet; its issue deletes this file.
 */
public class GalleryActivity extends AppCompatActivity {
}

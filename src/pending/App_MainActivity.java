package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder while src/main/java's downloader home is not in the build yet (the home screen's
 * fourth tile opens it); its issue deletes this file.
 */
public class App_MainActivity extends AppCompatActivity {
}

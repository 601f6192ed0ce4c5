package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder while src/main/java's VideoViewActivity is not in the build yet (a video row opens it); its issue deletes this file.
 */
public class VideoViewActivity extends AppCompatActivity {
}

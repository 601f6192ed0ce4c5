package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder while src/main/java's MainActivity is not in the build yet (the home screen's first
 * three tiles open it); its issue deletes this file.
 */
public class MainActivity extends AppCompatActivity {
}

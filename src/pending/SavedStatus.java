package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.WA_Statussaver;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder while src/main/java's SavedStatus is not in the build yet (MainActivity's saved-status icon opens it); its issue deletes this file.
 */
public class SavedStatus extends AppCompatActivity {
}

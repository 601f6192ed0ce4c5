/*
 * Shows the activity_how__to_ layout and nothing more: no window flags, ads or listeners, so back
 * keeps its default of finishing the activity.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.UI;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

public class How_To_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_how__to_);
    }
}

/*
 * Holds one button that opens App_Main_Activity without finishing itself, so this screen stays
 * below the home screen in the back stack.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.App_Main_Activity;
import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * The tap-to-start screen between the start screen and the home screen, which comes back here on
 * back.
 */
public class AFVP_Tap_StartingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_starting);
        findViewById(R.id.btn_tap_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No finish() follows, which is why back from the home screen lands here again.
                startActivity(new Intent(AFVP_Tap_StartingActivity.this, App_Main_Activity.class));
            }
        });
    }
}

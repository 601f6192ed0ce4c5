/*
 * Entry screen whose button pushes the tap-to-start screen, and whose back key opens the exit
 * screen instead of finishing.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * First screen after the splash. Start goes on to the tap-to-start screen; back opens the exit
 * screen with the other apps.
 */
public class AFVP_Start_activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so it stays below the next one in the back stack.
                startActivity(new Intent(AFVP_Start_activity.this, AFVP_Tap_StartingActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes this screen directly; it stays
        // under the exit screen.
        startActivity(new Intent(AFVP_Start_activity.this, AFVP_AdviewExit.class));
    }
}

/*
 * Shows the thank-you layout, then closes the task's activities after 1.5 seconds.
 */
package com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * Last screen of the exit flow: it thanks the user, then closes the app.
 */
public class AFVP_Thanku extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanku);
        // A Handler built with no looper binds to the thread running onCreate, the main one, so
        // the close runs on the UI thread after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // finishAffinity finishes this activity and every one below it in the task with
                // the same affinity.
                finishAffinity();
            }
        }, 1500);
    }
}

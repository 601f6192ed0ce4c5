/*
 * Implements StartListener and keeps the start activity it was built with; it declares no methods
 * of its own.
 */
package app.video.ui.ad;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.Appads.AFVP_Start_activity;

import app.ads.StartListener;

public class StartAdListener implements StartListener {
    public final AFVP_Start_activity activity;

    public StartAdListener(AFVP_Start_activity activity) {
        this.activity = activity;
    }
}

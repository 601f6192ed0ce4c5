/*
 * Sends a click on its view to the held ChingariActivity's download method, passing the clicked
 * view through unchanged. It does the same thing as ChingariDownloadListener.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ChingariActivity;

public class ChingariDownloadButtonListener implements View.OnClickListener {
    public final ChingariActivity activity;
    public ChingariDownloadButtonListener(ChingariActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // onClick is final, so a subclass cannot change this forwarding.
        this.activity.download(view);
    }
}

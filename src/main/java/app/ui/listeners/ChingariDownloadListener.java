/*
 * Passes each click straight to ChingariActivity.download with the clicked view. The target
 * activity is fixed once, in the constructor, and never swapped.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ChingariActivity;

public class ChingariDownloadListener implements View.OnClickListener {
    public final ChingariActivity activity;

    public ChingariDownloadListener(ChingariActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Uses the same call as ChingariDownloadButtonListener, so either listener can be put on a
        // download view.
        this.activity.download(view);
    }
}

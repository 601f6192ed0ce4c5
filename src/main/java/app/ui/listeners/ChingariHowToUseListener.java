/*
 * Sends clicks to the held ChingariActivity's howTouse method, passing the view that was clicked.
 * The listener keeps no state apart from the final activity reference.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ChingariActivity;

public class ChingariHowToUseListener implements View.OnClickListener {
    public final ChingariActivity activity;

    public ChingariHowToUseListener(ChingariActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity decides what howTouse shows.
        this.activity.howTouse(view);
    }
}

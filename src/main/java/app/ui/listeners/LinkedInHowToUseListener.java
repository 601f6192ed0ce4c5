/*
 * Sends clicks to LinkedInActivity.howTouse, passing the clicked view. The only state is a final
 * activity reference set in the constructor.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LinkedInActivity;

public class LinkedInHowToUseListener implements View.OnClickListener {
    public final LinkedInActivity activity;

    public LinkedInHowToUseListener(LinkedInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity decides what the help action does.
        this.activity.howTouse(view);
    }
}

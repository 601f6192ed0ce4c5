/*
 * Sends clicks to FacebookActivity.howTouse, passing the clicked view. The only state is the final
 * activity reference set in the constructor.
 */
package app.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.FacebookActivity;

public class FacebookHowToUseListener implements View.OnClickListener {
    public final FacebookActivity activity;
    public FacebookHowToUseListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }

    @Override
    public final void onClick(View view) {
        // onClick is final, so subclasses cannot change where the click goes.
        this.activity.howTouse(view);
    }
}

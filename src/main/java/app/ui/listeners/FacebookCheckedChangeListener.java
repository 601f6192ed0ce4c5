/*
 * Takes check-state changes from a compound button and does nothing with them. The constructor
 * does not store the FacebookActivity it receives.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.FacebookActivity;

public class FacebookCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public FacebookCheckedChangeListener(FacebookActivity facebookActivity) {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }
}

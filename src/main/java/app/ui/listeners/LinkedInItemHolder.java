package app.ui.listeners;

import android.content.Context;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.LinkedInActivity;

/**
 * Keeps the PageFetchTask that made it; the context only reaches the superclass constructor.
 */
public class LinkedInItemHolder extends h.a.a.d {
    public final LinkedInActivity.PageFetchTask host;

    public LinkedInItemHolder(LinkedInActivity.PageFetchTask host, Context context) {
        super(context);
        this.host = host;
    }
}

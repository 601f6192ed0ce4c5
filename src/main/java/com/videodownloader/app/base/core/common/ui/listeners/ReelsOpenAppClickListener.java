/*
 * A click listener that holds a ReelsActivity and passes every click, with the clicked view, on to
 * that activity's onOpenAppClick.
 */
package com.videodownloader.app.base.core.common.ui.listeners;

import android.view.View;

import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.Activity.SocialAppication.ReelsActivity;

public class ReelsOpenAppClickListener implements View.OnClickListener {
    /**
     * Kept for the listener's whole life, so the activity stays reachable for as long as a view
     * holds this listener.
     */
    public final ReelsActivity activity;

    public ReelsOpenAppClickListener(ReelsActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards each click and its view to onOpenAppClick.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onOpenAppClick(view);
    }
}

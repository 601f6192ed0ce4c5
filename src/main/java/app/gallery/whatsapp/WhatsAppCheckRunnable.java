/*
 * Checks whether the package com.whatsapp is installed, then sets installedVersionText to the
 * version from ViewUtils or to the not-installed string. It then hides latestVersionText and shows
 * progressWheel. It touches views, which Android allows only on the main thread.
 */
package app.gallery.whatsapp;

import android.content.pm.PackageManager;
import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;
import com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.wastatus.HDvideo_downloader_WhatsAppUpdaterActivity;

import app.ui.ViewUtils;

import java.util.Objects;

public class WhatsAppCheckRunnable implements Runnable {
    public final HDvideo_downloader_WhatsAppUpdaterActivity activity;

    public WhatsAppCheckRunnable(HDvideo_downloader_WhatsAppUpdaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Boolean isWhatsAppInstalled;
        // Fails fast with NullPointerException before any view is touched if the runnable was
        // built with a null activity.
        Objects.requireNonNull(activity);
        try {
            // Only whether this throws NameNotFoundException matters; the returned package info is
            // discarded.
            activity.getPackageManager().getPackageInfo("com.whatsapp", 0);
            isWhatsAppInstalled = Boolean.TRUE;
        } catch (final PackageManager.NameNotFoundException e) {
            isWhatsAppInstalled = Boolean.FALSE;
        }

        if (isWhatsAppInstalled) {
            activity.installedVersionText.setText(ViewUtils.getInstalledVersion(activity));
        } else {
            activity.installedVersionText.setText(activity.getResources().getString(R.string.whatsapp_not_installed));
        }
        activity.latestVersionText.setVisibility(View.GONE);
        activity.progressWheel.setVisibility(View.VISIBLE);
    }
}

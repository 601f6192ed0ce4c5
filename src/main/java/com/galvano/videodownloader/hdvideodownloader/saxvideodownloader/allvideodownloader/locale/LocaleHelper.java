/*
 * One call per screen reads the saved language value and passes it to DownloadHelper.setLocale.
 */
package com.galvano.videodownloader.hdvideodownloader.saxvideodownloader.allvideodownloader.locale;

import android.app.Activity;

import app.download.DownloadHelper;

/**
 * Applies the language chosen in the settings (stored under "en" in AppLangPref; English when
 * unset) to a screen's resources.
 */
public final class LocaleHelper {
    /**
     * Not instantiable; init is static.
     */
    private LocaleHelper() {
    }

    public static void init(Activity activity) {
        // Reads the "en" key, with "" returned when nothing is stored.
        DownloadHelper.setLocale(activity.getSharedPreferences("AppLangPref", Activity.MODE_PRIVATE).getString("en", ""), activity);
    }
}

/*
 * Lazily created single holder for the private AllInOneDownloader preferences. The first context
 * passed to getInstance decides which preferences every later caller shares.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    public final SharedPreferences preferences;
    public static PrefsManager instance;

    public PrefsManager(Context context) {
        this.preferences = context.getSharedPreferences("AllInOneDownloader", Context.MODE_PRIVATE);
    }
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    /**
     * A null value throws NullPointerException when unboxed, and apply writes to disk
     * asynchronously.
     */
    public void saveBoolean(String key, Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}

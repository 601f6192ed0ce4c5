/*
 * Reads settings from one private SharedPreferences file named after the app's package. getTreeUri
 * looks up a single string key in that file.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The status saver's stored settings, kept in the app's own preferences file.
 */
public class PreferenceHelper {

    /**
     * Every call asks the Context again. All callers share the same file because its name is the
     * package name.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The statuses tree the user granted ("wa_tree_uri"), or "" before any grant.
     */
    public static String getTreeUri(Context context) {
        return getPreferences(context).getString("wa_tree_uri", "");
    }
}

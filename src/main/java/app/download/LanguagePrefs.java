/*
 * Opens the private AppLangPref preferences and one editor on them, whose changes take effect only
 * after commit or apply.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public LanguagePrefs(Context context) {
        this.prefs = context.getSharedPreferences("AppLangPref", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

}

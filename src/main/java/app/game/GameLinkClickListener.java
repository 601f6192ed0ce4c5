/*
 * Opens the game URL from the ad manager in a browser custom tab. It builds the custom-tabs extras
 * by their string keys on a plain view intent, without using a builder.
 */
package app.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import com.ads.sdk.AdManager;

public class GameLinkClickListener implements View.OnClickListener {

    /**
     * Supplies the context used to read the color resource and to start the activity.
     */
    public final GameAdapter adapter;

    public GameLinkClickListener(GameAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Context context = adapter.context;
        String url = AdManager.gameUrl;
        // Opens the game link in a Chrome custom tab
        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
        Integer color = Color.parseColor(context.getString(R.color.colorPrimary));
        // Forces full alpha onto the parsed color; for example, 0x803F51B5 becomes 0xFF3F51B5.
        int toolbarColor = 0xff000000 | color;
        customTabsIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        // The session key has to be present, even with a null binder, for the browser to treat the
        // intent as a custom tab.
        if(!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            customTabsIntent.putExtras(bundle);
        }
        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Bundle extras = new Bundle();
        if (color != null) {
            extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR",
                    toolbarColor);
        }
        customTabsIntent.putExtras(extras);
        customTabsIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        // Pins the intent to that one browser package, so startActivity throws
        // ActivityNotFoundException when no activity there handles it.
        customTabsIntent.setPackage("com.android.chrome");
        customTabsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        customTabsIntent.setData(Uri.parse(url));
        context.startActivity(customTabsIntent, null);
    }

}

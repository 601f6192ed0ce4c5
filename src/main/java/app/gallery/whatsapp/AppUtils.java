/*
 * Two small UI helpers: one returns a recoloured copy of a drawable resource, the other shows a
 * short toast.
 */
package app.gallery.whatsapp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Small helpers of the cleaner screens.
 */
public class AppUtils {

    /** The drawable in the given colour. */
    public static Drawable getTintedDrawable(Context context, @DrawableRes int drawable, @ColorRes int color) {
        // mutate() gives this drawable its own state, so the tint does not also recolour other
        // drawables loaded from the same resource.
        Drawable tinted = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawable)).mutate();
        DrawableCompat.setTint(tinted, ContextCompat.getColor(context, color));
        return tinted;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

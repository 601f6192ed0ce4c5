/*
 * Holds static styling helpers. applyTheme resolves the theme colour from preferences into the
 * shared static fields and paints a header. The button and input helpers tint views with the
 * colour last resolved, not with the stored preference. A screen must therefore call a header
 * alias, or applyTheme with a null header, before tinting. Otherwise the tint uses the field
 * default 0, which is fully transparent. The alias methods add no behaviour, so a change to
 * applyTheme, styleButton or styleInput reaches every screen that uses any of its names.
 */
package app.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

import app.download.PrefsManager;

/**
 * Styling shared by the downloader screens. Headers take the theme colour chosen on the theme
 * screen ("theme_color"), buttons and inputs are tinted with it. Each screen calls these under its
 * own names, so most names below are aliases of three operations.
 */
public final class ViewUtils {
    /** The theme colour, read again each time a header is styled. */
    public static int themeColor, primaryColor;

    /**
     * The class only has static members and is never instantiated.
     */
    private ViewUtils() {
    }

    /**
     * Reads the theme colour, paints the header with it and, when the status bar shows, moves the
     * header's content below it. A null header only reads the colour.
     */
    public static void applyTheme(Activity activity, View header) {
        // A missing key and a stored 0 both read as 0. Both fall back to colorPrimary, so 0 can
        // never be used as a theme colour.
        int color = PrefsManager.getInstance(activity).preferences.getInt("theme_color", 0);
        // After any call, themeColor and primaryColor always hold the same value.
        themeColor = primaryColor = color != 0 ? color : ContextCompat.getColor(activity, R.color.colorPrimary);
        if (header == null) {
            return;
        }
        header.setBackgroundColor(themeColor);
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            // The status bar height dimension is looked up by name in the platform resources. If
            // it is absent, getIdentifier returns 0 and the top padding becomes 0.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBar = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            // The top padding is replaced, not added to, so repeated calls do not push the content
            // down further. Left, right and bottom padding keep their values.
            header.setPadding(header.getPaddingLeft(), statusBar, header.getPaddingRight(), header.getPaddingBottom());
        }
    }

    public static void applyHeaderTheme(Activity activity, View header) {
        applyTheme(activity, header);
    }

    public static void setupHead(Activity activity, View header) {
        applyTheme(activity, header);
    }

    public static void setupHeader(Activity activity, View header) {
        applyTheme(activity, header);
    }

    public static void setupToolbar(Activity activity, View header) {
        applyTheme(activity, header);
    }

    public static void applyStatusBarHeight(Activity activity, View header) {
        applyTheme(activity, header);
    }

    public static void setStatusBarPadding(Activity activity, View header) {
        applyTheme(activity, header);
    }

    /** Tints a button's background with the theme colour. */
    public static void styleButton(View button) {
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(themeColor));
    }

    public static void applyButtonStyle(View button) {
        styleButton(button);
    }

    public static void setupButton(View button) {
        styleButton(button);
    }

    public static void applyButtonTheme(View button) {
        styleButton(button);
    }

    /** Tints the input's underline and its selection with the theme colour. */
    public static void styleInput(EditText input) {
        ViewCompat.setBackgroundTintList(input, ColorStateList.valueOf(themeColor));
        input.setHighlightColor(themeColor);
    }

    public static void setupEditText(EditText input) {
        styleInput(input);
    }

    public static void configureEditText(EditText input) {
        styleInput(input);
    }

    public static void applyInputStyle(EditText input) {
        styleInput(input);
    }

    public static void setupInput(EditText input) {
        styleInput(input);
    }

    public static void setupInputField(EditText input) {
        styleInput(input);
    }

    public static void applyFont(TextView text) {
        // This only sets the bold default typeface and does not use the theme colour.
        text.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /** The screen's content view. */
    public static View contentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The version of WhatsApp installed, or "" when it is not installed. */
    public static String getInstalledVersion(Activity activity) {
        try {
            // Flags 0 requests only basic package info for the com.whatsapp package.
            return activity.getPackageManager().getPackageInfo("com.whatsapp", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for "not installed", so callers can compare the result
            // without a null check.
            return "";
        }
    }
}

/*
 * Holds one toast and offers a static hook that swaps the context inside a toast's view on API 25
 * only.
 */
package app.gallery.whatsapp;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Holds a toast whose view was given a ToastContextWrapper, so that on API 25 a toast shown after
 * its window token is gone is dropped instead of crashing the app.
 */
public class ToastHelper {
    public static int state;
    public final Toast toast;

    public ToastHelper(Context context, Toast toast) {
        this.toast = toast;
    }

    /** On API 25 only, puts the wrapping context into the toast's view. */
    public static void setViewContext(View toastView, Context wrapper) {
        // The equality test limits the change to N_MR1; every other version returns without
        // touching the view.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                // mContext is the private field behind View.getContext(); if reflection fails, the
                // error is only printed and the view keeps its own context.
                Field field = View.class.getDeclaredField("mContext");
                field.setAccessible(true);
                field.set(toastView, wrapper);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public View getView() {
        return toast.getView();
    }
}

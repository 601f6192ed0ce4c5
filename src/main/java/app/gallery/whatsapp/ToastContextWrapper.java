/*
 * Wraps a context so that its application context is also wrapped, and that wrapper answers
 * window-service lookups with a WindowManager wrapper around the real one. Calls run from
 * ToastContextWrapper.getApplicationContext to WindowContextWrapper.getSystemService and then to
 * WindowManagerWrapper. The display, update, remove, keyboard-shortcut and IME-region calls of
 * WindowManagerWrapper go straight to the delegate. Other services pass through unchanged.
 */
package app.gallery.whatsapp;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Region;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

public final class ToastContextWrapper extends ContextWrapper {
    public ToastContextWrapper(final Context base,
                               final Toast toast) {
        super(base);
    }

    /**
     * A fresh wrapper is built on each call around the base context's application context, so two
     * calls return different instances.
     */
    @Override
    public Context getApplicationContext() {
        return new WindowContextWrapper(getBaseContext()
                .getApplicationContext());
    }

    public final class WindowContextWrapper extends ContextWrapper {
        public WindowContextWrapper(final Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(final String name) {
            // Only the window service is wrapped. Because equals is called on the constant, a null
            // name is not dereferenced here and falls through to the base lookup.
            if (Context.WINDOW_SERVICE.equals(name)) {
                return new WindowManagerWrapper((WindowManager) getBaseContext().getSystemService(name));
            }

            return super.getSystemService(name);
        }
    }

    public final class WindowManagerWrapper implements WindowManager {
        public final WindowManager delegate;

        public WindowManagerWrapper(final WindowManager delegate) {
            this.delegate = delegate;
        }

        @Override
        public Display getDefaultDisplay() {
            return delegate.getDefaultDisplay();
        }

        @Override
        public void removeViewImmediate(View view) {
            delegate.removeViewImmediate(view);
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
            delegate.updateViewLayout(view, params);
        }

        @Override
        public void removeView(View view) {
            delegate.removeView(view);
        }

        @Override
        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            delegate.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        @Override
        public Region getCurrentImeTouchRegion() {
            return delegate.getCurrentImeTouchRegion();
        }
    }
}

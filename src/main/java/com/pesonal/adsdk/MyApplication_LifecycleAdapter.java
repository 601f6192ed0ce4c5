/*
 * Forwards process lifecycle events to MyApplication, calling onMoveToForeground only for ON_START
 * and only when the optional logger allows the call.
 */
package com.pesonal.adsdk;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
    public final MyApplication receiver;

    public MyApplication_LifecycleAdapter(MyApplication receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event state, boolean isAny, MethodCallsLogger logger) {
        // A null logger means every ON_START is forwarded without a check.
        boolean hasLogger = logger != null;
        if (isAny) {
            // The receiver has no handler for every event, so calls made for any event are
            // ignored.
            return;
        }
        if (state == Lifecycle.Event.ON_START) {
            // Skip the call if the logger has already recorded it for this event
            if (hasLogger && !logger.approveCall("onMoveToForeground", 1)) {
                return;
            }
            // Runs once per approved ON_START. No other event reaches the receiver.
            receiver.onMoveToForeground();
        }
    }
}

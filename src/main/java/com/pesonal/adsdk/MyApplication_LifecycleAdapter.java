package com.pesonal.adsdk;

import g.s.e_2;
import g.s.f_2;
import g.s.j_2;
import g.s.o_2;

public class MyApplication_LifecycleAdapter implements e_2 {
    public final MyApplication receiver;

    public MyApplication_LifecycleAdapter(MyApplication receiver) {
        this.receiver = receiver;
    }

    @Override
    public void a(j_2 owner, f_2.a state, boolean isAny, o_2 logger) {
        boolean hasLogger = logger != null;
        // The ON_ANY pass is ignored; only ON_START maps to a method.
        if (isAny) {
            return;
        }
        if (state == f_2.a.ON_START) {
            if (hasLogger) {
                // Skip the call if the logger has already recorded it
                Integer calledMask = logger.a.get("onMoveToForeground");
                int mask = calledMask != null ? calledMask : 0;
                // Bit 1 records that onMoveToForeground ran for this event, so a second call with
                // the same logger skips it.
                boolean alreadyCalled = (mask & 1) != 0;
                logger.a.put("onMoveToForeground", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            receiver.onMoveToForeground();
        }
    }
}

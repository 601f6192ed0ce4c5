package app.download;

import com.google.android.exoplayer2.source.TrackGroupArray;

import i.h.b.a.g1;
import i.h.b.a.h2.k_2;
import i.h.b.a.i1;
import i.h.b.a.j1;
import i.h.b.a.o0;
import i.h.b.a.s1;
import i.h.b.a.u1;
import i.h.b.a.x0;

import java.util.List;

/**
 * Listens for events on the one s1 it was created with. k and t read state from that player, not
 * from their arguments.
 */
public final class PlayerEventListener implements j1.a {
    public final s1 player;

    public PlayerEventListener(s1 player) {
        this.player = player;
    }

    public void C(u1 timeline, Object manifest, int i) {
    }

    public void D(int i) {
    }

    public void E(x0 mediaItem, int i) {
    }

    public void M(boolean z, int i) {
    }

    public void O(TrackGroupArray trackGroupArray, k_2 selections) {
    }

    public void Q(g1 parameters) {
    }

    public void S(boolean z) {
    }

    public void X(boolean z) {
    }

    public void b() {
    }

    public void d(boolean z) {
    }

    public void e(int i) {
    }

    public void g(int i) {
    }

    public void k(boolean z, int i) {
        if (this.player.isPlaying()) {
            for (s1 other : DownloadHelper.players) {
            }
        }
    }

    /**
     * n, y and z hand off to i1's static helpers; the other callbacks do nothing.
     */
    public void n(List list) {
        i1.r(this, list);
    }

    public void o(o0 error) {
    }

    public void r(boolean z) {
    }

    public void t(u1 timeline, int i) {
        Object obj = null;
        if (!this.player.h().q()) {
            obj = this.player.h().n(this.player.d(), this.player.a_4).d;
        }
        if (obj != null) {
            i.h.b.a.f2.l0.a manifest = (i.h.b.a.f2.l0.a) obj;
        }
    }

    public void v(int i) {
    }

    public void x(boolean z) {
    }

    public void y(j1 eventPlayer, j1.b events) {
        i1.a(this, eventPlayer, events);
    }

    public void z(boolean z) {
        i1.c(this, z);
    }
}

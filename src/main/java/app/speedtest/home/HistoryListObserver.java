package app.speedtest.home;

import c.p.s;

import g.a.l0;

import java.util.List;

/**
 * Forwards each emitted list to the fragment.
 */
public final class HistoryListObserver implements s {
    public final HistoryFragment fragment;

    public HistoryListObserver(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override // c.p.s
    public final void a(Object obj) {
        HistoryFragment fragment = this.fragment;
        // Every emitted value must be a List, or this cast throws ClassCastException.
        List list = (List) obj;
        // Hands the received list to the fragment in a coroutine
        d.c.b.c.a.V(d.c.b.c.a.a(l0.b), null, null, new HistorySetDataCoroutine(list, fragment, null), 3, null);
    }
}

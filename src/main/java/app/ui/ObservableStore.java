/*
 * Keeps one androidx.lifecycle.p0 and reuses it across update calls. It is built from the owner,
 * the factory combined with the latest callback, the states list, the handler and the lifecycle.
 * cachedViewModel stays null until the first update.
 */
package app.ui;

import java.util.List;

public final class ObservableStore {
    public androidx.lifecycle.p0 cachedViewModel;
    public final u2.k0_2 factory;
    public final g3.v_2 handler;
    public g3.f_2 lastInput;
    public final y2.ne lifecycle;
    public final int maxCount;
    public final int minCount;
    public final u2.ja_2 owner;
    public final boolean retain;
    public final List states;
    public final int version;

    public ObservableStore(u2.ja_2 owner, u2.k0_2 factory, boolean retain, g3.v_2 handler, y2.ne lifecycle, int flags) {
        this.owner = owner;
        this.factory = factory;
        this.maxCount = Integer.MAX_VALUE;
        this.minCount = 1;
        this.retain = retain;
        this.version = 1;
        this.handler = handler;
        this.lifecycle = lifecycle;
        this.states = qa.n_2.goto_;
    }

    public final void update(g3.f_2 callback) {
        androidx.lifecycle.p0 cached = this.cachedViewModel;
        // Rebuilds when nothing is cached, when callback is a different reference from lastInput
        // (equals is not consulted), or when cached.for_() returns true; passing the same callback
        // again keeps the existing instance.
        if (cached == null || callback != this.lastInput || cached.for_()) {
            this.lastInput = callback;
            u2.k0_2 fontFamilyResolve = u2.a0_2.class_(this.factory, callback);
            cached = new androidx.lifecycle.p0(this.owner, fontFamilyResolve, this.states, this.handler, this.lifecycle);
        }
        this.cachedViewModel = cached;
    }
}

/*
 * Pairs a string key with a Deferred result and a volatile ready flag that other threads see once
 * it is set.
 */
package app.net;

import kotlinx.coroutines.Deferred;

public final class DeferredEntry {
    public volatile boolean ready;
    public final String key;
    public final Deferred deferred;

    public DeferredEntry(String key, Deferred deferred) {
        this.key = key;
        this.deferred = deferred;
    }
}

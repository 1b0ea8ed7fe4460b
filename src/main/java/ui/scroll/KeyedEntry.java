/*
 * Pairs a key function with a content value and exposes the key through the Callback interface.
 */
package ui.scroll;

import kotlin.jvm.functions.Function1;

import ui.lazy.Callback;

public final class KeyedEntry implements Callback {
    public final Function1 key;
    public final db.k_2 value;

    public KeyedEntry(final Function1 key, final db.k_2 value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Function1 getKey() {
        return this.key;
    }
}

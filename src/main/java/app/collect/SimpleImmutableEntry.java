/*
 * A key-value pair fixed at construction, such as the entry pollEntry returns with an unmodifiable
 * list of values.
 */
package app.collect;

import java.io.Serializable;

public final class SimpleImmutableEntry extends SlamState implements Serializable {
    public final Object key;
    public final Object value;

    public SimpleImmutableEntry(Object key, Object value) {
        super(0);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object obj) {
        // Always throws, so neither the key nor the value can change after construction.
        throw new UnsupportedOperationException();
    }
}

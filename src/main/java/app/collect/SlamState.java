/*
 * A read-only map entry that matches any Map.Entry by key and value; subclasses supply only getKey
 * and getValue.
 */
package app.collect;

import java.util.Map;
import java.util.Objects;

/**
 * A map entry whose equals, hashCode and toString follow Map.Entry's contract.
 */
public abstract class SlamState implements Map.Entry {
    /** R8's merged-class number; every kind behaves the same. */
    public final int kind;

    public SlamState(int kind) {
        this.kind = kind;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) object;
        // Objects.equals lets null keys or values match each other.
        return Objects.equals(getKey(), other.getKey()) && Objects.equals(getValue(), other.getValue());
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        Object value = getValue();
        // This is Map.Entry's hash, with null counting as 0; key 3 with value 5 (Integers) gives 3
        // ^ 5 = 6.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}

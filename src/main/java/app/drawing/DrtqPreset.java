/*
 * Pairs a preset's name string key with its map of parameter values; labelKey repeats nameKey for
 * the rate screen, and equality and hashing use only nameKey and values.
 */
package app.drawing;

import java.util.Map;

public final class DrtqPreset {
    public final String nameKey;
    /**
     * Declared as Object but always given the Map from the constructor, so equals and hashCode
     * here are the Map's.
     */
    public final Object values;
    /** The name's string key under the name the rate screen reads it by. */
    public final String labelKey;

    public DrtqPreset(String nameKey, Map values) {
        this.nameKey = nameKey;
        this.labelKey = nameKey;
        this.values = values;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DrtqPreset) {
            DrtqPreset drtqPreset = (DrtqPreset) obj;
            return this.nameKey.equals(drtqPreset.nameKey) && this.values.equals(drtqPreset.values);
        }
        return false;
    }

    public final int hashCode() {
        return this.values.hashCode() + (this.nameKey.hashCode() * 31);
    }

    public final String toString() {
        return "DrtQPreset(nameKey=" + this.nameKey + ", values=" + this.values + ")";
    }
}

/*
 * Wraps a String so that equality, hash code and text all come from that string.
 */
package app.key;

public final class StringKey {
    public final String value;

    public StringKey(String str) {
        this.value = str;
    }

    /**
     * Equal only to another StringKey with an equal value. If value is null, hashCode throws
     * NullPointerException, and so does equals against a StringKey.
     */
    public final boolean equals(Object b) {
        boolean bl = false;
        if (b instanceof StringKey) {
            String otherValue = ((StringKey) b).value;
            return this.value.equals(otherValue);
        }
        return bl;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return value;
    }
}

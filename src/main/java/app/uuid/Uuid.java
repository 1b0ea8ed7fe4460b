/*
 * Stores a 128-bit identifier as two longs, with value equality, unsigned ordering by the high
 * word and then the low word, and a dashed hex text form.
 */
package app.uuid;

import java.io.Serializable;

import app.search.StringMatcher;

import app.util.Lists;

public final class Uuid implements Comparable, Serializable {
    public static final Uuid ZERO = new Uuid(0, 0);
    public final long leastSigBits;
    public final long mostSigBits;

    public Uuid(long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    @Override
    public final int compareTo(Object obj) {
        Uuid uuid = (Uuid) obj;
        // Forces a NullPointerException for a null argument; a non-Uuid has already failed the
        // cast with ClassCastException.
        uuid.getClass();
        long mostSigBits = this.mostSigBits;
        long otherMostSigBits = uuid.mostSigBits;
        if (mostSigBits != otherMostSigBits) {
            // In an unsigned compare a mostSigBits of -1 (all bits set) sorts after 1, where a
            // signed compare would put it first.
            return Long.compareUnsigned(mostSigBits, otherMostSigBits);
        }
        return Long.compareUnsigned(this.leastSigBits, uuid.leastSigBits);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Uuid)) {
            return false;
        }
        Uuid uuid = (Uuid) obj;
        if (this.mostSigBits == uuid.mostSigBits && this.leastSigBits == uuid.leastSigBits) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Since XOR ignores order, swapped halves share a hash, so Uuid(1, 2) and Uuid(2, 1)
        // collide.
        return Long.hashCode(this.mostSigBits ^ this.leastSigBits);
    }

    // Formats as 8-4-4-4-12 hex groups separated by '-'
    @Override
    public final String toString() {
        byte[] bytes = new byte[36];
        Lists.writeHexDigits(this.mostSigBits, bytes, 0, 0, 4);
        // 45 is ASCII '-', and the dashes at 8, 13, 18 and 23 leave runs of 8, 4, 4, 4 and 12
        // digits, which match the spans 4, 2, 2, 2 and 6 given by the last two arguments at two
        // hex digits each.
        bytes[8] = 45;
        Lists.writeHexDigits(this.mostSigBits, bytes, 9, 4, 6);
        bytes[13] = 45;
        Lists.writeHexDigits(this.mostSigBits, bytes, 14, 6, 8);
        bytes[18] = 45;
        Lists.writeHexDigits(this.leastSigBits, bytes, 19, 0, 2);
        bytes[23] = 45;
        Lists.writeHexDigits(this.leastSigBits, bytes, 24, 2, 8);
        return StringMatcher.decodeToString(bytes);
    }
}

/*
 * Presents an array of enum constants as a random-access list in which a constant's position is
 * its ordinal.
 */
package app.enums;


import pool.ErrorReporter;

import app.util.ByteArrays;
import app.util.ServiceHealth;

import java.io.Serializable;
import java.util.RandomAccess;

/**
 * List view of enum constants, indexed by ordinal.
 */
public final class EnumValueList extends ServiceHealth implements EnumListView, RandomAccess, Serializable {

    public EnumValueList(Enum[] cs) {
        super(0);
        this.cs = cs;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        }
        var e = (Enum) obj;
        // Membership compares the value getOrNull gives for the constant's ordinal with the
        // constant itself by identity, so a constant from another enum with the same ordinal does
        // not match.
        return ByteArrays.getOrNull(e.ordinal(), cs) == e;
    }

    @Override
    public final int getSize() {
        return cs.length;
    }

    @Override
    public final Object get(int index) {
        // Valid indexes run from 0 to cs.length - 1; anything else goes to
        // ErrorReporter.throwIndexError.
        if (index < 0 || index >= cs.length) {
            ErrorReporter.throwIndexError("index: " + index + ", size: " + cs.length);
            return null;
        }
        return cs[index];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        var e = (Enum) obj;
        return ByteArrays.getOrNull(e.ordinal(), cs) == e ? e.ordinal() : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        var e = (Enum) obj;
        // Same check as indexOf, so both return the ordinal or -1.
        return ByteArrays.getOrNull(e.ordinal(), cs) == e ? e.ordinal() : -1;
    }

    public final Enum[] cs;
}

package app.task;

import app.util4.CompanionStatus;

/**
 * A marker supplier: OnceSupplier (kind 3) puts it in place of its delegate once the value is
 * computed, so it is never asked for a value.
 */
public final class Sentinel implements CompanionStatus {
    /** R8's merged-class number. */
    public final int kind;

    public Sentinel(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new IllegalStateException();
    }
}

/*
 * Holds a long fixed at construction and returns it from for_ on every call.
 */
package app.ui;

public final class DurationHolder implements m0.h_2 {
    public final long value;

    public DurationHolder(long value) {
        this.value = value;
    }

    @Override
    public final long for_() {
        return this.value;
    }
}

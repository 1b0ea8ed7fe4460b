/*
 * Immutable holder for a start and an end integer, both fixed at construction and exposed as
 * public final fields.
 */
package app.telemetry;

import app.coroutines.flow.UnaryFunction;

public final class ClockFactory {
    public final int start;
    public final int end;

    public ClockFactory(int start, int end, UnaryFunction onClose) {
        this.start = start;
        this.end = end;
    }
}

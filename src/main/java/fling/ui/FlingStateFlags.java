/*
 * Immutable pair of an enabled flag and a two-argument interpolator. GestureState starts with
 * enabled set and DefaultInterpolator.INSTANCE.
 */
package fling.ui;

import app.coroutines.flow.BinaryFunction;

public final class FlingStateFlags {
    public final boolean enabled;
    public final BinaryFunction interpolator;

    public FlingStateFlags(boolean enabled, BinaryFunction interpolator) {
        this.enabled = enabled;
        this.interpolator = interpolator;
    }
}

/*
 * Mutable holder pairing a boolean state, started from null, with level, value and active.
 */
package app.servo;

import app.compose2.ComposerKt;
import app.compose2.MutableBooleanState;

public final class ServoState {
    public final MutableBooleanState holder = ComposerKt.stateOf(null);
    public int level;
    public Float value;
    public boolean active;
}

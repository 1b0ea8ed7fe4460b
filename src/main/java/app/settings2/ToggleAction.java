/*
 * Replays one of three settings sections with the captured enabled flag, state function and
 * onChange callback, using the composer passed as the first argument and flags from
 * w0.j_2.volatile_(1). Mode 0 calls showRtlSettings, mode 1 calls landSafetySection, and any other
 * value calls showCollisionSafety; the second argument is ignored.
 */
package app.settings2;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.UnaryFunction;

public final class ToggleAction implements BinaryFunction {
    /**
     * Only 0 and 1 have cases, so any other value, negative ones included, lands in the collision
     * branch.
     */
    public final int mode;
    public final boolean enabled;
    public final UnaryFunction state;
    public final BinaryFunction onChange;

    public ToggleAction(boolean z, UnaryFunction unaryFunction, BinaryFunction binaryFunction, int i, int i2) {
        this.mode = i2;
        this.enabled = z;
        this.state = unaryFunction;
        this.onChange = binaryFunction;
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        switch (this.mode) {
            case 0:
                w0.i_2 composer = (w0.i_2) obj;
                updateChangedFlags = w0.j_2.volatile_(1);
                SettingsScreensKt.showRtlSettings(this.enabled, this.state, this.onChange, composer, updateChangedFlags);
                break;
            case 1:
                w0.i_2 composer2 = (w0.i_2) obj;
                updateChangedFlags = w0.j_2.volatile_(1);
                SettingsScreensKt.landSafetySection(this.enabled, this.state, this.onChange, composer2, updateChangedFlags);
                break;
            default:
                w0.i_2 composer3 = (w0.i_2) obj;
                updateChangedFlags = w0.j_2.volatile_(1);
                SettingsScreensKt.showCollisionSafety(this.enabled, this.state, this.onChange, composer3, updateChangedFlags);
                break;
        }
        return pa.r_2.for_;
    }
}

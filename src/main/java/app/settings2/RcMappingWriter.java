/*
 * Turns a selection from the RC settings screen into parameter writes on a ParamWriteController.
 * The kind fixed at construction picks which parameters are written. Kinds 0 to 2 take an Integer
 * position into an option list in RcSettingsKt, and any other kind takes a Boolean. Every path
 * returns pa.r_2.for_.
 */
package app.settings2;

public final class RcMappingWriter implements app.coroutines.flow.UnaryFunction {
    public final int items;
    public final ParamWriteController state_;

    public RcMappingWriter(ParamWriteController state, int kind) {
        items = kind;
        state_ = state;
    }

    @Override
    public final Object invoke(Object o) {
        // RcSettingsScreen builds kinds 0 to 3, so kind 3 is the one that reaches the default
        // branch.
        switch (items) {
            case 0: {
                int index = (Integer) o;
                // The index must be a valid position in stickLayouts, since get is called without
                // a range check.
                TxMode mode = (TxMode) RcSettingsKt.stickLayouts.get(index);

                state_.sendText(mode.roll, "RC_MAP_ROLL");
                state_.sendText(mode.pitch, "RC_MAP_PITCH");
                state_.sendText(mode.thr, "RC_MAP_THROTTLE");
                // Yaw is always written as the constant 4, whichever TxMode is picked.
                state_.sendText(4, "RC_MAP_YAW");
                return pa.r_2.for_;
            }
            case 1: {
                int index = (Integer) o;
                // The value sent is the option's goto_ number, not the list position, so position
                // and parameter value can differ.
                int proto = ((Number) ((pa.ne) RcSettingsKt.protocolOptions.get(index)).goto_).intValue();
                this.state_.sendText(proto, "RC_INPUT_PROTO");
                return pa.r_2.for_;
            }
            case 2: {
                int index = (Integer) o;
                int inputMode = ((Number) ((pa.ne) RcSettingsKt.inputModeOptions.get(index)).goto_).intValue();
                this.state_.sendText(inputMode, "COM_RC_IN_MODE");
                return pa.r_2.for_;
            }
            default: {
                // Example: true is sent as 1 and false as 0.
                int override = ((Boolean) o).booleanValue() ? 1 : 0;
                this.state_.sendText(override, "COM_RC_OVERRIDE");
                return pa.r_2.for_;
            }
        }
    }
}

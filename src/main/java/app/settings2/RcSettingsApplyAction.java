/*
 * Zero-argument action that calls QuickSetup.applyParameter with a captured settings object,
 * checked flag, ParamWriteController, QuickRow and two state holders.
 */
package app.settings2;

import app.quickrow.QuickRow;

public final class RcSettingsApplyAction implements app.coroutines.flow.NullaryFunction {
    public final k2.h2_2 settings_;
    public final boolean $checked;
    public final ParamWriteController state_;
    public final QuickRow quickRow_;
    public final w0.v0_2 errorState_;
    public final w0.v0_2 messageState_;

    /**
     * All six values are fixed here, so every invoke applies the same inputs.
     */
    public RcSettingsApplyAction(k2.h2_2 settings, boolean checked, ParamWriteController state, QuickRow quickRow, w0.v0_2 errorState, w0.v0_2 messageState) {
        settings_ = settings;
        $checked = checked;
        state_ = state;
        quickRow_ = quickRow;
        errorState_ = errorState;
        messageState_ = messageState;
    }

    @Override
    public final Object invoke() {
        k2.h2_2 settings = settings_;
        boolean checked = $checked;
        ParamWriteController state = state_;
        QuickRow quickRow = quickRow_;
        w0.v0_2 errorState = errorState_;
        w0.v0_2 messageState = messageState_;

        // Each call runs applyParameter again with the stored values; nothing is cached between
        // calls.
        QuickSetup.applyParameter(settings, checked, state, quickRow, errorState, messageState);
        return pa.r_2.for_;
    }
}

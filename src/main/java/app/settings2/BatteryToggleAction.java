/*
 * Callback that sets enabledState to false and then writes textSize for item.param in one of two
 * ways. When isEnabled is true it passes a value derived from textSize to viewModel.sendText.
 * Otherwise it launches a ParamFloatWriter through viewModel.launchAction.
 */
package app.settings2;

import app.quickrow.QuickRow;

public final class BatteryToggleAction implements app.coroutines.flow.NullaryFunction {
    public final boolean isEnabled;
    public final ParamController viewModel;
    public final QuickRow item;
    public final float textSize;
    public final w0.v0_2 enabledState;

    public BatteryToggleAction(boolean isEnabled, ParamController viewModel, QuickRow item, float textSize, w0.v0_2 enabledState) {
        this.isEnabled = isEnabled;
        this.viewModel = viewModel;
        this.item = item;
        this.textSize = textSize;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke() {
        // Cleared before either branch runs, so the state reads false whichever write path
        // follows.
        this.enabledState.setValue(Boolean.FALSE);
        boolean isEnabled = this.isEnabled;
        var viewModel = this.viewModel;
        var item = this.item;
        float textSize = this.textSize;
        if (isEnabled) {
            String param = item.param;
            viewModel.sendText(fb.l_2.abstract_(textSize), param);
        } else {
            String param = item.param;
            // The getClass() call throws a NullPointerException here if param is null, before any
            // writer is built.
            param.getClass();
            viewModel.launchAction(new ParamFloatWriter(param, textSize, viewModel, null));
        }
        return pa.r_2.for_;
    }
}

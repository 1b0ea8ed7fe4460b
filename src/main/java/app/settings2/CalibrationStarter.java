/*
 * Builds a ParamAssignAction from a MainViewModel, the captured states and the parameter's name,
 * values and index, and hands it to the onAction callback. The constructor only stores its
 * arguments. All the work happens in invoke, which samples the view model's parameter refresh
 * count at that moment, so two invocations can produce actions carrying different counts.
 */
package app.settings2;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import app.vehicle2.MainViewModel;

public final class CalibrationStarter implements app.coroutines.flow.NullaryFunction {
    public final MainViewModel viewModel;
    public final db.d_2 onAction;
    public final w0.v0_2 selectionState;
    public final String paramName;
    public final Map paramValues;
    public final int paramIndex;
    public final w0.v0_2 editState;
    public final CoroutineScope scope;
    public final w0.v0_2 resultState;
    public final w0.v0_2 busyState;
    public final w0.v0_2 errorState;
    public final w0.v0_2 dialogState;
    public final w0.v0_2 lastValueState;
    public final w0.t0_2 sentCount;
    public final w0.t0_2 ackCount;
    public final w0.t0_2 failCount;
    public final w0.v0_2 pendingState;
    public final w0.v0_2 confirmedState;
    public final w0.v0_2 rejectedState;
    public final w0.v0_2 historyState;

    public CalibrationStarter(MainViewModel viewModel, db.d_2 onAction, w0.v0_2 selectionState, String paramName, Map paramValues, int paramIndex, w0.v0_2 editState, CoroutineScope scope, w0.v0_2 resultState, w0.v0_2 busyState, w0.v0_2 errorState, w0.v0_2 dialogState, w0.v0_2 lastValueState, w0.t0_2 sentCount, w0.t0_2 ackCount, w0.t0_2 failCount, w0.v0_2 pendingState, w0.v0_2 confirmedState, w0.v0_2 rejectedState, w0.v0_2 historyState) {
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.selectionState = selectionState;
        this.paramName = paramName;
        this.paramValues = paramValues;
        this.paramIndex = paramIndex;
        this.editState = editState;
        this.scope = scope;
        this.resultState = resultState;
        this.busyState = busyState;
        this.errorState = errorState;
        this.dialogState = dialogState;
        this.lastValueState = lastValueState;
        this.sentCount = sentCount;
        this.ackCount = ackCount;
        this.failCount = failCount;
        this.pendingState = pendingState;
        this.confirmedState = confirmedState;
        this.rejectedState = rejectedState;
        this.historyState = historyState;
    }

    @Override
    public final Object invoke() {
        MainViewModel mainViewModel = this.viewModel;
        // The count is read on each invoke, not at construction. The cast through Number expects
        // paramsRefreshCountFlow to hold a numeric value, and intValue truncates any wider type.
        int refreshCount = ((Number) mainViewModel.paramsRefreshCountFlow.getValue()).intValue();
        // Arguments follow ParamAssignAction's constructor order, with refreshCount inserted right
        // after the view model. The three w0.t0_2 counters sit between lastValueState and
        // pendingState, so reordering either list breaks the match.
        ParamAssignAction action = new ParamAssignAction(mainViewModel, refreshCount, selectionState, paramName, paramValues, paramIndex, editState, scope, resultState, busyState, errorState, dialogState, lastValueState, sentCount, ackCount, failCount, pendingState, confirmedState, rejectedState, historyState);
        // onAction decides what is done with the action; invoke itself only returns pa.r_2.for_
        // after the call.
        this.onAction.invoke(action);
        return pa.r_2.for_;
    }
}

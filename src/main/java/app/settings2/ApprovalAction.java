/*
 * Implements a no-argument callback that records a group transfer approval and, when `confirmed`
 * is true, goes on to start an assignment. `invoke` reads the current refresh count from the view
 * model's `paramsRefreshCountFlow`. It builds a `GroupTransferApproval` from the stored group and
 * that count, writes it into `approvalState` and clears `pendingRequest`. All other fields are
 * captured values passed straight through to `ActuatorScreensKt.tryStartAssignment`.
 * `approvalState` and `pendingRequest` are handed on only after they have been updated, so that
 * call receives the holders carrying the new approval and a null pending request.
 */
package app.settings2;

import com.seldetec.drtview.data.actuator.GroupTransferApproval;
import kotlinx.coroutines.CoroutineScope;
import app.vehicle2.MainViewModel;

public final class ApprovalAction implements app.coroutines.flow.NullaryFunction {
    public final String group;
    public final MainViewModel scope;
    /**
     * Chooses whether `invoke` stops after recording the approval or also calls
     * `tryStartAssignment`.
     */
    public final boolean confirmed;
    public final w0.v0_2 approvalState;
    public final w0.v0_2 pendingRequest;
    public final int slot;
    public final String label;
    public final CoroutineScope coroutineScope;
    public final w0.v0_2 busy;
    public final w0.v0_2 error;
    public final w0.v0_2 progress;
    public final w0.v0_2 assignedGroups;
    public final w0.t0_2 startAction;
    public final w0.t0_2 cancelAction;
    public final w0.t0_2 resetAction;
    public final w0.v0_2 resultState;
    public final w0.v0_2 selectedGroup;
    public final w0.v0_2 attempts;
    public final w0.v0_2 completed;

    public ApprovalAction(String group, MainViewModel scope, boolean confirmed, w0.v0_2 approvalState, w0.v0_2 pendingRequest, int slot, String label, CoroutineScope coroutineScope, w0.v0_2 busy, w0.v0_2 error, w0.v0_2 progress, w0.v0_2 assignedGroups, w0.t0_2 startAction, w0.t0_2 cancelAction, w0.t0_2 resetAction, w0.v0_2 resultState, w0.v0_2 selectedGroup, w0.v0_2 attempts, w0.v0_2 completed) {
        this.group = group;
        this.scope = scope;
        this.confirmed = confirmed;
        this.approvalState = approvalState;
        this.pendingRequest = pendingRequest;
        this.slot = slot;
        this.label = label;
        this.coroutineScope = coroutineScope;
        this.busy = busy;
        this.error = error;
        this.progress = progress;
        this.assignedGroups = assignedGroups;
        this.startAction = startAction;
        this.cancelAction = cancelAction;
        this.resetAction = resetAction;
        this.resultState = resultState;
        this.selectedGroup = selectedGroup;
        this.attempts = attempts;
        this.completed = completed;
    }

    @Override
    public final Object invoke() {
        MainViewModel scope = this.scope;
        // The flow value is cast through `Number`, so any numeric boxed type works; a null value
        // throws here, before any state has been written.
        int refreshCount = ((Number) scope.paramsRefreshCountFlow.getValue()).intValue();
        String group = this.group;
        GroupTransferApproval approval = new GroupTransferApproval(group, refreshCount);
        w0.v0_2 approvalState = this.approvalState;
        // Written before the `confirmed` check, so the approval is recorded and the pending
        // request cleared even when no assignment is started.
        approvalState.setValue(approval);
        w0.v0_2 pendingRequest = this.pendingRequest;
        pendingRequest.setValue(null);
        boolean confirmed = this.confirmed;
        if (confirmed) {
            int slot = this.slot;
            String label = this.label;
            CoroutineScope coroutineScope = this.coroutineScope;
            w0.v0_2 busy = this.busy;
            w0.v0_2 error = this.error;
            w0.v0_2 progress = this.progress;
            w0.v0_2 assignedGroups = this.assignedGroups;
            w0.t0_2 startAction = this.startAction;
            w0.t0_2 cancelAction = this.cancelAction;
            w0.t0_2 resetAction = this.resetAction;
            w0.v0_2 resultState = this.resultState;
            w0.v0_2 selectedGroup = this.selectedGroup;
            w0.v0_2 attempts = this.attempts;
            w0.v0_2 completed = this.completed;
            // Argument order differs from field order: `approvalState` and `pendingRequest` sit
            // between `error` and `progress` here, so any signature change must keep this order
            // aligned.
            ActuatorScreensKt.tryStartAssignment(scope, slot, label, coroutineScope, busy, error, approvalState, pendingRequest, progress, assignedGroups, startAction, cancelAction, resetAction, resultState, selectedGroup, attempts, completed);
        }
        // The shared `pa.r_2.for_` object is returned on every path, so the caller cannot tell
        // whether an assignment was attempted.
        return pa.r_2.for_;
    }
}

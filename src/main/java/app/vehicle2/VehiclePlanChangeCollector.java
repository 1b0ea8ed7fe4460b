/*
 * Turns each MissionStore plan change into one toast event on the view model's uiEvents flow. The
 * toast is chosen by whether the plan was reloaded and, if so, whether the reload succeeded.
 */
package app.vehicle2;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.mission.MissionStore;

import app.ui.components.AlertLevel;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Posts a message to the view model whenever the vehicle's plan changes.
 */
public final class VehiclePlanChangeCollector implements FlowCollector {
    public final MainViewModel viewModel;

    public VehiclePlanChangeCollector(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        MissionStore.VehiclePlanChange change = (MissionStore.VehiclePlanChange) value;
        MutableSharedFlow flow = this.viewModel.uiEvents;
        boolean reloaded = change.getReloaded();
        AlertLevel warning = AlertLevel.WARNING;
        Object suspended = va.l_2.COROUTINE_SUSPENDED;
        qa.n_2 emptyArgs = qa.n_2.goto_;
        // Not reloaded gives the editing warning. Reloaded and successful gives the NORMAL
        // reloaded message. Reloaded but failed gives the download-fail warning. getSuccess() is
        // read only when reloaded is true.
        if (!reloaded) {
            Object result = flow.emit(new ShowToastRes(R.string.plan_vehicle_changed_editing, warning, emptyArgs),
                    continuation);
            // When emit suspends, it returns COROUTINE_SUSPENDED, which is passed up unchanged so
            // the coroutine resumes through continuation. Otherwise control falls through to
            // return unit.
            if (result == suspended) {
                return result;
            }
        } else if (change.getSuccess()) {
            Object result = flow.emit(
                    new ShowToastRes(R.string.plan_vehicle_changed_reloaded, AlertLevel.NORMAL, emptyArgs),
                    continuation);
            if (result == suspended) {
                return result;
            }
        } else {
            Object result = flow.emit(new ShowToastRes(R.string.plan_download_fail, warning, emptyArgs), continuation);
            if (result == suspended) {
                return result;
            }
        }
        return pa.r_2.for_;
    }
}

/*
 * A no-argument callback that acts only while readyState is true and the view model's params
 * refresh count still equals expectedRefreshCount, and only for a non-null param. For that target
 * it asks MotorAssignmentPlanner for transfer sources among the current assignments for
 * actuatorId. If any are found, it stores the target in actuatorOptionState and does not assign.
 * Otherwise it passes all of its state holders to tryStartAssignment. In every case it returns
 * Unit.
 */
package app.settings2

import androidx.compose.runtime.MutableState
import com.seldetec.drtview.data.actuator.MotorAssignmentPlanner
import kotlinx.coroutines.CoroutineScope
import app.vehicle2.MainViewModel

class ParamAssignAction(
    val viewModel: MainViewModel,
    val expectedRefreshCount: Int,
    val readyState: MutableState<Boolean>,
    val param: String?,
    val assignments: Map<*, *>,
    val actuatorId: Int,
    val actuatorOptionState: MutableState<String?>,
    val scope: CoroutineScope,
    val statusTextState: MutableState<Any?>,
    val connectionTitleState: MutableState<Any?>,
    val connectionTextState: MutableState<Any?>,
    val boundInfoState: MutableState<Any?>,
    val boundParamState: MutableState<Any?>,
    val boundStartedAtState: w0.t0_2,
    val boundRequestIdState: w0.t0_2,
    val boundTargetIdState: w0.t0_2,
    val waitingState: MutableState<Any?>,
    val progressState: MutableState<Any?>,
    val resultState: MutableState<Any?>,
    val errorState: MutableState<Any?>
) : () -> Any? {
    override fun invoke(): Any? {
        // If the refresh count has moved on since this callback was built, nothing happens: for
        // example, expected 3 while the flow now reads 4.
        if (readyState.value &&
            (viewModel.paramsRefreshCountFlow.value as Number).toInt() == expectedRefreshCount
        ) {
            val target = param
            if (target != null) {
                val empty = MotorAssignmentPlanner.groupTransferSources(assignments, actuatorId, target).isEmpty()
                // A non-empty source list only records the target as the pending actuator option.
                // An empty list starts the assignment at once.
                if (!empty) {
                    actuatorOptionState.value = target
                } else {
                    tryStartAssignment(
                        viewModel,
                        actuatorId,
                        target,
                        scope,
                        statusTextState,
                        connectionTitleState,
                        connectionTextState,
                        actuatorOptionState,
                        boundInfoState,
                        boundParamState,
                        boundStartedAtState,
                        boundRequestIdState,
                        boundTargetIdState,
                        waitingState,
                        progressState,
                        resultState,
                        errorState
                    )
                }
            }
        }
        return Unit
    }
}

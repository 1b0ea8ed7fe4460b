/*
 * Runs the pre-write step of a motor assignment and then decides whether to start its session. It
 * reads and updates the caller's Compose state holders in place, so the checks after the
 * suspending write see current values rather than those captured at launch.
 */
package app.settings2

import androidx.compose.runtime.MutableState
import app.vehicle2.MainViewModel
import com.seldetec.drtview.data.actuator.MotorAssignmentPlan
import com.seldetec.drtview.data.actuator.MotorAssignmentSession
import com.seldetec.drtview.data.actuator.MotorAssignmentGateKt.motorAssignmentPreWriteOwnsProgress
import com.seldetec.drtview.data.actuator.MotorAssignmentGateKt.motorAssignmentPreWriteStartAllowed

/**
 * Writes the plan's pre-write parameters and, if the gate still allows it,
 * starts the motor assignment session for the plan's target group.
 */
internal suspend fun motorPreWriteCoroutine(
    viewModel: MainViewModel,
    startPlan: MotorAssignmentPlan.Start,
    groupIndex: Int,
    expectedValue: Int,
    expectedIndex: Int,
    spinTicket: Int,
    currentValue: MutableState<Int>,
    progressFlag: MutableState<Boolean>,
    expectedCount: MutableState<Int>,
    firstFlag: MutableState<Boolean>,
    secondFlag: MutableState<Boolean>,
    targetGroupHolder: MutableState<String?>,
    sessionHolder: MutableState<MotorAssignmentSession>,
) {
    // With no connection the write counts as failed. An empty pre-write list counts as success
    // without calling writeParamsBatch, so a plan with nothing to write can still start.
    val writeOk =
        if (viewModel.connection == null) {
            false
        } else if (startPlan.preWrites.isEmpty()) {
            true
        } else {
            viewModel.writeParamsBatch(startPlan.preWrites)
        }
    // This check runs after the suspending write, so if currentValue changed meanwhile, the
    // progress flag and session are left untouched.
    if (!motorAssignmentPreWriteOwnsProgress(groupIndex, currentValue.value)) {
        return
    }
    progressFlag.value = false
    if (!motorAssignmentPreWriteStartAllowed(
            writeOk,
            viewModel.paramsRefreshCountFlow.value.toInt() == expectedValue,
            expectedCount.value == expectedIndex,
            firstFlag.value,
            secondFlag.value,
        )
    ) {
        return
    }
    targetGroupHolder.value = startPlan.targetGroup
    // The session is replaced by whatever start returns for this spinTicket and the plan's spin
    // delay.
    sessionHolder.value = sessionHolder.value.start(spinTicket, startPlan.spinDelayMs)
}

package app.telemetry2

import app.datastore.ResumableTask
import app.vehicle2.NoticeEventHandler
import com.seldetec.drtview.mavlink.vehicle.FlightArmEdge

/**
 * Flight-mode and arm-edge notices.
 *
 * When the flight mode changes into one of [FAILSAFE_MODES] (Land / Loiter / RTL) while armed and
 * no failsafe is active yet, a critical "failsafe" message is logged and [failsafeTask] runs unless
 * a critical telemetry alert is active. A change into any other mode drops the "failsafe" messages.
 * Arm and disarm edges are logged; a disarm also clears the critical messages.
 */
internal class FailsafeController(
    private val noticeEventHandler: NoticeEventHandler,
    private val failsafeTask: ResumableTask,
) {
    /**
     * The mode change is handled before the arm edge. If one call carries both, the disarm filter
     * removes a failsafe message logged just above.
     */
    suspend fun onArmEdge(
        failsafeEnabled: Boolean,
        previousMode: String,
        currentMode: String,
        armEdge: FlightArmEdge?,
        currentArmed: Boolean,
        failsafeActive: Boolean,
        isCriticalTelemetryAlertActive: Boolean,
    ) {
        // An "UNKNOWN" previous mode is skipped, so the first mode report is not treated as a
        // change.
        if (failsafeEnabled && previousMode != "UNKNOWN" && previousMode != currentMode) {
            if (currentMode !in FAILSAFE_MODES) {
                // Changed to a non-failsafe mode: the failsafe messages no longer apply.
                synchronized(MessageLog.recentTimes) { MessageLog.messages.value = MessageLog.messages.value.filter { it.category != "failsafe" } }
            } else if (currentArmed && !failsafeActive) {
                // The message is logged only when armed and no failsafe is active yet, so a
                // repeated failsafe mode does not log again.
                val text = noticeEventHandler.invoke(Failsafe(currentMode))
                MessageLog.log(text, severity = Severity.CRITICAL, category = "failsafe", badge = FailsafeBadge)
                // The message is logged even when an active critical telemetry alert holds back
                // the task.
                if (!isCriticalTelemetryAlertActive) {
                    failsafeTask.invoke()
                }
            }
        }

        when (armEdge) {
            FlightArmEdge.ARMED -> {
                // Arm and disarm notices are logged without speech.
                MessageLog.log(noticeEventHandler.invoke(ArmTransition), speak = false)
            }
            FlightArmEdge.DISARMED -> {
                // This runs before the disarm notice is logged, so that notice is never removed by
                // this filter.
                synchronized(MessageLog.recentTimes) { MessageLog.messages.value = MessageLog.messages.value.filter { it.severity != Severity.CRITICAL } }
                MessageLog.log(noticeEventHandler.invoke(ArmDisarmTransition), speak = false)
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Exact, case-sensitive mode names.
         */
        val FAILSAFE_MODES = setOf("Land", "Loiter", "RTL")
    }
}

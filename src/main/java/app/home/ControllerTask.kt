/*
 * A ControllerTask pairs a MainViewModel with an integer index, and run dispatches to one private
 * suspend body chosen by that index. Most bodies emit a UI event (a warning toast or a TTS prompt)
 * into ctrl.uiEvents, call the log download manager to erase or refresh logs, or send an MCL
 * command and warn only when it returns false. Case 5 is long-lived: it collects
 * MavlinkStore.testTtsEvent and, for each value, builds a fresh ControllerTask with index 4 to
 * speak the test prompt.
 */
package app.home

import androidx.compose.runtime.snapshotFlow
import app.telemetry2.AlertStatus
import app.ui.components.AlertLevel
import app.ui.components.TelemetryPollTask
import app.vehicle2.MainViewModel
import app.vehicle2.ShowToastRes
import app.vehicle2.TtsResource
import com.seldetec.drtview.R
import com.seldetec.drtview.data.AppUpdateChecker
import com.seldetec.drtview.data.parameter.ParameterUpdater
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.mission.MissionStore
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import com.seldetec.drtview.service.MavlinkService
import kotlin.jvm.internal.Ref
import app.map.ActionDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * Coroutine bodies run on behalf of [MainViewModel]; [index] selects which one.
 */
internal class ControllerTask(
    private val ctrl: MainViewModel,
    private val index: Int
) {
    /**
     * The input argument is ignored. Any index outside 0 to 27, including negative ones, runs case
     * 28. (The bodies other than these wait in ControllerTaskMovedCases until their names come in.)
     */
    suspend fun run(input: Any?) {
        // Only indices 2 to 7, 24 and 26 have a branch; any other index matches nothing, so run
        // returns without any effect.
        when (index) {
            2 -> runControllerCase2()
            3 -> runControllerCase3()
            4 -> runControllerCase4()
            5 -> runControllerCase5()
            6 -> runControllerCase6()
            7 -> runControllerCase7()
            24 -> runControllerCase24()
            26 -> runControllerCase26()
        }
    }

    /**
     * The toast has no format arguments, so the string resource is shown as it stands.
     */
    private suspend fun runControllerCase2() {
        ctrl.uiEvents.emit(
            ShowToastRes(
                resId = R.string.alert_param_update_failed,
                level = AlertLevel.WARNING,
                args = emptyList()
            )
        )
    }

    private suspend fun runControllerCase3() {
        ctrl.logDownloadManager.eraseAllLogs()
    }

    private suspend fun runControllerCase4() {
        ctrl.uiEvents.emit(TtsResource(R.string.alert_test_tts, emptyList()))
    }

    private suspend fun runControllerCase5() {
        // collectLatest cancels the handler still running when a newer event arrives, and this
        // call suspends for as long as the flow keeps emitting; each value is passed to run, which
        // ignores it.
        MavlinkStore.testTtsEvent.collectLatest { ControllerTask(ctrl, 4).run(it) }
    }

    private suspend fun runControllerCase6() {
        // Success emits nothing; only a false result from sendMclCommand produces the reset-failed
        // warning toast.
        if (!ctrl.sendMclCommand(3)) {
            ctrl.uiEvents.emit(
                ShowToastRes(
                    resId = R.string.mcl_reset_failed,
                    level = AlertLevel.WARNING,
                    args = emptyList()
                )
            )
        }
    }

    private suspend fun runControllerCase7() {
        // Same pattern as case 6, but with command 1 and the set-point failure message.
        if (!ctrl.sendMclCommand(1)) {
            ctrl.uiEvents.emit(
                ShowToastRes(
                    resId = R.string.mcl_set_point_failed,
                    level = AlertLevel.WARNING,
                    args = emptyList()
                )
            )
        }
    }

    private suspend fun runControllerCase24() {
        ctrl.logDownloadManager.refreshLogList()
    }

    /**
     * Same toast shape as case 2, differing only in the string resource.
     */
    private suspend fun runControllerCase26() {
        ctrl.uiEvents.emit(
            ShowToastRes(
                resId = R.string.alert_param_update_failed_disarm,
                level = AlertLevel.WARNING,
                args = emptyList()
            )
        )
    }

}

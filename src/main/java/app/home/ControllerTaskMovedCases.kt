package app.home

// ControllerTask's bodies other than 2-7, 24 and 26 (the view model's collectors and checks: their collectors,
// watchers and combiners are declared nowhere yet), moved verbatim aside from ControllerTask.kt so that the kinds the
// program builds (ViewModelTask 6 / 7: the flight HUD's MCL reset / set point) compile there (left out).

import androidx.compose.runtime.snapshotFlow
import app.feed.sync.ChangeTracker
import app.link.MultiCollector
import app.link.ProviderFactory
import app.media2.DefaultValueProvider
import app.osd.WatchTask
import app.telemetry2.AlertStatus
import app.telemetry2.ApplyState
import app.telemetry2.StateWatcher
import app.telemetry2.StatusSource
import app.telemetry2.WarningState
import app.ui.components.AlertLevel
import app.ui.components.TelemetryPollTask
import app.vehicle2.MainViewModel
import app.vehicle2.PacketCollector
import app.vehicle2.PlanChangeCollector
import app.vehicle2.ShowToastRes
import app.vehicle2.StateChangeCollector
import app.vehicle2.StateCombiner
import app.vehicle2.StatusCombiner
import app.vehicle2.TtsResource
import app.vehicle2.UpdatePromptTask
import app.vehicle2.WarningCollectTask
import com.seldetec.drtview.R
import com.seldetec.drtview.data.AppUpdateChecker
import com.seldetec.drtview.data.parameter.ParameterUpdater
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.mission.MissionStore
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import com.seldetec.drtview.service.MavlinkService
import kotlin.jvm.internal.Ref
import app.map.ActionDispatcher
import app.map.MapActionCoroutine
import app.map.VehicleConnectionTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * Coroutine bodies run on behalf of [MainViewModel]; [index] selects which one.
 */
internal class ControllerTaskMovedCases(
    private val ctrl: MainViewModel,
    private val index: Int
) {
    /**
     * The input argument is ignored. Any index outside 0 to 27, including negative ones, runs case
     * 28.
     */
    suspend fun run(input: Any?) {
        when (index) {
            0 -> runControllerCase0()
            1 -> runControllerCase1()
            8 -> runControllerCase8()
            9 -> runControllerCase9()
            10 -> runControllerCase10()
            11 -> runControllerCase11()
            12 -> runControllerCase12()
            13 -> runControllerCase13()
            14 -> runControllerCase14()
            15 -> runControllerCase15()
            16 -> runControllerCase16()
            17 -> runControllerCase17()
            18 -> runControllerCase18()
            19 -> runControllerCase19()
            20 -> runControllerCase20()
            21 -> runControllerCase21()
            22 -> runControllerCase22()
            23 -> runControllerCase23()
            25 -> runControllerCase25()
            27 -> runControllerCase27()
            else -> runControllerCase28()
        }
    }

    private suspend fun runControllerCase0() {
        // The count is reset and one check runs immediately, before the first 30-minute wait.
        ctrl.periodicCheckCount = 0
        ctrl.runPeriodicCheck()
        // Repeat the check every 30 minutes
        while (true) {
            delay(1800000L)
            ctrl.runPeriodicCheck()
        }
    }

    private suspend fun runControllerCase1() {
        MavlinkService.mavlinkManagerFlow
            .filterNotNull()
            .collect(MultiCollector(1, ctrl::attachMavlinkManager))
    }

    private suspend fun runControllerCase8() {
        snapshotFlow(DefaultValueProvider(19)).collectLatest(MapActionCoroutine(ctrl, 2))
    }

    private suspend fun runControllerCase9() {
        ParameterUpdater.updateRequiredEvent.collectLatest(UpdatePromptTask(ctrl, 2))
    }

    private suspend fun runControllerCase10() {
        MavlinkStore.modeWarningEvents.collectLatest(WarningCollectTask(ctrl, 1))
    }

    private suspend fun runControllerCase11() {
        // The cooldown clears 5 s after start. If this job is cancelled earlier, the flag stays
        // set.
        delay(5000L)
        ctrl.isCoolingDown = false
    }

    private suspend fun runControllerCase12() {
        // The link banners: the task holds the last seen link state between emissions
        val task = monitor.ReconnectNotificationTask(ctrl)
        snapshotFlow(DefaultValueProvider(20)).collectLatest { task.handleLinkState(it as Boolean) }
    }

    private suspend fun runControllerCase13() {
        val watcher = StateWatcher(DefaultValueProvider(21), ActionDispatcher(11, ctrl))
        snapshotFlow(ProviderFactory(9)).collectLatest(WatchTask(watcher, 6))
    }

    private suspend fun runControllerCase14() {
        val tracker = ChangeTracker()
        tracker.action = UpdatePromptTask(ctrl, 3)
        tracker.callback = ActionDispatcher(12, ctrl)
        tracker.status = AlertStatus.NONE
        snapshotFlow(ProviderFactory(8)).collect(MultiCollector(3, tracker))
    }

    private suspend fun runControllerCase15() {
        val lastState = Ref.ObjectRef<Any?>()
        // Seeding NONE means the first observed value is compared against NONE, not against an
        // empty reference.
        lastState.element = WarningState.NONE
        snapshotFlow(DefaultValueProvider(22)).collect(StateChangeCollector(lastState, ctrl, 0))
    }

    private suspend fun runControllerCase16() {
        val lastState = Ref.ObjectRef<Any?>()
        // The first observed value is compared against PENDING.
        lastState.element = ApplyState.PENDING
        snapshotFlow(DefaultValueProvider(23)).collect(StateChangeCollector(lastState, ctrl, 1))
    }

    private suspend fun runControllerCase17() {
        ctrl.syncCombinedState()
    }

    private suspend fun runControllerCase18() {
        // combine emits nothing until all four snapshot flows have produced a value. collectLatest
        // cancels a running sync when a newer combination arrives.
        combine(
            snapshotFlow(DefaultValueProvider(24)),
            snapshotFlow(DefaultValueProvider(25)),
            snapshotFlow(DefaultValueProvider(26)),
            snapshotFlow(DefaultValueProvider(27)),
            StateCombiner(5)
        ).collectLatest { ControllerTask(ctrl, 17).run(it) }
    }

    private suspend fun runControllerCase19() {
        AppUpdateChecker.appUpdateRequiredEvent.collectLatest(UpdatePromptTask(ctrl, 4))
    }

    private suspend fun runControllerCase20() {
        // Nothing reaches the warning task until StatusSource.flow has emitted at least once.
        combine(
            StatusSource.flow,
            snapshotFlow(DefaultValueProvider(28)),
            snapshotFlow(DefaultValueProvider(29)),
            StatusCombiner(4)
        ).collectLatest(WarningCollectTask(ctrl, 2))
    }

    private suspend fun runControllerCase21() {
        // The first increment comes one second after start, then one every second.
        delay(1000L)
        while (true) {
            ctrl.refreshCounter.value = ctrl.refreshCounter.value + 1L
            delay(1000L)
        }
    }

    private suspend fun runControllerCase22() {
        // Plain collect handles packets one at a time in order, and the upstream waits while a
        // packet is processed.
        ctrl.mavlinkManager.routedPacketFlow.collect(PacketCollector(0, ctrl))
    }

    private suspend fun runControllerCase23() {
        MissionStore.vehiclePlanChanges.collect(PlanChangeCollector(ctrl))
    }

    private suspend fun runControllerCase25() {
        ctrl.runScheduledTask()
    }

    private suspend fun runControllerCase27() {
        ctrl.mavlinkManager.resetAllParametersToDefaults()
        // The reload starts 2 s after the reset call returns. The success toast follows the
        // reload.
        delay(2000L)
        ctrl.reloadParameters(true)
        ctrl.uiEvents.emit(
            ShowToastRes(
                messageResId = R.string.alert_param_update_success,
                level = AlertLevel.NORMAL,
                formatArgs = emptyList()
            )
        )
    }

    private suspend fun runControllerCase28() {
        // The first timeout check happens only 3.5 s after this job starts.
        delay(3500L)
        // Wait until the active vehicle has timed out
        while (true) {
            val vehicle = VehicleManager.activeVehicleState.value
            // System.nanoTime() divided by 1,000,000 gives monotonic milliseconds, e.g.
            // 7,250,000,000 ns is 7250 ms. With no active vehicle the result is 0, so the loop
            // ends at once.
            val msUntilTimeout = vehicle?.msUntilTimeout(System.nanoTime() / 1000000) ?: 0L
            if (msUntilTimeout <= 0L) {
                break
            }
            // This sleeps for exactly the remaining time, then re-reads the state, so a timeout
            // that was pushed later in the meantime is waited out again.
            delay(msUntilTimeout)
        }
        // The connection task always runs on the main dispatcher, after the vehicle has timed out
        // or when there is none.
        withContext(Dispatchers.Main, VehicleConnectionTask(ctrl, 7))
    }
}

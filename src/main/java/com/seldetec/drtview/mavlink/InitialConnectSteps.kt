/*
 * Builds the ordered steps that InitialConnectStateMachine runs once a link is up: fetch the
 * autopilot version and await a drone UID, request telemetry streams, run prearm and identity
 * checks, then send GCS time and log cached parameters. Each step gets its own retry count and
 * millisecond timeout, and returns true when its body finishes.
 */
package com.seldetec.drtview.mavlink

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * 연결 수립 후 순서대로 실행하는 초기 연결 시퀀스를 구성한다.
 */
internal fun initialConnectSteps(
    core: MavlinkManagerCore,
    primeModelMarkers: () -> Unit,
    log: (String, String) -> Unit
): List<InitialConnectStateMachine.Step> = listOf(
    // 드론 UID가 비어 있지 않은 값으로 수신될 때까지 대기한다.
    InitialConnectStateMachine.Step(InitialConnectStep.AUTOPILOT_VERSION, maxRetries = 2, timeoutMs = 2000L, notifyOnFailure = true) {
        core.requestAutopilotVersion()
        // snapshotFlow re-reads the store on every change, and first suspends until a non-empty
        // UID arrives, so this step waits for the vehicle's reply.
        snapshotFlow { MavlinkStore.droneUid.value }
            .first { it.isNotEmpty() }
        true
    },

    InitialConnectStateMachine.Step(InitialConnectStep.STREAM_RATES, maxRetries = 1, timeoutMs = 5000L, notifyOnFailure = true) {
        // The four stream requests run in sequence on the IO dispatcher.
        withContext(Dispatchers.IO) {
            core.requestEstimatorStatusStream()
            core.requestFcTemperatureStream()
            core.requestEscStatusStream()
            core.requestSystemTimeStream()
        }
        true
    },

    InitialConnectStateMachine.Step(InitialConnectStep.VEHICLE_IDENTITY, maxRetries = 0, timeoutMs = 15_000L) {
        core.runPrearmChecks()
        primeModelMarkers()
        core.refreshVehicleIdentityParameters()
        true
    },

    InitialConnectStateMachine.Step(InitialConnectStep.COMPLETE, maxRetries = 0, timeoutMs = 3000L) {
        // The GCS time is sent on the IO dispatcher before the completion log line.
        withContext(Dispatchers.IO) { core.sendGcsTimeToVehicle() }
        log("INFO", "초기 연결 시퀀스 완료")
        core.logCachedParametersToTelemetryLog()
        true
    }
)

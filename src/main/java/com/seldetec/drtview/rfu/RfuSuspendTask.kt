package com.seldetec.drtview.rfu

import callbacks.FlowScope
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.gripperGrab
import com.seldetec.drtview.mavlink.gripperHold
import com.seldetec.drtview.mavlink.gripperRelease
import com.seldetec.drtview.mavlink.landingGearDeploy
import com.seldetec.drtview.mavlink.landingGearRetract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.telemetry2.BannerUtils

/** The RFU loop the vehicle session launches on its scope: index 0 the state poll, else the frame loop. */
class RfuSuspendTask(private val kind: Int, private val index: Int, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (index == 0) scope.runStatePoll() else scope.runFlowLoop()
    }
}

/** Polls RFU state every 250 ms while the scope is active. */
suspend fun CoroutineScope.runStatePoll() {
    while (isActive) {
        val now = BannerUtils.nowMillis()
        // Timeout check and dispatch share one lock so they see the same RfuManager state.
        synchronized(RfuManager.lock) {
            RfuManager.checkTimeout(now)
            // The phase is read from the pending tracker only while no frame sender is set.
            if (RfuManager.frameSender == null) {
                val re = RfuManager.pendingTracker.evaluateInFlight(now)
                if (re != RfuUpdateTrigger.IDLE) {
                    RfuManager.dispatchResult(re, now)
                }
            }
            // Stale once the last timestamp is more than 12 s old.
            if (FlightArmState.hasSample.value) {
                // A zero staleAfterMs falls back to sampleTimeMs; e.g. now 20000 and last 7000
                // give 13000 > 12000, so stale.
                val last = FlightArmState.staleAfterMs.takeIf { it != 0L } ?: FlightArmState.sampleTimeMs
                // With no timestamp, the stale flag keeps its previous value.
                if (last != 0L) {
                    FlightArmState.stale.value = (now - last) > 12_000L
                }
            }
        }
        delay(250)
    }
}

/** Repeats the context's suspending callback wait while the scope's job is active. */
suspend fun CoroutineScope.runFlowLoop() {
    while (coroutineContext.isActive) {
        w0.j_2.while_(currentCoroutineContext()).for_(FlowScope(17))
    }
}

/** Gripper and landing-gear commands. */
suspend fun MavlinkManager.grabGripper() = gripperGrab()

suspend fun MavlinkManager.releaseGripper() = gripperRelease()

suspend fun MavlinkManager.holdGripper() = gripperHold()

suspend fun MavlinkManager.deployLandingGear() = landingGearDeploy()

suspend fun MavlinkManager.retractLandingGear() = landingGearRetract()

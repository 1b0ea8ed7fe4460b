package com.seldetec.drtview.mavlink

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_param_request_read
import com.IxbeNex.common.msg_param_value
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Shared MAVLink manager state: packet routing, mission start and
 * parameter reads and writes.
 */
abstract class MavlinkManagerCore {
    /**
     * Must be assigned before any start* watcher is launched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope

    /** Number of PARAM_SET round-trips currently in flight. */
    private val pendingParamWrites = AtomicInteger(0)

    /**
     * Serializes all MAV_CMD_SET_MESSAGE_INTERVAL send-and-ACK sequences
     * for this manager, so that concurrent callers don't pick up each
     * other's ACK.
     */
    private val messageIntervalMutex = Mutex()

    companion object {
        /** Identity-bearing parameters of a vehicle. */
        val VEHICLE_IDENTITY_PARAMS = listOf(
            "COMPASS_ORIENT",
            "GPS_TYPE",
            "PLND_TYPE",
            "ESC_CALIBRATION",
            "FRAME_CLASS",
            "FRAME_TYPE",
            "BATT_MONITOR",
            "RTL_ALT_M",
            "RTL_ALT_TYPE",
            "ADSB_TYPE",
        )
    }

    @Volatile
    var onCommandFailed: ((String, String) -> Unit)? = null

    @Volatile
    var onGcsSysIdCollision: ((Int) -> Unit)? = null

    @Volatile
    var onParameterWriteFailed: ((String) -> Unit)? = null

    @Volatile
    var onParameterLoadIncomplete: ((String, List<String>) -> Unit)? = null

    /** Fired when the active vehicle changes. */
    @Volatile
    var onVehicleSwitched: (() -> Unit)? = null

    /** True between scope creation and cleanup(); false otherwise. */
    @Volatile
    var running: Boolean = false

    /**
     * Requests [messageId] at [rateHz] through MAV_CMD_SET_MESSAGE_INTERVAL
     * and returns whether the vehicle accepted the command.
     */
    suspend fun setMessageRate(messageId: Int, target: Int, rateHz: Int): Boolean {
        // Hz to an interval in microseconds; non-positive values are passed through unchanged
        val intervalUs = when {
            rateHz <= 0 -> rateHz.toFloat()
            else        -> (1_000_000.0 / rateHz).toFloat()
        }
        // Only the send-and-ACK is locked; the interval is computed first, e.g. 50 Hz becomes
        // 20000 µs.
        val completion = messageIntervalMutex.withLock {
            sendMessageInterval(messageId, target, intervalUs, true)
        }
        // Every completion other than Accepted, including a timeout, yields false.
        return completion is CommandCompletion.Accepted
    }

    fun startActiveVehicleBoundaryWatch() {
        scope.launch {
            VehicleManager.activeVehicleFlow.collect { vehicle ->
                afterSwitch(vehicle)
            }
        }
    }

    /** Clears the inspector's simulated vehicle state once the connection drops. */
    fun startInspectorVehicleSync() {
        scope.launch {
            MavlinkStore.connectionStatus
                .collect { connected ->
                    if (!connected) {
                        clearInspectorSimulation()
                    }
                }
        }
    }

    /**
     * Transition the vehicle into a mission-ready state:
     *
     *   1. If PX4 nav_state is not AUTO_MISSION, switch to Auto / Mission
     *      via [changePx4Mode].
     *   2. If the vehicle is not armed yet, send MAV_CMD_COMPONENT_ARM_DISARM
     *      (p1=1) and wait up to 3s for it to report armed.
     *
     * Returns [MissionStartResult.CANCELLED] whenever the active vehicle
     * changed during the sequence.
     */
    suspend fun startMission(): MissionStartResult {
        // Captured before the first suspension so every later check can tell whether the active
        // vehicle changed during the sequence.
        val capturedSysId = MavlinkStore.droneSysId.value
        val currentMode = MavlinkStore.navState.value
        // nav_state 3 is AUTO_MISSION
        if (currentMode != 3) {
            // main mode AUTO (4), sub mode MISSION (4)
            val changed = changePx4Mode(4, 4)
            if (!changed) {
                // A failed mode change is reported as CANCELLED rather than MODE_NOT_CHANGED when
                // the vehicle was switched meanwhile.
                if (MavlinkStore.droneSysId.value == capturedSysId) {
                    return MissionStartResult.MODE_NOT_CHANGED
                }
                return MissionStartResult.CANCELLED
            }
        }

        // An already armed vehicle counts as started without sending an arm command.
        if (MavlinkStore.isArmed.value) return MissionStartResult.STARTED

        // MAV_CMD_COMPONENT_ARM_DISARM, param1 = 1 (arm)
        val completion = runCommandLong(
            MavlinkStore.droneCompId.value,
            400,
            1f,
            reportFailure = false,
        )
        // Checked before the ACK result so that a switch during the command wins over a rejection.
        if (MavlinkStore.droneSysId.value != capturedSysId) {
            return MissionStartResult.CANCELLED
        }
        if (completion !is CommandCompletion.Accepted) {
            return MissionStartResult.ARM_REJECTED
        }

        val armed = withTimeoutOrNull(3_000L) {
            // The sysId test keeps an armed report that arrives after a switch from counting as
            // this vehicle's arm.
            MavlinkStore.isArmed.first { it && MavlinkStore.droneSysId.value == capturedSysId }
        }
        if (MavlinkStore.droneSysId.value != capturedSysId) {
            return MissionStartResult.CANCELLED
        }
        // A timeout leaves armed null, which falls through to ARM_REJECTED.
        if (armed == true) {
            return MissionStartResult.STARTED
        }
        return MissionStartResult.ARM_REJECTED
    }

    /**
     * PARAM_SET round-trip that waits for the drone's acknowledging
     * PARAM_VALUE. Tries up to 3 times; returns the acknowledging
     * PARAM_VALUE, or null when the write was rejected, never confirmed,
     * or [isStillCurrent] reports that the caller no longer wants the result.
     */
    suspend fun writeParameterWithResponse(
        paramId: String,
        value: Float,
        paramType: Int,
        isStillCurrent: () -> Boolean,
        expectedValue: Float?,
        exactMatch: Boolean,
        notifyOnFailure: Boolean,
        targetSysId: Int,
        onTimeout: (() -> Unit)?,
    ): msg_param_value? {
        // Incremented before the try so that the finally decrement stays balanced on every return,
        // exception or cancellation.
        pendingParamWrites.incrementAndGet()
        try {
            val maxAttempts = 3
            var attempt = 0
            while (true) {
                if (attempt >= maxAttempts) {
                    reportParamWriteFailure(paramId, null, notifyOnFailure)
                    return null
                }
                // Checked before each attempt; a caller that is no longer current gets null
                // without a failure report.
                if (!isStillCurrent()) {
                    return null
                }
                // A fresh matcher is built for each attempt so no state carries over between
                // attempts.
                val matcher = ParamWriteAckMatcher(value, paramType, expectedValue, exactMatch)
                val outcome = awaitParamWriteOutcome(
                    paramId,
                    targetSysId,
                    isStillCurrent,
                    { response -> matcher.matches(response, paramFinalValue(response)) },
                    { matcher.onTimeout(this, onTimeout) },
                )
                when (outcome) {
                    is ParamWriteOutcome.Ack -> return outcome.value
                    is ParamWriteOutcome.Rejected -> {
                        // A rejection is final and is not retried.
                        reportParamWriteFailure(paramId, outcome.error.error.toInt(), notifyOnFailure)
                        return null
                    }
                    // No outcome means the write went unconfirmed; it is retried only while the
                    // caller is still current, up to three attempts in all.
                    null -> {
                        if (!isStillCurrent()) {
                            return null
                        }
                        attempt++
                    }
                }
            }
        } finally {
            pendingParamWrites.decrementAndGet()
        }
    }

    /**
     * By default the vehicle is ignored and the packet goes through the single-argument
     * sendPacket.
     */
    open fun sendPacket(vehicle: Vehicle, packet: MAVLinkPacket) {
        sendPacket(packet)
    }

    /**
     * By default timeoutMs is not used and the result is always true.
     */
    open fun sendPacket(packet: MAVLinkPacket, timeoutMs: Long): Boolean {
        sendPacket(packet)
        return true
    }

    private fun requestParameter(paramId: String, targetSystem: Int, targetComponent: Int) {
        val request = msg_param_request_read()
        request.target_system = targetSystem.toShort()
        request.target_component = targetComponent.toShort()
        // index -1 makes the vehicle look the parameter up by its id
        request.param_index = -1
        request.setParam_Id(paramId)
        val packet = request.pack()
        // Routed by target system id, not through the active vehicle.
        sendPacketToSysId(targetSystem, packet)
    }

    private fun requestParameter(paramIndex: Int, targetSystem: Int, targetComponent: Int) {
        val request = msg_param_request_read()
        request.target_system = targetSystem.toShort()
        request.target_component = targetComponent.toShort()
        // Narrowed to Short, so indices outside -32768..32767 wrap.
        request.param_index = paramIndex.toShort()
        val packet = request.pack()
        sendPacketToSysId(targetSystem, packet)
    }

    abstract val gcsHeartbeatEnabled: Boolean

    abstract val gcsSysId: Int

    abstract val paramCacheDir: File

    abstract fun log(tag: String, message: String)

    abstract fun paramFinalValue(value: msg_param_value): Float

    abstract fun sendPacket(packet: MAVLinkPacket)
}

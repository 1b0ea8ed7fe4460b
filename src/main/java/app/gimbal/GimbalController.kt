/*
 * Routes gimbal direction and zoom input to one of three outputs: the XF session in ChartScope,
 * the SIYI RC link, or MAVLink gimbal-manager rate messages. Callers change activeTargets or
 * zoomDirection under lock and then call applyMode, which picks the mode, tears down the previous
 * output when the mode changes, and pushes the current input. One-shot MAVLink messages go through
 * commandChannel to attitudeLoop, started in init, while trackingJob repeats the rate message
 * every SendPacketJob.PERIOD. stopControl bumps sequence so that queued commands are dropped.
 * sendingActive makes stateListener fire once when input arrives while no output is usable.
 */
package app.gimbal

import app.feed.sync.ChartScope
import app.net.GimbalDevice
import app.net.NetUtil
import app.net.SiyiRcConnection
import app.vehicle2.MainViewModel
import com.IxbeNex.common.msg_gimbal_manager_set_attitude
import com.seldetec.drtview.mavlink.MavlinkManagerCore
import com.seldetec.drtview.mavlink.MavlinkStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

object GimbalController {
    /**
     * In degrees per second per unit of summed direction; buildAttitudeMessage converts to rad/s,
     * so a sum of 1 gives about 0.8727 rad/s.
     */
    private const val YAW_RATE_NORMAL = 50f
    private const val PITCH_RATE_NORMAL = 50f
    private const val DEG_TO_RAD = 0.017453292f
    /**
     * Written as the compid of every outgoing attitude message.
     */
    private const val SOURCE_COMP_ID = 190

    /**
     * Held by updateTarget, refresh, setZoomDirection and reset around applyMode, and by
     * attitudeLoop when it swaps attitudeJob.
     */
    @JvmField val lock = Object()
    /**
     * SupervisorJob keeps one failing child, such as a tracking loop, from cancelling the scope
     * and the attitude loop.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    @JvmField val activeTargets = mutableSetOf<GimbalDevice>()
    @JvmField var zoomDirection = 0
    var requestSent = false
    var internalState: EvGateStatus = EvGateStatus.NONE
    /**
     * Unlimited capacity, so trySend in sendAttitude and sendRequest never fails for lack of
     * space.
     */
    val commandChannel = Channel<ScheduledJob>(Channel.UNLIMITED)
    val attitudeFlags = 44L
    // Bumped on every stop so that commands queued before it are dropped.
    var sequence = 0L
    @Volatile
    var activeSource: MainViewModel? = null
    /**
     * Set when input arrives while isIdle. It is cleared by reset, by resolveMode on switching to
     * a usable mode, and by applyMode once XF is ready.
     */
    var sendingActive = false
    // Set once MAVLink rate commands were sent, so stopping sends a zero-rate command.
    var controlActive = false
    var moving = false
    var cachedTarget: MavlinkTarget? = null
    var trackingJob: Job? = null
    var attitudeJob: Job? = null
    @Volatile
    // A StateActionCallable (app.map) or any other callback: it is only invoked.
    var stateListener: (() -> Any?)? = null
    @Volatile
    var coreProvider: () -> MavlinkManagerCore? = {
        MavlinkStore.mavlinkManagerCore.value
    }
    @Volatile
    var systemIdProvider: () -> Int = { DEFAULT_SOURCE_SYSTEM }
    @Volatile
    var gimbalPresentProvider: () -> Boolean = { false }

    /**
     * The attitude loop starts on first access to this object and runs for the scope's lifetime.
     */
    init {
        scope.launch { attitudeLoop() }
    }

    fun updateTarget(device: GimbalDevice, active: Boolean) {
        var notifyStart = false
        synchronized(lock) {
            if (active) {
                activeTargets.add(device)
            } else {
                activeTargets.remove(device)
            }
            applyMode()
            // Example: a press while the mode is NONE sets sendingActive and notifies once; later
            // presses stay silent until something clears the flag.
            if (active && isIdle()) {
                if (!sendingActive) {
                    sendingActive = true
                    notifyStart = true
                }
            }
        }
        if (notifyStart) {
            // Invoked after the lock is released, so the listener never runs while holding lock.
            stateListener?.invoke()
        }
    }

    @JvmStatic
    fun refresh() {
        synchronized(lock) {
            applyMode()
        }
    }

    fun setZoomDirection(direction: Int) {
        var notifyStart = false
        synchronized(lock) {
            // Normalised to a sign, e.g. 5 becomes 1 and -3 becomes -1.
            zoomDirection = when {
                direction > 0 -> 1
                direction < 0 -> -1
                else -> 0
            }
            applyMode()
            if (zoomDirection != 0 && isIdle()) {
                if (!sendingActive) {
                    sendingActive = true
                    notifyStart = true
                }
            }
        }
        if (notifyStart) {
            stateListener?.invoke()
        }
    }

    /**
     * Stops every output whatever the mode is and ends in NONE. The next applyMode resolves the
     * mode again.
     */
    fun reset() {
        synchronized(lock) {
            activeTargets.clear()
            zoomDirection = 0
            ChartScope.stopXf()
            val connectionState = SiyiRcConnection.connectionState
            synchronized(connectionState.lock) {
                connectionState.enabledDevices.clear()
                connectionState.notifyChanged()
            }
            SiyiRcConnection.sendZoomSpeed(0)
            stopControl()
            sendingActive = false
            internalState = EvGateStatus.NONE
        }
    }

    /** Starts the SIYI gimbal link (SIYI devices) and lets the mode pick it up. */
    fun connect() {
        SiyiRcConnection.connect()
        refresh()
    }

    /** Sets the SIYI gimbal's stick rates (-100..100 each); (0, 0) stops it turning. */
    fun setSpeed(yaw: Int, pitch: Int) {
        SiyiRcConnection.setSticks(yaw, pitch)
    }

    /** Stops every output and closes the SIYI link, when the activity goes. */
    fun shutdown() {
        reset()
        SiyiRcConnection.disconnect()
    }

    /**
     * Priority is a ready XF session, then a connected SIYI link, then a vehicle gimbal over
     * MAVLink, then an extended gimbal driven as SIYI. With SIYI connected and a vehicle gimbal
     * present, SIYI wins. Callers shown hold lock.
     */
    fun resolveMode() {
        val siyiConnected = SiyiRcConnection.connectedFlow.value
        val hasVehicleGimbal = MavlinkStore.vehicleGimbalPresent.value
        val hasExtendedGimbal = gimbalPresentProvider.invoke()
        val newState = when {
            ChartScope.isReady && ChartScope.xfReady.value -> EvGateStatus.XF
            siyiConnected -> EvGateStatus.SIYI
            hasVehicleGimbal -> EvGateStatus.MAVLINK
            hasExtendedGimbal -> EvGateStatus.SIYI
            else -> EvGateStatus.NONE
        }
        if (newState == internalState) return
        when (internalState) {
            EvGateStatus.XF -> ChartScope.stopXf()
            EvGateStatus.SIYI -> {
                val connectionState = SiyiRcConnection.connectionState
                synchronized(connectionState.lock) {
                    connectionState.enabledDevices.clear()
                    connectionState.notifyChanged()
                }
                SiyiRcConnection.sendZoomSpeed(0)
            }
            EvGateStatus.MAVLINK -> stopControl()
            EvGateStatus.NONE -> Unit
        }
        // Becoming usable re-arms the one-time start notification.
        if (newState != EvGateStatus.NONE) {
            sendingActive = false
        }
        internalState = newState
    }

    fun applyMode() {
        resolveMode()
        if (internalState == EvGateStatus.XF && ChartScope.xfReady.value) {
            sendingActive = false
        }
        when (internalState) {
            EvGateStatus.XF -> {
                synchronized(ChartScope.lock) {
                    val session = ChartScope.session
                    if (session != null && ChartScope.connected.value) {
                        // Summed with weight 50 and clamped to the session's ±100 range.
                        val (dx, dy) = NetUtil.sumDirections(50, activeTargets)
                        session.control.yawSpeed = dx.coerceIn(-100, 100)
                        session.control.pitchSpeed = dy.coerceIn(-100, 100)
                        session.control.zoomSpeed = zoomDirection.coerceIn(-1, 1)
                    }
                }
            }
            EvGateStatus.SIYI -> {
                // Mirror the pressed directions into the SIYI link's set.
                for (device in GimbalDevice.entries) {
                    val contains = activeTargets.contains(device)
                    val connectionState = SiyiRcConnection.connectionState
                    synchronized(connectionState.lock) {
                        if (contains) {
                            connectionState.enabledDevices.add(device)
                        } else {
                            connectionState.enabledDevices.remove(device)
                        }
                        connectionState.notifyChanged()
                    }
                }
                SiyiRcConnection.sendZoomSpeed(zoomDirection)
            }
            EvGateStatus.MAVLINK -> {
                // Weight 1 times 50 deg/s: one pressed yaw direction gives a yaw rate of ±50.
                val (dx, dy) = NetUtil.sumDirections(1, activeTargets)
                val yawSpeed = dx * YAW_RATE_NORMAL
                val pitchSpeed = dy * PITCH_RATE_NORMAL
                // Any previous repeater is cancelled first, so at most one runs, and it always
                // carries the latest rates.
                trackingJob?.cancel()
                if (yawSpeed != 0f || pitchSpeed != 0f) {
                    controlActive = true
                    moving = true
                    // The first packet, plus a one-time heartbeat request, is queued with the
                    // current sequence. Repeats are sent directly by the loop below and bypass the
                    // sequence check.
                    sendAttitude(yawSpeed, pitchSpeed, true)
                    trackingJob = scope.launch {
                        while (true) {
                            delay(SendPacketJob.PERIOD)
                            // The repeater ends as soon as no core is available.
                            val core = coreProvider.invoke() ?: break
                            // Falls back to defaultTarget without caching it.
                            val target = synchronized(lock) { cachedTarget } ?: defaultTarget()
                            try {
                                val packet = buildAttitudeMessage(yawSpeed, pitchSpeed, target).pack()
                                core.sendPacket(packet)
                            } catch (ignored: Throwable) {
                            }
                        }
                    }
                } else {
                    trackingJob = null
                    // A zero-rate command is queued only once, on the transition from moving to
                    // still.
                    if (moving) {
                        moving = false
                        sendAttitude(0f, 0f, false)
                    }
                }
            }
            EvGateStatus.NONE -> Unit
        }
    }

    /**
     * True when no output is usable, including an XF mode whose session is not ready yet.
     */
    fun isIdle(): Boolean =
        internalState == EvGateStatus.NONE || (internalState == EvGateStatus.XF && !ChartScope.xfReady.value)

    fun sendAttitude(yawSpeed: Float, pitchSpeed: Float, sendHeartbeat: Boolean) {
        if (sendHeartbeat) {
            sendRequest()
        }
        // Resolved once and cached until stopControl clears it, so all messages in a control
        // session share one target.
        val target = cachedTarget ?: defaultTarget().also { cachedTarget = it }
        commandChannel.trySend(
            ScheduledJob(sequence) { core -> core.sendPacket(buildAttitudeMessage(yawSpeed, pitchSpeed, target).pack()) }
        )
    }

    fun sendRequest() {
        // Sent once per control session; stopControl clears requestSent.
        if (requestSent) return
        requestSent = true
        val sourceSystem = systemIdProvider.invoke()
        val target = cachedTarget ?: defaultTarget().also { cachedTarget = it }
        commandChannel.trySend(
            ScheduledJob(sequence) { core ->
                core.sendPacket(buildHeartbeatIntervalMessage(sourceSystem, 0, target).pack())
            }
        )
    }

    fun buildAttitudeMessage(
        yawSpeed: Float,
        pitchSpeed: Float,
        target: MavlinkTarget
    ): msg_gimbal_manager_set_attitude {
        return msg_gimbal_manager_set_attitude().apply {
            sysid = systemIdProvider.invoke()
            compid = SOURCE_COMP_ID
            target_system = target.sysId.toShort()
            target_component = target.compId.toShort()
            gimbal_device_id = target.deviceId.toShort()
            flags = attitudeFlags
            // In MAVLink's GIMBAL_MANAGER_SET_ATTITUDE, NaN marks a field as unused, so only the
            // pitch and yaw rates are commanded.
            q = floatArrayOf(Float.NaN, Float.NaN, Float.NaN, Float.NaN)
            angular_velocity_x = Float.NaN
            // Degrees per second to radians per second, e.g. 50 × 0.017453292 ≈ 0.8727.
            angular_velocity_y = pitchSpeed * DEG_TO_RAD
            angular_velocity_z = yawSpeed * DEG_TO_RAD
        }
    }

    /**
     * The order matters. The repeater is cancelled first so it cannot send after the zero command,
     * sequence is bumped so queued commands are dropped, and the running command is cancelled. The
     * zero-rate packet is then sent directly rather than queued, since attitudeLoop would drop it
     * if it were tagged stale.
     */
    fun stopControl() {
        trackingJob?.cancel()
        trackingJob = null
        sequence += 1L
        attitudeJob?.cancel()
        attitudeJob = null
        if (controlActive) {
            val core = coreProvider.invoke()
            if (core != null) {
                val target = cachedTarget ?: defaultTarget()
                try {
                    val packet = buildAttitudeMessage(0f, 0f, target).pack()
                    core.sendPacket(packet)
                } catch (ignored: Throwable) {
                }
            }
        }
        controlActive = false
        moving = false
        // The next movement re-sends the heartbeat request and resolves the target again.
        requestSent = false
        cachedTarget = null
        // Other modes keep their state; reset sets NONE itself afterwards.
        if (internalState == EvGateStatus.MAVLINK) {
            internalState = EvGateStatus.NONE
        }
    }

    fun defaultTarget(): MavlinkTarget {
        val component = MavlinkStore.gimbalManagerCompId.value
        // A gimbal manager component outside 1..255, e.g. 0, falls back to the drone's component
        // ID.
        val targetComponent = if (component in 1..255) component else MavlinkStore.droneCompId.value
        return MavlinkTarget(
            sysId = MavlinkStore.droneSysId.value,
            compId = targetComponent,
            deviceId = MavlinkStore.gimbalDeviceId.value
        )
    }

}

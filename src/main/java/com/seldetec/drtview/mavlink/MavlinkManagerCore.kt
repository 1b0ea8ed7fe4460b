/*
 * Receives MAVLink packets through routePacket, registers vehicles from their heartbeats,
 * publishes every accepted packet on shared flows and feeds PARAM_VALUE, PARAM_ERROR and
 * COMMAND_ACK traffic to the request code waiting on it. Outgoing commands pass through
 * runCommand: it subscribes to COMMAND_ACK before each send, retries on timeout and refuses a
 * second in-flight copy of the same (system, component, command). Parameter loading, refreshing
 * and writing listen on _paramValueFlow, which routePacket fills for the current drone alone.
 * vehicleSessionEpoch is the shared staleness guard: a vehicle switch or invalidation bumps it,
 * and long-running requests compare the epoch they captured before using a result. A subclass
 * supplies transport, logging and GCS identity, and must assign scope before setting running.
 */
package com.seldetec.drtview.mavlink

import app.telemetry2.BannerUtils
import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.Messages.MAVLinkMessage
import com.IxbeNex.common.msg_command_ack
import com.IxbeNex.common.msg_command_int
import com.IxbeNex.common.msg_command_long
import com.IxbeNex.common.msg_file_transfer_protocol
import com.IxbeNex.common.msg_high_latency2
import com.IxbeNex.common.msg_manual_control
import com.IxbeNex.common.msg_param_error
import com.IxbeNex.common.msg_param_request_list
import com.IxbeNex.common.msg_param_request_read
import com.IxbeNex.common.msg_param_value
import com.IxbeNex.common.msg_scaled_imu.MAVLINK_MSG_ID_SCALED_IMU
import com.IxbeNex.common.msg_scaled_imu2.MAVLINK_MSG_ID_SCALED_IMU2
import com.IxbeNex.common.msg_scaled_imu3.MAVLINK_MSG_ID_SCALED_IMU3
import com.IxbeNex.common.msg_serial_control
import com.IxbeNex.common.msg_system_time
import com.IxbeNex.enums.MAV_AUTOPILOT.MAV_AUTOPILOT_INVALID
import com.IxbeNex.enums.MAV_CMD
import com.IxbeNex.enums.MAV_CMD.MAV_CMD_DO_SET_HOME
import com.IxbeNex.enums.MAV_CMD.MAV_CMD_PREFLIGHT_CALIBRATION
import com.IxbeNex.enums.MAV_CMD.MAV_CMD_RUN_PREARM_CHECKS
import com.IxbeNex.enums.MAV_CMD.MAV_CMD_SET_MESSAGE_INTERVAL
import com.IxbeNex.enums.MAV_COMPONENT.MAV_COMP_ID_MISSIONPLANNER
import com.IxbeNex.enums.MAV_FRAME
import com.IxbeNex.enums.MAV_FRAME.MAV_FRAME_GLOBAL
import com.IxbeNex.enums.MAV_MODE_FLAG.MAV_MODE_FLAG_MANUAL_INPUT_ENABLED
import com.IxbeNex.enums.MAV_MODE_FLAG.MAV_MODE_FLAG_SAFETY_ARMED
import com.IxbeNex.enums.MAV_RESULT.MAV_RESULT_FAILED
import com.IxbeNex.enums.MAV_RESULT.MAV_RESULT_UNSUPPORTED
import com.IxbeNex.enums.MAV_STATE.MAV_STATE_ACTIVE
import com.IxbeNex.enums.MAV_TYPE.MAV_TYPE_GCS
import com.IxbeNex.minimal.msg_heartbeat
import com.seldetec.drtview.mavlink.ftp.FtpManager
import com.seldetec.drtview.mavlink.ftp.ParameterCache
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector
import com.seldetec.drtview.mavlink.link.manager.LinkHealth
import com.seldetec.drtview.mavlink.mission.MissionStore
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn
import com.seldetec.drtview.rfu.RfuManager
import com.IxbeNex.common.msg_tunnel
import com.seldetec.drtview.rfu.RfuSuspendTask
import java.io.File
import java.util.BitSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import util.MonotonicClock

abstract class MavlinkManagerCore {
    companion object {

        /**
         * Starting value of lastVehicleHeartbeatAtNanos, meaning no heartbeat from the active
         * vehicle yet; every real System.nanoTime reading compares greater than it.
         */
        const val HEARTBEAT_NEVER = Long.MIN_VALUE
        /**
         * Process-wide generation counter for [MavlinkManagerCore] instances. Each manager
         * takes the next generation at construction time.
         */
        private val MANAGER_GENERATION = AtomicInteger(0)
        /**
         * Poll step of startMission's armed check; within the 3 s limit that is at most about 30
         * reads of MavlinkStore.isArmed.
         */
        private const val ARM_CONFIRM_POLL_MS = 100L
        /**
         * Two seconds in nanoseconds, added to a System.nanoTime stamp in awaitAutopilotVersion,
         * so the deadline is counted from the request time and not from when polling begins.
         */
        private const val VERSION_REFRESH_WAIT_NS = 2_000_000_000L
        private const val VERSION_POLL_MS = 100L
        /**
         * MSG_ID_SCALED_IMU (26).
         */
        private const val SCALED_IMU_MSG_ID = 26
        private const val PX4_MAIN_MODE_AUTO = 4
        private const val PX4_AUTO_SUB_MODE_MISSION = 4
        private const val PX4_NAV_STATE_AUTO_MISSION = 3
        /** MAV_COMP_ID_GIMBAL (154) and MAV_COMP_ID_GIMBAL2..6 (171-175). */
        private val GIMBAL_COMPONENT_IDS = setOf(154, 171, 172, 173, 174, 175)
        private const val PARAM_SILENCE_POLL_MS = 100L
        private const val PARAM_READ_TIMEOUT_MS = 1500L
        private const val PARAM_READ_RETRY_COUNT = 2
        private const val PARAM_BULK_RETRY_BASE_DELAY_MS = 1000L
        private const val PARAM_BULK_ROUND_TIMEOUT_MS = 1500L
        private const val PARAM_MAX_REQUEST_LIST_RETRY = 4
        /** MAV_TYPEs of heartbeat sources that are not vehicles: GCS, onboard controller, gimbal, ADS-B. */
        private val NON_VEHICLE_MAV_TYPES = setOf(6, 18, 26, 27)
        private const val PARAM_BULK_MAX_RETRY_ROUNDS = 3
        /**
         * Commands in this set skip the in-flight duplicate check in tryRegisterInFlight. For 511,
         * SET_MESSAGE_INTERVAL requests for different message ids share one (sys, comp, command)
         * key, so without the exemption all but the first concurrent request would fail as
         * Duplicate.
         */
        private val DUPLICABLE_COMMANDS = setOf(209, 511)
        private const val PARAM_SET_RETRY_COUNT = 2
        /**
         * Names refreshed by refreshVehicleIdentityParameters; the CpEdgeOffsets ids are appended
         * after the four fixed names.
         */
        val VEHICLE_IDENTITY_PARAMS: List<String> =
            listOf("DRT_SN_TK1", "DRT_SN_TK2", "MCL_CMD", "CP_DIST") + CpEdgeOffsets.PARAM_IDS
        /**
         * A daemon thread does not keep the JVM alive once other threads finish.
         */
        @JvmStatic
        fun createParamSyncThread(r: Runnable): Thread = Thread(r, "mavlink-param-sync").apply { isDaemon = true }
        /** Single thread on which parameter synchronisation runs. */
        private val paramSyncDispatcher: ExecutorCoroutineDispatcher =
            Executors.newSingleThreadExecutor(MavlinkThreadFactory()).asCoroutineDispatcher()
        private const val PARAM_SET_ACK_TIMEOUT_MS = 1000L
        private const val AUTOPILOT_COMPONENT_ID = 1
        /**
         * Default per-attempt ACK wait; runCommand uses it when the caller passes no timeout and
         * there is no transaction vehicle for commandAckTimeoutMsFor.
         */
        private const val COMMAND_ACK_TIMEOUT_MS = 1500L
        private const val FC_TEMPERATURE_INTERVAL_US = 1_000_000
        /**
         * Cap on tryRequestHashCheck's wait; a vehicle that never answers _HASH_CHECK costs one
         * second before loading falls back to a full download.
         */
        private const val HASH_CHECK_TIMEOUT_MS = 1000L
        private const val MODE_CHANGE_CONFIRM_TIMEOUT_MS = 3000L
        /**
         * Upper bound on getAllParameters' retry loop, measured from its start, whatever progress
         * is still being made.
         */
        private const val PARAM_COLLECT_HARD_LIMIT_MS = 120_000L
        private const val PARAM_MAX_RETRY_PER_INDEX = 5
        private const val PARAM_RETRY_BATCH_SIZE = 10
        /**
         * getAllParameters waits this long for completion per loop pass, and only re-requests
         * missing indices once no PARAM_VALUE has arrived for this span.
         */
        private const val PARAM_SILENCE_MS = 3000L
        private const val STATE_REFRESH_COOLDOWN_MS = 5000L
    


            /**
             * Fills each COMMAND_INT field from the arguments, narrowing system, component and
             * frame to Short as the message stores them.
             */
            private fun buildCommandIntPacket(
                command: Int,
                frame: Int,
                param1: Float,
                param2: Float,
                param3: Float,
                param4: Float,
                x: Int,
                y: Int,
                z: Float,
                targetSystem: Int,
                targetComp: Int,
                confirmation: Int,
            ): MAVLinkPacket = msg_command_int().apply {
                this.target_system = targetSystem.toShort()
                this.target_component = targetComp.toShort()
                this.command = command
                this.frame = frame.toShort()
                this.param1 = param1
                this.param2 = param2
                this.param3 = param3
                this.param4 = param4
                this.x = x
                this.y = y
                this.z = z
                // COMMAND_INT에는 confirmation 필드가 없어 확인 카운터는 싣지 않는다
            }.pack()

            /**
             * Hands the matcher three views of the reply: the raw float bits, the value decoded by
             * the subclass's paramFinalValue, and the declared type, so it can compare either
             * exactly or by value.
             */
            private fun matchParamWriteAck(
                matcher: ParamWriteAckMatcher,
                core: MavlinkManagerCore,
                msg: msg_param_value,
            ): Boolean = matcher.accepts(
                msg.param_value.toRawBits(),
                core.paramFinalValue(msg),
                msg.param_type.toInt(),
            )

            /**
             * Builds the packet only when a send is due, sends it, and then marks the matcher as
             * sent, so the matcher knows a write went out before it judges replies.
             */
            private fun sendParamWriteAndMark(
                core: MavlinkManagerCore,
                l_: () -> MAVLinkPacket,
                matcher: ParamWriteAckMatcher,
            ) {
                core.sendPacket(l_())
                matcher.markSent()
            }
        

        /**
         * Used by requestAutopilotVersion; the requested message id travels in param1.
         */
        private const val MAV_CMD_REQUEST_MESSAGE = 512   // MAV_CMD_REQUEST_MESSAGE
        /**
         * Kept as Float because COMMAND_LONG param1 is a float field.
         */
        private val msgAutopilotVersion = 148f
        /**
         * Message ids matched in routePacket's when branches and source checks.
         */
        private const val MAVLINK_MSG_ID_HEARTBEAT = 0
        private const val MAVLINK_MSG_ID_RADIO_STATUS = 109
        private const val MAVLINK_MSG_ID_OBSTACLE_DISTANCE = 330
        private const val MAVLINK_MSG_ID_PARAM_VALUE = 22
        private const val MAVLINK_MSG_ID_PARAM_ERROR = 345
        private const val MAVLINK_MSG_ID_COMMAND_ACK = 77
        private const val MAVLINK_MSG_ID_FILE_TRANSFER_PROTOCOL = 110
        private const val MAVLINK_MSG_ID_HIGH_LATENCY = 234
        private const val MAVLINK_MSG_ID_HIGH_LATENCY2 = 235
        private const val MAV_TYPE_GENERIC = 0
        private const val MAV_TYPE_QUADROTOR = 2
        private const val MAV_AUTOPILOT_ARDUPILOTMEGA = 3
        private const val MAV_TYPE_GIMBAL = 26
    
    }

    /**
     * PX4 전용: 두 증거 중 먼저 도달하는 결과를 소비한다.
     */
    private suspend fun confirmPx4Mode(
        evidence: Channel<ModeEvidence>,
        txn: Ref.ObjectRef<VehicleTxn?>,                     // 현재 txn (null 가능)
        request: Long,                                       // 본 호출이 발급받은 requestSeq
        mainMode: Int,
        subMode: Int,
        targetSystem: Ref.IntRef,
        targetComponent: Ref.IntRef,
    ): Boolean {
        // Suspends on the channel until a piece of evidence arrives; the caller's 3 s
        // withTimeoutOrNull cancels this loop if no confirming HEARTBEAT comes, and closing the
        // channel ends it with false.
        for (ev in evidence) {
            // 다른 요청이 들어오지 않았는지 확인
            val current = txn.element
            // A later changePx4Mode call increments modeChangeRequestSeq, so this older
            // confirmation gives up on its next piece of evidence; the same happens once the
            // transaction's vehicle was switched or replaced.
            if (modeChangeRequestSeq.get() != request || (current != null && !current.isValid)) {
                log("DEBUG", "모드 변경 $mainMode/$subMode 확인 중단 — 새 요청 또는 기체 전환")
                return false
            }
            // 대상 시스템/컴포넌트 외의 증거는 무시한다.
            if (ev.sysId != targetSystem.element || ev.compId != targetComponent.element) continue

            // An ACK can only end the wait with failure; success needs a HEARTBEAT whose
            // custom_mode matches, so an accepted command whose mode never shows up still times
            // out.
            when (ev) {
                is ModeEvidence.Ack -> {
                    // MAV_RESULT_ACCEPTED(0), MAV_RESULT_IN_PROGRESS(5)는 거부가 아니므로 계속 대기한다.
                    if (ev.result != 0 && ev.result != 5) {
                        log("ERROR", "모드 변경 $mainMode/$subMode 거부 — ACCEPTED 뒤 result=${ev.result}")
                        return false
                    }
                    // ACCEPTED/IN_PROGRESS 이면 HEARTBEAT 확인을 계속 기다린다.
                }
                is ModeEvidence.Mode -> {
                    // Px4ModesKt decides whether the heartbeat's custom_mode carries the requested
                    // main and sub mode; a mismatch keeps the loop waiting.
                    if (Px4ModesKt.px4CustomModeIs(ev.customMode, mainMode, subMode)) {
                        log("DEBUG", "모드 변경 $mainMode/$subMode HEARTBEAT 로 확인됨")
                        return true
                    }
                    // custom_mode 불일치 — 계속 대기
                }
            }
        }
        // Reached when the channel is closed with no confirmation.
        return false
    }
    /**
     * Runs until cancelled by changePx4Mode's finally. The channel it feeds is UNLIMITED, so
     * trySend does not drop while the channel is open; after close it fails without throwing.
     */
    private suspend fun forwardCommandAcks(evidence: Channel<ModeEvidence>) {
        commandAckFlow.collect { ack ->
            // MAV_CMD_DO_SET_MODE(176) 에 대한 ACK 만 전달한다.
            if (ack.command == 176) {
                @Suppress("EXPERIMENTAL_API_USAGE")
                evidence.trySend(
                    ModeEvidence.Ack(
                        sysId = ack.sysid,
                        compId = ack.compid,
                        result = ack.result.toInt(),
                    ),
                )
            }
        }
    }
    /**
     * Forwards every compid 1 heartbeat routePacket publishes, from any vehicle; confirmPx4Mode
     * discards those from other targets.
     */
    private suspend fun forwardHeartbeatModes(evidence: Channel<ModeEvidence>) {
        heartbeatModeFlow.collect { hb ->
            @Suppress("EXPERIMENTAL_API_USAGE")
            evidence.trySend(
                ModeEvidence.Mode(
                    sysId = hb.sysId,
                    compId = hb.compId,
                    customMode = hb.customMode,
                ),
            )
        }
    }
    /**
     * These are assignments on the shared VehicleManager object, so constructing another manager
     * redirects all four callbacks to the newer instance.
     */
    init {
        VehicleManager.logSink = { tag, message -> log(tag, message) }
        VehicleManager.onVehicleCreated = { vehicle -> handleVehicleCreated(vehicle) }
        VehicleManager.onVehicleRetired = { vehicle -> handleVehicleRetired(vehicle) }
        VehicleManager.onVehicleReplaced = { oldVehicle, newVehicle -> handleVehicleReplaced(oldVehicle, newVehicle) }
    }
    /**
     * Set by openConsoleSession and cleared by closeConsoleSession; sendConsoleCommand reads it
     * from whatever thread the UI calls on, hence volatile.
     */
    @Volatile
    private var consoleSessionVehicle: Vehicle? = null
    /**
     * Written by routePacket for heartbeats of the active vehicle alone.
     */
    @Volatile
    private var lastVehicleHeartbeatAtNanos = HEARTBEAT_NEVER
    /**
     * Paired with vehicleSessionEpoch in vehicleSessionToken: every manager's epoch starts at 0,
     * so the generation keeps tokens of an older manager distinct from a newer one's.
     */
    protected val managerGeneration: Int = MANAGER_GENERATION.incrementAndGet()
    /**
     * Serialises runVehicleSwitchBoundary, so two packets racing to trigger the same switch run
     * its reset steps once.
     */
    private val vehicleSwitchBoundaryLock = Any()
    /**
     * replay = 5 lets a late subscriber see the last five packets; with no extra buffer, emit can
     * suspend on a slow collector, which is why routePacket emits from a launched coroutine.
     */
    private val _mavlinkPacketFlow = MutableSharedFlow<MAVLinkPacket>(replay = 5)
    val mavlinkPacketFlow: SharedFlow<MAVLinkPacket> = _mavlinkPacketFlow.asSharedFlow()
    /** The routed packets as typed messages (packets of unknown ids left out). */
    val messages: Flow<MAVLinkMessage> get() = mavlinkPacketFlow.mapNotNull { it.unpack() }
    /** Routes each vehicle's telemetry packets into MavlinkStore (and console lines, RFU tunnel frames). */
    internal val telemetryRouter = TelemetryPacketRouter()
    /**
     * Same packets as mavlinkPacketFlow, paired with the vehicle routePacket resolved for them
     * (null when none).
     */
    private val _routedPacketFlow = MutableSharedFlow<RoutedPacket>(replay = 5)
    val routedPacketFlow: SharedFlow<RoutedPacket> = _routedPacketFlow.asSharedFlow()
    /**
     * Read-only view of _paramValueFlow, which has neither replay nor buffer: a value emitted
     * while nobody listens is lost, so readers subscribe before sending their request.
     */
    val paramValueAckFlow: SharedFlow<msg_param_value> get() = _paramValueFlow
    /**
     * Fed by routePacket for the current drone; awaitParamWriteOutcome completes with Rejected on
     * a matching PARAM_ERROR.
     */
    internal val _paramErrorFlow = MutableSharedFlow<msg_param_error>(extraBufferCapacity = 32)
    /**
     * No replay and a 64-slot buffer. With no subscriber, an emitted ACK is simply dropped, which
     * is why ackListener subscribes before the command packet goes out.
     */
    val commandAckFlow = MutableSharedFlow<msg_command_ack>(extraBufferCapacity = 64)
    /**
     * Heartbeat custom_mode per source, consumed by changePx4Mode's forwarder.
     */
    internal val heartbeatModeFlow = MutableSharedFlow<HeartbeatMode>(extraBufferCapacity = 64)
    /**
     * Incremented by every changePx4Mode call; confirmPx4Mode compares it with its own number to
     * notice a newer request.
     */
    val modeChangeRequestSeq = AtomicLong(0)
    private val commandAckTimeoutMs = COMMAND_ACK_TIMEOUT_MS
    /**
     * Starts at 1, so the first token issued is 1. Each token doubles as the in-flight claim value
     * stored in inFlightCommands.
     */
    private val commandRevokeTokenSeq = AtomicLong(1L)
    /**
     * Maps a (sys, comp, command) key to the revoke token of the runCommand call that currently
     * owns it.
     */
    private val inFlightCommands = ConcurrentHashMap<InFlightCommandKey, Long>()
    /**
     * (compId, messageId) pairs whose interval request the vehicle rejected; cleared with the rest
     * of the command session state on a vehicle change.
     */
    private val unsupportedMessageIntervals: ConcurrentHashMap.KeySetView<Pair<Int, Int>, Boolean> =
        ConcurrentHashMap.newKeySet()
    /**
     * Held across a whole SET_MESSAGE_INTERVAL round trip, so interval requests from
     * requestMessageInterval and setMessageRate go out one after another.
     */
    private val messageIntervalMutex = Mutex()
    /**
     * Set from the failed-index count once a full parameter load is resolved; reset on cache hits
     * and vehicle changes.
     */
    private val _paramSetMissing = MutableStateFlow(false)
    val paramSetMissing: StateFlow<Boolean> = _paramSetMissing.asStateFlow()
    @Volatile
    private var partialParamLoad: PartialParamLoad? = null
    /**
     * Incremented for the duration of each writeParameterWithResponse call;
     * hasPendingParameterWrites reads it.
     */
    private val pendingParamWrites = AtomicInteger(0)
    /**
     * Minimum spacing between the starts of two refreshVehicleStateOnce runs.
     */
    private val stateRefreshCooldownMs = 5_000L
    @Volatile
    private var lastStateRefreshNs: Long? = null
    /**
     * stateRefreshJob and stateRefreshPending are read and written only inside
     * synchronized(stateRefreshLock).
     */
    private var stateRefreshJob: Job? = null
    private var stateRefreshPending = false
    private val stateRefreshLock = Any()
    /**
     * Run in this order by refreshVehicleStateOnce, which checks the active vehicle before each
     * one.
     */
    private val requiredStreamIntervals: List<suspend () -> Unit> = listOf(
        { requestEstimatorStatusInterval() },
        { requestFcTemperatureInterval() },
        { requestEscStatusIntervals() },
        { requestSystemTimeInterval() },
    )
    /**
     * Reports progress as already complete (n of n), clears the missing flag because a cached set
     * came from a full load, and writes the cached values to the telemetry log.
     */
    private fun acceptCachedParameters(
        vehicleId: Int,
        cached: List<MavParameter>,
        onProgress: (Int, Int) -> Unit,
    ): ParameterLoadResult {
        onProgress(cached.size, cached.size)
        _paramSetMissing.value = false
        TelemetryLogger.logCachedParameters(vehicleId, cached)
        return ParameterLoadResult.fromCache(cached)
    }
    /**
     * Polls until the vehicle reports an AUTOPILOT_VERSION timestamp newer than [since], giving up
     * [VERSION_REFRESH_WAIT_NS] after [since]. Returns whether a newer version arrived.
     */
    private suspend fun awaitAutopilotVersion(vehicle: Vehicle?, since: Long): Boolean {
        // versionTs is compared directly with a System.nanoTime stamp, so it must be recorded on
        // that clock. A null vehicle never yields a timestamp and the loop runs to the deadline:
        // with since = t it returns false at t + 2 s.
        val deadline = since + VERSION_REFRESH_WAIT_NS
        while (true) {
            val versionTs = vehicle?.autopilotVersionTs?.value
            if (versionTs != null && versionTs > since) return true
            if (System.nanoTime() >= deadline) return false
            delay(VERSION_POLL_MS)
        }
    }
    /**
     * UNLIMITED capacity means routePacket's trySend fails only once the channel is closed.
     */
    private val _ftpPacketChannel = Channel<msg_file_transfer_protocol>(Channel.UNLIMITED)
    /**
     * Created on first use. The system and component ids are passed as lambdas, so each FTP
     * exchange reads the current drone rather than the one present at creation.
     */
    internal val ftpManager: FtpManager by lazy {
        FtpManager(
            { msg: msg_file_transfer_protocol ->
                val packet = msg.pack()
                sendPacket(packet)
            },
            _ftpPacketChannel,
            { gcsSysId },
            { MavlinkStore.droneSysId.value },
            { MavlinkStore.droneCompId.value },
            { vehicle: Vehicle, msg: msg_file_transfer_protocol ->
                val packet = msg.pack()
                sendPacket(vehicle, packet)
            },
            { tag: String, message: String ->
                log(tag, message)
            }
        )
    }
    /**
     * Sends a parameter write and waits for its acknowledgement while [isValid] holds.
     */
    private suspend fun awaitParamWriteOutcome(
        paramId: String,
        componentId: Int,
        isValid: () -> Boolean,
        acceptAck: (msg_param_value) -> Boolean,
        send: () -> Unit,
    ): ParamWriteOutcome? =
        awaitWhileValid(isValid, 1000L) {
            // coroutineScope waits for its children, so the three listener and sender jobs are
            // cancelled after the outcome arrives; otherwise the collectors would keep this call
            // from returning. writeParameterWithResponse treats a null result as an unconfirmed
            // attempt.
            coroutineScope {
                // The first ACK or PARAM_ERROR to call complete wins; later complete calls return
                // false and change nothing.
                val outcome = CompletableDeferred<ParamWriteOutcome>()
                // Number of times the write is sent while no acknowledgement has arrived.
                val sendsLeft = AtomicInteger(2)
                // Matches on component and name, then defers to acceptAck, so a PARAM_VALUE
                // carrying a stale value for the same name does not count as confirmation.
                val collector = launch {
                    _paramValueFlow.collect { msg ->
                        if (msg.compid == componentId && msg.getParam_Id() == paramId && acceptAck(msg)) {
                            outcome.complete(ParamWriteOutcome.Ack(msg))
                        }
                    }
                }
                // A PARAM_ERROR for the same component and name ends the wait as Rejected without
                // further sends.
                val errors = launch {
                    _paramErrorFlow.collect { msg ->
                        if (msg.compid == componentId && msg.getParam_Id() == paramId) outcome.complete(ParamWriteOutcome.Rejected(msg))
                    }
                }
                val sender = launch {
                    // getAndDecrement reads 2, then 1, then 0, so at most two sends, one second
                    // apart, happen per call.
                    while (isValid() && !outcome.isCompleted && sendsLeft.getAndDecrement() > 0) {
                        send()
                        delay(1000L)
                    }
                }
                val result = outcome.await()
                sender.cancel()
                collector.cancel()
                errors.cancel()
                result
            }
        }
    /**
     * runCommandLong passes the attempt index as confirmation, so a command sent three times
     * carries 0, 1 and 2.
     */
    private fun buildCommandLong(
        targetSystem: Int,
        targetComponent: Int,
        command: Int,
        param1: Float,
        param2: Float,
        param3: Float,
        param4: Float,
        param5: Float,
        param6: Float,
        param7: Float,
        confirmation: Int = 0,
    ): msg_command_long {
        val msg = msg_command_long()
        msg.target_system = targetSystem.toShort()
        msg.target_component = targetComponent.toShort()
        msg.command = command
        msg.confirmation = confirmation.toShort()
        msg.param1 = param1
        msg.param2 = param2
        msg.param3 = param3
        msg.param4 = param4
        msg.param5 = param5
        msg.param6 = param6
        msg.param7 = param7
        return msg
    }
    /**
     * Called on each vehicle change, so in-flight claims and rejected intervals from the previous
     * vehicle do not block or skip requests to the new one.
     */
    private fun clearCommandSessionState() {
        inFlightCommands.clear()
        unsupportedMessageIntervals.clear()
    }
    /**
     * Collects the values of [pending] parameters for one refresh round, bounded by
     * [paramBulkRoundTimeoutMs]. Returns whatever arrived within the round.
     */
    private suspend fun collectRefreshRound(
        pending: Set<String>,
        epoch: Int,
        sysId: Int,
        compId: Int,
    ): Map<String, msg_param_value> {
        // Receives only replies matching the captured epoch, sysId and compId. Example: pending
        // {A, B}, only A answers within the round timeout, so the result is {A} and the caller
        // retries B.
        val received = LinkedHashMap<String, msg_param_value>()
        coroutineScope {
            val roundDone = CompletableDeferred<Unit>()
            // UNDISPATCHED starts collecting immediately, so the subscription exists before the
            // read requests below go out and fast replies are not lost.
            val collector = launch(start = CoroutineStart.UNDISPATCHED) {
                _paramValueFlow.collect { msg ->
                    if (epoch != vehicleSessionEpoch || msg.sysid != sysId || msg.compid != compId) return@collect
                    val name = msg.getParam_Id()
                    if (name in pending) {
                        received[name] = msg
                        // Finishing early saves the rest of the round's timeout once every pending
                        // name has answered.
                        if (received.keys.containsAll(pending)) {
                            roundDone.complete(Unit)
                        }
                    }
                }
            }
            // One PARAM_REQUEST_READ per name, sent after the collector is subscribed.
            pending.forEach { requestParameter(it, sysId, compId) }
            // A timeout just ends the round; partial results are still returned.
            withTimeoutOrNull(paramBulkRoundTimeoutMs) {
                roundDone.await()
            }
            // The collector never finishes by itself, so it is cancelled for coroutineScope to
            // return.
            collector.cancel()
        }
        return received
    }
    /**
     * Callers keep data at 70 bytes or less (sendConsoleCommand chunks by 70); count reports the
     * real length while the array stays 70 long.
     */
    private fun consolePacket(vehicle: Vehicle?, flags: Int, data: List<Byte> = emptyList()): MAVLinkPacket {
        // SERIAL_CONTROL carries a fixed 70-byte payload; unused bytes are zero.
        val payload = ShortArray(70)
        for (i in 0 until 70) {
            // Bytes become 0..255 shorts; without the mask, bytes above 127 would turn negative.
            payload[i] = if (i < data.size) (data[i].toInt() and 0xff).toShort() else 0
        }
        val msg = msg_serial_control()
        // Source ids are set explicitly because the packet is packed here rather than by a sender
        // that stamps them.
        msg.sysid = gcsSysId
        // MAV_COMP_ID_MISSIONPLANNER
        msg.compid = 190
        msg.isMavlink2 = true
        // SERIAL_CONTROL_DEV_SHELL
        msg.device = 10
        msg.flags = flags.toShort()
        msg.baudrate = 0L
        msg.timeout = 0
        // Without a session vehicle, the target falls back to the drone ids held in MavlinkStore.
        msg.target_system = (vehicle?.sysId ?: MavlinkStore.droneSysId.value).toShort()
        msg.target_component = (vehicle?.compId ?: MavlinkStore.droneCompId.value).toShort()
        msg.count = data.size.toShort()
        msg.data = payload
        val packet = msg.pack()
        return packet
    }
    /**
     * Callback errors are logged and swallowed so the command still ends as Failed; cancellation
     * is rethrown so an enclosing cancel is not absorbed here.
     */
    private fun failCommand(command: Int, reason: CommandFailReason, notify: Boolean): CommandCompletion {
        if (notify) {
            try {
                onCommandFailed?.invoke(command, reason)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                log(
                    "WARN",
                    "\uba85\ub839 \uc2e4\ud328 \ud1b5\uc9c0 \ucf5c\ubc31\uc774 \uc608\uc678\ub97c \ub358\uc84c\ub2e4 \u2014 \uba85\ub839 \uc885\uacb0\uc740 \uacc4\uc18d\ud55c\ub2e4: $e"
                )
            }
        }
        return CommandCompletion.Failed(reason)
    }
    /**
     * Waits until parameter traffic has been silent for 3 s (returns true), or stops early
     * (returns false) when the session changed, collection failed, nothing is expected,
     * everything arrived or the hard limit was reached.
     */
    private suspend fun awaitParamSilence(
        lastReceivedAt: Ref.LongRef,
        epoch: Int,
        failure: Ref.ObjectRef<*>,
        expectedCount: Ref.IntRef,
        startedAtMs: Long,
        remainingCount: () -> Int,
    ): Boolean {
        // Silence is measured from entry, not from an older receive time. Checks run every 100 ms
        // in this order: session change, failure, nothing expected (0), everything handled (a
        // negative expected count skips this test), hard limit, then 3 s of silence, which alone
        // returns true.
        lastReceivedAt.element = MonotonicClock.nowMs()
        while (true) {
            delay(100L)
            if (epoch != vehicleSessionEpoch) {
                return false
            }
            if (failure.element != null) {
                return false
            }
            val expected = expectedCount.element
            if (expected == 0) {
                return false
            }
            if (expected > 0 && remainingCount() == 0) {
                return false
            }
            val now = MonotonicClock.nowMs()
            if (now - startedAtMs >= paramCollectHardLimitMs) {
                log(
                    "WARN",
                    "\ud30c\ub77c\ubbf8\ud130 \uc218\uc2e0 \ud558\ub4dc \ub9ac\ubc0b \ub3c4\ub2ec \u2014 \uc885\ub8cc"
                )
                return false
            }
            if (now - lastReceivedAt.element >= 3000L) {
                return true
            }
        }
    }
    /**
     * 외부 콜백 — 파라미터 쓰기가 실패했을 때 호출된다.
     */
    @Volatile
    var onParameterWriteFailed: ((ParameterWriteFailure) -> Unit)? = null
    /**
     * The cache directory is created on first use; droneUid2 is looked up by system id, with the
     * component id ignored.
     */
    private val parameterCacheDelegate = lazy {
        val cacheDir = paramCacheDir
        cacheDir.mkdirs()
        ParameterCache(
            cacheDir,
            { sysId: Int, _: Int -> VehicleManager.getBySysId(sysId)?.droneUid2 },
            { level: String, message: String -> log(level, message) }
        )
    }
    internal val parameterCache: ParameterCache get() = parameterCacheDelegate.value
    /**
     * System id 0 is refused; a match needs both the current drone system and component, so
     * parameter traffic from other vehicles or components is not routed into the parameter flows.
     */
    private fun isVehicleParameterSource(packet: MAVLinkPacket): Boolean {
        val sysid = packet.sysid
        return sysid != 0 &&
            sysid == MavlinkStore.droneSysId.value &&
            packet.compid == MavlinkStore.droneCompId.value
    }
    /**
     * A vehicle using the GCS system id is reported through the log and onGcsSysIdCollision, but
     * it is still greeted with a heartbeat like any other.
     */
    private fun handleVehicleCreated(vehicle: Vehicle) {
        if (vehicle.sysId == gcsSysId) {
            log("WARN", "기체가 GCS 와 같은 system id(${vehicle.sysId})를 쓰고 있다 — 기체 설정 변경 필요")
            onGcsSysIdCollision?.invoke(vehicle.sysId)
        }
        // sendHeartbeat returns without sending when gcsHeartbeatEnabled is false.
        sendHeartbeat()
    }
    private fun releaseInFlight(key: InFlightCommandKey, claim: Long) {
        // The two-argument remove deletes the entry only while it still holds this claim, so an
        // older call's finally cannot release a key a newer command now owns.
        inFlightCommands.remove(key, claim)
    }
    private fun reportParamWriteFailure(paramId: String, reason: Int?, playerOwned: Boolean) {
        log(
            "WARN",
            "파라미터 쓰기 실패: $paramId" + if (reason == null) " — 응답 없음" else " — 기체 거절(PARAM_ERROR $reason)"
        )
        // The fourth argument is true when there was no response at all, or when the vehicle's
        // error code is anything other than 1.
        onParameterWriteFailed?.invoke(
            ParameterWriteFailure(
                paramId,
                reason,
                playerOwned,
                reason == null || reason != 1,
            )
        )
    }
    /**
     * Keeps an unfinished index-based load for resumption. It returns without saving when any
     * bitset is missing, the session changed, the total is unknown, or every index was already
     * received.
     */
    private fun getAllParametersSavePartialLoad(
        handled: Ref.ObjectRef<BitSet?>,
        abandoned: Ref.ObjectRef<BitSet?>,
        received: Ref.ObjectRef<BitSet?>,
        sessionEpoch: Int,
        total: Ref.IntRef,
        reqSysId: Int,
        reqCompId: Int,
        cacheTag: Long?,
        fallbackCacheTag: Ref.ObjectRef<Long?>,
        cacheSnapshot: Map<String, MavParameter>,
        retryCounts: Map<Int, Int>,
        label: String,
    ) {
        val handledBits = handled.element ?: return
        val abandonedBits = abandoned.element ?: return
        val receivedBits = received.element ?: return
        // A stale epoch means the state belongs to a previous vehicle and must not be resumed
        // against the current one.
        if (sessionEpoch != vehicleSessionEpoch || total.element <= 0) return  // 이전 vehicle 의 잔존 — 폐기.
        val count = total.element
        // A complete load needs no resumption.
        if (receivedBits.cardinality() >= count) return
        // 조회가 끝나지 않았으므로 이어받을 수 있도록 진행 상태를 보관한다.
        partialParamLoad = PartialParamLoad(
            reqSysId,
            reqCompId,
            sessionEpoch,
            cacheTag ?: fallbackCacheTag.element,
            count,
            cacheSnapshot.toMutableMap(),
            handledBits,
            abandonedBits,
            receivedBits,
            retryCounts.toMutableMap(),
        )
        log("DEBUG", "파라미터 조회 $label — ${cacheSnapshot.size}/${total.element} 보류")
    }
    /**
     * The step job, prearm checks, AUTOPILOT_VERSION request and stream intervals all start here;
     * coroutineScope then waits for the launched step job before returning.
     */
    private suspend fun refreshVehicleStateOnce() {
        // 통신 복구 뒤 기체 상태와 스트림 간격을 다시 요청하고 AUTOPILOT_VERSION 응답을 기다린다(무응답 시 1회 재요청).
        coroutineScope {
            // Snapshot of the active vehicle compared before each later step; a different instance
            // ends the refresh early.
            val vehicle = VehicleManager.activeVehicleState.value
            launch { refreshVehicleStateOnceStep() }
            // runPrearmChecks launches its own command and does not wait for it.
            runPrearmChecks()
            // Taken before the interval requests, so a version reply that arrives while they run
            // still counts as newer than this stamp.
            val startedAt = System.nanoTime()
            requestAutopilotVersion()
            // Each interval request waits for its COMMAND_ACK, so these run one after another and
            // can use up part of the 2 s version window.
            for (request in requiredStreamIntervals) {
                // 기체가 바뀌었으면 종료.
                if (VehicleManager.activeVehicleState.value != vehicle) return@coroutineScope
                request()
            }
            // If the first wait fails, one more request is sent with a fresh 2 s window.
            if (awaitAutopilotVersion(vehicle, startedAt)) return@coroutineScope
            // 기체가 바뀌었으면 종료.
            if (VehicleManager.activeVehicleState.value != vehicle) return@coroutineScope
            val retriedAt = System.nanoTime()
            requestAutopilotVersion()

            if (!awaitAutopilotVersion(vehicle, retriedAt)) {
                log("WARN", "통신 복구 뒤 AUTOPILOT_VERSION 응답 없음")
            }
        }
    }
    private suspend fun requestEscStatusIntervals() {
        requestMessageInterval(290, 1000000)  // ESC_INFO, 1 Hz
        requestMessageInterval(291, 500000)  // ESC_STATUS, 2 Hz
    }
    private suspend fun requestEstimatorStatusInterval() {
        requestMessageInterval(230, 500000)  // ESTIMATOR_STATUS, 2 Hz
    }
    private suspend fun requestFcTemperatureInterval() {
        requestMessageInterval(26, 1000000)  // SCALED_IMU, 1 Hz
    }
    /**
     * The component id is read once, so the rejection key and the request target stay the same
     * even if the drone changes during the mutex wait.
     */
    internal suspend fun requestMessageInterval(
        messageId: Int,
        intervalUs: Int,
    ) {
        val compId = MavlinkStore.droneCompId.value
        val key = Pair(compId, messageId)
        messageIntervalMutex.withLock {
            // FC 가 이미 거절해 unsupportedMessageIntervals 에 등재된 메시지는 송신 자체를 스킵한다.
            if (unsupportedMessageIntervals.contains(key)) return
            // notifyOnFailure is false, so routine stream setup failures do not reach
            // onCommandFailed.
            val completion = sendMessageInterval(compId, messageId, intervalUs.toFloat(), false)
            val reason = (completion as? CommandCompletion.Failed)
                ?.reason
            // Only an explicit rejection is remembered; NoResponse or NotConnected leave the key
            // open for the next refresh. add returns false for a known key, so the warning is
            // logged once per session.
            if (reason is CommandFailReason.Rejected && unsupportedMessageIntervals.add(key)) {
                // 거절은 기록만 하고 이 세션에서는 재요청하지 않는다.
                log("WARN", "메시지 ${messageId} 간격 설정 거절(result=${reason.result}) — 이 세션에서 재요청하지 않는다")
            }
        }
    }
    private suspend fun requestSystemTimeInterval() {
        requestMessageInterval(2, 5000000)  // SYSTEM_TIME, 5s
    }
    /**
     * Keeps up to 10 unhandled indices queued, returning whether it sent any request; the caller
     * decides when to call it again.
     */
    private fun getAllParametersFillIndexBatchQueue(
        indexFillActive: Ref.BooleanRef,
        handled: Ref.ObjectRef<BitSet?>,
        abandoned: Ref.ObjectRef<BitSet?>,
        pending: LinkedHashSet<Int>,
        total: Ref.IntRef,
        retryCounts: MutableMap<Int, Int>,
        sessionEpoch: Int,
        reqSysId: Int,
        reqCompId: Int,
        clearPending: Boolean,
    ): Boolean {
        // Does nothing unless index filling is active and both bitsets exist.
        if (!indexFillActive.element) return false
        val handledBits = handled.element ?: return false
        val abandonedBits = abandoned.element ?: return false
        if (clearPending) {
            pending.clear()
        }
        // nextClearBit walks the indices not yet marked handled, from the lowest up.
        var index = handledBits.nextClearBit(0)
        var requested = false
        // 아직 처리되지 않은 인덱스를 최대 10개까지 요청 대기열에 채운다.
        while (index >= 0 && index < total.element && pending.size < 10) {
            // Indices already queued are skipped, so each call requests only new slots.
            if (!pending.contains(index)) {
                // Each queueing counts as an attempt. Example: an index with 5 prior attempts
                // reaches attempt 6, is marked abandoned and handled, and is never requested
                // again.
                val retries = retryCounts[index] ?: 0
                val attempt = retries + 1
                retryCounts[index] = attempt
                // Abandoned indices also count as handled, so getAllParametersRemainingCount can
                // reach zero even when some values never arrived.
                if (attempt > 5) {
                    // 재요청 한도를 넘긴 인덱스는 포기하고 처리된 것으로 표시한다.
                    abandonedBits.set(index)
                    handledBits.set(index)
                    log("WARN", "파라미터 인덱스 $index 포기 — 재요청 ${retries}회 무응답")
                } else {
                    // epoch 가드 — 요청 시작 시점의 세대와 다르면 채움을 중단한다.
                    if (sessionEpoch != vehicleSessionEpoch) return requested
                    // Recorded as queued before the request goes out, so a reply arriving at once
                    // finds the index in pending.
                    pending.add(index)
                    requestParameter(index, reqSysId, reqCompId)
                    requested = true
                }
            }
            index = handledBits.nextClearBit(index + 1)
        }
        return requested
    }
    /**
     * Returns 0 when the handled set or total is unknown, so callers read 0 as nothing left rather
     * than all done. Example: total 500, 480 handled, result 20.
     */
    private fun getAllParametersRemainingCount(handled: Ref.ObjectRef<BitSet?>, total: Ref.IntRef): Int {
        val handledBits = handled.element ?: return 0
        val count = total.element
        if (count <= 0) return 0
        return count - handledBits.cardinality()
    }
    /** The next COMMAND_ACK of [command] from the target, listened for from this call on. */
    private fun ackListener(command: Int, targetSystem: Int, targetComp: Int): Deferred<msg_command_ack> =
        (if (isScopeInitialized()) scope else CoroutineScope(Dispatchers.Default)).async(start = CoroutineStart.UNDISPATCHED) {
            // The ACK must come from the exact target system and component, so ACKs for the same
            // command from another vehicle are ignored.
            commandAckFlow.filter {
                it.command == command && it.sysid == targetSystem && it.compid == targetComp
            }.first()
        }
    /**
     * Resolves the target once, claims the in-flight key, then for each attempt subscribes, sends,
     * and waits for a terminal ACK. Example: three tries at 1500 ms with no reply end after about
     * 4.5 s as NoResponse.
     */
    private suspend fun runCommand(
        command: Int,
        compIdOverride: Int?,
        retryLimit: Int,
        notify: Boolean,
        label: String,
        ackTimeoutMs: Long? = null,
        sendAction: (txn: VehicleTxn?, targetSystem: Int, targetComp: Int) -> Unit = { _, _, _ -> },
        packetFactory: (targetSystem: Int, targetComp: Int, attempt: Int) -> MAVLinkPacket,
    ): CommandCompletion {
        // 시작 시 기체 트랜잭션 스냅샷 — 모든 재시도가 같은 txn을 사용.
        val txn = VehicleTxn.begin(this)

        // sys/comp는 시작 시 해소해 모든 재시도가 사용.
        val targetSystem = txn?.sysId ?: MavlinkStore.droneSysId.value.toInt()
        // An explicit component id wins over the transaction's, which wins over the store's.
        val targetComp = compIdOverride
            ?: txn?.compId
            ?: MavlinkStore.droneCompId.value.toInt()

        // 송신 전 호출자 훅 실행.
        sendAction.invoke(txn, targetSystem, targetComp)

        // CommandRetryPolicy derives the attempt count from the command and retryLimit.
        val maxTries = CommandRetryPolicy.INSTANCE.maxTriesFor(command, retryLimit)

        // 명시적 override를 최우선, 없으면 txn의 기체 기준 타임아웃을 사용.
        val timeout = ackTimeoutMs ?: txn?.vehicle?.let { commandAckTimeoutMsFor(it) } ?: commandAckTimeoutMs

        // 모든 재시도가 공유하는 revoke 토큰.
        val revokeToken = newCommandRevokeToken()

        // (sys, comp, command) 중복 in-flight 방지 — 같은 슬롯의 같은 명령이 이미
        // 응답 대기 중이면 송신 없이 즉시 실패.
        val key = InFlightCommandKey(targetSystem, targetComp, command)
        // Without this check, two callers sending the same command to the same component would
        // both consume the first matching ACK.
        if (!tryRegisterInFlight(key, revokeToken)) {
            log(
                "WARN",
                "$label $command 송신 안 함 — 같은 명령이 이미 응답 대기 중",
            )
            return failCommand(command, CommandFailReason.Duplicate, notify)
        }

        // The finally releases the key on every exit path: accepted, rejected, aborted, timed out
        // or cancelled.
        try {

            // Every attempt reuses the same target, transaction and revoke token.
            for (i in 0 until maxTries) {
                    // txn이 주어졌으면 송신 전 재검증 — 루프(타임아웃 재시도) 중 기체 전환/교체 시 중단.
                    if (txn?.isValid == false) {
                        log("WARN", "$label $command 중단 — 기체 전환/교체")
                        revokeCommandToken(revokeToken)
                        return CommandCompletion.Aborted
                    }
                    // The attempt index i (0-based) goes to the packet factory; runCommandLong
                    // uses it as the confirmation field.
                    val packet =
                        packetFactory.invoke(
                            targetSystem, targetComp, i
                        )
                    // txn이 있으면 그 기체로, 없으면 기본 링크로 송신한다.
                    // The ack listener subscribes before the packet goes out, so an ack that comes
                    // straight back on a fast link is not missed.
                    var listener: Deferred<msg_command_ack>? = ackListener(command, targetSystem, targetComp)
                    // With a transaction, the packet goes to that vehicle's link; otherwise the
                    // default route is used.
                    val sent =
                        if (txn != null) sendPacket(txn.vehicle, packet, revokeToken)
                        else sendPacket(packet, revokeToken)
                    // 첫 시도에서 송신 자체가 실패하면 재시도 없이 실패 처리한다.
                    if (!sent && i == 0) {
                        // The unused listener is cancelled so it does not stay subscribed.
                        listener?.cancel()
                        log(
                            "ERROR",
                            "$label $command 즉시 실패 — 송신 가능한 링크 없음",
                        )
                        revokeCommandToken(revokeToken)
                        // Only a failure on the first attempt ends early; on later attempts a
                        // failed send falls through to the ACK wait and its timeout.
                        return failCommand(command, CommandFailReason.NotConnected, notify)
                    }
                    // Result 5 (MAV_RESULT_IN_PROGRESS) is a progress report, not a terminal
                    // answer: the component will report the real result later. So keep
                    // listening for another ACK.
                    var ack: msg_command_ack?
                    while (true) {
                        // The first pass uses the listener subscribed before sending; after an
                        // IN_PROGRESS ACK a fresh listener is subscribed for the next ACK.
                        val pending = listener ?: ackListener(command, targetSystem, targetComp)
                        // Cleared so the next pass subscribes anew instead of awaiting a Deferred
                        // that already completed.
                        listener = null
                        // A null result is handled as no ACK for this attempt.
                        ack = awaitWhileValid({ txn == null || txn.isValid }, timeout) {
                            pending.await()
                        }
                        // Cancelled in every case so a listener that timed out stops collecting.
                        pending.cancel()
                        // Every IN_PROGRESS restarts the full timeout. Example, 1500 ms timeout:
                        // IN_PROGRESS at 1 s, IN_PROGRESS at 2 s, then result 0 at 3 s gives
                        // Accepted within one attempt.
                        if (ack == null || ack.result.toInt() != 5) break
                        log(
                            "DEBUG",
                            "$label $command 진행 중(IN_PROGRESS) — " +
                                "terminal ACK 대기 연장",
                        )
                    }
                    // ACK 대기 후에도 여전히 같은 기체인지 재확인.
                    if (txn?.isValid == false) {
                        log("WARN", "$label $command 중단 — 기체 전환/교체(대기 후)")
                        revokeCommandToken(revokeToken)
                        return CommandCompletion.Aborted
                    }
                    // Any ACK ends the command, so a rejection is not resent; only silence leads
                    // to another attempt.
                    if (ack != null) {
                        // Result 0 counts as success; every other terminal result becomes Rejected
                        // with that code.
                        return if (ack.result.toInt() == 0) {
                            log("DEBUG", "$label $command 승인됨")
                            CommandCompletion.Accepted
                        } else {
                            log(
                                "ERROR",
                                "$label $command 실패 (result=${ack.result})",
                            )
                            failCommand(
                                command,
                                CommandFailReason.Rejected(ack.result.toInt()),
                                notify,
                            )
                        }
                    }
                    // No ACK within the timeout: the loop sends again with the next attempt index.
                    log("WARN", "$label $command 타임아웃 (${i + 1}/$maxTries)")
            }

            // Reached only after every attempt timed out without any ACK.
            log(
                "ERROR",
                "$label $command 최종 실패 (${maxTries}회 시도)",
            )
            // 모든 시도가 타임아웃 — 토큰을 revoke한다.
            revokeCommandToken(revokeToken)
            return failCommand(command, CommandFailReason.NoResponse, notify)
        } finally {
            // 어떤 종료 경로(승인/실패/중단/취소)든 키를 해제한다.
            releaseInFlight(key, revokeToken)
        }
    }
    /**
     * Defaults to three tries with failure notification; the lambda's third argument is the
     * attempt index, which becomes the confirmation field.
     */
    private suspend fun runCommandLong(
        targetComponent: Int,
        command: Int,
        param1: Float = 0f,
        param2: Float = 0f,
        param3: Float = 0f,
        param4: Float = 0f,
        param5: Float = 0f,
        param6: Float = 0f,
        param7: Float = 0f,
        retryLimit: Int = 3,
        notify: Boolean = true,
        ackTimeoutMs: Long? = null,
    ): CommandCompletion {
        // targetComponent is always passed as the override, so the command goes to that component
        // whatever the transaction holds.
        return runCommand(
            command = command,
            compIdOverride = targetComponent,
            retryLimit = retryLimit,
            notify = notify,
            label = "커맨드",
            ackTimeoutMs = ackTimeoutMs,
            packetFactory = { targetSystem, targetComponent, confirmation ->

                buildCommandLong(
                    targetSystem,
                    targetComponent,
                    command,
                    param1,
                    param2,
                    param3,
                    param4,
                    param5,
                    param6,
                    param7,
                    confirmation,
                ).pack()
            },
        )
    }
    /**
     * Refreshes the vehicle state, repeating while further requests arrived during the
     * previous refresh and keeping at least the cooldown between refreshes.
     */
    private suspend fun runStateRefreshes() {
        // Loops while requestStateAfterCommunicationRestored set the pending flag during the
        // previous run, so a burst of requests costs at most one extra refresh.
        while (true) {
            // Cooldown: if the previous refresh ran too recently, wait out the remainder.
            lastStateRefreshNs?.let { last ->
                val cooldownNs = stateRefreshCooldownMs * 1_000_000L
                // Example: last start 2 s ago with a 5 s cooldown gives 3 s left; nanoseconds
                // convert to milliseconds by whole division, and the added 1 ms keeps a
                // sub-millisecond remainder from becoming a zero delay.
                val waitNs = cooldownNs - (System.nanoTime() - last)
                if (waitNs > 0) delay((waitNs / 1_000_000L) + 1L)
            }
            // Stamped before the run, so the cooldown spaces refresh starts rather than ends.
            lastStateRefreshNs = System.nanoTime()

            // runCatching 대신 try...catch 사용
            try {
                refreshVehicleStateOnce()
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                // 중요: 코루틴 취소 예외는 이 작업을 중단하고 부모 코루틴에 전파해야 함
                throw e
            } catch (e: Throwable) {
                // 상태 갱신 중 발생한 에러는 로깅만 하고 루프 계속 유지
                log("WARN", "통신 복구 재요청 중 예외 — 다음 복구에서 다시 보낸다: $e")
            }

            // Decide re-run vs. finish.
            synchronized(stateRefreshLock) {
                // The pending flag is read and cleared under the lock that
                // requestStateAfterCommunicationRestored uses, so a request arriving right after
                // this check starts a new job instead of being lost.
                if (!stateRefreshPending) {
                    // Nothing pending → release ownership and allow a later spawn.
                    stateRefreshJob = null
                    return
                }
                stateRefreshPending = false
            }
        }
    }
    /**
     * Assigned by the subclass; routePacket and launchCommand depend on it being set before
     * running becomes true.
     */
    lateinit var scope: CoroutineScope
        protected set
    /**
     * No replay and no buffer: emit waits for every subscriber, and values emitted with none
     * subscribed are lost.
     */
    internal val _paramValueFlow = MutableSharedFlow<msg_param_value>()
    /**
     * Held as one instance so detachTelemetryResumeHook can tell by identity whether
     * TelemetryLogger still holds this manager's hook.
     */
    private val telemetryResumeHook: () -> Unit = {
        // 연결이 활성 상태이고 스코프가 준비된 경우에만 텔레메트리를 재개한다
        if (running && ::scope.isInitialized) {
            scope.launch(Dispatchers.IO) { telemetryResumeHookStep() }
        }
    }
    /** 특정 콘솔 비행체가 지정되면 그 비행체로, 아니면 기본 전송 경로로 패킷을 전송한다. */
    private fun sendConsolePacket(vehicle: Vehicle?, packet: MAVLinkPacket) {
        // A session vehicle is addressed directly; without one, the default send path is used.
        if (vehicle != null) sendPacket(vehicle, packet) else sendPacket(packet)
    }

    // MAV_CMD_SET_MESSAGE_INTERVAL(511): param1 = 메시지 ID, param2 = 전송 간격
    private suspend fun sendMessageInterval(
        targetCompId: Int,
        messageId: Int,
        intervalUs: Float,
        notifyOnFailure: Boolean,
    ) = runCommandLong(
        targetCompId,
        511,
        messageId.toFloat(),
        intervalUs, 0f, 0f, 0f, 0f, 0f,
        1,
        notifyOnFailure,
        commandAckTimeoutMs,
    )
    private fun tryRegisterInFlight(key: InFlightCommandKey, timestamp: Long): Boolean {
        // Exempt commands are never stored, so releaseInFlight finds nothing to remove for them.
        if (key.command in DUPLICABLE_COMMANDS) return true
        // putIfAbsent returns the existing owner's token when the key is taken; only a null result
        // means this caller now owns it.
        return inFlightCommands.putIfAbsent(key, timestamp) == null
    }
    /** _HASH_CHECK 응답을 1기체분 기다린다(무한 대기 방지 포함).
     *  null: 미응답/타임아웃/요청 실패 또는 대기 중 기체 교체. */
    private suspend fun tryRequestHashCheck(sysId: Int, compId: Int, expectedEpoch: Int): Long? {
        // Any failure yields null, and getAllParameters then skips the cache and downloads the
        // full list.
        try {
            val msg = withTimeout(HASH_CHECK_TIMEOUT_MS) {
                // onSubscription sends the request after the collector is attached, so a quick
                // reply on the unbuffered flow is not missed.
                _paramValueFlow
                    .onSubscription {
                        sendPacket(msg_param_request_read().apply {
                            target_system = sysId.toShort()
                            target_component = compId.toShort()
                            // Index -1 makes the vehicle look the parameter up by its id.
                            param_index = -1
                            setParam_Id("_HASH_CHECK")
                        }.pack())
                    }
                    .filter { it.getParam_Id() == "_HASH_CHECK" }
                    .first()
            }
            // A reply that arrives after a vehicle switch belongs to the old vehicle and is
            // dropped.
            if (expectedEpoch != vehicleSessionEpoch) {
                log("WARN", "_HASH_CHECK 응답 폐기 — 대기 중 기체 교체")
                return null
            }
            // The hash travels as the raw bits of the float value and is read as unsigned 32 bits.
            // Example: bits 0x80000000 are -2147483648 as an Int, and masking the sign-extended
            // Long gives 2147483648.
            val hash = msg.param_value.toRawBits().toLong() and 0xffffffffL
            log("DEBUG", "기체 _HASH_CHECK = " + hash.toString(16))
            return hash
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException extends CancellationException, so it must be caught
            // first; otherwise the rethrow in the next handler would propagate the timeout to the
            // caller.
            log("DEBUG", "_HASH_CHECK 미지원 또는 타임아웃")
            return null
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            log("WARN", "_HASH_CHECK 요청 실패: " + e.message)
            return null
        }
    }
    /**
     * Returns without wiring anything until scope exists. It points RfuManager at this manager's
     * scope, logging, epoch and sender, then restarts the RFU task in that scope.
     */
    fun attachCompanionClient() {
        if (!isScopeInitialized()) return
        val scope = scope
        val onLog = { tag: String, text: String -> log(tag, text) }
        val sessionEpoch = { vehicleSessionEpoch }
        val onStatusText = { tag: String, text: String -> log(tag, text) }
        // All fields are swapped under one monitor, so other code synchronising on RfuManager sees
        // either the old wiring or the new one.
        synchronized(RfuManager) {
            RfuManager.scope = scope
            RfuManager.onLog = onLog
            RfuManager.sessionEpoch = sessionEpoch
            RfuManager.onStatusText = onStatusText
            // The RFU frames go out on this link as TUNNEL (payload_type 40001) to the drone; the
            // sender detachCompanionClient clears.
            RfuManager.sender = { frame -> sendPacket(rfuTunnel(frame)) }
            // 이전 작업은 취소하고 새 스코프에서 다시 시작한다
            RfuManager.job?.cancel()
            // The previous job was cancelled just before, so one RFU task per attach runs in this
            // scope.
            RfuManager.job = scope.launch(block = RfuSuspendTask(2, 0, null))
        }
    }
    /** One RFU frame as the TUNNEL message this GCS sends the drone (compid 190, as TelemetryPacketRouter skips its echo). */
    private fun rfuTunnel(frame: ByteArray) = msg_tunnel().apply {
        sysid = gcsSysId
        compid = MAV_COMP_ID_MISSIONPLANNER
        payload_type = 40001
        target_system = MavlinkStore.droneSysId.value.toShort()
        // Component 0 addresses the drone system as a whole.
        target_component = 0
        payload_length = frame.size.toShort()
        for (i in frame.indices) payload[i] = (frame[i].toInt() and 0xff).toShort()
    }.pack()
    /**
     * Replaces whatever hook TelemetryLogger held before.
     */
    fun attachTelemetryResumeHook() {
        TelemetryLogger.onSessionResumed = telemetryResumeHook
    }
    /**
     * GuidedAltitude turns the relative target into AMSL using the store's current relative and
     * AMSL altitudes, then the AMSL path sends it.
     */
    fun changeAltitude(relativeAltitudeM: Float) {
        val store = MavlinkStore
        changeAltitudeAmsl(
            GuidedAltitude.INSTANCE.relativeToAmsl(
                relativeAltitudeM,
                store.altitude.value,
                store.altitudeAmsl.value,
            )
        )
    }
    /**
     * launchCommand drops the request silently when the manager is not running, and the Boolean
     * result of the command is discarded.
     */
    fun changeAltitudeAmsl(targetAmslM: Float) {
        // MAV_CMD_DO_REPOSITION(192), 전역(AMSL) 프레임: 기본 속도(-1), 모드 변경 플래그(1),
        // 요(NaN)와 수평 위치(INT_MAX)는 현재 값 유지, 고도만 변경
        launchCommand {
            sendCommandIntWithAck(
                192, 0, -1f, 1f, 0f, Float.NaN,
                Int.MAX_VALUE, Int.MAX_VALUE, targetAmslM,
            )
        }
    }

    /**
     * PX4 custom main/sub 모드로 변경 (COMMAND_LONG 176).
     * 명령이 수락되면 3000ms 안에 HEARTBEAT 로 모드 반영을 확인한다.
     */
    suspend fun changePx4Mode(
        mainMode: Int,
        subMode: Int
    ): Boolean = coroutineScope {
        // Incremented before anything is sent, so any older changePx4Mode still confirming gives
        // up on its next piece of evidence.
        val myRequestSeq = modeChangeRequestSeq.incrementAndGet()
        // Both listeners write here and confirmPx4Mode reads it; UNLIMITED means evidence is not
        // lost while the command is still being retried.
        val txChannel = Channel<ModeEvidence>(Channel.UNLIMITED)
        // runCommand 가 송신 시 알려주는 대상 txn 과 main/sub 값 — HEARTBEAT 확인 단계에서 사용.
        val modeSentTxn = Ref.ObjectRef<VehicleTxn?>()
        val modeSentSystem = Ref.IntRef()
        val modeSentComp = Ref.IntRef()

        // listener 두 개 — UNDISPATCHED 로 바로 시작해 명령 송신 전부터 채널로 수신.
        val l1 = launch(start = CoroutineStart.UNDISPATCHED) {
            // Started UNDISPATCHED, so this is subscribed before runCommand sends the first
            // packet.
            this@MavlinkManagerCore.forwardCommandAcks(txChannel)
        }
        // Heartbeat evidence is also captured from before the send, so a mode already applied by
        // the time the ACK returns is still seen.
        val l2 = launch(start = CoroutineStart.UNDISPATCHED) {
            this@MavlinkManagerCore.forwardHeartbeatModes(txChannel)
        }
        try {
            // notify is false here; which failures get reported is decided below.
            val outcome = this@MavlinkManagerCore.runCommand(
                command = 176,
                compIdOverride = null,
                retryLimit = 3,
                notify = false,
                label = "모드 변경",
                sendAction = { txn, targetSystem, targetComp ->
                    modeSentTxn.element = txn
                    modeSentSystem.element = targetSystem
                    modeSentComp.element = targetComp
                },
            ) { targetSystem, targetComponent, confirmation ->
                this@MavlinkManagerCore.buildCommandLong(
                    targetSystem,
                    targetComponent,
                    176,
                    1f,
                    mainMode.toFloat(),
                    subMode.toFloat(),
                    0f,
                    0f,
                    0f,
                    0f,
                    confirmation,
                ).pack()
            }

            // Rejections are left unreported; other failures such as NoResponse or NotConnected go
            // to onCommandFailed.
            if (outcome is CommandCompletion.Failed && outcome.reason !is CommandFailReason.Rejected) {
                this@MavlinkManagerCore.failCommand(176, outcome.reason, true)
            }
            // An accepted ACK alone is not enough: the mode must show up in a HEARTBEAT within 3
            // s.
            if (outcome is CommandCompletion.Accepted) {
                // HEARTBEAT 로 (mainMode, subMode) 반영 확인.
                val re = withTimeoutOrNull(3000L) {
                    // Evidence is filtered to the system and component runCommand actually
                    // targeted, as captured by sendAction.
                    this@MavlinkManagerCore.confirmPx4Mode(txChannel, modeSentTxn, myRequestSeq, mainMode, subMode, modeSentSystem, modeSentComp)
                }
                if (re == null) {
                    // ack 는 돌아왔지만 HEARTBEAT 로 모드 반영이 확인되지 않은 경우.
                    this@MavlinkManagerCore.log("WARN", "모드 변경 ${mainMode}/${subMode} — 3000ms 안에 HEARTBEAT 로 확인되지 않음")
                }
                // A timeout (null) or a false result both give false.
                return@coroutineScope re == true
            }
            // Aborted and failed commands also return false.
            false
        } finally {
            // The forwarders collect forever, so they are cancelled on every exit path, including
            // cancellation of the caller.
            l1.cancel()
            l2.cancel()
            txChannel.close()
        }
    }
    /** 현재 드론 sysId/compId 의 파라미터 캐시와 부분 로드 상태를 비운다. */
    fun clearParameterCache() {
        // Only the cache entry for the current drone's ids is cleared.
        parameterCache.clearCache(MavlinkStore.droneSysId.value, MavlinkStore.droneCompId.value)
        // Dropped as well, so the next load cannot resume from values taken before the clear.
        partialParamLoad = null
    }

    // ──── 콘솔 세션 ────
    /** 콘솔 세션 대상을 비우고 그 대상에 세션 종료 패킷을 보낸다. */
    fun closeConsoleSession() {
        // The target is read before it is cleared, so the end-of-session packet still reaches the
        // vehicle the session was opened on.
        val vehicle = consoleSessionVehicle
        consoleSessionVehicle = null
        // Sent with flags 0 and no data.
        sendConsolePacket(vehicle, consolePacket(vehicle, 0))
    }
    /**
     * Subclasses may return a per-vehicle ACK timeout; runCommand consults it when the caller
     * gives none.
     */
    internal open fun commandAckTimeoutMsFor(vehicle: Vehicle): Long = commandAckTimeoutMs
    fun detachCompanionClient() {
        // Cancels the watchdog and clears the sender, so no further RFU frames go out through this
        // link.
        synchronized(RfuManager.lock) {
            RfuManager.watchdogJob?.cancel()
            RfuManager.watchdogJob = null
            RfuManager.sender = null
            RfuManager.resetSession()
        }
    }
    /** TelemetryLogger 에 이 인스턴스의 hook 이 걸려 있을 때만 해제. */
    fun detachTelemetryResumeHook() {
        // Compared by identity, so a hook installed by another manager instance is left in place.
        val slot = TelemetryLogger.onSessionResumed
        if (slot === telemetryResumeHook) TelemetryLogger.onSessionResumed = null
    }
    /** FTP 채널에 남은 stale 패킷을 모두 비운다. */
    fun drainFtpChannel() {
        var drained = 0
        // tryReceive never suspends; the loop stops at the first empty read.
        while (_ftpPacketChannel.tryReceive().isSuccess) drained++
        if (drained > 0) log("DEBUG", "FTP Channel drain: ${drained}개 stale 패킷 제거")
    }
    /** 모듈 내부 헬퍼가 log 로 기록할 수 있게 하는 sink. */
    internal fun emitLog(level: String, message: String) {
        log(level, message)
    }

    // ──── Internal helpers ────
    /** 기본 구현은 GCS 시각을 제공하지 않는다. */
    internal open fun gcsTimeForVehicleMs(): Long? = null
    /**
     * Callers capture this before a request and compare later to discard results from a previous
     * vehicle.
     */
    fun getCurrentVehicleSessionEpoch(): Int = vehicleSessionEpoch
    /**
     * True while any writeParameterWithResponse call is between its increment and its finally.
     */
    val hasPendingParameterWrites: Boolean
        get() = pendingParamWrites.get() > 0
    /**
     * Called from handleVehicleCreated when a vehicle uses the GCS system id.
     */
    @Volatile
    var onGcsSysIdCollision: ((vehicleSysId: Int) -> Unit)? = null
    /** 파라미터 로드가 끝났는데 누락 항목이 있을 때 (누락 수, 전체 수)로 호출됩니다. */
    @Volatile
    var onParameterLoadIncomplete: ((missing: Int, total: Int) -> Unit)? = null
    /**
     * 기체의 전체 파라미터를 불러옵니다.
     * - 같은 기체·세션의 부분 로드가 남아 있으면 이어받고, 아니면 기체 해시로 캐시를 먼저 조회합니다.
     * - 전체 목록을 받았을 때만 캐시에 저장하고, 끝나지 않은 로드는 다음 호출을 위해 보관합니다.
     */
    suspend fun getAllParameters(onIncomplete: ((received: Int, total: Int) -> Unit)?): ParameterLoadResult {
        // Drone ids and the epoch are captured once; every later check compares against these
        // values.
        val sysId = MavlinkStore.droneSysId.value
        val compId = MavlinkStore.droneCompId.value
        val sessionAtStart = vehicleSessionEpoch

        // A saved partial load is reused only for the same system, component and epoch.
        val resume = partialParamLoad
            ?.takeIf { it.sysId == sysId && it.compId == compId && it.epoch == sessionAtStart }
        // Cleared at once, so a second call cannot resume the same saved state as well.
        partialParamLoad = null
        // A resumed load reuses the hash it saved; a fresh load asks the vehicle, and a null hash
        // skips the cache lookup.
        val vh = if (resume != null) resume.vehicleHash else tryRequestHashCheck(sysId, compId, sessionAtStart)
        if (resume == null && vh != null) {
            // The cache is read on the IO dispatcher.
            val cached = withContext(Dispatchers.IO) {
                parameterCache.tryLoadFromCache(sysId, compId, vh)
            }
            // The epoch is checked again after the read; a vehicle change during it makes the hit
            // unusable, and an empty result is returned.
            if (cached != null && sessionAtStart != vehicleSessionEpoch) {
                log("WARN", "파라미터 캐시 히트 폐기 — 읽는 중 기체 교체")
                return ParameterLoadResult.fromCache(emptyList())
            }
            if (cached != null) {
                return acceptCachedParameters(sysId, cached, onIncomplete ?: { _, _ -> })
            }
        }

        // Completed by the collector once resolved indices reach the reported total.
        val completion = CompletableDeferred<Unit>()
        var discoveredHash: Long? = null
        var cancelledRef: List<MavParameter>? = null
        val result = mutableMapOf<Int, MavParameter>()
        // -1 means no PARAM_VALUE has reported a count yet.
        var totalParams = -1
        var timedOutCount: Int? = null

        // Saved entries are keyed by index strings; keys that do not parse as integers are
        // skipped.
        resume?.let { res ->
            res.params.forEach { (k, v) -> k.toIntOrNull()?.let { result[it] = v } }
            totalParams = res.totalParams
            timedOutCount = res.received.cardinality()
            log("DEBUG", "파라미터 조회 이어받기 — ${result.size}/$totalParams")
        }

        // Index bitsets carried over from the resumed load, or null until first needed.
        var failedIndices: BitSet? = resume?.failed
        var resolvedIndices: BitSet? = resume?.resolved

        // Per-index re-request count, carried across resumes.
        val retryByIndex = mutableMapOf<Int, Int>()
        resume?.let { retryByIndex.putAll(it.retryCountByIndex) }

        val requestedIndices = LinkedHashSet<Int>()
        var sawParamChange = false
        var lastProgressAt = MonotonicClock.now()
        val startedAt = MonotonicClock.now()

        // 끝나지 않은 로드를 다음 호출에서 이어받을 수 있도록 보관
        fun savePartialLoad(reason: String) {
            // Snapshots the collected values, the reported total and the index bitsets so the next
            // call can continue where this one stopped.
            partialParamLoad = PartialParamLoad(
                sysId = sysId,
                compId = compId,
                epoch = sessionAtStart,
                vehicleHash = vh ?: discoveredHash,
                params = result.mapKeysTo(LinkedHashMap()) { it.key.toString() },
                totalParams = totalParams,
                received = BitSet().also { b -> result.keys.forEach { b.set(it) } },
                failed = failedIndices ?: BitSet(),
                resolved = resolvedIndices ?: BitSet(),
                retryCountByIndex = LinkedHashMap(retryByIndex)
            )
            log("DEBUG", "파라미터 부분 로드 보관 — $reason (${result.size}/$totalParams)")
        }

        try {
            // Runs on the shared single-thread dispatcher, so the collector and the retry loop
            // never touch result, totalParams or the bitsets at the same time.
            withContext(paramSyncDispatcher) {
                val paramValueJob = launch {
                    // Collects the whole packet flow rather than _paramValueFlow, so only the
                    // system id is checked, not the component.
                    mavlinkPacketFlow.collect { packet ->
                        if (packet.sysid != sysId || packet.msgid != msg_param_value.MAVLINK_MSG_ID_PARAM_VALUE) {
                            return@collect
                        }
                        // The msgid check above makes this cast hold.
                        val msg = packet.unpack() as msg_param_value
                        // Replies without a usable count or index cannot be placed in the table.
                        if (msg.param_count <= 0 || msg.param_index < 0) return@collect
                        // A different param_count mid-load means the vehicle's parameter set
                        // changed; the loop below stops on this flag.
                        if (totalParams > 0 && totalParams != msg.param_count) sawParamChange = true
                        totalParams = msg.param_count
                        // Any valid reply counts as progress and postpones the silence-based
                        // re-requests.
                        lastProgressAt = MonotonicClock.now()

                        // The first value seen for an index is kept; later duplicates do not
                        // overwrite it.
                        if (!result.containsKey(msg.param_index)) {
                            result[msg.param_index] = MavParameter.fromParamValue(msg)
                            failedIndices?.clear(msg.param_index)
                        }
                        timedOutCount = result.size
                        requestedIndices.remove(msg.param_index)
                        // The resolved set is created on first use.
                        val resolved = resolvedIndices ?: BitSet().also { resolvedIndices = it }
                        resolved.set(msg.param_index)
                        // Example: with a total of 3, the load completes once indices 0, 1 and 2
                        // are resolved, in any order.
                        if (resolved.cardinality() >= totalParams) completion.complete(Unit)
                    }
                }

                // 이어받기가 아니면 전체 목록을 요청
                if (resume == null) {
                    // Only fresh loads ask for the full list; a resumed load relies on the
                    // per-index re-requests below.
                    requestParameters(sysId, compId)
                }

                // Stops on a vehicle change, completion, a changed parameter count, or 120 s after
                // the start.
                while (sessionAtStart == vehicleSessionEpoch && !completion.isCompleted && !sawParamChange &&
                    MonotonicClock.now() - startedAt < PARAM_COLLECT_HARD_LIMIT_MS
                ) {
                    // Waits up to 3 s for completion; completing inside the window ends the loop
                    // at once.
                    if (withTimeoutOrNull(PARAM_SILENCE_MS) { completion.await() } != null) break
                    // Replies arrived within the last 3 s, so the list is still streaming and
                    // nothing is re-requested.
                    if (MonotonicClock.now() - lastProgressAt < PARAM_SILENCE_MS) continue

                    // 응답이 멈추면 아직 받지 못한 인덱스를 개별 재요청
                    for (index in 0 until totalParams) {
                        // Only unresolved indices are asked for again; while totalParams is still
                        // -1 the range is empty and nothing is sent.
                        if (resolvedIndices?.get(index) == true) continue
                        retryByIndex[index] = retryByIndex.getOrDefault(index, 0) + 1
                        requestedIndices.add(index)
                        requestParameter(index, sysId, compId)
                    }
                }
                // The collector never finishes by itself and must be cancelled for withContext to
                // return.
                paramValueJob.cancel()
            }
        } catch (e: CancellationException) {
            // A cancelled load is saved for resumption before the cancellation propagates.
            savePartialLoad("취소")
            throw e
        } catch (e: Exception) {
            // Other errors end collection, and the result is built from whatever arrived.
            log("ERROR", "파라미터 동기화 치명적 에러: " + e.message)
        }

        cancelledRef?.let { parlist ->
            if (sessionAtStart != vehicleSessionEpoch) {
                return ParameterLoadResult.fromCache(emptyList())
            }
            return acceptCachedParameters(sysId, parlist, onIncomplete ?: { _, _ -> })
        }

        // Zero when the total never became known.
        val missingCount = if (totalParams > 0) totalParams - result.size else 0
        if (missingCount > 0 && sessionAtStart == vehicleSessionEpoch) {
            onParameterLoadIncomplete?.invoke(missingCount, totalParams)
        }

        // result is a LinkedHashMap, so the values come in insertion order: resumed entries first,
        // then arrival order.
        val sortedParams = result.values.toList()
        // Only a list at least as long as the reported total is treated as complete and may be
        // cached.
        val isFullList = totalParams > 0 && sortedParams.size >= totalParams
        // Without a known hash nothing is cached.
        val cacheKey = vh ?: discoveredHash
        // 캐시 저장은 전체 목록을 받았을 때만 수행
        if (cacheKey != null && sortedParams.isNotEmpty() && isFullList) {
            // Saving after a vehicle switch would file the old vehicle's values under the new
            // session.
            if (sessionAtStart == vehicleSessionEpoch) {
                withContext(Dispatchers.IO) {
                    parameterCache.saveToCache(sysId, compId, cacheKey, sortedParams)
                }
            } else {
                log("WARN", "파라미터 캐시 저장 스킵 — 로드 중 기체 교체 감지")
            }
        } else if (cacheKey != null && sortedParams.isNotEmpty() && !isFullList) {
            log("WARN", "파라미터 캐시 저장 스킵 — 부분 목록 (${sortedParams.size}/$totalParams)")
        }

        // 모든 인덱스가 확인된 경우에만 실패 항목 유무를 반영
        val finalResolved = totalParams > 0 &&
            (resolvedIndices?.cardinality() ?: 0) >= totalParams
        // The missing flag is updated only when every index was resolved in the same session.
        if (finalResolved && sessionAtStart == vehicleSessionEpoch) {
            _paramSetMissing.value = (failedIndices?.cardinality() ?: 0) > 0
        }
        // An unresolved load is kept so the next call resumes it instead of starting over.
        if (!finalResolved) {
            savePartialLoad("미종결 종료")
        }
        // Returns the collected values, the reported total, whether all indices resolved, and the
        // count of failed indices.
        return ParameterLoadResult(
            sortedParams,
            totalParams,
            finalResolved,
            failedIndices?.cardinality() ?: 0
        )
    }
    /**
     * getAndIncrement returns the current value, so tokens run 1, 2, 3 and so on.
     */
    fun newCommandRevokeToken(): Long = commandRevokeTokenSeq.getAndIncrement()
    /**
     * 기체 세션이 무효화될 때마다 증가. 요청 시점에 저장한 epoch와 다르면 결과를 버린다.
     */
    @Volatile var vehicleSessionEpoch: Int = 0
    /**
     * 현재 [vehicleSessionEpoch]와 본 매니저 세대를 같이 묶는다.
     */
    val vehicleSessionToken: VehicleSessionToken
        get() = VehicleSessionToken(managerGeneration, vehicleSessionEpoch)
    /**
     * Base delay of refreshParameters' exponential backoff.
     */
    open val paramBulkRetryBaseDelayMs: Long get() = 1000L
    /**
     * Per-round wait in collectRefreshRound.
     */
    open val paramBulkRoundTimeoutMs: Long get() = 1500L
    /**
     * Hard limit checked by awaitParamSilence.
     */
    open val paramCollectHardLimitMs: Long get() = 120_000L
    /**
     * Called through VehicleManager.onVehicleReplaced; the base does nothing.
     */
    open fun handleVehicleReplaced(previous: Vehicle, current: Vehicle) {
    }
    /**
     * Called through VehicleManager.onVehicleRetired; the base does nothing.
     */
    open fun handleVehicleRetired(vehicle: Vehicle) {
    }
    fun invalidateVehicleSession() {
        // Requests that captured the old epoch discard their results on their next check.
        vehicleSessionEpoch++
        _paramSetMissing.value = false
        // A saved partial load belongs to the old session and would fail the epoch match anyway;
        // it is dropped here.
        partialParamLoad = null
        // Frees command keys and rejected intervals tied to the old session.
        clearCommandSessionState()
    }
    /**
     * 활성 기체가 살아 있고 현재 대상 sysId와 다르면 기체 전환 경계를 실행한다.
     */
    fun requestActiveVehicleBoundarySync() {
        // Handles a switch the heartbeat path has not caught yet: an active, unretired vehicle
        // whose system id differs from the store's.
        val vehicle = VehicleManager.activeVehicleState.value
        if (vehicle != null && !vehicle.isRetired && MavlinkStore.droneSysId.value.toInt() != vehicle.sysId) {
            // runVehicleSwitchBoundary checks the active vehicle again under its own lock.
            runVehicleSwitchBoundary(vehicle.sysId, vehicle.compId, "활성 전환(수동, watcher 외)")
        }
    }
    /**
     * Exposes lateinit state so callers can avoid the exception thrown by reading scope before
     * assignment.
     */
    fun isScopeInitialized() = ::scope.isInitialized
    /** 매니저가 실행 중이고 스코프가 준비된 경우에만 명령을 띄운다. */
    fun launchCommand(block: suspend () -> Unit) {
        // When not running or without a scope, the block is dropped without any log.
        if (running && isScopeInitialized()) {
            scope.launch { block() }
        }
    }
    /**
     * Coordinates are sent as degrees × 10^7 in whole numbers. Example: 37.5 becomes 375000000;
     * toInt truncates toward zero. NaN altitude and yaw are passed as given.
     */
    fun goToLocation(latitudeDeg: Double, longitudeDeg: Double) {
        launchCommand {
            sendCommandIntWithAck(
                MAV_CMD.MAV_CMD_DO_REPOSITION, MAV_FRAME.MAV_FRAME_GLOBAL_RELATIVE_ALT,
                -1f, 1f, param4 = Float.NaN,
                x = (latitudeDeg * 1e7).toInt(), y = (longitudeDeg * 1e7).toInt(), z = Float.NaN)
        }
    }
    /** The map's orbit (MapUiHelpers.orbitDialog's Execute): DO_ORBIT around the point at the current altitude;
     *  radius in m (negative = counter-clockwise), speed in m/s, yaw behaviour 0..3 (centre, hold, free, tangent). */
    fun orbitLocation(latitudeDeg: Double, longitudeDeg: Double, radiusM: Float, speedMs: Float, yawBehavior: Float) {
        // Radius, speed and yaw behaviour fill param1 to param3 at the point's 10^7-scaled
        // coordinates; altitude and param4 are NaN.
        launchCommand {
            sendCommandIntWithAck(
                MAV_CMD.MAV_CMD_DO_ORBIT, MAV_FRAME.MAV_FRAME_GLOBAL_RELATIVE_ALT,
                radiusM, speedMs, yawBehavior, Float.NaN,
                x = (latitudeDeg * 1e7).toInt(), y = (longitudeDeg * 1e7).toInt(), z = Float.NaN)
        }
    }
    /** 최대 3회 PARAM_VALUE 응답을 기다려 정수로 돌려준다. 유효하지 않게 되면 null. */
    suspend fun readIntParameterChecked(paramId: String, isValid: () -> Boolean): Int? {
        // Up to three tries of 1500 ms each; the result is the decoded value truncated to Int.
        var ack: msg_param_value? = null
        for (attempt in 0 until 3) {
            // Each try checks validity first, so a caller that stops caring gets null without
            // another request being sent.
            if (!isValid()) return null
            ack = awaitWhileValid(isValid, 1500L) {
                // The request goes out from onSubscription, after the listener is attached.
                paramValueAckFlow
                    .onSubscription { if (isValid()) requestParameter(paramId) }
                    .filter { it.getParam_Id() == paramId }
                    .first()
            }
            // The first matching reply ends the retries.
            if (ack != null) break
        }
        if (ack == null) return null
        // Checked again after the wait, so a reply that came just as validity lapsed is not
        // returned.
        if (!isValid()) return null
        return paramFinalValue(ack).toInt()
    }
    /**
     * Reads the given parameters by name in rounds, retrying missing ones with growing delays; a
     * session change at any check discards everything and returns an empty map.
     */
    suspend fun refreshParameters(ids: List<String>, tag: String): Map<String, msg_param_value> {
        // An empty list sends no request and returns an empty map.
        if (ids.isEmpty()) return emptyMap()

        // Ids and epoch are captured once; every round targets the same system and component.
        val ownerEpoch = vehicleSessionEpoch
        val sysId = MavlinkStore.droneSysId.value.toInt()
        val compId = MavlinkStore.droneCompId.value.toInt()
        val out = mutableMapOf<String, msg_param_value>()

        var pending = ids.toMutableSet()
        if (ownerEpoch != vehicleSessionEpoch) return emptyMap()
        // The first round requests every name at once.
        var round = collectRefreshRound(pending, ownerEpoch, sysId, compId)
        out.putAll(round)
        pending -= round.keys

        // 미수신 항목만 지수 백오프로 최대 3회 재조회
        var attempt = 0
        // Up to three retry rounds for names still missing, so at most four rounds in all.
        while (pending.isNotEmpty() && attempt < 3) {
            // shl doubles the delay each time: with a 1000 ms base the waits are 1000, 2000 and
            // 4000 ms.
            delay(paramBulkRetryBaseDelayMs shl attempt)
            attempt++
            if (ownerEpoch != vehicleSessionEpoch) return emptyMap()
            round = collectRefreshRound(pending, ownerEpoch, sysId, compId)
            out.putAll(round)
            pending -= round.keys
        }
        // Missing names are logged under the caller's tag rather than reported to the caller.
        if (pending.isNotEmpty()) log(tag, "파라미터 재조회 미수신 ${pending.size}개 — ${pending.joinToString(", ")}")
        if (ownerEpoch != vehicleSessionEpoch) return emptyMap()

        return out
    }
    /**
     * The returned map is ignored; the values reach MavlinkStore when routePacket applies each
     * PARAM_VALUE as it arrives.
     */
    suspend fun refreshVehicleIdentityParameters() {
        refreshParameters(VEHICLE_IDENTITY_PARAMS, "DEBUG")
    }
    /**
     * Subclasses override this; sendManualControl consults it.
     */
    open fun isPrimaryLinkHighLatency() = false
    fun openConsoleSession() {
        // The session is bound to the vehicle that is active now; sendConsoleCommand later refuses
        // input once that vehicle is retired or no longer active.
        val vehicleSnapshot = VehicleManager.activeVehicleState.value
        consoleSessionVehicle = vehicleSnapshot
        // The opening packet carries flags 22 and no data.
        sendConsolePacket(vehicleSnapshot, consolePacket(vehicleSnapshot, 22))
    }
    /** 해시가 확인된 캐시 파라미터를 tlog에 기록한다. 읽는 동안 기체가 바뀌면 기록하지 않는다. */
    suspend fun logCachedParametersToTelemetryLog() {
        // Reads the hash-matched cache without touching the vehicle's parameters; no hash or no
        // cache entry means nothing is logged.
        val sysId   = MavlinkStore.droneSysId.value.toInt()
        val compId  = MavlinkStore.droneCompId.value.toInt()
        val epoch   = vehicleSessionEpoch
        val hash    = tryRequestHashCheck(sysId, compId, epoch) ?: return
        val snapshot  = withContext(Dispatchers.IO) { parameterCache.tryLoadFromCache(sysId, compId, hash) } ?: return
        // A vehicle change during the read means the snapshot no longer belongs to the current
        // drone.
        if (epoch != vehicleSessionEpoch) return log("WARN", "파라미터 캐시 tlog 기록 폐기 — 읽는 중 기체 교체")
        TelemetryLogger.logCachedParameters(sysId, snapshot)
    }

    /**
     * 상태 새로고침을 요청한다.
     *
     * 새로고침이 실행 중이면 새 새로고침을 시작하지 않고 pending 플래그만 켠다.
     */
    fun requestStateAfterCommunicationRestored() {
        // Ignored while the manager is stopped or scope is not yet set.
        if (!running || !isScopeInitialized()) return
        // Example: three calls during one refresh leave one pending flag, so one extra refresh
        // runs after the current one.
        synchronized(stateRefreshLock) {
            val activeJob = stateRefreshJob
            if (activeJob?.isActive == true) {
                stateRefreshPending = true
                return
            }
            // Cleared before the new job starts, so the fresh job does not also run an extra pass.
            stateRefreshPending = false
            stateRefreshJob = scope.launch { runStateRefreshes() }
        }
    }
    /**
     * Fire-and-forget: no ACK is awaited; refreshVehicleStateOnce watches the vehicle's version
     * timestamp instead.
     */
    fun requestAutopilotVersion() = sendPacket(
        msg_command_long().apply {
            target_system = MavlinkStore.droneSysId.value.toShort()
            target_component = MavlinkStore.droneCompId.value.toShort()
            command = MAV_CMD_REQUEST_MESSAGE
            // param1 names the message being requested.
            param1 = msgAutopilotVersion
        }.pack(),
    )
    /** ESC 상태 스트리밍 시작 */
    fun requestEscStatusStream() {
        // Each stream starter returns at once; the interval command runs in scope.
        launchCommand { requestEscStatusIntervals() }
    }
    /** 추정기 상태 스트리밍 시작 */
    fun requestEstimatorStatusStream() {
        launchCommand { requestEstimatorStatusInterval() }
    }
    /** FC 온도 스트리밍 시작 */
    fun requestFcTemperatureStream() {
        launchCommand { requestFcTemperatureInterval() }
    }
    /** 현재 드론(droneSysId/droneCompId)에 파라미터 요청 */
    fun requestParameter(paramName: String) {
        // Resolves the current drone's ids and delegates to the id-based request.
        requestParameter(paramName, MavlinkStore.droneSysId.value, MavlinkStore.droneCompId.value)
    }
    /** 시스템 시간 스트리밍 시작 */
    fun requestSystemTimeStream() = launchCommand { requestSystemTimeInterval() }
    /** 기본 구현은 아무것도 하지 않는다. */
    open fun revokeCommandToken(token: Long) {}
    /**
     * Records, filters, classifies and publishes one incoming packet. Vehicle registration comes
     * first so the source filter can accept packets from newly seen vehicles.
     */
    fun routePacket(packet: MAVLinkPacket) {
        // A stopped manager ignores incoming packets entirely, including recording.
        if (!running) return
        // Every packet is recorded before any filtering.
        MavlinkInspector.record(packet)

        // True for OBSTACLE_DISTANCE packets alone; it exempts them from the source filter below.
        val isForeignHeartbeat = packet.msgid == MAVLINK_MSG_ID_OBSTACLE_DISTANCE

        // System id 0 is not looked up, so such packets have no vehicle unless registration below
        // assigns one.
        var incomingVehicle = if (packet.sysid == 0) null else VehicleManager.getBySysId(packet.sysid)
        // HEARTBEAT / HIGH_LATENCY / HIGH_LATENCY2 에서 MAV_TYPE·autopilot 를 추출한다.
        val heartbeatMetadata = when (packet.msgid) {
            // Heartbeat metadata comes from one of three message kinds; any other message leaves
            // it null and skips registration.
            MAVLINK_MSG_ID_HEARTBEAT -> {
                val heartbeat = msg_heartbeat(packet)
                VehiclePresence(heartbeat.type.toInt(), heartbeat.autopilot.toInt())
            }
            // HIGH_LATENCY yields type 0 with autopilot 0: the remap below leaves it at 0, which
            // is not in NON_VEHICLE_MAV_TYPES, so a compid 1 sender of it is registered as a
            // vehicle.
            MAVLINK_MSG_ID_HIGH_LATENCY -> VehiclePresence(0, 0)
            MAVLINK_MSG_ID_HIGH_LATENCY2 -> {
                val highLatency = msg_high_latency2(packet)
                VehiclePresence(highLatency.type.toInt(), highLatency.autopilot.toInt())
            }
            else -> null
        }

        // 비행 컨트롤러(compid=1) 패킷이면서 비비행체 타입이 아닌 경우만 VehicleManager 등록
        // ── 멀티드론: MAV_TYPE 기반 차량 분류 ──
        if (heartbeatMetadata != null) {
            // type=0(GENERIC) 이면서 autopilot=3(ARDUPILOTMEGA) 이면 MAV_TYPE_QUADROTOR 로 취급한다.
            val vehicleType = if (heartbeatMetadata.mavType == MAV_TYPE_GENERIC &&
                heartbeatMetadata.autopilot == MAV_AUTOPILOT_ARDUPILOTMEGA
            ) MAV_TYPE_QUADROTOR else heartbeatMetadata.mavType
            // Registration needs component 1, a non-zero system id, and a type outside the
            // non-vehicle set; a type 0 ArduPilot heartbeat passes as a quadrotor.
            if (packet.compid == 1 && packet.sysid != 0 &&
                vehicleType !in NON_VEHICLE_MAV_TYPES
            ) {
                // A monotonic millisecond stamp, so registration timing is unaffected by
                // wall-clock changes.
                val nowMs = System.nanoTime() / 1_000_000
                // The last argument is true for HIGH_LATENCY and HIGH_LATENCY2 sources.
                val vehicle = VehicleManager.onVehicleHeartbeat(
                    packet.sysid,
                    packet.compid,
                    nowMs,
                    packet.msgid != MAVLINK_MSG_ID_HEARTBEAT,
                )
                // The registered vehicle replaces the earlier lookup, so a vehicle created by this
                // very packet passes the source filter.
                incomingVehicle = vehicle
                // Identity comparison: the packet counts as active only if it resolves to the same
                // Vehicle instance.
                val isActiveSysId = VehicleManager.activeVehicleState.value === vehicle
                // 두 조건을 한 번에 확인:
                // (1) 지금 수신한 패킷이 active 드론의 것
                // (2) 그런데 store 에 기록된 droneSysId 와 패킷 sysid 가 다름
                // 둘 다 참이면 active 경계를 발동한다.
                if (isActiveSysId && MavlinkStore.droneSysId.value != packet.sysid) {
                    // The active vehicle is sending, but the store still targets another system,
                    // so the switch boundary runs now.
                    runVehicleSwitchBoundary(
                        packet.sysid,
                        packet.compid,
                        "type=$vehicleType"
                    )
                }
                // Only the active vehicle's heartbeat-like packets advance this stamp.
                if (isActiveSysId) {
                    lastVehicleHeartbeatAtNanos = System.nanoTime()
                }
            }
        }

        // ── 출처 필터 ──
        // OBSTACLE_DISTANCE(msgid=330) 외의 패킷은 sysid 가 0·현재 드론·등록 차량 중 하나가 아니면 버린다.
        val droneSysId = MavlinkStore.droneSysId.value
        // Packets from unknown non-zero systems other than the current drone are dropped here,
        // before any flow sees them.
        if (!isForeignHeartbeat) {
            if (packet.sysid != 0 && packet.sysid != droneSysId && incomingVehicle == null) return
        }

        // ── 신호 추적: 등록 차량의 패킷 수신 기록 ─────────────────────────────
        // RADIO_STATUS 는 차량의 메시지 수신 시각 기록에서 제외한다.
        if (packet.msgid != MAVLINK_MSG_ID_RADIO_STATUS) {
            // RADIO_STATUS does not count as a sign of life for the vehicle.
            incomingVehicle?.noteMessage(System.nanoTime() / 1_000_000)
        }
        // Link health is tracked only for packets tied to a known vehicle.
        if (incomingVehicle != null) {
            LinkHealth.INSTANCE.onReceived(packet, System.currentTimeMillis())
        }

        // ── 메시지 타입별 처리 ──────────────────────────────────────────
        when (packet.msgid) {
            // ── HEARTBEAT (msgid=0) ────────────────────────────────────────────
            // compid=1 이면 비행 모드를 발행하고, 짐벌 타입/컴포넌트면 짐벌 존재를 표시한다.
            MAVLINK_MSG_ID_HEARTBEAT -> {
                val heartbeatMessage = msg_heartbeat(packet)
                // Mode evidence and the store update come from component 1 alone.
                if (running && packet.compid == 1) {
                    // tryEmit never suspends; with a 64-slot buffer a lagging collector can lose
                    // heartbeats rather than stall routing.
                    heartbeatModeFlow.tryEmit(
                        HeartbeatMode(packet.sysid, packet.compid, heartbeatMessage.custom_mode)
                    )
                    // The store is updated for registered vehicles alone.
                    incomingVehicle?.let { MavlinkStore.updateHeartbeat(it, heartbeatMessage) }
                }
                val mavType = heartbeatMessage.type.toInt()
                // A gimbal is recognised either by its MAV_TYPE or by a gimbal component id.
                if (mavType == MAV_TYPE_GIMBAL || packet.compid in GIMBAL_COMPONENT_IDS) {
                    // Unknown systems still mark a gimbal, through the store's vehicle-less
                    // overload.
                    VehicleManager.getBySysId(packet.sysid)
                        ?.let { MavlinkStore.markGimbalPresent(it) }
                        ?: MavlinkStore.markGimbalPresent()
                }
            }

            // ── PARAM_VALUE (msgid=22) ──────────────────────────────────────
            // 파라미터 소스로 인정된 패킷만 발행한다.
            MAVLINK_MSG_ID_PARAM_VALUE -> {
                // Values from other vehicles or components reach neither the store nor the
                // parameter flows.
                if (isVehicleParameterSource(packet)) {
                    // The values the store keeps (SYS_AUTOSTART's airframe, CP_DIST, MCL_*, ...) follow every reply.
                    msg_param_value(packet).let { ParamValueStoreRoutingKt.applyParamValueToStore(it.getParam_Id(), MavlinkParamConverter.INSTANCE.getFinalValue(it)) }
                    // _paramValueFlow has no buffer and emit may suspend, while routePacket is not
                    // a suspend function, so the emit runs in a coroutine.
                    scope.launch {
                        if (running) {
                            // running is read again inside the coroutine, since the manager may
                            // have stopped after launch.
                            _paramValueFlow.emit(msg_param_value(packet))
                        }
                    }
                }
            }

            // ── PARAM_ERROR (msgid=345) ─────────────────────────────────────
            MAVLINK_MSG_ID_PARAM_ERROR -> {
                // Same source rule as PARAM_VALUE.
                if (isVehicleParameterSource(packet)) {
                    scope.launch {
                        if (running) {
                            _paramErrorFlow.emit(msg_param_error(packet))
                        }
                    }
                }
            }

            // ── COMMAND_ACK (msgid=77) ──────────────────────────────────────
            // tryEmit 사용 시 버퍼 용량 초과를 감지해 ACK 유실을 즉시 탐지한다.
            MAVLINK_MSG_ID_COMMAND_ACK -> {
                // Accepted from any source; ackListener filters by system and component.
                if (running) {
                    val ack = msg_command_ack(packet)
                    // tryEmit fails only when a subscriber's 64-slot buffer is full; that ACK is
                    // lost and logged.
                    if (!commandAckFlow.tryEmit(ack)) {
                        log(
                            "WARN",
                            "COMMAND_ACK 발행 버퍼 초과 — ACK 1건 유실"
                        )
                    }
                }
            }

            // ── FILE_TRANSFER_PROTOCOL (msgid=110) ─────────────────────────
            // 현재 드론이 GCS 로 보낸 FTP 패킷만 채널에 넣는다. 전체 패킷 플로우로는 발행하지 않는다.
            MAVLINK_MSG_ID_FILE_TRANSFER_PROTOCOL -> {
                // Only FTP from the current drone addressed to this GCS is queued for ftpManager.
                val ftp = msg_file_transfer_protocol(packet)
                if (packet.sysid == droneSysId && ftp.target_system.toInt() == gcsSysId) {
                    if (_ftpPacketChannel.trySend(ftp).isFailure) {
                        log(
                            "WARN",
                            "FTP 패킷 Channel full — 패킷 유실"
                        )
                    }
                }
                // FTP packets end here and never reach the telemetry router or the general packet
                // flows.
                return
            }
        }

        // Telemetry (status, attitude, position, RC, ESC, gimbal, console, DRT messages) into MavlinkStore for its vehicle.
        incomingVehicle?.let { telemetryRouter.handle(it, packet) }
        // OBSTACLE_DISTANCE (msgid=330): the obstacle ring for the HUD and the obstacle alert rule.
        if (packet.msgid == 330) ObstacleDistanceIngest.handle(packet, incomingVehicle, scope)

        // ── 전체 패킷 플로우 발행 ──────────────────────────────────────────────────
        scope.launch {
            // Checked again inside the coroutine, since running may have turned false after
            // launch.
            if (!running) return@launch
            // Both flows get the packet in this order; the emits may suspend on slow subscribers
            // without holding up routing.
            _mavlinkPacketFlow.emit(packet)
            _routedPacketFlow.emit(RoutedPacket(incomingVehicle, packet))
        }
    }
    /**
     * Called by failCommand for commands run with notify, and by setHomeAt when the home altitude
     * is unknown.
     */
    @Volatile
    var onCommandFailed: ((Int, CommandFailReason) -> Unit)? = null
    fun runPrearmChecks() {
        // Single try with notification; the caller does not wait for the result.
        launchCommand {
            val targetCompId = MavlinkStore.droneCompId.value
            runCommandLong(
                targetCompId,
                MAV_CMD_RUN_PREARM_CHECKS,
                retryLimit = 1,
            )
        }
    }
    fun runVehicleSwitchBoundary(newSysId: Int, compId: Int, label: String) {
        // Runs under the boundary lock, so concurrent triggers for the same switch perform the
        // reset once.
        synchronized(vehicleSwitchBoundaryLock) {
            val previousSysId = MavlinkStore.droneSysId.value
            // Nothing to do when the store already targets this system.
            if (previousSysId == newSysId) return
            val targetVehicle = VehicleManager.activeVehicleState.value
            // The boundary runs only for the currently active vehicle; a stale request for another
            // system is dropped.
            if (targetVehicle == null || targetVehicle.sysId != newSysId) {
                log("DEBUG", "기체 전환 경계 폐기 — target sysid=$newSysId, 활성=${targetVehicle?.sysId}")
                return
            }
            // The store ids change first, so the drain and resets below act for the new target.
            MavlinkStore.updateDroneSystemIds(newSysId, compId)
            // Queued FTP packets from the old vehicle are discarded before the FTP state is reset.
            drainFtpChannel()
            ftpManager.resetState()
            RfuManager.resetAll()
            MavlinkStore.clearModelMarkers(targetVehicle)
            MavlinkStore.clearVehicleConfigState(targetVehicle)
            MavlinkStore.clearVehicleIdentityState(targetVehicle)
            BannerUtils.reset()
            MavlinkStore.clearDroneUidIdentity(targetVehicle)
            // Requests that captured the old epoch discard their results from now on.
            vehicleSessionEpoch += 1
            _paramSetMissing.value = false
            // Command keys and rejected intervals of the old vehicle no longer apply.
            clearCommandSessionState()
            VehicleManager.activeVehicleState.value?.let { MissionStore.projectVehicleSnapshot(it) }
            // Listeners are told last, after all state is reset.
            onVehicleSwitched?.invoke()
            log("INFO", "기체 감지: sysid=$newSysId, compid=$compId, $label")
        }
    }
    /**
     * Targets the current drone's component; true only when the command was accepted.
     */
    suspend fun sendCommandLong(
        command: Int,
        param1: Float = 0f, param2: Float = 0f, param3: Float = 0f, param4: Float = 0f,
        param5: Float = 0f, param6: Float = 0f, param7: Float = 0f,
        confirmation: Int = 0,
    ): Boolean = sendCommandLongTo(
        MavlinkStore.droneCompId.value, command, param1, param2, param3, param4, param5, param6, param7, confirmation,
    )
    /**
     * The confirmation argument is not forwarded; runCommandLong fills that field with the attempt
     * index.
     */
    suspend fun sendCommandLongTo(
        targetCompId: Int,
        command: Int,
        param1: Float = 0f, param2: Float = 0f, param3: Float = 0f, param4: Float = 0f,
        param5: Float = 0f, param6: Float = 0f, param7: Float = 0f,
        confirmation: Int = 0,
    ): Boolean = runCommandLong(
        targetCompId, command, param1, param2, param3, param4, param5, param6, param7,
    ) is CommandCompletion.Accepted
    /**
     * COMMAND_LONG 전송. 기체가 MAV_RESULT_UNSUPPORTED로 거절하면 [onUnsupported]를 실행하고 true.
     */
    suspend fun sendCommandLongWithFallback(command: Int, param1: Float, onUnsupported: () -> Unit): Boolean {
        // A single try; UNSUPPORTED runs the fallback and counts as success.
        val targetCompId = MavlinkStore.droneCompId.value
        val completion = runCommandLong(targetCompId, command, param1, retryLimit = 1)
        val reason = (completion as? CommandCompletion.Failed)?.reason
        if (reason != null) {
            // Only a rejection with the UNSUPPORTED code triggers the fallback; other rejection
            // codes do not.
            if (reason is CommandFailReason.Rejected && reason.result == MAV_RESULT_UNSUPPORTED) {
                onUnsupported()
                return true
            }
            // Any other failure goes through failCommand with notification and returns false.
            failCommand(command, reason, true)
            return false
        }
        // No failure reason means Accepted or Aborted; Aborted returns false.
        return completion is CommandCompletion.Accepted
    }
    /**
     * Three tries with failure notification; the attempt index is ignored, since COMMAND_INT has
     * no confirmation field. True only on acceptance.
     */
    suspend fun sendCommandIntWithAck(
        command: Int,
        frame: Int,
        param1: Float = 0f, param2: Float = 0f, param3: Float = 0f, param4: Float = 0f,
        x: Int, y: Int, z: Float,
        confirmation: Int = 0,
    ): Boolean = runCommand(command, null, 3, true, "커맨드(INT)") { targetSystem, targetComponent, _ ->
        msg_command_int().apply {
            target_system = targetSystem.toShort()
            target_component = targetComponent.toShort()
            this.frame = frame.toShort()
            this.command = command
            this.param1 = param1
            this.param2 = param2
            this.param3 = param3
            this.param4 = param4
            this.x = x
            this.y = y
            this.z = z
        }.pack()
    } is CommandCompletion.Accepted
    /**
     * Fire-and-forget: sends once to the current drone and waits for no ACK, so it neither retries
     * nor claims the in-flight key.
     */
    fun sendCommandLongNoAck(
        command: Int,
        confirmation: Int = 0,
        param1: Float = 0f, param2: Float = 0f, param3: Float = 0f, param4: Float = 0f,
        param5: Float = 0f, param6: Float = 0f, param7: Float = 0f,
        targetCompId: Int = MavlinkStore.droneCompId.value,
    ) {
        // The system id is read from the store at the moment of sending.
        sendPacket(buildCommandLong(MavlinkStore.droneSysId.value, targetCompId, command, param1, param2, param3, param4, param5, param6, param7, confirmation).pack())
    }
    /**
     * Subclasses can send to every link; the base uses the default send.
     */
    open fun sendBroadcastPacket(packet: MAVLinkPacket) {
        sendPacket(packet)
    }
    /**
     * The base ignores the vehicle and sends on the default route.
     */
    open fun sendPacket(vehicle: Vehicle, packet: MAVLinkPacket, timeoutMs: Long): Boolean =
        sendPacket(packet, timeoutMs)
    /**
     * Exactly one calibration parameter is set per request. Example: LEVEL puts 2 in param5 and
     * zero elsewhere; ACCEL puts 1 there.
     */
    suspend fun sendStartCalibration(type: CalibrationType): Boolean {
        val gyro = if (type == CalibrationType.GYRO) 1f else 0f
        val mag = if (type == CalibrationType.COMPASS) 1f else 0f
        val rc = if (type == CalibrationType.RC) 1f else 0f
        val accel = when (type) {
            CalibrationType.ACCEL -> 1f
            CalibrationType.LEVEL -> 2f
            else -> 0f
        }
        val airspeed = if (type == CalibrationType.AIRSPEED) 1f else 0f
        val esc = if (type == CalibrationType.ESC) 1f else 0f
        // Order of arguments: gyro, compass, unused, RC, accel or level, airspeed, ESC.
        return sendCommandLong(MAV_CMD_PREFLIGHT_CALIBRATION, gyro, mag, 0f, rc, accel, airspeed, esc)
    }
    fun sendHeartbeat() {
        // A subclass can turn off GCS heartbeats entirely.
        if (!gcsHeartbeatEnabled) return
        val heartbeat = msg_heartbeat().apply {
            sysid = gcsSysId
            compid = MAV_COMP_ID_MISSIONPLANNER
            type = MAV_TYPE_GCS.toShort()
            autopilot = MAV_AUTOPILOT_INVALID.toShort()
            // Flag bits combined with or, then narrowed to the message's byte field.
            base_mode = (MAV_MODE_FLAG_SAFETY_ARMED or
                MAV_MODE_FLAG_MANUAL_INPUT_ENABLED
                ).toShort()
            system_status = MAV_STATE_ACTIVE.toShort()
            mavlink_version = 3
        }
        // Broadcast, so every link sees the GCS.
        sendBroadcastPacket(heartbeat.pack())
    }
    fun setCompassStreams(enabled: Boolean) {
        // Enabled: all three IMU streams at 200000 µs (5 Hz). Disabled: SCALED_IMU returns to
        // 1000000 µs, the 1 Hz the FC temperature request uses, and the other two get -1, which
        // the MAVLink interval command treats as turning the stream off.
        val streams = listOf(
            MAVLINK_MSG_ID_SCALED_IMU to 200_000,
            MAVLINK_MSG_ID_SCALED_IMU2 to 200_000,
            MAVLINK_MSG_ID_SCALED_IMU3 to 200_000,
        )
            .map { (id, interval) ->
                id to if (enabled) interval else if (id == MAVLINK_MSG_ID_SCALED_IMU) 1_000_000 else -1
            }
        // Sent one after another, each waiting for its ACK in sendCommandLong.
        launchCommand {
            for ((messageId, intervalUs) in streams) {
                sendCommandLong(MAV_CMD_SET_MESSAGE_INTERVAL, messageId.toFloat(), intervalUs.toFloat())
            }
        }
    }
    fun sendManualControl(x: Short, y: Short, z: Short, r: Short, buttons: Int) {
        // 고지연 링크에는 조종 패킷을 보내지 않는다.
        if (isPrimaryLinkHighLatency()) return
        // Addressed to the current drone's system id.
        val manualControl = msg_manual_control().apply {
            target = MavlinkStore.droneSysId.value.toShort()
            this.x = x
            this.y = y
            this.z = z
            this.r = r
            // Only the low 16 bits of buttons are kept.
            this.buttons = buttons and 0xFFFF
        }
        sendPacket(manualControl.pack())
    }
    fun sendGcsTimeToVehicle(): Boolean {
        // Without a trusted clock the message is not sent and false is returned.
        val unixMs = gcsTimeForVehicleMs()
        if (unixMs == null) {
            log("INFO", "SYSTEM_TIME 송신 생략 — 이 조종기 시계를 네트워크 시각으로 확인할 수 없다")
            return false
        }
        val msg = msg_system_time().apply {
            // Milliseconds become microseconds by multiplying by 1000.
            time_unix_usec = unixMs * 1000
            time_boot_ms = 0
        }
        // The same packed message is sent twice, without waiting for any reply.
        repeat(2) { sendPacket(msg.pack()) }
        return true
    }
    fun sendPacketToSysId(sysId: Int, packet: MAVLinkPacket) {
        // Routing is by registration: a known vehicle gets its own link.
        val managed = VehicleManager.getBySysId(sysId)
        when {
            managed != null -> sendPacket(managed, packet)
            // With no active vehicle the default route is used; with one active, an unknown target
            // is dropped and logged.
            VehicleManager.activeVehicleState.value == null -> sendPacket(packet)
            else -> log("DEBUG", "송신 폐기 — 등록 해제된 sysid=$sysId 대상 요청")
        }
    }
    /**
     * MAVLink 콘솔(SERIAL_CONTROL) 명령 한 줄 전송. 세션 기체가 퇴역했거나 활성 기체가 아니면
     * 보내지 않고 false.
     */
    fun sendConsoleCommand(command: String): Boolean {
        // Without a session vehicle, input goes to the store's drone ids through the default
        // route.
        val vehicle = consoleSessionVehicle
        if (vehicle != null) {
            val live = VehicleManager.activeVehicleState.value
            // Input is refused once the session's vehicle is retired or another vehicle became
            // active.
            if (vehicle.isRetired || live !== vehicle) {
                log("WARN", "콘솔 입력 드롭 — 세션 기체(sysid=${vehicle.sysId})가 활성이 아님, 탭 재진입 필요")
                return false
            }
        }
        // SERIAL_CONTROL 데이터는 패킷당 70바이트
        val chunks = (command + "\n").toByteArray(Charsets.UTF_8).toList().chunked(70)
        // Example: a 150-byte command plus its newline is 151 bytes, sent as chunks of 70, 70 and
        // 11.
        for (body in chunks) {
            sendConsolePacket(vehicle, consolePacket(vehicle, 22, body))
        }
        return true
    }
    /**
     * Keeps the current home altitude and moves home to the given coordinates.
     */
    fun setHomeAt(lat: Double, lon: Double): Boolean {
        val alt = MavlinkStore.homeAltitudeAmsl.value
        // Without a finite home altitude there is no z to send, so the command is refused locally.
        if (!alt.isFinite()) {
            log("WARN", "홈 설정 중단 — 현재 홈 고도(HOME_POSITION)를 모른다")
            // Reported to listeners as a FAILED rejection, though nothing was sent.
            onCommandFailed?.invoke(MAV_CMD_DO_SET_HOME, CommandFailReason.Rejected(MAV_RESULT_FAILED))
            return false
        }
        // Fire-and-forget; the returned true means the command was launched, not that it was
        // accepted.
        launchCommand {
            sendCommandIntWithAck(
                MAV_CMD_DO_SET_HOME,
                MAV_FRAME_GLOBAL,
                param1 = 0f, param4 = Float.NaN,
                x = (lat * 1e7).toInt(),
                y = (lon * 1e7).toInt(),
                z = alt,
            )
        }
        // Also returned when launchCommand dropped the request because the manager is not running.
        return true
    }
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
            // Example: 4 Hz gives 250000 µs; 0 and negative rates are passed through as they are.
            rateHz <= 0 -> rateHz.toFloat()
            else        -> (1_000_000.0 / rateHz).toFloat()
        }
        // Serialised with the other interval requests; unlike requestMessageInterval, it does not
        // consult the rejected-interval set.
        val completion = messageIntervalMutex.withLock {
            sendMessageInterval(target, messageId, intervalUs, true)
        }
        // target is the component id the request is addressed to.
        return completion is CommandCompletion.Accepted
    }
    fun startActiveVehicleBoundaryWatch() {
        // Collects for the life of scope; each active-vehicle change is handed to
        // ActiveVehicleBoundaryCollector.
        scope.launch {
            VehicleManager.activeVehicleFlow.collect(ActiveVehicleBoundaryCollector(this@MavlinkManagerCore))
        }
    }
    /** Clears the inspector's simulated vehicle state once the connection drops. */
    fun startInspectorVehicleSync() {
        // Collects until scope is cancelled; each disconnected report clears the inspector.
        scope.launch {
            MavlinkStore.connectionStatus
                .collect { connected ->
                    if (!connected) {
                        MavlinkInspector.clear()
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
        // The system id captured here is used below to tell a real failure from a vehicle switch.
        val capturedSysId = MavlinkStore.droneSysId.value
        // A nav_state already in AUTO_MISSION skips the mode change.
        val currentMode = MavlinkStore.navState.value
        // nav_state 3 is AUTO_MISSION
        if (currentMode != 3) {
            // main mode AUTO (4), sub mode MISSION (4)
            val changed = changePx4Mode(4, 4)
            // A failed mode change is MODE_NOT_CHANGED if the vehicle is the same, and CANCELLED
            // if it changed.
            if (!changed) {
                if (MavlinkStore.droneSysId.value == capturedSysId) {
                    return MissionStartResult.MODE_NOT_CHANGED
                }
                return MissionStartResult.CANCELLED
            }
        }

        // An already armed vehicle needs no arm command.
        if (MavlinkStore.isArmed.value) return MissionStartResult.STARTED

        // MAV_CMD_COMPONENT_ARM_DISARM, param1 = 1 (arm)
        val completion = runCommandLong(
            MavlinkStore.droneCompId.value,
            400,
            1f,
            notify = false,
        )
        // Checked before the result, so a switch during the arm command reports CANCELLED whatever
        // the ACK said.
        if (MavlinkStore.droneSysId.value != capturedSysId) {
            return MissionStartResult.CANCELLED
        }
        if (completion !is CommandCompletion.Accepted) {
            return MissionStartResult.ARM_REJECTED
        }

        // Waits up to 3 s for the store to show the captured vehicle armed.
        val armed = withTimeoutOrNull(3_000L) {
            // Both conditions are needed: another vehicle's armed state must not count.
            while (!(MavlinkStore.isArmed.value && MavlinkStore.droneSysId.value == capturedSysId)) delay(ARM_CONFIRM_POLL_MS)
            true
        }
        // A switch during the wait wins over the armed result.
        if (MavlinkStore.droneSysId.value != capturedSysId) {
            return MissionStartResult.CANCELLED
        }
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
        targetCompId: Int,
        onTimeout: (() -> MAVLinkPacket)?,
    ): msg_param_value? {
        // Raised before any send so hasPendingParameterWrites is true for the whole exchange.
        pendingParamWrites.incrementAndGet()
        try {
            val maxAttempts = 3
            var attempt = 0
            // Each pass is one attempt with a fresh matcher; worst case 3 attempts × 2 sends is 6
            // packets.
            while (true) {
                // Reports a no-response failure after the third unconfirmed attempt.
                if (attempt >= maxAttempts) {
                    reportParamWriteFailure(paramId, null, notifyOnFailure)
                    return null
                }
                // A caller that no longer wants the result gets null without a failure report.
                if (!isStillCurrent()) {
                    return null
                }
                // A new matcher per attempt, so state from an earlier attempt does not carry over.
                val matcher = ParamWriteAckMatcher(value, paramType, expectedValue, exactMatch)
                // When onTimeout is null, nothing is sent and the attempt only listens for a
                // PARAM_VALUE.
                val outcome = awaitParamWriteOutcome(
                    paramId,
                    targetCompId,
                    isStillCurrent,
                    { response -> matchParamWriteAck(matcher, this, response) },
                    { onTimeout?.let { sendParamWriteAndMark(this, it, matcher) } },
                )
                // An ACK ends at once with its message; a PARAM_ERROR ends with its error code
                // reported.
                when (outcome) {
                    is ParamWriteOutcome.Ack -> return outcome.value
                    is ParamWriteOutcome.Rejected -> {
                        reportParamWriteFailure(paramId, outcome.error.error.toInt(), notifyOnFailure)
                        return null
                    }
                    null -> {
                        if (!isStillCurrent()) {
                            return null
                        }
                        // Only an unconfirmed attempt while the caller still cares counts toward
                        // the limit.
                        attempt++
                    }
                }
            }
        } finally {
            // Decremented on every exit, including cancellation.
            pendingParamWrites.decrementAndGet()
        }
    }
    /**
     * The base ignores the vehicle and uses the default send.
     */
    open fun sendPacket(vehicle: Vehicle, packet: MAVLinkPacket) {
        sendPacket(packet)
    }
    /**
     * The base reports every send as successful, so runCommand's NotConnected path depends on a
     * subclass overriding this.
     */
    open fun sendPacket(packet: MAVLinkPacket, timeoutMs: Long): Boolean {
        sendPacket(packet)
        return true
    }
    internal fun requestParameter(paramId: String, targetSystem: Int, targetComponent: Int) {
        // Read by id; addressed through sendPacketToSysId so a known vehicle gets its own link.
        val request = msg_param_request_read()
        request.target_system = targetSystem.toShort()
        request.target_component = targetComponent.toShort()
        // index -1 makes the vehicle look the parameter up by its id
        request.param_index = -1
        // The vehicle answers with a PARAM_VALUE under this name, which the flows above match on.
        request.setParam_Id(paramId)
        val packet = request.pack()
        sendPacketToSysId(targetSystem, packet)
    }
    /** PARAM_REQUEST_LIST: the vehicle answers with every parameter. */
    private fun requestParameters(targetSystem: Int, targetComponent: Int) {
        // The vehicle answers with every parameter; getAllParameters collects the replies by
        // index.
        val request = msg_param_request_list()
        request.target_system = targetSystem.toShort()
        request.target_component = targetComponent.toShort()
        sendPacketToSysId(targetSystem, request.pack())
    }

    /**
     * Read by index; getAllParameters uses it for missing indices.
     */
    private fun requestParameter(paramIndex: Int, targetSystem: Int, targetComponent: Int) {
        val request = msg_param_request_read()
        request.target_system = targetSystem.toShort()
        request.target_component = targetComponent.toShort()
        request.param_index = paramIndex.toShort()
        val packet = request.pack()
        sendPacketToSysId(targetSystem, packet)
    }
    /**
     * When false, sendHeartbeat sends nothing.
     */
    abstract val gcsHeartbeatEnabled: Boolean
    /**
     * Source id on outgoing heartbeats, console packets and tunnel frames; FTP packets addressed
     * to it are accepted.
     */
    abstract val gcsSysId: Int
    /**
     * Directory of the parameter cache, created on first use.
     */
    abstract val paramCacheDir: File
    /**
     * Every message of this class goes through this sink with a level tag.
     */
    abstract fun log(tag: String, message: String)
    /**
     * Decodes a PARAM_VALUE into the value the rest of the code compares and stores.
     */
    abstract fun paramFinalValue(value: msg_param_value): Float
    /**
     * The default transport; every send overload in this class ends here unless a subclass
     * overrides it.
     */
    abstract fun sendPacket(packet: MAVLinkPacket)

    /**
     * What routePacket publishes per compid 1 heartbeat; changePx4Mode reads customMode from it.
     */
    internal data class HeartbeatMode(
        val sysId: Int,
        val compId: Int,
        val customMode: Long
    )
    /**
     * Keys inFlightCommands; equal keys mean the same command to the same component.
     */
    internal data class InFlightCommandKey(
        val targetSystem: Int,
        val targetComponent: Int,
        val command: Int
    )
    /**
     * The two kinds of proof changePx4Mode waits on, both tagged with their source so other
     * vehicles' evidence can be ignored.
     */
    internal sealed interface ModeEvidence {
        val sysId: Int
        val compId: Int

        // Result of a COMMAND_ACK for the mode command.
        data class Ack(
            override val sysId: Int,
            override val compId: Int,
            val result: Int
        ) : ModeEvidence

        // custom_mode taken from a heartbeat.
        data class Mode(
            override val sysId: Int,
            override val compId: Int,
            val customMode: Long
        ) : ModeEvidence
    }
    /**
     * 参数下载进度，包含索引精确状态和重试计数。
     */
    internal class PartialParamLoad(
        val sysId: Int,
        val compId: Int,
        val epoch: Int,
        val vehicleHash: Long?,
        val totalParams: Int,
        val params: MutableMap<String, MavParameter>,
        val received: BitSet,
        val failed: BitSet,
        val resolved: BitSet,
        val retryCountByIndex: MutableMap<Int, Int>
    )
}

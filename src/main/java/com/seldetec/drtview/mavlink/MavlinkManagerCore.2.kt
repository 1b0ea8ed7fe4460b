package com.seldetec.drtview.mavlink

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_command_ack
import com.IxbeNex.common.msg_file_transfer_protocol
import com.IxbeNex.common.msg_param_error
import com.IxbeNex.common.msg_param_value
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex

abstract class MavlinkManagerCore {
    protected lateinit var scope: CoroutineScope

    companion object {
        /**
         * Sentinel meaning no heartbeat has been seen. Check for it before subtracting, because
         * now minus Long.MIN_VALUE overflows.
         */
        const val HEARTBEAT_NEVER = Long.MIN_VALUE

        /**
         * Process-wide generation counter for [MavlinkManagerCore] instances. Each manager
         * takes the next generation at construction time.
         */
        private val MANAGER_GENERATION = AtomicInteger(0)

        private const val ARM_CONFIRM_POLL_MS = 100L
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

        private val DUPLICABLE_COMMANDS = setOf(209, 511)
        private const val PARAM_SET_RETRY_COUNT = 2
        val VEHICLE_IDENTITY_PARAMS: List<String> =
            listOf("DRT_SN_TK1", "DRT_SN_TK2", "MCL_CMD", "CP_DIST") + CpEdgeOffsets.PARAM_IDS

        /** Single thread on which parameter synchronisation runs. */
        private val paramSyncDispatcher: ExecutorCoroutineDispatcher =
            Executors.newSingleThreadExecutor(MavlinkThreadFactory()).asCoroutineDispatcher()

        private const val PARAM_SET_ACK_TIMEOUT_MS = 1000L
        private const val AUTOPILOT_COMPONENT_ID = 1
        private const val COMMAND_ACK_TIMEOUT_MS = 1500L
        private const val FC_TEMPERATURE_INTERVAL_US = 1_000_000
        private const val HASH_CHECK_TIMEOUT_MS = 1000L
        private const val MODE_CHANGE_CONFIRM_TIMEOUT_MS = 3000L
        private const val PARAM_COLLECT_HARD_LIMIT_MS = 120_000L
        private const val PARAM_MAX_RETRY_PER_INDEX = 5
        private const val PARAM_RETRY_BATCH_SIZE = 10
        private const val PARAM_SILENCE_MS = 3000L
        private const val STATE_REFRESH_COOLDOWN_MS = 5000L
    }

    /**
     * These hooks are assigned on the shared VehicleManager object, not per instance. The lambdas
     * only run later, so they see a fully built manager.
     */
    init {
        VehicleManager.logSink = { tag, message -> log(tag, message) }
        VehicleManager.onVehicleCreated = { vehicle -> handleVehicleCreated(vehicle) }
        VehicleManager.onVehicleRetired = { vehicle -> handleVehicleRetired(vehicle) }
        VehicleManager.onVehicleReplaced = { oldVehicle, newVehicle -> handleVehicleReplaced(oldVehicle, newVehicle) }
    }

    @Volatile
    private var consoleSessionVehicle: Vehicle? = null

    @Volatile
    private var onCommandFailed: ((Int, Int) -> Unit)? = null

    @Volatile
    private var onGcsSysIdCollision: ((Int) -> Unit)? = null

    @Volatile
    private var onParameterLoadIncomplete: ((Int, Int) -> Unit)? = null

    @Volatile
    private var onParameterWriteFailed: ((String) -> Unit)? = null

    @Volatile
    private var onVehicleSwitched: (() -> Unit)? = null

    @Volatile
    private var running = false

    @Volatile
    private var vehicleSessionEpoch = 0

    @Volatile
    private var lastVehicleHeartbeatAtNanos = HEARTBEAT_NEVER

    /**
     * The first manager in the process gets generation 1, and each later one gets the next value.
     */
    protected val managerGeneration: Int = MANAGER_GENERATION.incrementAndGet()

    private val vehicleSwitchBoundaryLock = Any()

    /**
     * With replay = 5, a late subscriber such as FtpManager first receives up to five earlier
     * packets.
     */
    private val _mavlinkPacketFlow = MutableSharedFlow<MAVLinkPacket>(replay = 5)
    val mavlinkPacketFlow: SharedFlow<MAVLinkPacket> = _mavlinkPacketFlow.asSharedFlow()
    private val _routedPacketFlow = MutableSharedFlow<RoutedPacket>(replay = 5)
    val routedPacketFlow: SharedFlow<RoutedPacket> = _routedPacketFlow.asSharedFlow()

    /**
     * There is no replay, so values emitted while nobody is collecting are lost. The 64 extra
     * slots only absorb bursts for slow collectors.
     */
    private val _paramValueFlow = MutableSharedFlow<msg_param_value>(extraBufferCapacity = 64)
    val paramValueAckFlow: SharedFlow<msg_param_value> = _paramValueFlow.asSharedFlow()

    private val _paramErrorFlow = MutableSharedFlow<msg_param_error>(extraBufferCapacity = 32)

    val commandAckFlow = MutableSharedFlow<msg_command_ack>(extraBufferCapacity = 64)

    val heartbeatModeFlow = MutableSharedFlow<HeartbeatMode>(extraBufferCapacity = 64)

    val modeChangeRequestSeq = AtomicLong(0)

    /**
     * When 4096 packets are queued, send suspends until the consumer drains some.
     */
    private val _ftpPacketChannel = Channel<msg_file_transfer_protocol>(capacity = 4096)
    /**
     * This reads the lateinit scope on first use, so touching ftpManager before scope is assigned
     * throws UninitializedPropertyAccessException. The same applies to telemetryResumeHook.
     */
    private val ftpManager by lazy {
        FtpManager(
            sendPacket = { sendPacket(it) },
            getSourceSystem = { gcsSysId },
            packetFlow = mavlinkPacketFlow,
            log = { tag, msg -> log(tag, msg) },
            scope = scope
        )
    }

    private val parameterCache by lazy { ParameterCache(log = { tag, msg -> log(tag, msg) }) }

    private val commandAckTimeoutMs = COMMAND_ACK_TIMEOUT_MS

    private val commandRevokeTokenSeq = AtomicLong(1L)

    private val inFlightCommands = ConcurrentHashMap<InFlightCommandKey, Long>()

    private val unsupportedMessageIntervals: ConcurrentHashMap.KeySetView<Pair<Int, Int>, Boolean> =
        ConcurrentHashMap.newKeySet()

    private val messageIntervalMutex = Mutex()

    private val _paramSetMissing = MutableStateFlow(false)
    val paramSetMissing: StateFlow<Boolean> = _paramSetMissing.asStateFlow()

    @Volatile
    private var partialParamLoad: PartialParamLoad? = null

    private val pendingParamWrites = AtomicInteger(0)

    /** Re-requests the required telemetry stream intervals. */
    private val telemetryResumeHook: () -> Unit = {
        scope.launch { requiredStreamIntervals.forEach { it() } }
    }

    private val stateRefreshCooldownMs = 5_000L

    @Volatile
    private var lastStateRefreshNs: Long? = null
    private var stateRefreshJob: Job? = null
    private var stateRefreshPending = false
    private val stateRefreshLock = Any()
    private val requiredStreamIntervals: List<suspend () -> Unit> = listOf(
        { requestEstimatorStatusInterval() },
        { requestFcTemperatureInterval() },
        { requestEscStatusIntervals() },
        { requestSystemTimeInterval() },
    )

    private fun acceptCachedParameters(
        vehicleId: Int,
        cached: List<MavParameter>,
        onProgress: (Int, Int) -> Unit,
    ): ParameterLoadResult {
        // Progress is reported as already complete. An empty cache reports (0, 0).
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
        // Both the deadline and versionTs are compared against System.nanoTime() values, so since
        // and autopilotVersionTs must come from that clock. With since = 10_000_000_000 the
        // deadline is 12_000_000_000, two seconds later.
        val deadline = since + VERSION_REFRESH_WAIT_NS
        while (true) {
            val versionTs = vehicle?.autopilotVersionTs?.value
            // Strictly newer only: a version stamped exactly at since does not count. A null
            // vehicle never matches and simply waits out the deadline.
            if (versionTs != null && versionTs > since) return true
            // The version is checked before the deadline, so one that arrives during the last
            // delay is still accepted. If since is already more than two seconds old, this returns
            // false after a single check without waiting.
            if (System.nanoTime() >= deadline) return false
            delay(VERSION_POLL_MS)
        }
    }

}

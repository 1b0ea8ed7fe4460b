package com.seldetec.drtview.mavlink.vehicle

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import com.seldetec.drtview.data.esc.EscTelemetry
import com.seldetec.drtview.mavlink.ConsoleLine
import com.seldetec.drtview.mavlink.CpEdgeOffsets
import com.seldetec.drtview.mavlink.Cp3dSummary
import com.seldetec.drtview.mavlink.CpState
import com.seldetec.drtview.mavlink.CpUpStatus
import com.seldetec.drtview.mavlink.MagStreamData
import com.seldetec.drtview.mavlink.MclState
import com.seldetec.drtview.mavlink.NavStatus
import com.seldetec.drtview.mavlink.Status
import com.seldetec.drtview.mavlink.StatusType
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Per-drone telemetry, identity and link state, identified by [sysId] / [compId].
 * The per-sortie data lives on [flightSession].
 */

class Vehicle(val sysId: Int, val compId: Int) {

    /**
     * Taken from a shared counter starting at 1, so each instance gets a distinct token. This
     * holds even for two instances with the same sysId and compId.
     */
    val instanceToken: Long = nextToken.incrementAndGet()

    // ── Telemetry ──────────────────────────────────────────────────────────

    /** Per-ESC real-time telemetry. */
    val escTelemetry: MutableState<EscTelemetry> = mutableStateOf(EscTelemetry())

    val hasGps:                MutableState<Boolean> = mutableStateOf(false)

    /** Raw GPS satellite count. */
    val gpsSatellites: MutableIntState = mutableIntStateOf(0)

    /** Raw GPS fix type. */
    val gpsFixType: MutableIntState = mutableIntStateOf(0)

    /**
     * 0.0 is also a valid coordinate, so the value alone does not show whether a position has
     * arrived.
     */
    val latitude:              MutableDoubleState = mutableDoubleStateOf(0.0)
    val longitude:             MutableDoubleState = mutableDoubleStateOf(0.0)
    /**
     * Replaced as a whole list. Observers only see a new list being assigned.
     */
    val flightPath:            MutableState<List<Pair<Double, Double>>> = mutableStateOf(emptyList())

    /** Home coordinates; 0.0 until received. */
    val homeLatitude:  MutableDoubleState = mutableDoubleStateOf(0.0)
    /**
     * 0.0 until received, like homeLatitude.
     */
    val homeLongitude: MutableDoubleState = mutableDoubleStateOf(0.0)
    /** Home altitude AMSL (metres). NaN = not yet received. */
    val homeAltitudeAmsl:      MutableFloatState = mutableFloatStateOf(Float.NaN)
    /**
     * NaN until received. NaN compares false with every number, so test it with isNaN() rather
     * than by comparison.
     */
    val gpsHdop:               MutableFloatState = mutableFloatStateOf(Float.NaN)
    /**
     * NaN until received, same as gpsHdop.
     */
    val gpsVdop:               MutableFloatState = mutableFloatStateOf(Float.NaN)

    /**
     * MGRS position.
     *  • [mgrsText] – MGRS string; null = not yet computed.
     *  • [mgrsRxTs] – timestamp of the last MGRS update; null = never.
     */
    val mgrsText: MutableState<String?> = mutableStateOf(null)
    val mgrsRxTs: MutableState<Long?>   = mutableStateOf(null)

    /** Summary for the compact "3D Position" card; null = none. */
    val cp3dSummary: MutableState<Cp3dSummary?> = mutableStateOf(null)

    /** Positioning card state. null = not yet received. */
    val navStatus: MutableState<NavStatus?> = mutableStateOf(null)

    /** Positioning card CP connection health. null = not yet received. */
    val cpUpStatus: MutableState<CpUpStatus?> = mutableStateOf(null)

    /**
     * Placeholder text until a mode is received.
     */
    val flightMode:  MutableState<String>           = mutableStateOf("UNKNOWN")
    /** Raw navigation state. Null = not yet received. */
    val navState:    MutableState<Int?>      = mutableStateOf(null)
    /**
     * The initial status matches isArmed = false.
     */
    val armingStatus:          MutableState<Status>  = mutableStateOf(Status("시동 해제", StatusType.NEUTRAL))
    val isArmed:               MutableState<Boolean> = mutableStateOf(false)
    val systemStatus:          MutableIntState = mutableIntStateOf(0)
    val isMavlinkConnected:    MutableState<Boolean>      = mutableStateOf(false)
    val landedState:           MutableIntState = mutableIntStateOf(0)
    val vtolState:             MutableIntState = mutableIntStateOf(0)  // MAV_VTOL_STATE_UNDEFINED

    /** Mode requested by the most recent manual mode change; null when none is pending. */
    val intendedCustomMode:    MutableState<Int?>      = mutableStateOf(null)

    /**
     * These flags all start false, so no sample counts as fresh before one has arrived.
     */
    val batterySampleFresh:    MutableState<Boolean> = mutableStateOf(false)
    val rcLinkSampleFresh:     MutableState<Boolean> = mutableStateOf(false)
    val positionSampleFresh:   MutableState<Boolean> = mutableStateOf(false)
    val gpsSampleFresh:        MutableState<Boolean> = mutableStateOf(false)
    val vfrHudSampleFresh:     MutableState<Boolean> = mutableStateOf(false)
    val altitudeSampleFresh:   MutableState<Boolean> = mutableStateOf(false)

    // ── Sensor values ──────────────────────────────────────────────────────

    val batteryVoltage:  MutableFloatState = mutableFloatStateOf(0f)
    /**
     * -1 until a value is written, so it is not confused with a real 0%.
     */
    val batteryPercent:  MutableIntState = mutableIntStateOf(-1)
    /**
     * -1 until a value is written, kept apart from a real reading of 0.
     */
    val rcRssi:          MutableIntState = mutableIntStateOf(-1)
    /**
     * Holds 18 channel slots, with rcChannelCount saying how many are valid. Compose only notices
     * a new array being assigned. Changes made inside the current array do not notify observers.
     */
    val rcChannels:      MutableState<IntArray> = mutableStateOf(IntArray(18))
    val rcChannelCount:  MutableIntState = mutableIntStateOf(0)
    /** Time of the last received RC channels update; 0 = never. */
    val rcUpdatedAtMs:   MutableLongState = mutableLongStateOf(0L)

    val throttle:          MutableIntState = mutableIntStateOf(0)
    val altitude:          MutableFloatState = mutableFloatStateOf(0f)   // height above ground (AGL)
    val altitudeAmsl:      MutableFloatState = mutableFloatStateOf(0f)   // absolute altitude
    val heading:           MutableIntState = mutableIntStateOf(0)
    val groundSpeed:       MutableFloatState = mutableFloatStateOf(0f)
    val verticalSpeedUp:   MutableFloatState = mutableFloatStateOf(0f)

    val roll:              MutableFloatState = mutableFloatStateOf(0f)
    val pitch:             MutableFloatState = mutableFloatStateOf(0f)
    /** Per-sortie state of this vehicle. */
    val flightSession = FlightSession(this)

    // ── Gimbal ─────────────────────────────────────────────────────────────

    /** Current gimbal pitch in degrees. */
    val gimbalPitch: MutableFloatState = mutableFloatStateOf(0f)

    /** Timestamp of the last gimbal pitch update; null if never received. */
    val gimbalPitchTs: MutableState<Long?> = mutableStateOf(null)

    /** True once a gimbal has been detected. */
    val gimbalPresent: MutableState<Boolean> = mutableStateOf(false)

    /** Component ID of the gimbal manager. 0 = not yet known. */
    val gimbalManagerCompId: MutableIntState = mutableIntStateOf(0)

    /** Gimbal device ID. 0 = any/primary gimbal. */
    val gimbalDeviceId: MutableIntState = mutableIntStateOf(0)

    /** 360 obstacle range slots, all 0 initially. */
    val obstacleRanges: MutableState<ArrayList<Int>> = mutableStateOf(ArrayList<Int>(360).also { list -> repeat(360) { list.add(0) } })

    /** Degrees per obstacle slot. */
    val obstacleIncrement: MutableFloatState  = mutableFloatStateOf(10f)
    /**
     * Used together with obstacleIncrement to place the obstacle slots.
     */
    val obstacleOffset:    MutableFloatState  = mutableFloatStateOf(0f)
    /** Heading (deg) used for the obstacle display. */
    val obstacleHeading: MutableFloatState  = mutableFloatStateOf(0f)
    /** Range-slider max (metres). */
    val obstacleMaxMeters: MutableFloatState = mutableFloatStateOf(10f)

    // ── Hardware identity ──────────────────────────────────────────────────

    /** Hex-encoded drone UID. Empty = unknown. */
    val droneUid: MutableState<String> = mutableStateOf("")

    /** Base firmware version; empty until received. */
    val baseFirmwareVersion: MutableState<String> = mutableStateOf("")

    /** Custom overlay firmware version; empty until received or when no overlay is present. */
    val customFirmwareVersion: MutableState<String> = mutableStateOf("")

    /** Combined firmware version string for display; empty until known. */
    val firmwareDisplayVersion: MutableState<String> = mutableStateOf("")

    /** 7-char git SHA of the firmware. Null = not provided yet. */
    val gitSha7: MutableState<String?> = mutableStateOf(null)

    /** Firmware model code. Null = not provided yet. */
    val firmwareModelCode: MutableState<Int?> = mutableStateOf(null)

    /** Serial number token 1. 0 = unknown. */
    val snTk1: MutableIntState = mutableIntStateOf(0)

    /** Serial number token 2. 0 = unknown. */
    val snTk2: MutableIntState = mutableIntStateOf(0)

    /** Model markers received from the vehicle; empty until known. */
    val modelMarkers: MutableState<Set<String>> = mutableStateOf(emptySet())

    // ── Console ────────────────────────────────────────────────────────────

    val consoleLines:    MutableStateFlow<List<ConsoleLine>> = MutableStateFlow(emptyList())
    /** Accumulates partial console text until the line is complete. */
    val consolePartial: StringBuilder = StringBuilder()

    // ── Missions ───────────────────────────────────────────────────────────

    val missionSnapshot:   MutableState<List<MavMissionItem>> = mutableStateOf(emptyList())
    /**
     * Starts at 0 before any current-item report, which is the same as the first sequence number.
     */
    val missionCurrentSeq: MutableIntState = mutableIntStateOf(0)
    /** Mission sequence mapping; null = none. */
    val missionSeqMap: MutableState<MissionSyncMap?> = mutableStateOf(null)

    /** Last synced plan id per slot; null = none. */
    val syncedPlanIds = arrayOfNulls<Long>(3)

    /** Per-slot companion to [syncedPlanIds]: the item count for that slot. */
    val syncedPlanCounts = IntArray(3)

    /** Last plan id per slot the operator was notified about; null = none. */
    val notifiedPlanIds = arrayOfNulls<Long>(3)

    // ── CP state ───────────────────────────────────────────────────────────

    /** Distance to nearest obstacle in metres; negative = none. */
    val cpDist:  MutableFloatState = mutableFloatStateOf(-1f)

    /** Which drone edges are involved. */
    val cpEdge:  MutableState<CpEdgeOffsets> = mutableStateOf(CpEdgeOffsets.NONE)

    /** Current avoidance state. */
    val cpState: MutableState<CpState>          = mutableStateOf(CpState.UNKNOWN)
    val cpNoObstacleData:  MutableState<Boolean>           = mutableStateOf(false)
    val obstacleDataSeen:  MutableState<Boolean> = mutableStateOf(false)
    /**
     * -1 until a value is written, outside the range of a real distance.
     */
    val gfMaxVerDist:      MutableFloatState = mutableFloatStateOf(-1f)

    // ── MCL state ──────────────────────────────────────────────────────────

    /** True when the firmware supports MCL. */
    val mclSupported: MutableState<Boolean> = mutableStateOf(false)

    val mclState:          MutableState<MclState> = mutableStateOf(MclState.IDLE)
    val mclOverlayVisible: MutableState<Boolean>  = mutableStateOf(false)
    /**
     * NaN until set. Check it with isNaN() before use.
     */
    val mclWallYawDeg:     MutableFloatState = mutableFloatStateOf(Float.NaN)
    val mclWallDist:       MutableFloatState = mutableFloatStateOf(Float.NaN)
    /** MCL point A as (lat, lon); null = not set. */
    val mclPointA:         MutableState<Pair<Double, Double>?> = mutableStateOf(null)
    /** MCL point B as (lat, lon); null = not set. */
    val mclPointB:         MutableState<Pair<Double, Double>?> = mutableStateOf(null)
    val mclStatusMessage:  MutableState<String?>  = mutableStateOf(null)

    // ── MCL parameter mirror ───────────────────────────────────────────────

    val mclAssistsOn:      MutableState<Boolean>    = mutableStateOf(false)
    /**
     * The mirrored parameters all start as NaN, which means not yet read from the vehicle.
     */
    val mclWallDistParam:  MutableFloatState = mutableFloatStateOf(Float.NaN)
    val mclXyVel:          MutableFloatState = mutableFloatStateOf(Float.NaN)
    val mclStepH:          MutableFloatState = mutableFloatStateOf(Float.NaN)
    val mclAltMin:         MutableFloatState = mutableFloatStateOf(Float.NaN)
    val mclAltMax:         MutableFloatState = mutableFloatStateOf(Float.NaN)
    val mclVisitedAltMin:  MutableFloatState = mutableFloatStateOf(Float.NaN)
    val mclVisitedAltMax:  MutableFloatState = mutableFloatStateOf(Float.NaN)

    // ── Marker state ───────────────────────────────────────────────────────

    val pointA: MutableState<Pair<Double, Double>?> = mutableStateOf(null)
    /**
     * Kept apart from mclPointA and mclPointB.
     */
    val pointB: MutableState<Pair<Double, Double>?> = mutableStateOf(null)

    // ── Magnetometer streams ───────────────────────────────────────────────

    val mag1: MutableState<MagStreamData> = mutableStateOf(MagStreamData())
    val mag2: MutableState<MagStreamData> = mutableStateOf(MagStreamData())
    val mag3: MutableState<MagStreamData> = mutableStateOf(MagStreamData())
    /** Magnetometer innovation test ratio. */
    val magTestRatio: MutableFloatState = mutableFloatStateOf(0f)

    // ── Estimator status ───────────────────────────────────────────────────

    val estimatorFlags: MutableIntState = mutableIntStateOf(0)
    /** Timestamp of the last estimator status update; null if never received. */
    val estimatorStatusTs: MutableState<Long?> = mutableStateOf(null)
    /** Flight controller temperature in °C; null = unknown. */
    val fcTemperatureC: MutableState<Int?> = mutableStateOf(null)

    /** Running max of [fcTemperatureC]; null = unknown. */
    val fcTemperatureMaxC: MutableState<Int?> = mutableStateOf(null)
    /** Timestamp of the last temperature update; null = none. */
    val fcTemperatureTs: MutableState<Long?> = mutableStateOf(null)

    /** Timestamp of the most recent autopilot version message. Null until first received. */
    val autopilotVersionTs: MutableState<Long?> = mutableStateOf(null)

    /** MAV_TYPE value of the vehicle. */
    val mavType: MutableIntState = mutableIntStateOf(0)

    // ── Actuator testing ──────────────────────────────────────────────────

    /** Cached airframe parameters; null until loaded. */
    val airframeConfig: MutableState<com.seldetec.drtview.data.AirframeConfig?> = mutableStateOf(null)

    /** Index of the motor/servo currently under test; -1 if none. */
    val activeActuatorTest: MutableIntState = mutableIntStateOf(-1)

    /** Test value for the currently active test; NaN when inactive. */
    val actuatorTestValue: MutableFloatState = mutableFloatStateOf(Float.NaN)

    /** Result of the most recent actuator test ack; -1 if no ack received yet. */
    val lastActuatorAckResult: MutableIntState = mutableIntStateOf(-1)

    // ── Airframe ───────────────────────────────────────────────────────────

    /** SYS_AUTOSTART param value. */
    val sysAutostart: MutableIntState = mutableIntStateOf(0)

    // ── DShot settings ─────────────────────────────────────────────────────

    /** Main output rail configurations. */
    val mainOutputConfigs: MutableState<List<DshotOutCfg>> = mutableStateOf(emptyList())

    /** Aux output rail configurations. */
    val auxOutputConfigs:  MutableState<List<DshotOutCfg>> = mutableStateOf(emptyList())

    /**
     * Starts false until the output configuration says otherwise.
     */
    val isDShotEnabled: MutableState<Boolean> = mutableStateOf(false)

    // ── Rotor configuration ────────────────────────────────────────────────

    /** Cached rotor geometry; empty until received. */
    val rotorGeometry: MutableState<List<ActuatorConfiguration>> = mutableStateOf(emptyList())

    /** Rotor count. 0 = not received yet. */
    val rotorCount: MutableIntState = mutableIntStateOf(0)

    /** Main output rail protocol. 0 = not received yet. */
    val mainProtocol: MutableIntState = mutableIntStateOf(0)

    /** Aux output rail protocol, same encoding as [mainProtocol]. 0 = not received yet. */
    val auxProtocol: MutableIntState = mutableIntStateOf(0)

    /** True once a normal (not high-latency) heartbeat has been recorded. */
    @Volatile var normalHeartbeatSeen: Boolean = false
        /**
         * Only noteHeartbeat writes this, so the isRetired gate covers every write.
         */
        private set

    /** Updated on every HEARTBEAT (normal or high-latency). */
    @Volatile var lastHeartbeatMs: Long = 0L
        /**
         * Zero means no heartbeat yet. isTimedOut, msUntilTimeout and isHighLatencyOnly all rely
         * on that.
         */
        private set

    /**
     * Timestamp of the last incoming message of any kind, heartbeats included.
     * Timeout checks compare against this rather than [lastHeartbeatMs].
     */
    @Volatile var lastMessageMs: Long = 0L
        /**
         * Written only by noteHeartbeat and noteMessage. Stays 0 until the first one of them runs.
         */
        private set

    /**
     * Checked in this order. No heartbeat ever means timed out, even if other messages arrived. A
     * link with only high-latency heartbeats never times out. Otherwise the link is lost only when
     * more than COMM_LOST_TIMEOUT_MS has passed since the last message of any kind. Example:
     * lastMessageMs = 10_000 and nowMs = 13_600 gives 3_600 > 3_500, so timed out. At exactly
     * 13_500 it is not.
     */
    fun isTimedOut(nowMs: Long): Boolean = when {
        lastHeartbeatMs == 0L -> true
        isHighLatencyOnly     -> false   // high-latency link, not a timeout
        else -> nowMs - lastMessageMs > COMM_LOST_TIMEOUT_MS
    }

    /**
     * Remaining time before isTimedOut turns true, in the same branch order. Before any heartbeat
     * it returns 0. Once the window has passed it goes negative. Example: lastMessageMs = 10_000
     * and nowMs = 12_000 gives 3_500 - 2_000 = 1_500.
     */
    fun msUntilTimeout(nowMs: Long): Long {
        if (lastHeartbeatMs == 0L) return 0L
        // A high-latency-only link never times out; report the full window.
        if (isHighLatencyOnly) return COMM_LOST_TIMEOUT_MS
        return COMM_LOST_TIMEOUT_MS - (nowMs - lastMessageMs)
    }

    /** Heartbeats were seen, but none of them a normal one. */
    val isHighLatencyOnly: Boolean
        get() = !normalHeartbeatSeen && lastHeartbeatMs != 0L

    /** Record a HEARTBEAT. [highLatency] marks it as a high-latency heartbeat. */
    fun noteHeartbeat(nowMs: Long, highLatency: Boolean = false) {
        // Checked before any write, so a retired instance keeps its last clocks and cannot come
        // back to life from late traffic.
        if (isRetired) return   // retired vehicles ignore further traffic
        lastHeartbeatMs = nowMs
        // A heartbeat also counts as a message, so the timeout in isTimedOut is refreshed without
        // a separate noteMessage call.
        lastMessageMs   = nowMs
        // This flag is only ever set, never cleared here. After one normal heartbeat the vehicle
        // stays subject to the normal timeout even if only high-latency heartbeats follow.
        if (!highLatency) normalHeartbeatSeen = true
    }

    /** Record any inbound message; resets the liveness clock. */
    fun noteMessage(nowMs: Long) {
        // Same gate as noteHeartbeat. Messages from a retired vehicle do not refresh
        // lastMessageMs.
        if (isRetired) return   // retired vehicles ignore further traffic
        lastMessageMs = nowMs
    }

    /** Once set, [noteHeartbeat] and [noteMessage] ignore further traffic. */
    @Volatile var isRetired: Boolean = false
        /**
         * Writable only within the module. Setting it to true freezes the liveness clocks.
         */
        internal set

    /** Time of the last critical status message. */
    @Volatile var lastCriticalStatusMs: Long = 0L

    /**
     * Includes the token so log lines can tell apart instances that share sysId and compId.
     */
    override fun toString(): String = "Vehicle(sysId=$sysId, compId=$compId, token=$instanceToken)"

    companion object {
        /** Time without any message after which the link counts as lost. */
        const val COMM_LOST_TIMEOUT_MS: Long = 3_500L

        /**
         * Atomic, so vehicles created on different threads never get the same token.
         */
        private val nextToken = AtomicLong(0)
    }

    /** UID2 bytes of the drone; null until known. */
    @Volatile var droneUid2: ByteArray? = null
}

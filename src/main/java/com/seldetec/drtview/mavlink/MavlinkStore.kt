/*
 * Holds the telemetry state that screens observe, as Compose snapshot states in three layers: a
 * few store-level states owned here, read-only State views that resolve the active vehicle on
 * every read, and static selectors that hand out one given vehicle's own state holder. Packet
 * handlers push data in through the update functions. Those taking a Vehicle write that vehicle
 * whether or not it is active. Those without one write the active vehicle at call time and drop
 * their input when none is active. The reset and clear functions return per-vehicle and
 * store-level values to the same sentinels the views use as defaults, so a reader cannot tell a
 * cleared value from "no vehicle".
 */
package com.seldetec.drtview.mavlink

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import com.IxbeNex.minimal.msg_heartbeat
import com.seldetec.drtview.data.AirframeConfig
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * The telemetry the screens read. Per-vehicle values live in [Vehicle]; the values here follow the
 * active vehicle ([VehicleManager.activeVehicleState]) and fall back to a default without one. The
 * update functions are what the packet handlers call; each writes the vehicle it is given.
 */
object MavlinkStore {

    /** A [State] (also under the name app.compose2.State) reading [select] of the active vehicle, or [default] while there is none. */
    @Suppress("UNCHECKED_CAST")
    fun <T> vehicleState(default: T, select: (Vehicle) -> State<*>): State<T> = object : State<T>, app.compose2.State<T> {
        // The active vehicle is looked up on every read, not captured once, so a view follows a
        // change of active vehicle without being rebuilt. A null value held by the vehicle also
        // falls through the elvis to default. The `as T` cast is unchecked under erasure, so a
        // select returning a state of the wrong type fails only where the caller uses the value.
        override fun getValue(): T =
            VehicleManager.activeVehicleState.value?.let { select(it).value as T } ?: default
    }

    // ── store-level state ──────────────────────────────────────────────────────
    val droneSysId: MutableState<Int> = mutableStateOf(0)
    /**
     * Together with droneSysId, a pair that is store-wide rather than per vehicle. The pair (0, 0)
     * is what updateDroneSystemIds is given when the active vehicle goes away.
     */
    val droneCompId: MutableState<Int> = mutableStateOf(0)
    val isReconnecting: MutableState<Boolean> = mutableStateOf(false)
    val diagSessionId: MutableState<Long> = mutableStateOf(0L)
    val mavlinkManagerCore: MutableState<MavlinkManagerCore?> = mutableStateOf(null)
    val calibrationState: MutableState<CalibrationState> = mutableStateOf(CalibrationState())
    /**
     * Written only through updateTtsSpeaking.
     */
    val ttsSpeaking: MutableState<Boolean> = mutableStateOf(false)
    /** Flight-controller messages as (time "HH:mm:ss", text), oldest first. */
    val messages: MutableState<List<Pair<String, String>>> = mutableStateOf(emptyList())
    /** Last RADIO_STATUS per link id. */
    val radioLinkStatus: MutableState<Map<String, RadioLinkStatus>> = mutableStateOf(emptyMap())

    /** Per link: whether it was ever connected and whether its disconnect was asked for. */
    class LinkTrack {
        // Both flags are volatile because they are written and read from different threads without
        // a lock.
        @Volatile var wasConnected: Boolean = false
        @Volatile var intentional: Boolean = false
    }

    /**
     * Concurrent map so link threads can add or look up trackers while
     * resetForUserDisconnectCallback clears it.
     */
    val linkTrackers: MutableMap<String, LinkTrack> = ConcurrentHashMap()

    /**
     * tryEmit never suspends. With extra buffer 8, up to eight events can wait for a slow
     * collector, and beyond that tryEmit returns false and the event is lost.
     */
    private val _modeWarningEvents = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val modeWarningEvents: SharedFlow<String> = _modeWarningEvents.asSharedFlow()
    /**
     * One slot: a second triggerTestTts before the collector takes the first is dropped. With no
     * subscriber at all, the emission is discarded, because replay is 0.
     */
    private val _testTtsEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val testTtsEvent: SharedFlow<Unit> = _testTtsEvent.asSharedFlow()

    /**
     * Wall-clock millis of the last markCalibrationActivity. Starting at 0 puts it far in the
     * past, so calibrationActive depends only on isRunning until the first mark.
     */
    @Volatile private var lastCalibrationActivityMs = 0L
    /**
     * Length of the quiet window after the last calibration activity during which calibration
     * banners stay suppressed.
     */
    private const val CALIBRATION_QUIET_MS = 10_000L
    /**
     * The three caps below are applied with takeLast, so the oldest entries are dropped first once
     * a list reaches its cap.
     */
    private const val MAX_MESSAGES = 500
    private const val MAX_CONSOLE_LINES = 1000
    private const val MAX_FLIGHT_PATH = 5000

    // ── active-vehicle state ───────────────────────────────────────────────────
    val isMavlinkConnected: State<Boolean> = vehicleState(false) { it.isMavlinkConnected }
    val isArmed: State<Boolean> = vehicleState(false) { it.isArmed }
    val flightMode: State<String> = vehicleState("UNKNOWN") { it.flightMode }
    val navState: State<Int?> = vehicleState(null) { it.navState }
    val armingStatus: State<Status> = vehicleState(Status("", StatusType.NEUTRAL)) { it.armingStatus }
    val systemStatus: State<Int> = vehicleState(0) { it.systemStatus }
    val mavType: State<Int> = vehicleState(0) { it.mavType }
    val landedState: State<Int> = vehicleState(0) { it.landedState }
    val batteryVoltage: State<Float> = vehicleState(0f) { it.batteryVoltage }
    /**
     * -1 rather than 0 while no vehicle is active, so "no data" differs from an empty battery.
     * updateBattery passes remaining through unchanged, so a vehicle reporting -1 reads the same.
     */
    val batteryPercent: State<Int> = vehicleState(-1) { it.batteryPercent }
    val batteryDataFresh: State<Boolean> = vehicleState(false) { it.batterySampleFresh }
    val rcRssi: State<Int> = vehicleState(-1) { it.rcRssi }
    /**
     * The default array is allocated once, when the store is built, and the same instance is
     * returned on every read while no vehicle is active.
     */
    val rcChannels: State<IntArray> = vehicleState(IntArray(18)) { it.rcChannels }
    val rcChannelCount: State<Int> = vehicleState(0) { it.rcChannelCount }
    val rcLinkDataFresh: State<Boolean> = vehicleState(false) { it.rcLinkSampleFresh }
    val throttle: State<Int> = vehicleState(0) { it.throttle }
    val altitude: State<Float> = vehicleState(0f) { it.altitude }
    val altitudeAmsl: State<Float> = vehicleState(0f) { it.altitudeAmsl }
    val altitudeDataFresh: State<Boolean> = vehicleState(false) { it.altitudeSampleFresh }
    val heading: State<Int> = vehicleState(0) { it.heading }
    val verticalSpeedUp: State<Float> = vehicleState(0f) { it.verticalSpeedUp }
    val vfrHudDataFresh: State<Boolean> = vehicleState(false) { it.vfrHudSampleFresh }
    val roll: State<Float> = vehicleState(0f) { it.roll }
    val pitch: State<Float> = vehicleState(0f) { it.pitch }
    val latitude: State<Double> = vehicleState(0.0) { it.latitude }
    /**
     * Latitude and longitude fall back to 0.0, which is a real coordinate. Pair them with
     * positionDataFresh to tell whether a fix was seen.
     */
    val longitude: State<Double> = vehicleState(0.0) { it.longitude }
    /** The active vehicle's track (lat to lng, oldest first), as the tile map draws it (flight: MapScreenKt reads it). */
    val flightPath: State<List<Pair<Double, Double>>> = vehicleState(emptyList()) { it.flightPath }
    val positionDataFresh: State<Boolean> = vehicleState(false) { it.positionSampleFresh }
    val gpsSatellites: State<Int> = vehicleState(0) { it.gpsSatellites }
    val gpsFixType: State<Int> = vehicleState(0) { it.gpsFixType }
    val homeLatitude: State<Double> = vehicleState(0.0) { it.homeLatitude }
    val homeLongitude: State<Double> = vehicleState(0.0) { it.homeLongitude }
    /**
     * NaN marks "no home altitude". Any comparison with NaN is false, so readers must test isNaN
     * rather than compare.
     */
    val homeAltitudeAmsl: State<Float> = vehicleState(Float.NaN) { it.homeAltitudeAmsl }
    val droneUid: State<String> = vehicleState("") { it.droneUid }
    val gitSha7: State<String?> = vehicleState(null) { it.gitSha7 }
    val snTk1: State<Int> = vehicleState(0) { it.snTk1 }
    val snTk2: State<Int> = vehicleState(0) { it.snTk2 }
    val modelMarkers: State<Set<String>> = vehicleState(emptySet()) { it.modelMarkers }
    /** hud: the active vehicle's firmware model code and MCL support (the flight-mode picker reads them). */
    val firmwareModelCode: State<Int?> = vehicleState(null) { it.firmwareModelCode }
    val mclSupported: State<Boolean> = vehicleState(false) { it.mclSupported }
    /** hud: the active vehicle's ESC telemetry (the status bar's ESC readout). */
    val escTelemetry: State<com.seldetec.drtview.data.esc.EscTelemetry> = vehicleState(com.seldetec.drtview.data.esc.EscTelemetry()) { it.escTelemetry }
    val fcTemperatureC: State<Int?> = vehicleState(null) { it.fcTemperatureC }
    /** hud: the active vehicle's values the status detail rows read (app.display.StatusRowsKt). */
    val fcTemperatureMaxC: State<Int?> = vehicleState(null) { it.fcTemperatureMaxC }
    val fcTemperatureTs: State<Long?> = vehicleState(null) { it.fcTemperatureTs }
    val groundSpeed: State<Float> = vehicleState(0f) { it.groundSpeed }
    /**
     * Both DOP values default to NaN for the same reason as home altitude.
     */
    val gpsHdop: State<Float> = vehicleState(Float.NaN) { it.gpsHdop }
    val gpsVdop: State<Float> = vehicleState(Float.NaN) { it.gpsVdop }
    val magTestRatio: State<Float> = vehicleState(0f) { it.magTestRatio }
    val estimatorFlags: State<Int> = vehicleState(0) { it.estimatorFlags }
    val estimatorStatusTs: State<Long?> = vehicleState(null) { it.estimatorStatusTs }
    val mgrsText: State<String?> = vehicleState(null) { it.mgrsText }
    val mgrsRxTs: State<Long?> = vehicleState(null) { it.mgrsRxTs }
    val gimbalManagerCompId: State<Int> = vehicleState(0) { it.gimbalManagerCompId }
    val gimbalDeviceId: State<Int> = vehicleState(0) { it.gimbalDeviceId }
    val vehicleGimbalPresent: State<Boolean> = vehicleState(false) { it.gimbalPresent }
    /**
     * Shared default list instance, handed to every reader while no vehicle is active.
     */
    val obstacleRanges: State<ArrayList<Int>> = vehicleState(ArrayList()) { it.obstacleRanges }
    val obstacleIncrement: State<Float> = vehicleState(10f) { it.obstacleIncrement }
    val obstacleAngleOffset: State<Float> = vehicleState(0f) { it.obstacleOffset }
    val obstacleMaxMeters: State<Float> = vehicleState(10f) { it.obstacleMaxMeters }
    /**
     * -1f is also what clearVehicleConfigState writes, so both "no vehicle" and "cleared" read as
     * -1.
     */
    val cpDist: State<Float> = vehicleState(-1f) { it.cpDist }
    val cpEdge: State<CpEdgeOffsets> = vehicleState(CpEdgeOffsets.NONE) { it.cpEdge }
    val cpState: State<CpState> = vehicleState(CpState.UNKNOWN) { it.cpState }
    val mclState: State<MclState> = vehicleState(MclState.IDLE) { it.mclState }
    val mclOverlayVisible: State<Boolean> = vehicleState(false) { it.mclOverlayVisible }
    val mclAssistsOn: State<Boolean> = vehicleState(false) { it.mclAssistsOn }
    val mclWallDistParam: State<Float> = vehicleState(Float.NaN) { it.mclWallDistParam }
    val airframeConfig: State<com.seldetec.drtview.data.AirframeConfig?> = vehicleState(null) { it.airframeConfig }
    /** The active vehicle's CP-up and nav status (the flight screen's notices throttle on them). */
    val cpUpStatus: State<CpUpStatus?> = vehicleState(null) { it.cpUpStatus }
    val navStatus: State<NavStatus?> = vehicleState(null) { it.navStatus }

    /** True while a vehicle is active and connected; emits on change. */
    val connectionStatus: Flow<Boolean> =
        snapshotFlow { isMavlinkConnected.value }.distinctUntilChanged()

    // ── selectors: one vehicle's state ─────────────────────────────────────────
    @JvmStatic fun selectIsMavlinkConnected(v: Vehicle) = v.isMavlinkConnected
    @JvmStatic fun selectIsArmed(v: Vehicle) = v.isArmed
    @JvmStatic fun selectFlightMode(v: Vehicle) = v.flightMode
    @JvmStatic fun selectNavState(v: Vehicle) = v.navState
    @JvmStatic fun selectSystemStatus(v: Vehicle) = v.systemStatus
    @JvmStatic fun selectMavType(v: Vehicle) = v.mavType
    @JvmStatic fun selectLandedState(v: Vehicle) = v.landedState
    @JvmStatic fun selectBatteryVoltage(v: Vehicle) = v.batteryVoltage
    @JvmStatic fun selectBatteryDataFresh(v: Vehicle) = v.batterySampleFresh
    @JvmStatic fun selectEscTelemetry(v: Vehicle) = v.escTelemetry
    @JvmStatic fun selectRcRssi(v: Vehicle) = v.rcRssi
    @JvmStatic fun selectRcUpdatedAtMs(v: Vehicle) = v.rcUpdatedAtMs
    @JvmStatic fun selectRcLinkDataFresh(v: Vehicle) = v.rcLinkSampleFresh
    @JvmStatic fun selectRcChannels(v: Vehicle) = v.rcChannels
    @JvmStatic fun selectRcChannelCount(v: Vehicle) = v.rcChannelCount
    @JvmStatic fun selectPositionDataFresh(v: Vehicle) = v.positionSampleFresh
    @JvmStatic fun selectGpsDataFresh(v: Vehicle) = v.gpsSampleFresh
    @JvmStatic fun selectVfrHudDataFresh(v: Vehicle) = v.vfrHudSampleFresh
    @JvmStatic fun selectAltitudeDataFresh(v: Vehicle) = v.altitudeSampleFresh
    @JvmStatic fun selectThrottle(v: Vehicle) = v.throttle
    @JvmStatic fun selectAltitude(v: Vehicle) = v.altitude
    @JvmStatic fun selectAltitudeAmsl(v: Vehicle) = v.altitudeAmsl
    @JvmStatic fun selectHeading(v: Vehicle) = v.heading
    @JvmStatic fun selectGroundSpeed(v: Vehicle) = v.groundSpeed
    @JvmStatic fun selectVerticalSpeedUp(v: Vehicle) = v.verticalSpeedUp
    @JvmStatic fun selectRoll(v: Vehicle) = v.roll
    @JvmStatic fun selectPitch(v: Vehicle) = v.pitch
    @JvmStatic fun selectLatitude(v: Vehicle) = v.latitude
    @JvmStatic fun selectLongitude(v: Vehicle) = v.longitude
    @JvmStatic fun selectFlightPath(v: Vehicle) = v.flightPath
    @JvmStatic fun selectHasGps(v: Vehicle) = v.hasGps
    @JvmStatic fun selectGpsSatellites(v: Vehicle) = v.gpsSatellites
    @JvmStatic fun selectGpsFixType(v: Vehicle) = v.gpsFixType
    @JvmStatic fun selectHomeLatitude(v: Vehicle) = v.homeLatitude
    @JvmStatic fun selectHomeAltitudeAmsl(v: Vehicle) = v.homeAltitudeAmsl
    @JvmStatic fun selectGimbalManagerCompId(v: Vehicle) = v.gimbalManagerCompId
    @JvmStatic fun selectGimbalDeviceId(v: Vehicle) = v.gimbalDeviceId
    @JvmStatic fun selectObstacleMaxMeters(v: Vehicle) = v.obstacleMaxMeters
    @JvmStatic fun selectObstacleDataSeen(v: Vehicle) = v.obstacleDataSeen
    @JvmStatic fun selectDroneUid(v: Vehicle) = v.droneUid
    @JvmStatic fun selectBaseFirmwareVersion(v: Vehicle) = v.baseFirmwareVersion
    @JvmStatic fun selectCustomFirmwareVersion(v: Vehicle) = v.customFirmwareVersion
    @JvmStatic fun selectFirmwareDisplayVersion(v: Vehicle) = v.firmwareDisplayVersion
    @JvmStatic fun selectGitSha7(v: Vehicle) = v.gitSha7
    @JvmStatic fun selectFirmwareModelCode(v: Vehicle) = v.firmwareModelCode
    @JvmStatic fun selectSnTk1(v: Vehicle) = v.snTk1
    @JvmStatic fun selectSnTk2(v: Vehicle) = v.snTk2
    @JvmStatic fun selectModelMarkers(v: Vehicle) = v.modelMarkers
    @JvmStatic fun selectCpDist(v: Vehicle) = v.cpDist
    @JvmStatic fun selectCpEdge(v: Vehicle) = v.cpEdge
    @JvmStatic fun selectCpState(v: Vehicle) = v.cpState
    @JvmStatic fun selectCpUpStatus(v: Vehicle) = v.cpUpStatus
    @JvmStatic fun selectGfMaxVerDist(v: Vehicle) = v.gfMaxVerDist
    @JvmStatic fun selectMclSupported(v: Vehicle) = v.mclSupported
    @JvmStatic fun selectMclState(v: Vehicle) = v.mclState
    @JvmStatic fun selectMclOverlayVisible(v: Vehicle) = v.mclOverlayVisible
    @JvmStatic fun selectMclWallYawDeg(v: Vehicle) = v.mclWallYawDeg
    @JvmStatic fun selectMclWallDist(v: Vehicle) = v.mclWallDist
    @JvmStatic fun selectMclPointA(v: Vehicle) = v.mclPointA
    @JvmStatic fun selectMclPointB(v: Vehicle) = v.mclPointB
    @JvmStatic fun selectMclStatusMessage(v: Vehicle) = v.mclStatusMessage
    @JvmStatic fun selectMclAssistsOn(v: Vehicle) = v.mclAssistsOn
    @JvmStatic fun selectMclWallDistParam(v: Vehicle) = v.mclWallDistParam
    @JvmStatic fun selectMclXyVel(v: Vehicle) = v.mclXyVel
    @JvmStatic fun selectMclStepH(v: Vehicle) = v.mclStepH
    @JvmStatic fun selectMclAltMin(v: Vehicle) = v.mclAltMin
    @JvmStatic fun selectMclVisitedAltMin(v: Vehicle) = v.mclVisitedAltMin
    @JvmStatic fun selectMclVisitedAltMax(v: Vehicle) = v.mclVisitedAltMax
    @JvmStatic fun selectPointA(v: Vehicle) = v.pointA
    @JvmStatic fun selectPointB(v: Vehicle) = v.pointB
    @JvmStatic fun selectMag1(v: Vehicle) = v.mag1
    @JvmStatic fun selectMag2(v: Vehicle) = v.mag2
    @JvmStatic fun selectMag3(v: Vehicle) = v.mag3
    @JvmStatic fun selectMagTestRatio(v: Vehicle) = v.magTestRatio
    @JvmStatic fun selectEstimatorFlags(v: Vehicle) = v.estimatorFlags
    @JvmStatic fun selectFcTemperatureC(v: Vehicle) = v.fcTemperatureC
    @JvmStatic fun selectFcTemperatureMaxC(v: Vehicle) = v.fcTemperatureMaxC
    @JvmStatic fun selectFcTemperatureTs(v: Vehicle) = v.fcTemperatureTs
    @JvmStatic fun selectAirframeConfig(v: Vehicle) = v.airframeConfig
    @JvmStatic fun selectActiveActuatorTest(v: Vehicle) = v.activeActuatorTest
    @JvmStatic fun selectSysAutostart(v: Vehicle) = v.sysAutostart
    @JvmStatic fun selectMainOutputConfigs(v: Vehicle) = v.mainOutputConfigs
    @JvmStatic fun selectIsDShotEnabled(v: Vehicle) = v.isDShotEnabled
    @JvmStatic fun selectRotorGeometry(v: Vehicle) = v.rotorGeometry
    /**
     * Named for the output protocol, but returns the vehicle's mainProtocol state.
     */
    @JvmStatic fun selectOutputProtocol(v: Vehicle) = v.mainProtocol
    /**
     * Named for gimbal status, but returns the gimbalPresent flag.
     */
    @JvmStatic fun selectGimbalStatus(v: Vehicle) = v.gimbalPresent

    // ── updates from the packet handlers ───────────────────────────────────────
    private fun active(): Vehicle? = VehicleManager.activeVehicleState.value

    /** HEARTBEAT of the vehicle's autopilot: connection, armed state, PX4 mode, status and type. */
    fun updateHeartbeat(vehicle: Vehicle, heartbeat: msg_heartbeat) {
        // Bit 0x80 of base_mode is MAVLink's safety-armed flag. For example, base_mode 0x81 gives
        // armed = true, and 0x01 gives false.
        val armed = (heartbeat.base_mode.toInt() and 0x80) != 0
        // Every heartbeat marks the vehicle connected. Only resetLiveTelemetry and the
        // active-vehicle-gone callback set it back to false.
        vehicle.isMavlinkConnected.value = true
        // Arming status and the airspace check change only on a transition. Repeated heartbeats
        // with the same armed bit leave them untouched, so the check runs once per
        // disarmed-to-armed edge.
        if (vehicle.isArmed.value != armed) {
            vehicle.isArmed.value = armed
            vehicle.armingStatus.value = Status(if (armed) "ARMED" else "DISARMED", if (armed) StatusType.ARMED else StatusType.NEUTRAL)
            // The sortie's arm-time check (FlightSessionUi): the airspace at the vehicle's position.
            if (armed) vehicle.flightSession.ui?.onArmAirspaceCheck(vehicle.latitude.doubleValue, vehicle.longitude.doubleValue)
        }
        // The mode name and nav state are both derived from the same custom_mode on every
        // heartbeat, so they stay consistent with each other.
        vehicle.flightMode.value = px4ModeName(heartbeat.custom_mode)
        vehicle.navState.value = Px4ModesKt.px4NavStateFromCustomMode(heartbeat.custom_mode)
        vehicle.systemStatus.intValue = heartbeat.system_status.toInt()
        vehicle.mavType.intValue = heartbeat.type.toInt()
        // Until SYS_AUTOSTART or the rotor geometry says more, the motor layout follows the vehicle type.
        if (vehicle.airframeConfig.value == null) vehicle.airframeConfig.value = AirframeConfig.fromMavType(vehicle.mavType.intValue)
    }

    /** PX4 custom_mode (main mode in bits 16-23, sub mode in bits 24-31) as the mode names the screens use. */
    fun px4ModeName(customMode: Long): String {
        // Example: customMode 0x05040000 gives main 4 and sub 5, which maps to "RTL". With
        // 0x04030000, main is 3 and the result is "Position"; the sub byte is ignored there.
        val main = (customMode shr 16 and 0xFF).toInt()
        val sub = (customMode shr 24 and 0xFF).toInt()
        return when (main) {
            1 -> "Manual"
            2 -> "Altitude"
            3 -> "Position"
            // Sub mode is consulted only under main mode 4. An unlisted sub mode there, or any
            // unlisted main mode including 0, yields "UNKNOWN", the same text flightMode shows
            // with no vehicle.
            4 -> when (sub) {
                2 -> "Takeoff"
                3 -> "Loiter"
                4 -> "Mission"
                5 -> "RTL"
                6 -> "Land"
                else -> "UNKNOWN"
            }
            5 -> "Acro"
            6 -> "Offboard"
            7 -> "Stabilized"
            else -> "UNKNOWN"
        }
    }

    /**
     * Sets both ids together, so readers never see a sys id paired with another vehicle's comp id
     * after this returns.
     */
    fun updateDroneSystemIds(sysId: Int, compId: Int) {
        droneSysId.value = sysId
        droneCompId.value = compId
    }

    fun updateArmingStatus(status: Status) {
        // Unlike the heartbeat path, this writes whichever vehicle is active and does nothing when
        // none is.
        active()?.armingStatus?.value = status
    }

    fun updateBattery(vehicle: Vehicle, voltage: Float, remaining: Int) {
        vehicle.batteryVoltage.floatValue = voltage
        vehicle.batteryPercent.intValue = remaining
        // A sample is marked fresh on every update. Only resetLiveTelemetry marks it stale again.
        vehicle.batterySampleFresh.value = true
    }

    fun updateHasGps(vehicle: Vehicle) {
        // hasGps only ever becomes true here. The timeout and resets in this store clear
        // gpsSampleFresh but leave hasGps set.
        vehicle.hasGps.value = true
        vehicle.gpsSampleFresh.value = true
    }

    /** Marks the GPS of [vehicle] (the active one without it) as no longer receiving. */
    fun applyGpsReceiveTimeout(vehicle: Vehicle?) {
        (vehicle ?: active())?.gpsSampleFresh?.value = false
    }

    fun updateMagStream(vehicle: Vehicle, index: Int, xMag: Int, yMag: Int, zMag: Int) {
        // The magnitude is the Euclidean length of the three axes. For example, (3, 4, 12) gives
        // sqrt(169) = 13.0. The timestamp is wall-clock millis.
        val data = MagStreamData(
            xMag, yMag, zMag,
            sqrt((xMag * xMag + yMag * yMag + zMag * zMag).toFloat()),
            System.currentTimeMillis(), true,
        )
        // Indexes other than 0, 1 and 2 are ignored silently.
        when (index) {
            0 -> vehicle.mag1.value = data
            1 -> vehicle.mag2.value = data
            2 -> vehicle.mag3.value = data
        }
    }

    fun updateFcTemperature(vehicle: Vehicle, celsius: Float) {
        // roundToInt rounds half away from zero, so 45.5 becomes 46 and 45.4 becomes 45.
        val c = celsius.roundToInt()
        vehicle.fcTemperatureC.value = c
        // Running maximum: with no earlier maximum the first reading is used. After that, for
        // example, max 50 and a new reading of 47 leaves 50.
        vehicle.fcTemperatureMaxC.value = maxOf(vehicle.fcTemperatureMaxC.value ?: c, c)
        // nanoTime is monotonic and only meaningful as a difference between two readings, unlike
        // the wall-clock millis used by the mag and RC updates.
        vehicle.fcTemperatureTs.value = System.nanoTime()
    }

    fun updateAttitude(vehicle: Vehicle, rollDeg: Float, pitchDeg: Float) {
        vehicle.roll.floatValue = rollDeg
        vehicle.pitch.floatValue = pitchDeg
    }

    fun updateVfrHudData(vehicle: Vehicle, throttle: Int, heading: Int, groundSpeed: Float) {
        vehicle.throttle.intValue = throttle
        vehicle.heading.intValue = heading
        vehicle.groundSpeed.floatValue = groundSpeed
        vehicle.vfrHudSampleFresh.value = true
    }

    fun updateAltitude(vehicle: Vehicle, relative: Float, amsl: Float, verticalSpeedUp: Float) {
        vehicle.altitude.floatValue = relative
        vehicle.altitudeAmsl.floatValue = amsl
        vehicle.verticalSpeedUp.floatValue = verticalSpeedUp
        vehicle.altitudeSampleFresh.value = true
    }

    fun updateLocation(vehicle: Vehicle, lat: Double, lng: Double) {
        vehicle.latitude.doubleValue = lat
        vehicle.longitude.doubleValue = lng
        vehicle.positionSampleFresh.value = true
        val path = vehicle.flightPath.value
        // A point equal to the last one is not appended, so a stationary vehicle does not fill the
        // path. Otherwise a new list is built, which gives the state a new value. At 5000 points,
        // appending one and taking the last 5000 drops the oldest.
        if (path.lastOrNull() != (lat to lng)) vehicle.flightPath.value = (path + (lat to lng)).takeLast(MAX_FLIGHT_PATH)
    }

    fun updateRssi(vehicle: Vehicle, rssi: Int) {
        vehicle.rcRssi.intValue = rssi
        vehicle.rcLinkSampleFresh.value = true
    }

    fun updateRcChannels(vehicle: Vehicle, pwm: IntArray, count: Int) {
        // The caller's array is stored as-is, so it should not be reused for the next packet.
        // count gives the channels in use, since the array can be longer.
        vehicle.rcChannels.value = pwm
        vehicle.rcChannelCount.intValue = count
        vehicle.rcUpdatedAtMs.longValue = System.currentTimeMillis()
    }

    fun updateRadioLinkStatus(linkId: String, status: RadioLinkStatus) {
        // Builds a new map with this link's entry replaced or added, so observers see a changed
        // value. Entries for other links are kept.
        radioLinkStatus.value = radioLinkStatus.value + (linkId to status)
    }

    fun updateDroneUid(vehicle: Vehicle, uidHex: String) {
        vehicle.droneUid.value = uidHex
    }

    fun updateFirmwareVersions(
        vehicle: Vehicle,
        base: String,
        custom: String,
        display: String,
        gitSha7: String?,
        modelCode: Int?,
    ) {
        vehicle.baseFirmwareVersion.value = base
        vehicle.customFirmwareVersion.value = custom
        vehicle.firmwareDisplayVersion.value = display
        vehicle.gitSha7.value = gitSha7
        vehicle.firmwareModelCode.value = modelCode
        // The version strings, sha and model code are written together, followed by a monotonic
        // timestamp of this report.
        vehicle.autopilotVersionTs.value = System.nanoTime()
    }

    fun updateEstimatorStatus(vehicle: Vehicle, magRatio: Float, flags: Int) {
        vehicle.magTestRatio.floatValue = magRatio
        vehicle.estimatorFlags.intValue = flags
        // Monotonic timestamp, so readers can age the estimator data by difference from
        // System.nanoTime.
        vehicle.estimatorStatusTs.value = System.nanoTime()
    }

    fun updateHomePosition(vehicle: Vehicle, lat: Double, lng: Double, altitudeAmsl: Float) {
        vehicle.homeLatitude.doubleValue = lat
        vehicle.homeLongitude.doubleValue = lng
        vehicle.homeAltitudeAmsl.floatValue = altitudeAmsl
    }

    fun updateExtendedSysState(vehicle: Vehicle, landedState: Int, vtolState: Int) {
        vehicle.landedState.intValue = landedState
        vehicle.vtolState.intValue = vtolState
    }

    fun updateGimbalManagerTarget(vehicle: Vehicle, managerCompId: Int, deviceId: Int) {
        vehicle.gimbalManagerCompId.intValue = managerCompId
        vehicle.gimbalDeviceId.intValue = deviceId
        // Receiving a gimbal manager target counts as evidence a gimbal exists. Nothing in this
        // store sets gimbalPresent back to false.
        vehicle.gimbalPresent.value = true
    }

    fun updateGimbalPitch(vehicle: Vehicle, pitchDeg: Float) {
        vehicle.gimbalPitch.floatValue = pitchDeg
        vehicle.gimbalPitchTs.value = System.nanoTime()
    }

    /**
     * The default active() is evaluated at call time, so a call with no argument and no active
     * vehicle does nothing.
     */
    fun markGimbalPresent(vehicle: Vehicle? = active()) {
        vehicle?.gimbalPresent?.value = true
    }

    fun updateIntendedCustomMode(vehicle: Vehicle, customMode: Int?) {
        vehicle.intendedCustomMode.value = customMode
    }

    fun updateMgrs(vehicle: Vehicle, text: String?) {
        vehicle.mgrsText.value = text
        // The timestamp is written even when text is null, so a null reception still counts as
        // received.
        vehicle.mgrsRxTs.value = System.nanoTime()
    }

    fun updateCp3d(vehicle: Vehicle, summary: Cp3dSummary?) {
        vehicle.cp3dSummary.value = summary
    }

    fun updateNavStatus(vehicle: Vehicle, status: NavStatus?) {
        vehicle.navStatus.value = status
    }

    fun updateCpUpStatus(vehicle: Vehicle, status: CpUpStatus?) {
        vehicle.cpUpStatus.value = status
    }

    fun updateObstacleData(ranges: List<Int>, increment: Float, angleOffset: Float, heading: Float, maxMeters: Float) {
        val v = active() ?: return
        // Copied into a fresh ArrayList. Later changes to the caller's list do not leak in, and
        // the state always sees a new instance.
        v.obstacleRanges.value = ArrayList(ranges)
        v.obstacleIncrement.floatValue = increment
        v.obstacleOffset.floatValue = angleOffset
        v.obstacleHeading.floatValue = heading
        v.obstacleMaxMeters.floatValue = maxMeters
        // Marks that obstacle data has arrived at least once, so the defaults above can be told
        // apart from real ranges.
        v.obstacleDataSeen.value = true
    }

    fun updateCpDist(value: Float) { active()?.cpDist?.floatValue = value }
    /**
     * Reads the current edge offsets, applies this parameter through withParam and writes the
     * result back.
     */
    fun updateCpEdge(paramId: String, value: Float) { active()?.let { it.cpEdge.value = it.cpEdge.value.withParam(paramId, value) } }
    fun updateCpState(state: CpState) { active()?.cpState?.value = state }
    fun updateCpNoObstacleData(noData: Boolean) { active()?.cpNoObstacleData?.value = noData }
    fun updateGfMaxVerDist(value: Float) { active()?.gfMaxVerDist?.floatValue = value }
    fun updateSnTk1(value: Int) { active()?.snTk1?.intValue = value }
    fun updateSnTk2(value: Int) { active()?.snTk2?.intValue = value }
    /** SYS_AUTOSTART names the airframe; a value no built-in frame has keeps the heartbeat's MAV_TYPE guess. */
    fun updateSysAutostart(value: Int) {
        val v = active() ?: return
        v.sysAutostart.intValue = value
        // Precedence: the frame fromAutostart recognises, then whatever config is already set,
        // then the MAV_TYPE guess. An unrecognised value therefore keeps an existing frame.
        v.airframeConfig.value = AirframeConfig.fromAutostart(value) ?: v.airframeConfig.value ?: AirframeConfig.fromMavType(v.mavType.intValue)
    }

    /** The rotor geometry (CA_ROTORn_*) lays out a custom frame when SYS_AUTOSTART names no built-in one. */
    fun updateRotorGeometry(geometry: List<com.seldetec.drtview.data.RotorGeometry>) {
        val v = active() ?: return
        // Rotor geometry is ignored whenever SYS_AUTOSTART resolves to a built-in frame. That
        // frame wins whichever of the two arrives first, and a geometry arriving earlier is
        // overwritten once SYS_AUTOSTART does.
        if (AirframeConfig.fromAutostart(v.sysAutostart.intValue) != null) return
        // A geometry that fromRotorGeometry cannot lay out leaves the current config in place.
        AirframeConfig.fromRotorGeometry(geometry)?.let { v.airframeConfig.value = it }
    }
    fun updateMclSupported(supported: Boolean) { active()?.mclSupported?.value = supported }
    fun updateMclState(state: MclState) { active()?.mclState?.value = state }
    fun updateMclAssistsOn(on: Boolean) { active()?.mclAssistsOn?.value = on }
    fun updateMclStatusMessage(message: String?) { active()?.mclStatusMessage?.value = message }
    /**
     * Only latitude and longitude are stored as the point, as a pair.
     */
    fun updateMclPointA(lat: Double, lon: Double, alt: Float) { active()?.mclPointA?.value = lat to lon }
    fun updateMclPointB(lat: Double, lon: Double, alt: Float) { active()?.mclPointB?.value = lat to lon }

    /**
     * Heading and centre distance are written together, so a reader sees a matching pair once this
     * returns.
     */
    fun updateMclWallRef(headingDeg: Float, centerDistM: Float) {
        val v = active() ?: return
        v.mclWallYawDeg.floatValue = headingDeg
        v.mclWallDist.floatValue = centerDistM
    }

    /** An MCL_* parameter value into the matching MCL setting of the active vehicle. */
    fun updateMclParam(name: String, value: Float) {
        val v = active() ?: return
        // Kotlin's uppercase() is locale-independent. For example, "mcl_step_h" becomes "STEP_H",
        // and a bare "XY_VEL" matches too. Names that match none of the cases are ignored.
        when (name.uppercase().removePrefix("MCL_")) {
            "WALL_DIST" -> v.mclWallDistParam.floatValue = value
            "XY_VEL" -> v.mclXyVel.floatValue = value
            "STEP_H" -> v.mclStepH.floatValue = value
            "ALT_MIN" -> v.mclAltMin.floatValue = value
            "ALT_MAX" -> v.mclAltMax.floatValue = value
        }
    }

    fun addModelMarker(marker: String) {
        // A set, so adding a marker that is already present leaves the value equal to the old one.
        active()?.let { it.modelMarkers.value = it.modelMarkers.value + marker }
    }

    fun clearModelMarkers(vehicle: Vehicle? = active()) {
        vehicle?.modelMarkers?.value = emptySet()
    }

    fun setActiveActuatorTest(index: Int, value: Float) {
        val v = active() ?: return
        v.activeActuatorTest.intValue = index
        v.actuatorTestValue.floatValue = value
    }

    /**
     * Index -1 and a NaN value are the "no test running" sentinels readers check.
     */
    fun clearActiveActuatorTest() = setActiveActuatorTest(-1, Float.NaN)

    fun appendConsoleLine(vehicle: Vehicle, text: String, type: ConsoleLineType) {
        // Keeps at most the 1000 newest console lines of that vehicle.
        vehicle.consoleLines.value = (vehicle.consoleLines.value + ConsoleLine(text, type)).takeLast(MAX_CONSOLE_LINES)
    }

    fun addMessage(text: String) {
        // The time is formatted in the device's default time zone. Locale.US keeps the digits
        // ASCII whatever the app language.
        val time = SimpleDateFormat("HH:mm:ss", Locale.US).format(Date())
        // Keeps at most 500 messages; the oldest is dropped when a new one arrives at the cap.
        messages.value = (messages.value + (time to text)).takeLast(MAX_MESSAGES)
    }

    fun clearMessages() {
        messages.value = emptyList()
    }

    /**
     * Clears the store-wide messages, but only the active vehicle's console lines.
     */
    fun clearSessionLog() {
        clearMessages()
        // Console lines of vehicles that are not active are left as they were.
        active()?.consoleLines?.value = emptyList()
    }

    // ── calibration ────────────────────────────────────────────────────────────
    fun updateCalibrationState(state: CalibrationState) {
        calibrationState.value = state
    }

    fun resetCalibrationState() {
        // Returns the state to a fresh CalibrationState, the same value the store starts with.
        calibrationState.value = CalibrationState()
    }

    fun markCalibrationActivity() {
        lastCalibrationActivityMs = System.currentTimeMillis()
    }

    /**
     * Active while a calibration runs, or for 10 s after the last marked activity. With the last
     * mark at t, a check at t + 9999 ms is still active and one at t + 10000 ms is not.
     */
    private fun calibrationActive(): Boolean =
        calibrationState.value.isRunning || System.currentTimeMillis() - lastCalibrationActivityMs < CALIBRATION_QUIET_MS

    /** While a calibration runs, its own events and "[cal]" texts show in the calibration screen, not as banners. */
    fun suppressesCalibrationEventBanner(eventName: String): Boolean =
        calibrationActive() && eventName.contains("calibration", ignoreCase = true)

    /**
     * Unlike the event check, this test is case-sensitive and needs the "[cal]" prefix at the very
     * start.
     */
    fun suppressesCalibrationStatusTextBanner(text: String): Boolean =
        calibrationActive() && text.startsWith("[cal]")

    /** With the DRT navigation status streaming, navigation holds and GNSS fusion stops show in its own display. */
    fun suppressesNavHoldEventBanner(id: Long, name: String, argTypes: Any?, args: Any?): Boolean =
        active()?.navStatus?.value != null && name.contains("hold", ignoreCase = true)

    /**
     * Both words are needed, in any order and case. For example, "GNSS data fusion stopped"
     * matches, but "GNSS lost" does not.
     */
    fun suppressesGnssFusionStoppedEventBanner(id: Long, name: String): Boolean =
        active()?.navStatus?.value != null && name.contains("gnss", ignoreCase = true) && name.contains("fusion", ignoreCase = true)

    fun suppressesNavHoldStatusTextBanner(text: String): Boolean =
        active()?.navStatus?.value != null && text.contains("hold", ignoreCase = true)

    // ── sound ──────────────────────────────────────────────────────────────────
    fun updateTtsSpeaking(speaking: Boolean) {
        ttsSpeaking.value = speaking
    }

    fun triggerTestTts() {
        // tryEmit does not suspend, so this can be called from any thread. With no subscriber the
        // emission goes nowhere.
        _testTtsEvent.tryEmit(Unit)
    }

    // ── resets ─────────────────────────────────────────────────────────────────
    /** After a disconnect: every vehicle shows [status], disconnected, with no fresh samples. */
    fun resetLiveTelemetry(status: Status) {
        // Covers every known vehicle, not only the active one. Values are kept but marked stale,
        // and the armed state is left as it was.
        for (v in VehicleManager.vehicles()) {
            v.isMavlinkConnected.value = false
            v.armingStatus.value = status
            v.batterySampleFresh.value = false
            v.rcLinkSampleFresh.value = false
            v.positionSampleFresh.value = false
            v.gpsSampleFresh.value = false
            v.vfrHudSampleFresh.value = false
            v.altitudeSampleFresh.value = false
        }
        // The reconnecting flag is cleared after the loop.
        isReconnecting.value = false
    }

    fun resetForUserDisconnectCallback() {
        // Dropping all link trackers means the next connection starts with no wasConnected or
        // intentional history.
        linkTrackers.clear()
        isReconnecting.value = false
        resetCalibrationState()
    }

    /** The active vehicle [vehicle] is gone: the store no longer names its ids. */
    fun mavlinkStoreResetForActiveVehicleGoneCallback(vehicle: Vehicle) {
        // Clears the store's ids only when they belong to this vehicle, so ids already naming
        // another vehicle are kept.
        if (droneSysId.value == vehicle.sysId) updateDroneSystemIds(0, 0)
        vehicle.isMavlinkConnected.value = false
    }

    fun clearDroneUidIdentity(vehicle: Vehicle) {
        vehicle.droneUid.value = ""
        // droneUid2 is a plain property, not a snapshot state, so this write does not trigger
        // recomposition by itself.
        vehicle.droneUid2 = null
    }

    fun clearVehicleIdentityState(vehicle: Vehicle) {
        clearDroneUidIdentity(vehicle)
        vehicle.snTk1.intValue = 0
        vehicle.snTk2.intValue = 0
        vehicle.baseFirmwareVersion.value = ""
        vehicle.customFirmwareVersion.value = ""
        vehicle.firmwareDisplayVersion.value = ""
        vehicle.gitSha7.value = null
        vehicle.firmwareModelCode.value = null
        // Resets every identity field to the value a vehicle reads before any AUTOPILOT_VERSION or
        // UID arrives.
        vehicle.modelMarkers.value = emptySet()
    }

    fun clearVehicleConfigState(vehicle: Vehicle? = active()) {
        val v = vehicle ?: return
        // Nulling the config lets the next heartbeat fill it from MAV_TYPE again.
        v.airframeConfig.value = null
        v.sysAutostart.intValue = 0
        v.mainOutputConfigs.value = emptyList()
        v.auxOutputConfigs.value = emptyList()
        v.isDShotEnabled.value = false
        v.rotorGeometry.value = emptyList()
        // The -1 sentinels match the defaults of the cpDist view, so cleared and missing read
        // alike.
        v.cpDist.floatValue = -1f
        v.cpEdge.value = CpEdgeOffsets.NONE
        v.gfMaxVerDist.floatValue = -1f
        v.mclSupported.value = false
    }

    fun clearMclSession() {
        val v = active() ?: return
        v.mclState.value = MclState.IDLE
        v.mclOverlayVisible.value = false
        v.mclPointA.value = null
        v.mclPointB.value = null
        v.mclStatusMessage.value = null
        // NaN marks the wall reference and visited altitude range as unset until a new MCL session
        // writes them.
        v.mclWallYawDeg.floatValue = Float.NaN
        v.mclWallDist.floatValue = Float.NaN
        v.mclVisitedAltMin.floatValue = Float.NaN
        v.mclVisitedAltMax.floatValue = Float.NaN
    }
}

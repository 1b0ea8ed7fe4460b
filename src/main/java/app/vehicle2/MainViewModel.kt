package app.vehicle2

import android.app.Application
import app.telemetry2.Severity
import app.telemetry2.MessageLog
import android.net.Uri
import android.content.Context
import com.seldetec.drtview.mavlink.TreeUriLogDownloadSink
import com.seldetec.drtview.mavlink.LogDownloadNotice
import com.seldetec.drtview.mavlink.LogDownloadManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.input.ButtonAction
import app.ui.components.AlertLevel
import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_statustext
import com.seldetec.drtview.R
import com.seldetec.drtview.data.AppUpdateChecker
import com.seldetec.drtview.data.AppUpdateInfo
import com.seldetec.drtview.data.RotorGeometry
import com.seldetec.drtview.data.parameter.ParameterDiffItem
import com.seldetec.drtview.data.parameter.ParameterDiffResult
import com.seldetec.drtview.data.parameter.ParameterMetadataManager
import com.seldetec.drtview.data.parameter.ParameterMetadataResolver
import com.seldetec.drtview.data.parameter.ParameterUpdater
import com.seldetec.drtview.data.parameter.UpdateInfo
import com.seldetec.drtview.data.parameter.UpdateResult
import app.feedback2.CommandResult
import app.feedback2.Form
import app.telemetry2.BugReportManager
import app.telemetry2.FeedbackType
import app.telemetry2.SendResult
import com.seldetec.drtview.mavlink.MavParameter
import com.seldetec.drtview.mavlink.MavlinkParamConverter
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.CommandFailReason
import com.seldetec.drtview.mavlink.ParameterWriteFailure
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.Px4EventProcessor
import com.seldetec.drtview.mavlink.RoutedPacket
import com.seldetec.drtview.mavlink.StatusTextAssembler
import com.seldetec.drtview.mavlink.VehicleSessionToken
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.mission.MissionItem
import com.seldetec.drtview.mavlink.mission.MissionStore
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import com.seldetec.drtview.mavlink.vehicle.VehicleParamCache
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.collectLatest
import com.seldetec.drtview.data.SettingsStore
import androidx.compose.runtime.snapshotFlow
import app.telemetry2.AlertStatus
import app.telemetry2.TempLevel
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * The view model behind the vehicle commands and settings screens: it holds the MAVLink manager of
 * the running service, routes its packets (status texts, PX4 events), writes parameters and sends
 * the controller's sticks and buttons as MANUAL_CONTROL.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    /** Set once MavlinkService publishes a manager; sendSticks treats it as absent until then. */
    lateinit var mavlinkManager: MavlinkManager
    private var packetJob: Job? = null

    /**
     * Toasts and spoken lines for the activity, which shows or speaks each one. The other names
     * are the same flow under the names its callers use.
     */
    @JvmField val uiEvents = MutableSharedFlow<NoticeMessage>(extraBufferCapacity = 64)
    @JvmField val toastFlow = uiEvents
    @JvmField val alertFlow = uiEvents
    @JvmField val events = uiEvents
    @JvmField val statusJob = uiEvents
    @JvmField val ttsEvents = uiEvents
    @JvmField val geofenceIncidents = uiEvents
    @JvmField val alerts = uiEvents


    @JvmField val px4EventProcessor = Px4EventProcessor(Px4HostAdapter(this), viewModelScope)
    /**
     * The active vehicle's link counters, the latest kept between the protocol's counts (the Connection tab shows them as
     * it opens); kept off the main thread, where a held-up collector would fill the counts' buffer and drop them for all.
     */
    @JvmField val linkStatus = com.seldetec.drtview.mavlink.MavlinkLinkStatusProjection()
        .also { it.start(viewModelScope + kotlinx.coroutines.Dispatchers.Default.limitedParallelism(1)) }
    private val statusTextAssembler = StatusTextAssembler(viewModelScope) { StatusTextHandler(this).invoke(it) }

    /** PX4 geofence texts, hidden while the remote status-text filter is on. */
    val geofenceMessagePattern = Regex("geofence", RegexOption.IGNORE_CASE)

    // Parameters as last read or written, and the output and rotor caches the actuator screens edit.
    @JvmField val parameters = MutableStateFlow<List<MavParameter>>(emptyList())
    val paramsFlow = parameters
    val mainOutputParams = HashMap<String, Float>()
    val rotorParams = HashMap<String, Float>()
    val rotorGeometry = MutableStateFlow<List<RotorGeometry>>(emptyList())
    val uploadProgress = MutableStateFlow<Float?>(null)
    val isUploading = MutableStateFlow(false)
    val uploadResult = MutableStateFlow<String?>(null)
    @Volatile var pendingActuatorToken: Long? = null

    // Controller input: the buttons pressed, the key mapper's view of them and the four sticks.
    var joystickButtons = 0
    var buttonMask = 0
    val keyMapper = KeyMapper()
    val sticks = Sticks()

    /** Reconnects the MAVLink link through the activity while it lives. */
    var reconnectAction: (() -> Unit)? = null
    var started = false
    /** The speech engine failed to start or lacks the language: SoundManager's init-error callback (MainActivityInitializer step 5) sets it, the TTS alert shows it. */
    @JvmField val ttsErrorPending = MutableStateFlow(false)
    @JvmField val soundsLoaded = ttsErrorPending
    val foreground = MutableStateFlow(false)

    init {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            MavlinkService.mavlinkManagerFlow.filterNotNull().collect { attachMavlinkManager(it) }
        }
    }

    /** Takes a new manager of the service and routes its packets here, once per manager. */
    fun attachMavlinkManager(manager: MavlinkManager) {
        if (::mavlinkManager.isInitialized && mavlinkManager === manager && packetJob?.isActive == true) return
        mavlinkManager = manager
        // The manager's error callbacks reach the user as a toast or banners (BoundActionInvoker case 14).
        manager.onParameterLoadIncomplete = MavlinkEventLambda(this, manager, 0) as (Int, Int) -> Unit
        manager.onParameterWriteFailed = MavlinkErrorHandler(this, manager, 0) as (ParameterWriteFailure) -> Unit
        manager.onGcsSysIdCollision = MavlinkErrorHandler(this, manager, 1) as (Int) -> Unit
        manager.onCommandFailed = MavlinkEventLambda(this, manager, 1) as (Int, CommandFailReason) -> Unit
        // The server parameter push checks and writes in this manager's vehicle session, and asks it for the model
        // markers (BoundActionInvoker 14 handed both to ParameterUpdater at each attach).
        ParameterUpdater.modelMarkerProbe = { name -> manager.requestParameter(name) }
        ParameterUpdater.vehicleSessionToken = { manager.vehicleSessionToken }
        if (::logDownloadManager.isInitialized) logDownloadManager.onManagerReplaced()
        logDownloadManager = LogDownloadManager(manager) { notice -> logDownloadNotice(notice) }
        packetJob?.cancel()
        packetJob = viewModelScope.launch { manager.routedPacketFlow.collect(VehicleFlowCollector(0, this@MainViewModel)) }
        // The vehicle's parameters are read now (a read through the manager before is dropped), and anew when a vehicle is
        // first heard or another one is switched to (as BoundActionInvoker 14).
        val readParameters = { paramLoadJob?.cancel(); loadParameters(false) }
        manager.onVehicleSwitched = { viewModelScope.launch { readParameters() } }
        readParameters()
    }

    fun setForeground(visible: Boolean) {
        foreground.value = visible
    }

    fun onResumed() {
        foreground.value = true
    }

    fun arm() = mavlinkManager.armVehicle()

    fun disarm() = mavlinkManager.disarmVehicle()

    fun reboot() {
        viewModelScope.launch { RebootCommand(this@MainViewModel).reboot() }
    }

    /** After a reboot the vehicle's parameters are read anew, so the cached ones are dropped. */
    fun onActiveVehicleChanged(vehicle: Vehicle?) {
        if (vehicle == null) return
        paramsRefreshCountFlow.value += 1
        parameters.value = emptyList()
        mainOutputParams.clear()
        rotorParams.clear()
    }

    /** The active vehicle's cached parameters (VehicleParamCache) back in the list the screens read. */
    fun restoreParamCache() {
        val vehicle = VehicleManager.activeVehicleState.value ?: return
        VehicleParamCache.restore(vehicle)?.let { parameters.value = it.params }
    }

    /** Switches to a PX4 mode by the name the mode selector shows; an unknown name sends nothing. */
    fun applyFlightMode(name: String) {
        val (main, sub) = when (name) {
            "Manual" -> 1 to 0
            "Altitude" -> 2 to 0
            "Position" -> 3 to 0
            "Takeoff" -> 4 to 2
            "Loiter" -> 4 to 3
            "Mission" -> 4 to 4
            "RTL" -> 4 to 5
            "Land" -> 4 to 6
            "Acro" -> 5 to 0
            "Offboard" -> 6 to 0
            "Stabilized" -> 7 to 0
            else -> return
        }
        mavlinkManager.setPx4Mode(main, sub)
    }

    /** Shows the text as a toast and speaks it. */
    fun launchUiAction(text: String, level: AlertLevel) {
        viewModelScope.launch {
            uiEvents.emit(ShowToast(text, level))
            announceText(text)
        }
    }

    /** Asks the vehicle for the MCL_* parameters again; their PARAM_VALUE replies update MavlinkStore. */
    fun requestMclParams() {
        listOf("MCL_WALL_DIST", "MCL_XY_VEL", "MCL_STEP_H", "MCL_ALT_MIN", "MCL_ALT_MAX").forEach(mavlinkManager::requestParameter)
    }

    fun sendButtons(mask: Int) {
        joystickButtons = mask
        sticks.publish()
    }

    /** Writes a parameter and, once the vehicle confirms it, keeps localValue in the cache. */
    suspend fun setParameterChecked(name: String, value: Float, type: Int, localValue: Float): Boolean =
        setParameterInternal(name, value, type, localValue)

    suspend fun setParameterInternal(
        paramName: String,
        value: Float,
        paramType: Int,
        immediateLocalValue: Float,
        assumeSupported: Boolean = false,
        sessionToken: Any? = null,
        paramComponentId: Int = MavlinkStore.droneCompId.value,
        allowBackgroundPriority: Boolean = true,
    ): Boolean {
        if (sessionToken != null && sessionToken != mavlinkManager.vehicleSessionToken) return false
        val confirmed = mavlinkManager.setParameterChecked(paramName, value, paramType, targetComp = paramComponentId) ?: return false
        val local = if (paramType == 9) confirmed else immediateLocalValue
        parameters.value = parameters.value.filter { it.name != paramName } + MavParameter(paramName, local, paramType)
        if (ParameterMetadataManager.getMetaData(paramName)?.rebootRequired == true) rebootSuggested.value = true
        return true
    }

    /** Puts the output and rotor caches into the parameter list the screens read. */
    fun publishParamsToStores() {
        parameters.value = parameters.value.map { p ->
            (mainOutputParams[p.name] ?: rotorParams[p.name])?.let { p.copy(value = it) } ?: p
        }
    }

    /** Rebuilds the rotor layout from CA_ROTORn_P{X,Y,Z} and the sign of CA_ROTORn_KM (positive spins CCW). */
    fun updateRotorGeometry() {
        val count = rotorParams["CA_ROTOR_COUNT"]?.toInt() ?: rotorParams.keys.count { it.endsWith("_PX") }
        rotorGeometry.value = (0 until count).map { i ->
            RotorGeometry(
                i,
                rotorParams["CA_ROTOR${i}_PX"] ?: 0f,
                rotorParams["CA_ROTOR${i}_PY"] ?: 0f,
                rotorParams["CA_ROTOR${i}_PZ"] ?: 0f,
                (rotorParams["CA_ROTOR${i}_KM"] ?: 0.05f) > 0f,
                km = abs(rotorParams["CA_ROTOR${i}_KM"] ?: 0.05f),
            )
        }
        MavlinkStore.updateRotorGeometry(rotorGeometry.value)
        publishParamsToStores()
    }

    // --- home: members the home screen and the settings writers call (written over the present members) ---

    /** A parameter update offered by the server (ParameterUpdater), until applied or dismissed. */
    val updateInfo = MutableStateFlow<UpdateInfo?>(null)
    /** An app update offered by the update server (AppUpdateChecker), until installed or dismissed. */
    val appUpdateInfo = MutableStateFlow<AppUpdateInfo?>(null)
    /** The parameter list under the name the parameter screen reads. */
    val params = parameters

    init {
        viewModelScope.launch { ParameterUpdater.updateRequiredEvent.collect { updateInfo.value = it } }
        viewModelScope.launch { AppUpdateChecker.appUpdateRequiredEvent.collect { appUpdateInfo.value = it } }
    }

    /** Each time the home screen shows, the app and parameter updates are checked again, on the manifest and config
     *  as ConfigRefresh keeps them (fetched when none is cached or the cached one is an hour old). */
    fun onHomeShown() {
        viewModelScope.launch {
            app.telemetry2.HttpFetcher.syncJson(false) {}
            launch { AppUpdateChecker.checkForUpdates(getApplication()) }
            ParameterUpdater.checkForUpdates()
        }
    }

    /** Closes the parameter and app update offers (a start of flight closes every prompt). */
    fun dismissUpdatePrompts() {
        updateInfo.value = null
        appUpdateInfo.value = null
    }

    /** Writes a parameter of the given MAV_PARAM_TYPE; true once the vehicle confirms it. */
    suspend fun setParameter(name: String, value: Float, type: Int): Boolean =
        // Integer types come packed (their bits in the float); the list keeps the number they stand for.
        setParameterInternal(name, value, type, MavlinkParamConverter.INSTANCE.getFinalValue(com.IxbeNex.common.msg_param_value().apply { param_value = value; param_type = type.toShort() }))

    /** Writes a new value of a listed parameter, keeping its type. */
    suspend fun writeParam(param: MavParameter, value: Float): Boolean =
        // Integer types go out as their bits in the float, as setParameter's other callers pack them.
        setParameter(param.name, MavlinkParamConverter.INSTANCE.packValueIntoFloat(value, param.type), param.type)

    /** Resets every parameter to its default (MAV_CMD_PREFLIGHT_STORAGE); refused while the vehicle is armed. */
    fun resetAllParams() {
        if (MavlinkStore.isArmed.value) {
            viewModelScope.launch { uiEvents.emit(ShowToastRes(R.string.drtservo_apply_blocked_armed, AlertLevel.WARNING, emptyList())) }
            return
        }
        mavlinkManager.resetAllParametersToDefaults()
    }


    /** The four stick axes (-1..1); publish sends them with the pressed buttons as MANUAL_CONTROL. */
    inner class Sticks {
        var leftX = 0f
        var leftY = 0f
        var rightX = 0f
        var rightY = 0f

        fun publish() {
            sendSticks(leftX, leftY, rightX, rightY)
        }
    }

    // vehicle (session 3): what home's UpdateDialogsKt reads: the reboot alerts, the TTS error and the feedback dialog.
    /** A server parameter update was written and one of its parameters takes effect only after a reboot. */
    val rebootRequired = MutableStateFlow(false)
    /** A parameter the user wrote takes effect only after a reboot (its metadata says so). */
    val rebootSuggested = MutableStateFlow(false)
    /** The server parameter update's progress line and fraction while it is written, null otherwise. */
    val paramUpdateProgress = MutableStateFlow<Pair<String, Float>?>(null)
    /** The feedback form open (null: closed), the send in progress, and the last send's outcome. */
    val feedbackState = MutableStateFlow<CommandResult?>(null)
    val activeFeedbackForm = feedbackState
    val feedbackEnabled = MutableStateFlow(false)
    val sendResult = MutableStateFlow<SendResult?>(null)

    /** Writes the offered server parameter update; one that needs a reboot raises the reboot-required alert. */
    fun applyParameterUpdate() {
        val info = updateInfo.value ?: return
        viewModelScope.launch {
            try {
                applyParameterUpdate(info) { line, fraction -> paramUpdateProgress.value = line to fraction }
            } finally {
                paramUpdateProgress.value = null
            }
        }
    }

    /** The update dialog's apply (app.tasks.CoroutineBlock 13): writes [info], telling each step to [progress]. */
    suspend fun applyParameterUpdate(info: UpdateInfo, progress: (String, Float) -> Unit) {
        val result = ParameterUpdater.applyUpdate(getApplication(), mavlinkManager, info, progress)
        updateInfo.value = null
        if (result == UpdateResult.SuccessWithRebootRequired) rebootRequired.value = true
        val message = if (result == UpdateResult.Failure) R.string.alert_param_update_failed else R.string.alert_param_update_success
        uiEvents.emit(ShowToastRes(message, if (result == UpdateResult.Failure) AlertLevel.WARNING else AlertLevel.NORMAL, emptyList()))
    }

    /** Reboot now from either reboot alert: both close, the command goes out. */
    fun rebootFromAlert() {
        rebootRequired.value = false
        rebootSuggested.value = false
        reboot()
    }

    fun dismissRebootRequired() {
        rebootRequired.value = false
    }

    fun dismissRebootSuggested() {
        rebootSuggested.value = false
    }

    fun dismissTtsError() {
        ttsErrorPending.value = false
    }

    fun openFeedback(type: FeedbackType) {
        sendResult.value = null
        feedbackState.value = Form(type)
    }

    fun closeFeedback() {
        feedbackState.value = null
        sendResult.value = null
    }

    /** Saves the report with the device description and sends the saved reports; the outcome shows in the form. */
    fun submitFeedback(type: FeedbackType, title: String, body: String, extra: Map<String, Any?>) {
        if (feedbackEnabled.value) return
        feedbackEnabled.value = true
        viewModelScope.launch {
            try {
                sendResult.value = BugReportManager.submit(type.label, title, body, extra)
            } finally {
                feedbackEnabled.value = false
            }
        }
    }

    /**
     * Counts the times the parameter list was dropped or read anew (vehicle change, refresh): a job
     * that captured the count and finds it changed (actuator tests, motor writes) works on stale values.
     */
    val paramsRefreshCountFlow = MutableStateFlow(0)

    /** True when [manager] is still the one this view model drives (callbacks of an old manager are dropped). */
    fun isCurrentManager(manager: MavlinkManager): Boolean = ::mavlinkManager.isInitialized && mavlinkManager === manager

    // --- vehicle: actuator-test members the settings motor spin calls (MAV_CMD_ACTUATOR_TEST through MavlinkManager) ---

    private val actuatorSession = MutableStateFlow(com.seldetec.drtview.data.actuator.ActuatorSessionState())

    /** The actuator test session (interactive while tests may run), read by the spin and its retry. */
    @get:JvmName("actuatorStateFlow")
    val actuatorState: StateFlow<com.seldetec.drtview.data.actuator.ActuatorSessionState> get() = actuatorSession

    fun getActuatorState(): StateFlow<com.seldetec.drtview.data.actuator.ActuatorSessionState> = actuatorSession

    /** The ticket of the motor spin last started (0: none); a spin whose ticket is no longer this one is stale. */
    @Volatile var activeSpinTicket: Int = 0

    /** The running motor spin (ActuatorRetryCoroutine), cancelled by the next spin or by leaving the screen. */
    var spinJob: Job? = null

    val actuatorSwitch: Int get() = activeSpinTicket

    /** Cancels the running spin and forgets its ticket. */
    fun cancelActuatorTest() {
        spinJob?.cancel()
        spinJob = null
        activeSpinTicket = 0
    }

    /** A refused actuator command is told in a warning toast (DENIED, UNSUPPORTED, TEMPORARILY_REJECTED, else failed). */
    suspend fun handleActuatorTestAck(ack: com.seldetec.drtview.data.actuator.ActuatorTestAck, skipToast: Boolean) {
        if (skipToast || ack == com.seldetec.drtview.data.actuator.ActuatorTestAck.ACCEPTED) return
        val res = when (EnumSwitchMaps2.`$SwitchMap$com$drt$drtview$data$actuator$ActuatorTestAck`[ack.ordinal]) {
            1 -> R.string.banner_cmd_denied
            2 -> R.string.banner_cmd_unsupported
            3 -> R.string.banner_cmd_temporarily_rejected
            else -> if (ack == com.seldetec.drtview.data.actuator.ActuatorTestAck.NO_RESPONSE) R.string.banner_cmd_no_response else R.string.banner_cmd_failed
        }
        uiEvents.emit(ShowToastRes(res, AlertLevel.WARNING, emptyList()))
    }

    /** Buttons as the key mapper sees them, and the mapped actions held down. */
    class KeyMapper {
        var buttonMask = 0
        val heldActions = LinkedHashMap<Int, ButtonAction>()
    }

    // start's members (MainActivity's startup steps)
    /** The recording toggle bound to the record handler (MainActivityInitializer step 2), for the controller's record action. */
    @JvmField var joystickAction: (() -> Any?)? = null

    // flight's members (the map and the mission plan panel)
    /** The point a map tap picked while armed, for the context menu's Go to / Set home / Orbit / altitude. */
    @JvmField val pendingTarget = MutableStateFlow<pa.ne?>(null)
    /** The map screen's and the flight screen's names for [pendingTarget] (MapScreenKt reads it, StateActionCallable 7 clears it). */
    @JvmField val panelState = pendingTarget
    @JvmField val pendingNotice = pendingTarget
    /** True while the mission plan panel is open for editing: a map tap then adds a waypoint there. */
    @JvmField val missionEditing = MutableStateFlow(false)
    /** The map commands in force (Go to, Orbit) and their targets. */
    @JvmField val missionModeFlow = MutableStateFlow<Map<CommandKind, CommandTarget>>(emptyMap())
    /** The tile map's names: [missionModeFlow] (its command markers, MapActionCoroutine 6) and [missionEditing] (the map
     *  leaves the camera where the user put it and shows the route while the plan panel is open). */
    @JvmField val markerStates = missionModeFlow
    @JvmField val overlayVisible = missionEditing
    /** New waypoints' altitude (m, 5..125) and speed (m/s, 1..10). */
    @JvmField val defaultAltitude = MutableStateFlow(30f)
    @JvmField val defaultSpeed = MutableStateFlow(5f)
    @JvmField val defaultAltitudeFlow = defaultAltitude
    @JvmField val missionAltitudeFlow = defaultAltitude
    @JvmField val defaultSpeedFlow = defaultSpeed
    /** The active vehicle is armed. */
    val armed: androidx.compose.runtime.State<Boolean> get() = MavlinkStore.isArmed
    /**
     * The flight HUD's MCL row commands (1 set point, 3 reset; ControllerTask 7 / 6) go to the vehicle as a write of
     * its MCL_CMD parameter (the vehicle answers "MCL: CMD=n ignored" when it refuses one); false when not confirmed.
     */
    suspend fun sendMclCommand(command: Int): Boolean = setParameterSmart("MCL_CMD", command.toFloat())

    /** A flight-mode change is spoken while the vehicle is armed (on the ground it stays silent). */
    suspend fun announceState(announcement: app.map.PilotAnnouncements) {
        if (announcement is app.map.PilotAnnouncements.Flight && announcement.armed && announcement.mode != null) {
            uiEvents.emit(PlayTts(announcement.mode))
        }
    }

    /** A mission command's result (download, clear, upload) as a toast: a failure shows as a warning. */
    fun showSafetyOutput(messageRes: Int, ok: Boolean) {
        viewModelScope.launch { uiEvents.emit(ShowToastRes(messageRes, if (ok) AlertLevel.NORMAL else AlertLevel.WARNING)) }
    }

    /** The on-screen sticks' axes (-1..1); once started, they go out as MANUAL_CONTROL ten times a second. */
    inner class VirtualStickController {
        @Volatile var rollAxis = 0f
        @Volatile var pitchAxis = 0f
        @Volatile var yawAxis = 0f
        @Volatile var throttleAxis = 0f
        /** A stick is held (the sender is kept running while the sticks are off screen). */
        @Volatile var active = false
        var job: kotlinx.coroutines.Job? = null

        /** Centres every axis. */
        fun reset() {
            rollAxis = 0f
            pitchAxis = 0f
            yawAxis = 0f
            throttleAxis = 0f
        }

        /** Sends these axes once. */
        fun settings(roll: Float, pitch: Float, yaw: Float, throttle: Float) = sendSticks(yaw, throttle, roll, pitch)

        fun ensureStarted() {
            if (job?.isActive == true) return
            job = viewModelScope.launch {
                while (true) {
                    sendSticks(yawAxis, throttleAxis, rollAxis, pitchAxis)
                    kotlinx.coroutines.delay(100L)
                }
            }
        }
    }

    @JvmField val joystickController = VirtualStickController()

    /** Writes a parameter by name with the type the vehicle listed it with (a real value when it is not listed). */
    suspend fun setParameterSmart(name: String, value: Float): Boolean {
        val listed = parameters.value.firstOrNull { it.name == name }
        return if (listed != null) writeParam(listed, value) else setParameter(name, value, 9)
    }

    /** The flight screen's vehicle settings screen is open. */
    @JvmField val settingsVisible = MutableStateFlow(false)
    /** The flight screen's parameter file launchers (export, import: MainActivityInitializer 10, 11), which its settings screen's parameter tab runs. */
    @JvmField var paramFileLaunchers: Pair<db.l_2, db.l_2>? = null
    /** The flight screen's settings button (true) and the settings screen's close (false): StateActionCallable 1 and 0. */
    fun resetVehicleLifecycle(settingsOpen: Boolean) {
        settingsVisible.value = settingsOpen
    }
    /** The flight screen's confirmation dialog is shown (its dismiss and confirm hide it). */
    @JvmField val confirmationVisible = MutableStateFlow(false)
    @JvmField val dialogVisible = confirmationVisible
    /** Seconds flown since the vehicle last armed (the HUD's flight time); kept after disarming until the next arm. */
    @JvmField val elapsedTime = MutableStateFlow(0L)
    /** hud: asks the vehicle for these parameters (the status detail sheet's); nothing is sent without a link. */
    fun requestParameters(names: List<String>) {
        if (::mavlinkManager.isInitialized) names.forEach(mavlinkManager::requestParameter)
    }
    /** hud: the flight time under the status rows' name (StatusRowsKt reads vm.flightTimer.elapsedSeconds). */
    @JvmField val elapsedSeconds = elapsedTime
    private val flightClock = viewModelScope.launch {
        var armedAt = -1L
        while (true) {
            val now = android.os.SystemClock.elapsedRealtime()
            if (MavlinkStore.isArmed.value) {
                if (armedAt < 0) armedAt = now
                elapsedTime.value = (now - armedAt) / 1000
            } else {
                armedAt = -1L
            }
            kotlinx.coroutines.delay(1000L)
        }
    }

    // home's members (parameter screen, the parameter-file diff and the upload sync), written over
    // parameters, setParameterInternal and MavlinkManager's parameter download.
    /** Listed parameters whose value differs from their metadata default. */
    val modifiedParamNames: StateFlow<Set<String>> = combine(parameters, ParameterMetadataManager.content) { list, _ ->
        list.filter { p -> ParameterMetadataManager.getMetaData(p.name)?.default?.let { it != p.value } == true }.map { it.name }.toSet()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())
    /** Download progress (0..1) while the list is read anew, null otherwise (the power screen's bar, ParameterScreen's). */
    @JvmField val progress = MutableStateFlow<Float?>(null)
    /** A parameter-file diff waiting in its dialog, the session it was made in, and the other-vehicle warning. */
    val paramDiffResult = MutableStateFlow<ParameterDiffResult?>(null)
    var diffSessionToken: VehicleSessionToken? = null
    val showVehicleIdWarning = MutableStateFlow(false)
    /** Names an upload wrote whose read-back has not reached the list yet. */
    val pendingParameterNames = MutableStateFlow<Set<String>>(emptySet())
    private var paramLoadJob: Job? = null

    /** Drops the cached list and reads every parameter from the vehicle again; one load at a time. */
    fun refreshParams() = loadParameters(forceFullReload = true)

    /** Reads the parameter list from the vehicle (the settings screens' reload); forced, the cached values are dropped first. */
    fun loadParameters(forceFullReload: Boolean) {
        if (paramLoadJob?.isActive == true) return
        paramLoadJob = viewModelScope.launch {
            val token = mavlinkManager.vehicleSessionToken
            progress.value = 0f
            try {
                if (forceFullReload) mavlinkManager.clearParameterCache()
                val result = mavlinkManager.getAllParameters { received, total -> if (total > 0) progress.value = received.toFloat() / total }
                if (mavlinkManager.vehicleSessionToken == token) {
                    parameters.value = result.parameters.sortedBy { it.name }
                    paramsRefreshCountFlow.value += 1
                    retryParamMetadata(manual = false)
                    // The board's rotor geometry (CA_ROTOR*) feeds the rotor cards and a custom frame's motor layout.
                    val rotors = com.seldetec.drtview.data.actuator.rotorGeometryParamsOf(result.parameters.associateBy { it.name })
                    if (rotors.isNotEmpty()) {
                        rotorParams.putAll(rotors)
                        updateRotorGeometry()
                    }
                }
            } finally {
                progress.value = null
            }
        }
    }

    /** Writes the selected, allowed items of the shown diff, in the session the diff was made in. */
    fun applyParamDiff(items: List<ParameterDiffItem>) {
        val token = diffSessionToken
        dismissParamDiff()
        val selected = items.filter { it.selected && !it.isBlacklisted }
        if (token == null || selected.isEmpty()) return
        pendingParameterNames.value = pendingParameterNames.value + selected.map { it.name }
        viewModelScope.launch {
            for (item in selected) {
                setParameterInternal(item.name, MavlinkParamConverter.INSTANCE.packValueIntoFloat(item.fileValue.toFloat(), item.type), item.type, item.fileValue.toFloat(), sessionToken = token, paramComponentId = item.componentId)
                pendingParameterNames.value = pendingParameterNames.value - item.name
            }
        }
    }

    fun dismissParamDiff() {
        paramDiffResult.value = null
        diffSessionToken = null
        showVehicleIdWarning.value = false
    }

    /** The user goes on with a file from another vehicle: the diff dialog stays. */
    fun confirmVehicleIdWarning() {
        showVehicleIdWarning.value = false
    }

    /** The user backs out of a file from another vehicle: its diff is dropped. */
    fun dismissVehicleIdWarning() = dismissParamDiff()

    // --- settings: members the vehicle-settings screens call (written over the present members) ---

    /** The onboard log list, downloads and erase of the attached manager (a new one with each manager). */
    lateinit var logDownloadManager: LogDownloadManager

    fun requireLogDownloadManager(): LogDownloadManager = logDownloadManager

    /** The vehicle connection (the attached manager), or null before the service hands one over. */
    val connection: MavlinkManager? get() = if (::mavlinkManager.isInitialized) mavlinkManager else null

    /** Writes each (parameter name, integer value) as an INT32 parameter, in order; true when every write was confirmed. */
    suspend fun writeParamsBatch(writes: Map<String, Int>): Boolean {
        var ok = true
        for ((name, value) in writes) {
            val type = parameters.value.firstOrNull { it.name == name }?.type ?: 6
            ok = setParameter(name, MavlinkParamConverter.INSTANCE.packValueIntoFloat(value.toFloat(), type), type) && ok
        }
        return ok
    }

    /** Downloads the logs [ids] into the document tree [treeUri] (the log download page's folder). */
    fun downloadLogs(context: Context, treeUri: Uri, ids: List<Int>) {
        if (ids.isEmpty() || connection == null) return
        logDownloadManager.startDownloadQueue(ids, TreeUriLogDownloadSink(context.applicationContext, treeUri), viewModelScope)
    }

    fun refreshLogList() {
        viewModelScope.launch { logDownloadManager.refreshLogList() }
    }

    fun eraseAllLogs() {
        viewModelScope.launch { logDownloadManager.eraseAllLogs() }
    }

    fun cancelLogDownload() = logDownloadManager.cancelCurrentOperation()

    // As NoticeEventHandler.onLogDownloadNotice: a stale list or a failed log goes to the message log.
    private fun logDownloadNotice(notice: LogDownloadNotice) {
        val app = getApplication<Application>()
        val text = when (notice) {
            is LogDownloadNotice.StaleList -> app.getString(R.string.log_list_stale_vehicle)
            is LogDownloadNotice.Failed -> app.getString(R.string.log_download_failed, notice.logId)
        }
        MessageLog.log(text, Severity.WARNING)
    }

    private val paramMetadataResolver by lazy { ParameterMetadataResolver(ParameterMetadataManager.store, viewModelScope) }

    /**
     * Asks the vehicle for its parameter metadata (MetadataCacheLoader: the cache, the bundled files, component metadata
     * over MAVLink FTP): the parameter screen's retry, and with manual = false after each parameter download.
     */
    fun retryParamMetadata(manual: Boolean = true) {
        if (!::mavlinkManager.isInitialized) return
        val manager = mavlinkManager
        val session = manager.vehicleSessionToken
        val sessionValid = { manager === mavlinkManager && manager.vehicleSessionToken == session }
        paramMetadataResolver.ensure(session, sessionValid, manual, isArmed = { MavlinkStore.isArmed.value }) { policy, knownCrc ->
            MetadataCacheLoader(manager, getApplication(), sessionValid, this, MavlinkStore.droneSysId.value, MavlinkStore.droneCompId.value)
                .load(policy, knownCrc)
        }
    }

    /** MetadataCacheLoader's log (level DEBUG / WARN ...). */
    fun logComponentMetadata(level: String, msg: String) {
        android.util.Log.println(if (level == "WARN") android.util.Log.WARN else android.util.Log.DEBUG, "ComponentMetadata", msg)
    }

    companion object {
        /** Feeds status texts to the assembler (then StatusTextHandler) and PX4 events to their processor. */
        @JvmStatic
        suspend fun handleRoutedPacket(vm: MainViewModel, routed: RoutedPacket) {
            val packet: MAVLinkPacket = routed.packet
            if (packet.msgid == msg_statustext.MAVLINK_MSG_ID_STATUSTEXT) {
                vm.statusTextAssembler.onStatusText(packet.sysid, packet.compid, routed.vehicle?.instanceToken ?: 0L, msg_statustext(packet))
                return
            }
            vm.px4EventProcessor.handle(packet)
        }

        /** flight: a map tap while editing the mission adds a waypoint there at the default altitude. */
        @JvmStatic
        fun setTapTarget(vm: MainViewModel, latitude: Double, longitude: Double) {
            val seq = MissionStore.missionItems.value.size
            MissionStore.addMissionItem(MissionItem.createWaypoint(seq, latitude, longitude, vm.defaultAltitude.value))
        }

        /** The vehicle's position as (latitude, longitude, altitude), or null without a fix. */
        @JvmStatic
        fun currentPoint(): Triple<Double, Double, Float>? {
            if (!MavlinkStore.positionDataFresh.value) return null
            return Triple(MavlinkStore.latitude.value, MavlinkStore.longitude.value, MavlinkStore.altitude.value)
        }

        /** hud: updateItemField with defaults as the mission item editor calls it (mask bit 1 altitude, 2 yaw,
         *  3 hold, 4 speed: a set bit leaves that field as it is). */
        @JvmStatic
        fun updateItemField(vm: MainViewModel, index: Int, altitude: Float?, yaw: Float?, hold: Float?, speed: Float?, mask: Int) {
            vm.updateItemField(
                index,
                if (mask and 2 != 0) null else altitude,
                if (mask and 4 != 0) null else yaw,
                if (mask and 8 != 0) null else hold,
                if (mask and 16 != 0) null else speed,
            )
        }
    }

    // --- ui: members the app/ui files call (written over the present members) ---

    /** After the link comes back (TelemetryPollTask's reconnect banner), the app update is checked again too. */
    suspend fun updateConnectionState() {
        AppUpdateChecker.checkForUpdates(getApplication())
    }

    // --- hud: members the app/hud files call ---

    /** The mission item editor's fields: each given value replaces item index's altitude (z), yaw (param4), hold
     *  time (param1) or speed; fields left null keep their value. An index past the list changes nothing. */
    fun updateItemField(index: Int, altitude: Float? = null, yaw: Float? = null, hold: Float? = null, speed: Float? = null) {
        val item = MissionStore.missionItems.value.getOrNull(index) ?: return
        MissionStore.updateMissionItem(
            index,
            item.copy(
                z = altitude ?: item.z,
                param4 = yaw ?: item.param4,
                param1 = hold ?: item.param1,
                speed = speed ?: item.speed,
            ),
        )
    }

    // home (session 6): the active vehicle's sortie reports its arm-time checks here (FlightSession.ui, which
    // nothing set). warnGpsSatelliteCount runs the first commit's GpsAlertCoroutine kind 2.
    init {
        viewModelScope.launch {
            VehicleManager.activeVehicleFlow.collect { vehicle -> vehicle?.flightSession?.ui = FlightSessionCallbacks(this@MainViewModel) }
        }
    }

    suspend fun warnGpsSatelliteCount(count: Int) {
        app.motor.GpsAlertCoroutine(this, count).invoke(null)
    }

    // vehicle (session 8; last, after every member they use): the view model's collectors of the first commit that nothing
    // started (its ControllerTask 8, 15, 16, 23 and ActuatorTestCoroutine 4, out). The banners (DefaultValueProvider 22/23 pairs into StateChangeCollector,
    // the program's BannerFlowCollector 0/1): the autopilot temperature while the link is up, the low charge at a connect.
    init {
        viewModelScope.launch {
            snapshotFlow { MavlinkStore.fcTemperatureC.value?.toFloat() to MavlinkStore.isMavlinkConnected.value }
                .collect(BannerFlowCollector(Ref.ObjectRef<Any?>().apply { element = TempLevel.NONE }, this@MainViewModel, 0))
        }
        viewModelScope.launch {
            snapshotFlow { (if (MavlinkStore.batteryDataFresh.value) MavlinkStore.batteryPercent.value else -1) to MavlinkStore.isMavlinkConnected.value }
                .collect(BannerFlowCollector(Ref.ObjectRef<Any?>().apply { element = AlertStatus.PENDING }, this@MainViewModel, 1))
        }
        // A plan changed on the vehicle: reloaded, or only told while the plan here has unsaved edits (ControllerTask 23).
        viewModelScope.launch { MissionStore.vehiclePlanChanges.collect(VehiclePlanChangeCollector(this@MainViewModel)) }
        // The on-screen sticks' sender runs while they are shown, and stops centred when they are hidden (ControllerTask 8).
        viewModelScope.launch { snapshotFlow { SettingsStore.showVirtualJoystick.value }.collectLatest { app.map.setJoystickActive(this@MainViewModel, it) } }
        // Each listed vehicle's background safety watch (armed, failsafe, battery spoken for a vehicle not shown; ActuatorTestCoroutine 4).
        viewModelScope.launch { VehicleManager.vehiclesFlow.collect(VehicleJobCollector(LinkedHashMap(), viewModelScope, this@MainViewModel)) }
        // The MAVLink inspector's message rates, advanced once a second (MavlinkPollingTask 6).
        viewModelScope.launch(block = app.telemetry2.MavlinkPollingTask(2, 6, null))
    }
}

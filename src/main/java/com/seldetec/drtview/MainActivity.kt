/*
 * Hosts the app's single Compose screen and ties the platform's input, USB, permission and
 * lifecycle events to the MAVLink service, the view model and the video pipeline. onCreate
 * restores the saved flags and sets the Compose content. It then starts the staged permission
 * flow, runs the named init steps and launches the long-running jobs. Until permissionsFinished is
 * true, the auto-connect work started from onResume and onNewIntent is held back. Controller key
 * and motion events become a button mask and four stick values on mainViewModel.sticks.
 * applyVideoSource and onDestroy claim and release the shared CameraLink under its lock, compare
 * this instance with CameraLink.owner and move CameraLink.generation forward on every change.
 */
package com.seldetec.drtview

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.input.InputManager
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import callbacks.ActivityCallback
import app.telemetry.DispatchAdapter as FrameListenerAdapter
import camera.CameraLink
import camera.CameraSession
import com.seldetec.drtview.data.ApkInstaller
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.recording.RecordingHandler
import com.seldetec.drtview.data.recording.RecordingRootFolder
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.Status
import com.seldetec.drtview.mavlink.StatusType
import com.seldetec.drtview.service.MavlinkService
import com.seldetec.drtview.system.SoundManager
import com.selrevio.imagetransmission.config.SettingsConfig
import com.selrevio.imagetransmission.connection.ConnectionManager
import compat.IntentExtras
import contracts.ResultContract
import app.gimbal.GimbalController
import app.net.GimbalDevice as GimbalDirection
import control.ManagerWaitJob
import core.BannerCenter
import app.telemetry2.Severity as BannerLevel
import app.ui.components.AlertLevel
import core.CoreJobs
import core.StartupFailures
import core.StartupRunner
import fantastic.ContentParams
import app.map.ActionHandler as FrameCallbacks
import gimbal.GimbalInput
import girl.AppStateSaver
import girl.ContentLayout
import girl.ContextReadyHandler
import girl.LocaleController
import java.util.concurrent.atomic.AtomicInteger
import jobs.SharedJobs
import joystick.JoystickMath
import joystick.JoystickState
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import link.AddressConnectJob
import link.MavlinkStartup
import link.SkipReason
import app.link.StartupAction
import main.ActivityJobs
import main.ActivityLambdas
import app.vehicle2.ActivityActionHandler as ActivityResultHandler
import main.ActivityStartJob
import app.vehicle2.MainActivityInitializer as InitSteps
import app.vehicle2.InputDeviceChangeListener as InputDeviceWatcher
import app.vehicle2.PendingMavlinkStart as LinkStartPlan
import app.vehicle2.MainViewModel
import main.TextLambdas
import app.vehicle2.UsbDetachReceiver
import monitor.DeviceCheck
import monitor.ViewModelJob
import notice.NoticeKind
import notice.PendingNotice
import receivers.AppBroadcastReceiver
import refs.ActivityFunctionRef
import app.actions.DeferredAction as ActivityRunnable
import video.AddressVideoPlayer
import video.RtspSource
import video.SiyiSource
import app.video.VideoSourceKind as StreamTransport
import app.video.StreamType
import app.video.UdpSource
import video.VideoSource
import video.isXfZ2Mini

class MainActivity : ContentLayout() {
  var startupHandled = false
  var currentVideoSource: VideoSource? = null
  var resumedOnce = false
  var lastEventTimeMs = 0L

  @Volatile
  var remoteInputActive = false
  @JvmField
  var inputManager: InputManager? = null

  // Bit mask of the controller buttons currently held down
  var joystickButtons = 0

  // Counts as a connected joystick even when no physical input device is found
  @Volatile
  var externalJoystickConnected = false
  /**
   * Recomputed on every onResume from DeviceCheck.isReady.
   */
  var deviceReady = false
  /**
   * Created and registered on the first USB permission request only, then reused for later
   * requests, and unregistered in onDestroy.
   */
  var usbPermissionReceiver: AppBroadcastReceiver? = null
  /**
   * Unregistered and cleared in onDestroy when set; failures while unregistering are ignored
   * there.
   */
  @JvmField
  var usbDetachReceiver: UsbDetachReceiver? = null
  /**
   * Incremented only under usbPermissionMutex, so each permission request gets a new generation:
   * the first request gets 1, the next 2.
   */
  var usbRequestCounter = 0L
  /**
   * Generation of the most recent permission request, the same value sent in the broadcast's
   * usb_request_generation extra and used as the PendingIntent request code.
   */
  var lastUsbRequestGeneration = 0L

  /**
   * Registered in the constructor, so both the saved-state provider and the context listener exist
   * before onCreate restores state and the context becomes available.
   */
  init {
    savedStateRegistry.registerSavedStateProvider("androidx:appcompat", AppStateSaver(this))
    addOnContextAvailableListener(ContextReadyHandler(this))
  }

  val tag = "MainActivity"
  /**
   * Set true only when onCreate receives a saved bundle, never on a fresh start.
   */
  val stateRestored = mutableStateOf(false)
  /**
   * Index into runPermissionStep: 0 location, 1 bluetooth, 2 notifications, 3 battery
   * optimisation; any higher value finishes the flow.
   */
  val permissionStep = mutableStateOf(0)
  /**
   * Backs isPermissionFlowDone; on recreation it is recomputed from the fine-location grant alone
   * rather than from the stored step.
   */
  val permissionsFinished = mutableStateOf(false)
  @JvmField
  val homeVisible = mutableStateOf(true)
  /**
   * No replay and four buffered slots: tryEmit drops a notice when the buffer is full, and with no
   * subscriber the notice is not kept.
   */
  val notices = MutableSharedFlow<PendingNotice>(extraBufferCapacity = 4)
  @JvmField
  val autoFlightArmed = mutableStateOf(true)
  /**
   * Holds the ConnectionManager only while the SIYI transport is active and null otherwise; it is
   * released and cleared before each source change and in onDestroy.
   */
  val videoConnection = mutableStateOf<Any?>(null)
  val soundManager = SoundManager()
  /**
   * Released before each video source change and again in onDestroy.
   */
  val addressVideoPlayer = AddressVideoPlayer()
  // The same controller under the name the screens read as a field.
  @JvmField
  val videoController: app.video.StreamController = addressVideoPlayer
  @JvmField
  val videoStreamActive = mutableStateOf(false)
  val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Re-posted 2000 ms after every frame and removed by the next one, so it runs only when no frame
   * arrives for 2 s; onDestroy removes it.
   */
  val pendingTask = ActivityRunnable(3, this)
  val recordingHandler: RecordingHandler by viewModels()
  val mainViewModel: MainViewModel by viewModels()
  @JvmField
  val inputDeviceListener = InputDeviceWatcher(this)
  /**
   * Guards usbRequestCounter, which coroutines on different threads may increment at the same
   * time.
   */
  val usbPermissionMutex = Mutex()
  /**
   * Device id of the device in the last permission request; -1 until a request is made.
   */
  var pendingUsbDeviceId = -1
  /**
   * All launchers are registered in field initializers, because registerForActivityResult must be
   * called before the activity reaches STARTED.
   */
  val documentLauncher = registerForActivityResult(ResultContract(false), ActivityResultHandler(this, 0))
  val contentLauncher = registerForActivityResult(ResultContract(0), ActivityResultHandler(this, 1))
  val treeLauncher = registerForActivityResult(ResultContract(1), ActivityResultHandler(this, 2))
  val bluetoothPermissionLauncher = registerForActivityResult(ResultContract(3), ActivityResultHandler(this, 3))
  val notificationPermissionLauncher = registerForActivityResult(ResultContract(4), ActivityResultHandler(this, 4))
  val locationPermissionLauncher = registerForActivityResult(ResultContract(4), ActivityResultHandler(this, 5))
  val batteryOptimizationLauncher = registerForActivityResult(ResultContract(5), ActivityResultHandler(this, 6))

  companion object {
    // Axis value with the device's flat (dead) zone cut to zero
    @JvmStatic
    fun centeredAxis(event: MotionEvent, device: InputDevice?, axis: Int): Float {
      // Example: with a flat zone of 0.1, a reading of 0.05 returns 0 while -0.3 comes back
      // unchanged, not rescaled; a null device gives a flat of 0, so nothing is cut.
      val axisValue = event.getAxisValue(axis)
      val motionRange = device?.getMotionRange(axis, event.source)
      val flat = if (motionRange != null) motionRange.flat else 0.0f
      if (abs(axisValue) < flat) {
        return 0.0f
      }
      return axisValue
    }

    // WARNING notices become WARNING banners and pass true as the third argument; every other kind
    // becomes an INFO banner with false.
    @JvmStatic
    fun showNoticeBanner(message: String, kind: NoticeKind) {
      val level = when (kind) {
        NoticeKind.WARNING -> BannerLevel.WARNING
        else -> BannerLevel.INFO
      }
      BannerCenter.show(message, level, level != BannerLevel.INFO)
    }

    // The view model's notices (AlertLevel) and other session messages, shown as a banner of the matching kind
    @JvmStatic
    fun logToSession(message: String, level: AlertLevel) =
      showNoticeBanner(message, if (level == AlertLevel.WARNING) NoticeKind.WARNING else NoticeKind.INFO)

    // Decides whether the MAVLink link needs starting and builds the start plan for the stored
    // connection type. A user disconnect or an empty stored profile ends it at once; a null
    // profile does not. Decisions 0 and 1 first wait up to 8 s for a manager and go on only if a
    // second decision asks for START_PATH. Decision 2 goes straight on, and decision 3 stops.
    @JvmStatic
    suspend fun autoConnectMavlink(activity: MainActivity, intent: Intent?) {
      val userDisconnected = MavlinkService.userDisconnected
      val profile = SettingsStore.readPersistedSelectedLinkProfile()
      val reason = if (userDisconnected) {
        SkipReason.USER_DISCONNECTED
      } else if (profile != null && profile.length == 0) {
        SkipReason.NO_SELECTED_PROFILE
      } else {
        SkipReason.NONE
      }
      if (reason != SkipReason.NONE) {
        reason.toString()
        return
      }
      val tracker = MavlinkService.startTracker
      val decision = MavlinkStartup.decide(
        MavlinkService.serviceRunning.value,
        MavlinkService.activeManager.value != null,
        MavlinkService.linkState.value,
        tracker != null && (tracker.pending as AtomicInteger).get() > 0,
        null,
      )
      val forceRestart: Boolean = when (decision.action.ordinal) {
        0, 1 -> {
          // Uses the defaults: no prior manager, no restart, 8000 ms. True means a manager
          // appeared and no start is needed.
          if (activity.awaitMavlinkManager()) {
            return
          }
          val retryTracker = MavlinkService.startTracker
          // The retry passes false as the last argument where the first call passed null.
          val retry = MavlinkStartup.decide(
            MavlinkService.serviceRunning.value,
            MavlinkService.activeManager.value != null,
            MavlinkService.linkState.value,
            retryTracker != null && (retryTracker.pending as AtomicInteger).get() > 0,
            false,
          )
          if (retry.action != StartupAction.START_PATH) {
            return
          }
          retry.forceRestart
        }
        2 -> decision.forceRestart
        3 -> return
        else -> throw NoWhenBranchMatchedException()
      }
      // "usb" is the value of Context.USB_SERVICE.
      val usbManager = activity.getSystemService("usb") as UsbManager
      // Suspends until the settings flow emits its first value.
      val connectionType = SettingsStore.connectionTypeFlow.first()
      val plan: LinkStartPlan = when (connectionType) {
        "CUSTOM_TCP" -> LinkStartPlan(MavlinkStartup.configFor("CUSTOM_TCP"))
        "UDP", "UDP_CUSTOM" -> LinkStartPlan(MavlinkStartup.configFor(connectionType))
        "USB" -> {
          // The attaching intent's device takes priority. API 33 and later read it through
          // IntentExtras, older versions through the "device" extra, which is the key of
          // UsbManager.EXTRA_DEVICE.
          var device: UsbDevice? = if (intent != null) {
            if (Build.VERSION.SDK_INT >= 33) {
              IntentExtras.usbDevice(intent) as UsbDevice?
            } else {
              intent.getParcelableExtra<UsbDevice>("device")
            }
          } else {
            null
          }
          if (device == null) {
            // With no device in the intent, the first entry of deviceList is used; that map has no
            // defined order, so with several devices any one may be chosen.
            device = usbManager.deviceList.values.firstOrNull()
          }
          if (device == null) {
            return
          }
          // Without permission the start ends here after the request is sent; this call does not
          // retry it.
          if (!usbManager.hasPermission(device)) {
            val generation = activity.usbPermissionMutex.withLock {
              ++activity.usbRequestCounter
            }
            activity.requestUsbPermission(usbManager, device, generation)
            return
          }
          // A USB plan carries the device and does not force a restart on its own.
          LinkStartPlan(MavlinkStartup.configFor("USB", deviceId = device.deviceId), false, device)
        }
        "BLUETOOTH" -> {
          val address = SettingsStore.lastBluetoothAddress.value
          // No stored Bluetooth address means nothing is started.
          if (address.length == 0) {
            return
          }
          LinkStartPlan(MavlinkStartup.configFor("BLUETOOTH", address))
        }
        else -> LinkStartPlan(MavlinkStartup.configFor("UDP"))
      }
      // The service is restarted if either the plan or the startup decision asks for it.
      val restart = plan.force || forceRestart
      val config = plan.config
      val usbDevice = plan.usbDevice
      // The manager is read before startService so the wait can be measured against the manager
      // that existed before the start.
      val currentManager = MavlinkService.activeManager.value
      MavlinkStartup.startService(activity, config, restart, usbDevice)
      // The wait's result is not used; this call just suspends until a manager appears or 8 s
      // pass.
      activity.awaitMavlinkManager(currentManager, restart)
    }
  }

  /**
   * Moves to the next step and runs it. Because runPermissionStep calls back here when a step
   * needs nothing, several steps can pass in one call chain; once finished, further calls do
   * nothing.
   */
  fun advancePermissionStep() {
    if (isPermissionFlowDone()) {
      return
    }
    permissionStep.value = permissionStep.value + 1
    runPermissionStep()
  }

  /**
   * Only ACTION_MOVE events from a joystick source are read, and only while the joystick is
   * enabled. X and Y are treated as the left stick and Z and RZ as the right. The event is still
   * passed to super.
   */
  override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
    if (SettingsStore.joystickEnabled.value && event.action == MotionEvent.ACTION_MOVE &&
      (event.source and InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
    ) {
      val device = event.device
      onJoystickAxes(
        centeredAxis(event, device, MotionEvent.AXIS_X),
        centeredAxis(event, device, MotionEvent.AXIS_Y),
        centeredAxis(event, device, MotionEvent.AXIS_Z),
        centeredAxis(event, device, MotionEvent.AXIS_RZ),
      )
    }
    return super.dispatchGenericMotionEvent(event)
  }

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    // A D-pad counts only if the same source is not also a keyboard, so keyboard arrow keys keep
    // their normal handling.
    val fromController = (event.source and InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD ||
      (event.source and InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK ||
      ((event.source and InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD &&
        (event.source and InputDevice.SOURCE_KEYBOARD) != InputDevice.SOURCE_KEYBOARD)
    if (SettingsStore.joystickEnabled.value && fromController) {
      // Bit position of the button in the controller button mask
      val bit = when (event.keyCode) {
        KeyEvent.KEYCODE_BUTTON_A -> 0
        KeyEvent.KEYCODE_BUTTON_B -> 1
        KeyEvent.KEYCODE_BUTTON_X -> 2
        KeyEvent.KEYCODE_BUTTON_Y -> 3
        KeyEvent.KEYCODE_BUTTON_L1 -> 9
        KeyEvent.KEYCODE_BUTTON_R1 -> 10
        KeyEvent.KEYCODE_DPAD_UP -> 11
        KeyEvent.KEYCODE_DPAD_DOWN -> 12
        KeyEvent.KEYCODE_DPAD_LEFT -> 13
        KeyEvent.KEYCODE_DPAD_RIGHT -> 14
        KeyEvent.KEYCODE_BUTTON_THUMBL -> 7
        KeyEvent.KEYCODE_BUTTON_THUMBR -> 8
        KeyEvent.KEYCODE_BUTTON_START -> 6
        KeyEvent.KEYCODE_BUTTON_SELECT -> 4
        KeyEvent.KEYCODE_BUTTON_MODE -> 5
        else -> -1
      }
      // Only known buttons with ACTION_DOWN or ACTION_UP are handled. Auto-repeat downs
      // (repeatCount above 0) leave the mask unchanged but are still consumed.
      if (bit >= 0 && (event.action == KeyEvent.ACTION_DOWN || event.action == KeyEvent.ACTION_UP)) {
        if (event.action != KeyEvent.ACTION_DOWN || event.repeatCount <= 0) {
          // Example: Y (bit 3) pressed with mask 1 gives 1 or 8 = 9; releasing it gives 9 and not
          // 8 = 1.
          val buttons = if (event.action == KeyEvent.ACTION_DOWN) {
            (1 shl bit) or joystickButtons
          } else {
            (1 shl bit).inv() and joystickButtons
          }
          joystickButtons = buttons
          JoystickState.buttonMask.value = buttons
          // Without key mapping, the raw mask goes straight to the vehicle and the event is
          // consumed.
          if (!JoystickState.keyMappingEnabled.value) {
            mainViewModel.sendButtons(joystickButtons)
            return true
          }
          val viewModel = mainViewModel
          // The same mask is stored on the view model and on its key mapper, so both see the
          // buttons now held.
          viewModel.buttonMask = joystickButtons
          val mask = viewModel.buttonMask
          val keyMapper = viewModel.keyMapper
          keyMapper.buttonMask = mask
          val held = keyMapper.heldActions
          // The held actions are copied before the map is cleared, so each one is released exactly
          // once.
          val released = if (held.isEmpty()) {
            emptyList()
          } else {
            val actions = held.values.toList()
            held.clear()
            actions
          }
          for (action in released) {
            // Ordinals 16 to 19 stop gimbal movement in the matching direction; ordinals 21 and 22
            // set the zoom back to 0.
            val direction = when (action.ordinal) {
              16 -> GimbalDirection.UP
              17 -> GimbalDirection.DOWN
              18 -> GimbalDirection.LEFT
              19 -> GimbalDirection.RIGHT
              else -> null
            }
            if (direction != null) {
              GimbalInput.move(direction, false)
              continue
            }
            var zoom: Int? = null
            val ordinal = action.ordinal
            if (ordinal == 21) {
              zoom = 1
            } else if (ordinal == 22) {
              zoom = -1
            }
            if (zoom != null) {
              GimbalInput.zoom(0)
            }
          }
        }
        // Every handled controller button is consumed, including ignored repeats, so it never
        // reaches the normal key dispatch.
        return true
      }
    }
    return super.dispatchKeyEvent(event)
  }

  /**
   * Raw axes are always published first. With key mapping on, both sticks are zeroed and nothing
   * else is sent. Otherwise each axis is calibrated, optionally mapped from circle to square, then
   * assigned to yaw, throttle, roll and pitch. Android reports "up" as a negative Y, so the
   * vertical axes are negated.
   */
  fun onJoystickAxes(x: Float, y: Float, z: Float, rz: Float) {
    JoystickState.rawAxes.value = floatArrayOf(x, y, z, rz)
    if (JoystickState.keyMappingEnabled.value) {
      val leftSticks = mainViewModel.sticks
      leftSticks.leftX = 0.0f
      leftSticks.leftY = 0.0f
      leftSticks.publish()
      val rightSticks = mainViewModel.sticks
      rightSticks.rightX = 0.0f
      rightSticks.rightY = 0.0f
      rightSticks.publish()
      return
    }
    val config = SettingsStore.buildJoystickConfig()
    val calibration = config.calibration
    var calibratedX = JoystickMath.applyCalibration(x, calibration.x)
    var calibratedY = JoystickMath.applyCalibration(y, calibration.y)
    var calibratedZ = JoystickMath.applyCalibration(z, calibration.z)
    var calibratedRz = JoystickMath.applyCalibration(rz, calibration.rz)
    if (config.squareMapping) {
      val left = JoystickMath.circleToSquare(calibratedX, calibratedY)
      calibratedX = left.first
      calibratedY = left.second
      val right = JoystickMath.circleToSquare(calibratedZ, calibratedRz)
      calibratedZ = right.first
      calibratedRz = right.second
    }
    val throttleInput: Float
    val pitchInput: Float
    // Default: the left vertical gives pitch and the right vertical gives throttle; swapSticks
    // exchanges them. Example: left stick fully up (Y = -1) without the swap gives pitchInput 1.0
    // before applyAxis.
    if (config.swapSticks) {
      throttleInput = -calibratedY
      pitchInput = -calibratedRz
    } else {
      pitchInput = -calibratedY
      throttleInput = -calibratedRz
    }
    // Roll always comes from Z and yaw from X, whatever swapSticks is set to.
    val roll = JoystickMath.applyAxis(config, calibratedZ, config.rollAxis)
    val pitch = JoystickMath.applyAxis(config, pitchInput, config.pitchAxis)
    val yaw = JoystickMath.applyAxis(config, calibratedX, config.yawAxis)
    val throttle = JoystickMath.applyAxis(config, throttleInput, config.throttleAxis)
    val leftSticks = mainViewModel.sticks
    leftSticks.leftX = yaw
    leftSticks.leftY = throttle
    leftSticks.publish()
    val rightSticks = mainViewModel.sticks
    rightSticks.rightX = roll
    rightSticks.rightY = pitch
    rightSticks.publish()
    // connected is only set here when the joystick is not already active.
    if (!JoystickState.active.value) {
      JoystickState.connected.value = true
    }
  }

  /**
   * withTimeoutOrNull returns null on timeout, so the result is true only when the wait job yields
   * a manager within timeoutMs.
   */
  suspend fun awaitMavlinkManager(
    manager: MavlinkManager? = null,
    restart: Boolean = false,
    timeoutMs: Long = 8000L,
  ): Boolean {
    val connected = withTimeoutOrNull(timeoutMs, ManagerWaitJob(restart, manager, null, 3)) as MavlinkManager?
    return connected != null
  }

  /**
   * The non-exported receiver is registered once and reused. Each request gets its own
   * PendingIntent because the request code is the generation, and FLAG_UPDATE_CURRENT replaces the
   * extras of an existing intent with the same code. setPackage keeps the broadcast inside this
   * app.
   */
  fun requestUsbPermission(manager: UsbManager, device: UsbDevice, generation: Long) {
    if (usbPermissionReceiver == null) {
      usbPermissionReceiver = AppBroadcastReceiver(8, this)
      val filter = IntentFilter("com.seldetec.drtview.USB_PERMISSION")
      ContextCompat.registerReceiver(this, usbPermissionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
    lastUsbRequestGeneration = generation
    pendingUsbDeviceId = device.deviceId
    val intent = Intent("com.seldetec.drtview.USB_PERMISSION")
    intent.setPackage(packageName)
    intent.putExtra("usb_request_generation", generation)
    intent.putExtra("usb_device_id", device.deviceId)
    manager.requestPermission(
      device,
      PendingIntent.getBroadcast(
        this,
        generation.toInt(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
      ),
    )
  }

  // While the home screen is visible, notices are queued for it instead of shown as a banner
  fun postNotice(message: String, kind: NoticeKind) {
    if (homeVisible.value) {
      val notice = PendingNotice(message, kind)
      // tryEmit never suspends; a notice that cannot be buffered is dropped, not shown as a
      // banner.
      notices.tryEmit(notice)
      return
    }
    showNoticeBanner(message, kind)
  }

  /**
   * The pending list is taken and cleared before anything else, so each failure is reported only
   * once even if this runs again. Names are joined with ", " into the session log, and a single
   * banner keyed "startup_init" is shown.
   */
  fun reportStartupFailures() {
    val failures = StartupFailures.pending
    StartupFailures.pending = emptyList()
    if (failures.isEmpty()) {
      return
    }
    val detail = getString(
      R.string.startup_init_failed_detail,
      failures.joinToString(", ", transform = TextLambdas(0)),
    )
    MavlinkStore.addMessage(detail)
    val banner = getString(R.string.startup_init_failed_banner)
    BannerCenter.show(banner, BannerLevel.WARNING, false, "startup_init")
  }

  /**
   * The session log is cleared only on a fresh start, not on recreation.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState == null) {
      MavlinkStore.clearSessionLog()
    }
    if (savedInstanceState != null) {
      homeVisible.value = savedInstanceState.getBoolean("home_visible", true)
      autoFlightArmed.value = savedInstanceState.getBoolean("auto_flight_armed", true)
      stateRestored.value = true
      permissionsFinished.value = ContextCompat.checkSelfPermission(
        this,
        "android.permission.ACCESS_FINE_LOCATION",
      ) == PackageManager.PERMISSION_GRANTED
    }
    lifecycleScope.launch(block = ActivityStartJob(this, null, 1))
    val viewModel = mainViewModel
    // The view model outlives recreation, so its started flag keeps this job from being launched
    // again when the activity is rebuilt.
    if (!viewModel.started) {
      viewModel.started = true
      viewModel.viewModelScope.launch(block = ViewModelJob(viewModel, null, 5))
    }
    // The reconnect action is set on every creation and cleared in onDestroy, so the view model
    // never keeps a destroyed activity.
    mainViewModel.reconnectAction = ActivityFunctionRef(
      0,
      this,
      MainActivity::class.java,
      "reconnectMavlinkLink",
      "reconnectMavlinkLink()V",
      0,
      9,
    ) as () -> Unit
    callbackRegistry().register(ActivityCallback(3, this), this)
    val content: @Composable () -> Unit = { MainScreenContent(this) }
    // An existing ComposeView under the content root is reused with new content instead of being
    // replaced.
    val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView
    if (existing != null) {
      existing.setParentCompositionContext(null)
      existing.setContent(content)
    } else {
      val composeView = ComposeView(this)
      composeView.setParentCompositionContext(null)
      composeView.setContent(content)
      val decorView = window.decorView
      // Compose needs lifecycle, ViewModel-store and saved-state owners on the view tree; this
      // activity is set only where an owner is missing, before setContentView.
      if (decorView.findViewTreeLifecycleOwner() == null) {
        decorView.setTag(R.id.view_tree_lifecycle_owner, this)
      }
      if (decorView.findViewTreeViewModelStoreOwner() == null) {
        decorView.setTag(R.id.view_tree_view_model_store_owner, this)
      }
      if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
        decorView.setTag(R.id.view_tree_saved_state_registry_owner, this)
      }
      setContentView(composeView, ContentParams.DEFAULT)
    }
    // On a fresh start the permission flow begins at step 0; on restore it runs only if location
    // was not granted.
    if (!isPermissionFlowDone()) {
      runPermissionStep()
    }
    // Each named init step runs through StartupRunner, and its failures are collected so
    // reportStartupFailures can report them after the jobs below are launched.
    StartupFailures.add(
      StartupRunner.runSteps(
        mapOf(
          Pair("SoundManager", InitSteps(this, 0)),
          Pair("WindowSettings", InitSteps(this, 1)),
          Pair("RecordingHandler", InitSteps(this, 2)),
          Pair("UsbReceiver", InitSteps(this, 3)),
          Pair("JoystickInput", InitSteps(this, 4)),
        ),
        ActivityLambdas(this, 0),
      ),
    )
    lifecycleScope.launch(block = ActivityJobs(this, null, 3))
    lifecycleScope.launch(block = ActivityJobs(this, null, 4))
    lifecycleScope.launch(block = CoreJobs(this, null, 25))
    lifecycleScope.launch(block = ActivityJobs(this, null, 5))
    lifecycleScope.launch(block = SharedJobs(this, null, 16))
    lifecycleScope.launch(block = ActivityJobs(this, null, 0))
    lifecycleScope.launch(block = ActivityJobs(this, null, 1))
    lifecycleScope.launch(block = ActivityJobs(this, null, 2))
    reportStartupFailures()
  }

  /**
   * Runs on every destroy, including configuration changes. Only a finishing activity resets
   * telemetry and stops the service. Each release sits in its own try, so one failure does not
   * skip the rest.
   */
  override fun onDestroy() {
    super.onDestroy()
    mainViewModel.reconnectAction = null
    val manager = inputManager
    if (manager != null) {
      manager.unregisterInputDeviceListener(inputDeviceListener)
    }
    // Controller state is cleared and a zero mask is sent, so no button stays pressed on the
    // vehicle after the screen goes away.
    JoystickState.connected.value = false
    joystickButtons = 0
    JoystickState.buttonMask.value = 0
    mainViewModel.sendButtons(0)
    if (isFinishing) {
      MavlinkStore.resetLiveTelemetry(
        Status(getString(R.string.mavlink_msg_disconnected), StatusType.DISCONNECTED),
      )
      stopService(Intent(this, MavlinkService::class.java))
    }
    try {
      // toggleRecording is called only while recording, so it always stops the recording here.
      if (recordingHandler.isRecording.value) {
        recordingHandler.toggleRecording()
      }
    } catch (e: Exception) {
    }
    try {
      if (videoConnection.value != null) {
        val connection = videoConnection.value
        if (connection is ConnectionManager) {
          connection.release()
        }
        videoConnection.value = null
      }
    } catch (e: Exception) {
      Log.e(tag, "Error releasing connectionManager", e)
    }
    try {
      addressVideoPlayer.release()
    } catch (e: Exception) {
      Log.e(tag, "\uc8fc\uc18c \uae30\ubc18 \uc601\uc0c1 \uc7ac\uc0dd\uae30 \ud574\uc81c \uc2e4\ud328", e)
    }
    mainHandler.removeCallbacks(pendingTask)
    soundManager.release()
    GimbalController.shutdown()
    var session: CameraSession? = null
    var detached = false
    synchronized(CameraLink.lock) {
      // Marking this instance as destroyed makes applyVideoSource on it a no-op from now on.
      CameraLink.destroyedOwners[this] = true
      // Only the current owner clears CameraLink. Moving the generation forward and cancelling the
      // job detach any connect work still running.
      if (CameraLink.owner === this) {
        CameraLink.owner = null
        CameraLink.address.value = null
        CameraLink.enabled.value = false
        CameraLink.generation += 1L
        CameraLink.job?.cancel()
        CameraLink.job = null
        session = CameraLink.session
        CameraLink.session = null
        CameraLink.setConnected(false)
        CameraLink.status.value = null
        detached = true
      }
    }
    // The detached session is closed outside the lock, so a slow close does not block other
    // CameraLink users.
    if (detached) {
      CameraLink.closeSession(session)
    }
    try {
      val receiver = usbPermissionReceiver
      if (receiver != null) {
        // unregisterReceiver throws if the receiver is not registered; that exception is
        // swallowed.
        unregisterReceiver(receiver)
        usbPermissionReceiver = null
      }
    } catch (e: Exception) {
    }
    try {
      val receiver = usbDetachReceiver
      if (receiver != null) {
        unregisterReceiver(receiver)
        usbDetachReceiver = null
      }
    } catch (e: Exception) {
    }
  }

  /**
   * setIntent makes the new intent the one later read through intent, for example by
   * changeConnectionType.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
    if (isPermissionFlowDone()) {
      val attached = intent.action == "android.hardware.usb.action.USB_DEVICE_ATTACHED"
      val connectionType = SettingsStore.connectionType.value
      // A USB attach restarts the link only once the permission flow is done and the stored type
      // is USB; it also lifts a user's earlier disconnect.
      if (attached && connectionType == "USB") {
        MavlinkService.userDisconnected = false
        lifecycleScope.launch(block = SharedJobs(this, intent, null, 15))
      }
    }
  }

  /**
   * onPause and onStop both mark the view model as not in the foreground; only onResume sets it
   * back.
   */
  override fun onPause() {
    mainViewModel.setForeground(false)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    mainViewModel.setForeground(true)
    RecordingRootFolder.INSTANCE.refresh(this)
    deviceReady = DeviceCheck.isReady(this)
    ApkInstaller.resetIfInstallerAbandoned()
    // This resume job runs only after the permission flow has finished.
    if (isPermissionFlowDone()) {
      lifecycleScope.launch(block = ActivityJobs(this, null, 6))
    }
    mainViewModel.onResumed()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // These keys are the ones onCreate reads back on recreation.
    outState.putBoolean("home_visible", homeVisible.value)
    outState.putBoolean("auto_flight_armed", autoFlightArmed.value)
  }

  override fun onStop() {
    mainViewModel.setForeground(false)
    super.onStop()
  }

  /**
   * Bars hidden this way come back when swiped or when focus is lost, so they are hidden again on
   * each focus gain.
   */
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    if (hasFocus) {
      val controller = WindowInsetsControllerCompat(window, window.decorView)
      controller.hide(WindowInsetsCompat.Type.systemBars())
      controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
  }

  fun isPermissionFlowDone(): Boolean = permissionsFinished.value

  @Volatile
  var isExiting = false

  // The home screen's restart (ActionCallback case 10, moved here). Returns false while armed, leaving the
  // event unhandled. isExiting makes the exit task launch at most once, though later calls still return true.
  fun restartApp(): Boolean {
    // No restart is possible while the vehicle is armed.
    if (MavlinkStore.isArmed.value) {
      return false
    }
    if (!isExiting) {
      isExiting = true
      lifecycleScope.launch(block = ActivityJobs(this, null, 8))
    }
    return true
  }

  // The flight screen's disconnect (ActionCallback case 12, moved here): stopRequested is set before
  // stopService is called. (The case first cleared a status-bar message; nothing in the app sets one.)
  fun disconnectMavlinkLink() {
    MavlinkService.stopRequested = true
    stopService(Intent(this, MavlinkService::class.java))
  }

  // The home screen's and the startup dialogs' language choice (BoundActionInvoker cases 11 and 13, moved here):
  // the choice is stored first, as the choice's wrapper does (app/iter/TaggedFunction 3 / 6, which nothing builds),
  // so the start (LanguageAndLinkMonitor) and the app's texts read it; then the locale, then the speech language.
  fun changeAppLanguage(languageTag: String) {
    SettingsStore.setAppLanguage(languageTag)
    LocaleController.applyLocale(t3.o_2.for_(languageTag))
    soundManager.updateTtsLanguage()
  }

  // The flight screen's connection-type choice (BoundActionInvoker case 12, moved here): the active vehicle is
  // cleared before the new connection is launched with that type.
  fun changeConnectionType(type: String) {
    mainViewModel.onActiveVehicleChanged(null)
    SettingsStore.setConnectionType(type)
    MavlinkService.userDisconnected = false
    // The coroutine reads the activity's current intent, which may carry a USB device from the
    // last onNewIntent.
    lifecycleScope.launch { autoConnectMavlink(this@MainActivity, intent) }
  }

  // The flight screen's toast (SwitchCallback case 4, moved here): logged to the session as a banner.
  fun showCustomToast(message: String, level: AlertLevel) = logToSession(message, level)

  // The view model's reconnect action: a user's reconnect lifts userDisconnected and starts the link again.
  fun reconnectMavlinkLink() {
    MavlinkService.userDisconnected = false
    lifecycleScope.launch(block = ActivityJobs(this, null, 7))
  }

  /**
   * A joystick counts as connected when the setting is on and either a non-virtual joystick or
   * gamepad device exists or externalJoystickConnected is set. Losing it while active zeroes both
   * sticks and the button mask, so the last input does not stay latched.
   */
  fun refreshJoystickConnection() {
    var connected = false
    if (SettingsStore.joystickEnabled.value) {
      var found = false
      for (deviceId in InputDevice.getDeviceIds()) {
        val device = InputDevice.getDevice(deviceId)
        if (device == null || device.isVirtual) {
          continue
        }
        val sources = device.sources
        if ((sources and InputDevice.SOURCE_JOYSTICK) != InputDevice.SOURCE_JOYSTICK &&
          (sources and InputDevice.SOURCE_GAMEPAD) != InputDevice.SOURCE_GAMEPAD
        ) {
          continue
        }
        found = true
        break
      }
      connected = found || externalJoystickConnected
    }
    if (JoystickState.active.value && !connected) {
      val leftSticks = mainViewModel.sticks
      leftSticks.leftX = 0.0f
      leftSticks.leftY = 0.0f
      leftSticks.publish()
      val rightSticks = mainViewModel.sticks
      rightSticks.rightX = 0.0f
      rightSticks.rightY = 0.0f
      rightSticks.publish()
      joystickButtons = 0
      JoystickState.buttonMask.value = 0
      mainViewModel.sendButtons(0)
    }
    JoystickState.connected.value = connected
  }

  // Startup permission flow: location, bluetooth, notifications, battery optimisation
  fun runPermissionStep() {
    // A step that needs nothing advances at once. A step that launches a request waits for its
    // launcher's result handler.
    when (permissionStep.value) {
      0 -> {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") ==
          PackageManager.PERMISSION_GRANTED
        ) {
          advancePermissionStep()
          return
        }
        locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
      }
      1 -> {
        // API 31 and later need the runtime SCAN and CONNECT permissions; older versions use
        // BLUETOOTH and BLUETOOTH_ADMIN. Only the missing ones are requested.
        val permissions = if (Build.VERSION.SDK_INT >= 31) {
          arrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
        } else {
          arrayOf("android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN")
        }
        val missing = ArrayList<String>()
        for (permission in permissions) {
          if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            missing.add(permission)
          }
        }
        if (missing.isEmpty()) {
          advancePermissionStep()
          return
        }
        bluetoothPermissionLauncher.launch(missing.toTypedArray())
      }
      2 -> {
        // Notification permission is a runtime request only from API 33; older versions skip the
        // step.
        if (Build.VERSION.SDK_INT >= 33 &&
          ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") !=
          PackageManager.PERMISSION_GRANTED
        ) {
          notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
          return
        }
        advancePermissionStep()
      }
      3 -> {
        val powerManager = getSystemService("power") as PowerManager
        if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
          advancePermissionStep()
          return
        }
        try {
          // If no activity handles this settings intent, launch throws, and the step is skipped
          // rather than stopping the flow.
          val intent = Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
          intent.data = Uri.parse("package:$packageName")
          batteryOptimizationLauncher.launch(intent)
        } catch (e: Exception) {
          advancePermissionStep()
        }
      }
      else -> {
        // Any step past 3 finishes the flow and launches the same job that reconnectMavlinkLink
        // uses.
        permissionsFinished.value = true
        lifecycleScope.launch(block = ActivityJobs(this, null, 7))
      }
    }
  }

  /** A SIYI video frame arrived (ActionHandler case 24 hands it here). */
  fun onVideoFrame(data: ByteArray) {
    // Each frame marks the stream active and pushes the 2 s no-frame task back before passing the
    // data to recording.
    videoStreamActive.value = true
    mainHandler.removeCallbacks(pendingTask)
    mainHandler.postDelayed(pendingTask, 2000L)
    recordingHandler.onFrame(data)
  }

  /**
   * Switches video to the given profile, or to the selected one when the profile is null, and does
   * nothing while the device type is "UNKNOWN". Only an XfZ2Mini RTSP source enables CameraLink.
   * The old connection and player are always torn down before the new transport starts.
   */
  fun applyVideoSource(profile: VideoSource?) {
    if (SettingsStore.deviceType.value == "UNKNOWN") {
      return
    }
    val source = profile ?: SettingsStore.selectedVideoSourceProfile.value
    var rtspSource = source as? RtspSource
    if (rtspSource == null || !rtspSource.isXfZ2Mini) {
      rtspSource = null
    }
    val controlAddress = rtspSource?.controlAddress
    val normalized = if (controlAddress != null) CameraLink.normalizeAddress(controlAddress) else null
    val cameraEnabled = rtspSource != null
    // The normalized address is trimmed, and a blank result counts as no address.
    var address = normalized?.trim()?.toString()
    if (address == null || address.length <= 0) {
      address = null
    }
    var session: CameraSession? = null
    var attached = false
    synchronized(CameraLink.lock) {
      // Nothing changes if this instance is destroyed, or if it already owns CameraLink with the
      // same address and enabled state, so repeated calls do not reconnect.
      if (!(CameraLink.destroyedOwners.containsKey(this) ||
          CameraLink.owner === this && CameraLink.address.value == address &&
          CameraLink.isEnabled() == cameraEnabled)
      ) {
        CameraLink.owner = this
        CameraLink.address.value = address
        CameraLink.enabled.value = cameraEnabled
        CameraLink.generation += 1L
        CameraLink.job?.cancel()
        CameraLink.job = null
        session = CameraLink.session
        CameraLink.session = null
        CameraLink.setConnected(false)
        CameraLink.status.value = null
        // A connect job is launched only when the camera is enabled and has an address; it gets
        // the new generation.
        if (cameraEnabled && address != null) {
          val generation = CameraLink.generation
          CameraLink.job = CameraLink.scope.launch(block = AddressConnectJob(address, generation, null, 1))
        }
        attached = true
      }
    }
    // After taking ownership, the previous session is closed and gimbal speed, held directions and
    // zoom are reset, so the old camera's motion does not carry over.
    if (attached) {
      CameraLink.closeSession(session)
      GimbalController.setSpeed(0, 0)
      GimbalInput.releaseAll()
      GimbalInput.clearZoom()
    }
    if (SettingsStore.isSiyiDevice()) {
      GimbalController.connect()
    }
    val siyiDevice = SettingsStore.isSiyiDevice()
    val streamType = when (source) {
      is SiyiSource -> StreamType.SIYI
      is RtspSource -> if (source.isXfZ2Mini) StreamType.XF_Z2_MINI else StreamType.RTSP
      is UdpSource -> StreamType.UDP_TS
      else -> throw NoWhenBranchMatchedException()
    }
    val transport = when (streamType) {
      // A SIYI stream without a SIYI device gets no transport, so no video starts for it.
      StreamType.SIYI -> if (siyiDevice) StreamTransport.SIYI else StreamTransport.NONE
      StreamType.XF_Z2_MINI, StreamType.RTSP, StreamType.UDP_TS -> StreamTransport.NETWORK
    }
    currentVideoSource = source
    recordingHandler.prepareForVideoSource(transport == StreamTransport.NETWORK)
    try {
      if (videoConnection.value != null) {
        val connection = videoConnection.value
        if (connection is ConnectionManager) {
          connection.release()
        }
        videoConnection.value = null
        videoStreamActive.value = false
      }
      addressVideoPlayer.release()
      when (transport) {
        StreamTransport.SIYI -> {
          SettingsConfig.getInstance().initConfig(this)
          SettingsConfig.setDecodeType(this, 0)
          SettingsConfig.setLogEnable(false)
          SettingsConfig.setRectify(this, true)
          // Frames from the library are passed to onVideoFrame.
          val frameCallbacks = FrameCallbacks(24, ::onVideoFrame)
          val connection = ConnectionManager.getInstance(this)
          connection.setFrameListeners(FrameListenerAdapter(4, frameCallbacks), null)
          // The stream URL and UDP endpoint are fixed here and do not come from the selected
          // profile.
          connection.setWirelessUrl("rtsp://192.168.144.25:8554/main.264", null)
          val intent = Intent()
          intent.putExtra("udp_ip", "192.168.144.12")
          intent.putExtra("udp_port", 19856)
          connection.checkConnectWithIntent(intent)
          videoConnection.value = connection
        }
        StreamTransport.NETWORK -> addressVideoPlayer.start(this, source)
        StreamTransport.NONE -> {}
      }
    } catch (e: Throwable) {
      Log.e(tag, "Video library initialization failed: " + e.message)
      videoConnection.value = null
    }
  }
}

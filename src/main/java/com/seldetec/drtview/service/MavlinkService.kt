/*
 * Runs the app's MAVLink connection as an Android foreground service and publishes the result
 * through the companion's StateFlows. onStartCommand resolves a ConnectionConfig from the intent
 * or stored settings, and startConnection then walks through fixed steps: take a new generation
 * under startLock, tear down the previous link, create a MavlinkManager and a transport link, wait
 * for the link to connect, and publish. After each suspension the step compares its own generation
 * with connectionGeneration, so a newer start supersedes it and the stale attempt stops its own
 * manager. Failures go to handleLinkFailure, which either schedules a retry job or lets the caller
 * stop the service for that startId.
 */
package com.seldetec.drtview.service

import app.compat.ForegroundStarter
import app.link.CreateLinkLambda
import app.link.ForwardingReconciler
import app.link.LinkEventCollector
import app.link.LinkMonitor
import app.link.MavlinkStartDecision
import app.link.Progress
import app.link.ReconnectPolicy
import app.link.RetryConnectLambda
import app.link.ServiceStartLambda
import app.telemetry2.BannerAction
import app.telemetry2.LocaleHelper
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import text.ClientSession
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.Status
import com.seldetec.drtview.mavlink.StatusType
import com.seldetec.drtview.mavlink.link.AndroidForwardingCoordinator
import com.seldetec.drtview.mavlink.link.AndroidLinkPlatform
import com.seldetec.drtview.mavlink.link.AndroidTransportLink
import com.seldetec.drtview.mavlink.transport.ConnectionConfig
import com.seldetec.drtview.mavlink.transport.ConnectionConfigResolver
import com.seldetec.drtview.mavlink.transport.ConnectionSettingsSnapshot
import com.seldetec.drtview.mavlink.transport.LinkFailureCause
import com.seldetec.drtview.mavlink.transport.LinkState

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MavlinkService : Service() {

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings. Every job here runs on
     * the main dispatcher, and onDestroy ends them all with scope.cancel().
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Guards the generation, the pending and published managers, pendingAttempt and retryJob. A
     * Mutex is not reentrant, so code that holds it must not call handleLinkFailure, which takes
     * it again.
     */
    internal val startLock = Mutex()
    /**
     * counter is the source of generations. activeConfig is the config of the current attempt and
     * is used to drop a repeated start for the same key.
     */
    private val attemptState = Progress(0)
    /**
     * Consecutive failures passed to ReconnectPolicy. It is reset to 0 on a successful connect and
     * on every service command.
     */
    internal val failureCount = AtomicInteger(0)
    /**
     * Attempt number of the scheduled retry, or 0 when none is pending.
     */
    internal val retryCount = MutableStateFlow(0)
    /**
     * onCreate sets started=true and refCount=1. The first onStartCommand only clears started, and
     * each later command increments refCount, so onCreate plus three commands leaves refCount at
     * 3.
     */
    internal val lifecycleState = ClientSession(2)
    /**
     * Manager built for an attempt that has not resolved yet. disconnect and onDestroy can still
     * stop it before it is published.
     */
    internal var pendingManager: MavlinkManager? = null
    private var connectJob: Job? = null
    internal var monitorJob: Job? = null
    internal var transportJob: Job? = null
    internal var retryJob: Job? = null

    @Volatile
    internal var everConnected = false
    /**
     * Generation of the latest accepted start. Any step that resumes with a different generation
     * treats its attempt as stale.
     */
    @JvmField internal var connectionGeneration = 0L
    /**
     * The service's own handle on the manager it put into _activeManager, used to stop it later.
     */
    internal var publishedManager: MavlinkManager? = null
    private var mainObserverJob: Job? = null
    private var secondObserverJob: Job? = null
    private var forwardingJob: Job? = null
    /**
     * The in-flight link creation. disconnect cancels it, so the superseded attempt's await ends
     * in cancellation and yields a null link.
     */
    private var pendingAttempt: Deferred<AndroidTransportLink?>? = null
    @Volatile
    private var forwardingSessionId = 0L
    /**
     * Registered only after a USB link connects. Both disconnect and onDestroy unregister it and
     * swallow the exception thrown when it is not registered.
     */
    internal var usbDetachReceiver: UsbDetachReceiver? = null

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "mavlink_connection"

        @Volatile
        private var currentSession: ClientSession? = null
        @Volatile
        var isRunning = false
        /**
         * Holds the published manager, or null while no link is up. onCreate mirrors it into
         * MavlinkStore.
         */
        private val _activeManager = MutableStateFlow(null as MavlinkManager?)
        val activeManagerFlow = _activeManager.asStateFlow()

        private val _linkState = MutableStateFlow<LinkState>(LinkState.Disconnected)
        val linkStateFlow = _linkState.asStateFlow()

        private val _serviceRunning = MutableStateFlow(false)
        val serviceRunningFlow = _serviceRunning.asStateFlow()

        // The names the callers use for the flows above.
        @JvmField val activeManager = _activeManager
        @JvmField val managerState = _activeManager
        @JvmField val mavlinkManagerFlow = activeManagerFlow
        @JvmField val serviceFlow = activeManagerFlow
        @JvmField val linkState = _linkState
        @JvmField val stateFlow = _linkState
        @JvmField val serviceRunning = _serviceRunning
        @Volatile @JvmField var userDisconnected = false
        /** The flight screen's disconnect sets it: the user's disconnect, userDisconnected's other name (auto-connect skips on it). */
        var stopRequested: Boolean
            get() = userDisconnected
            set(value) { userDisconnected = value }
        val startTracker: ClientSession? get() = currentSession

        /**
         * Separates a missing key from a present zero. For example, an absent "baud_rate" gives
         * null, so the caller's ?: falls back to config.baudRate.
         */
        private fun Intent.getOptionalIntExtra(name: String): Int? {
            return if (hasExtra(name)) getIntExtra(name, 0) else null
        }
    }

    /**
     * Binding is not supported; clients read the companion flows instead.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Low-importance channel. Creating it again with the same id updates its name and
        // description rather than adding a second channel.
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            LocaleHelper.getString(this, R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = LocaleHelper.getString(this@MavlinkService, R.string.notification_channel_desc)
            setShowBadge(false)
        }
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)

        AndroidLinkPlatform.install(this)
        mainObserverJob?.cancel()
        // Two LinkEventCollector coroutines with different int arguments live for the whole
        // service; onStartCommand launches another with argument 1 for each command.
        mainObserverJob = scope.launch(block = LinkEventCollector(this, 0))
        secondObserverJob?.cancel()
        secondObserverJob = scope.launch(block = LinkEventCollector(this, 2))
        // The store hands the active manager to readers without the service (GimbalController); immediate, so onDestroy's null lands too.
        scope.launch(Dispatchers.Main.immediate) { activeManagerFlow.collect { MavlinkStore.mavlinkManagerCore.value = it } }
        forwardingJob?.cancel()
        val sessionId = AndroidForwardingCoordinator.beginSession()
        forwardingSessionId = sessionId
        forwardingJob = scope.launch(block = ForwardingReconciler(sessionId))
        // Session state is set before _serviceRunning turns true, so observers of the running flag
        // can already see a current startTracker.
        lifecycleState.started.set(true)
        lifecycleState.refCount.set(1)
        currentSession = lifecycleState
        _serviceRunning.value = true
    }

    override fun onDestroy() {
        // Teardown order: cancel the jobs, stop forwarding for this session, drop the traffic
        // messages, stop both managers, clear the flows and the session, unregister the receiver,
        // then cancel the scope. The running flag flips false last.
        super.onDestroy()
        connectJob?.cancel()
        monitorJob?.cancel()
        monitorJob = null
        transportJob?.cancel()
        transportJob = null
        mainObserverJob?.cancel()
        mainObserverJob = null
        secondObserverJob?.cancel()
        secondObserverJob = null
        forwardingJob?.cancel()
        forwardingJob = null
        AndroidLinkPlatform.stopMavlinkForwarding(forwardingSessionId)
        // Locks the same monitor as the other MessageLog filters, so this read-filter-write of
        // messages is not interleaved with theirs.
        synchronized(MessageLog.recentTimes) { MessageLog.messages.value = MessageLog.messages.value.filterNot { it.tag == "mavlink_v1_traffic" } }
        pendingManager?.stop()
        pendingManager = null
        publishedManager?.stop()
        publishedManager = null
        _activeManager.value = null
        retryJob?.cancel()
        retryJob = null
        attemptState.activeConfig = null
        lifecycleState.started.set(false)
        lifecycleState.refCount.set(0)
        if (currentSession === lifecycleState) {
            currentSession = null
        }
        _linkState.value = LinkState.Disconnected
        publishDisconnectedStatus()
        usbDetachReceiver?.let {
            try { unregisterReceiver(it) } catch (_: Exception) {}
        }
        usbDetachReceiver = null
        scope.cancel()
        _serviceRunning.value = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val forceRestart = intent?.getBooleanExtra("force_restart", false) ?: false
        val notification = buildNotification(LocaleHelper.getString(this, R.string.notification_text_connecting))
        // The service is promoted to the foreground before any suspending work, because Android
        // expects startForeground soon after a foreground-service start. API 34 and later go
        // through ForegroundStarter; older versions use id 1001 directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundStarter.start(this, notification)
        } else {
            startForeground(1001, notification)
        }
        // Each service command starts a fresh reconnect sequence.
        connectJob?.cancel()
        connectJob = scope.launch(block = LinkEventCollector(this, 1))
        retryJob?.cancel()
        retryJob = null
        // Clears the retry state so a new command starts counting failures from zero.
        failureCount.set(0)
        retryCount.value = 0
        // The first command after onCreate consumes the started flag; every later command adds to
        // refCount.
        if (!lifecycleState.started.compareAndSet(true, false)) lifecycleState.refCount.incrementAndGet()
        // ATOMIC means the coroutine cannot be cancelled before it starts, so the start logic
        // always begins even if the scope is cancelled straight after launch.
        scope.launch(start = CoroutineStart.ATOMIC, block = ServiceStartLambda(this, intent, forceRestart, startId))
        // With START_STICKY the system may restart the service with a null intent, which
        // resolveConfig handles by reading persisted settings.
        return START_STICKY
    }

    suspend fun resolveConfig(intent: Intent?): ConnectionConfig {
        // Intent extras take precedence over settings. For example, with no "usb_device_id" extra
        // and a "device" extra whose deviceId is 1003, usbDeviceId is 1003; with neither, it is
        // -1.
        val device: UsbDevice? = if (intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("device", UsbDevice::class.java)
            } else {
                intent.getParcelableExtra<UsbDevice>("device")
            }
        } else {
            null
        }
        // Without an intent (sticky restart) the persisted settings are read instead of the in-memory ones.
        val snapshot = if (intent != null) {
            SettingsStore.currentConnectionSettings()
        } else {
            readPersistedSettings()
        }
        val connectionType = intent?.getStringExtra("connection_type") ?: snapshot.connectionType
        val btAddress = intent?.getStringExtra("bt_address") ?: ""
        val usbDeviceId = intent?.getOptionalIntExtra("usb_device_id") ?: device?.deviceId ?: -1
        // The base config comes from the connection type and snapshot, then the UDP and baud
        // extras override its fields. usbDeviceId is written again in copy, so the resolved id
        // always wins.
        val config = ConnectionConfigResolver.buildConfig(connectionType, snapshot, btAddress, usbDeviceId)
        val udpTargetIp = intent?.getStringExtra("udp_target_ip") ?: config.udpTargetIp
        val udpTargetPort = intent?.getOptionalIntExtra("udp_target_port") ?: config.udpTargetPort
        val udpLocalPort = intent?.getOptionalIntExtra("udp_local_port") ?: config.udpLocalPort
        val baudRate = intent?.getOptionalIntExtra("baud_rate") ?: config.baudRate
        return config.copy(
            udpTargetIp = udpTargetIp,
            udpTargetPort = udpTargetPort,
            udpLocalPort = udpLocalPort,
            baudRate = baudRate,
            usbDeviceId = usbDeviceId,
        )
    }

    suspend fun readPersistedSettings(): ConnectionSettingsSnapshot {
        // Any read failure falls back to a default-constructed snapshot, so a sticky restart still
        // produces a config.
        return try {
            SettingsStore.readPersistedConnectionSettings()
        } catch (e: Exception) {
            Log.e(
                "MavlinkService",
                "Failed to read persisted connection settings for null intent; falling back to default UDP",
                e
            )
            ConnectionSettingsSnapshot()
        }
    }

    suspend fun startConnection(config: ConnectionConfig, forceRestart: Boolean, startId: Int) {
        val startDecision = startLock.withLock {
            val activeConfig = attemptState.activeConfig
            // Skips a repeated, non-forced start whose key matches the active attempt; nothing is
            // torn down and the call returns early.
            val decision = if (!forceRestart && activeConfig != null && activeConfig.key() == config.key()) {
                MavlinkStartDecision(false, attemptState.counter, config, true)
            } else {
                // A new start takes the next generation; for example, counter 4 becomes generation
                // 5, which is also stored in connectionGeneration.
                val generation = ++attemptState.counter
                attemptState.activeConfig = config
                MavlinkStartDecision(true, generation, config, false)
            }
            if (!decision.shouldStart) {
                // Duplicate start for the active config: nothing to do.
                config.key()
            } else {
                connectionGeneration = decision.generation
                // The previous link and manager are torn down inside the lock, before Connecting
                // is published for the new config.
                disconnect()
                _linkState.value = LinkState.Connecting(config)
            }
            decision
        }
        if (!startDecision.shouldStart) {
            return
        }
        val newManager = MavlinkManager(File(cacheDir, "param_cache"))
        var canPublishAttempt = false
        startLock.withLock {
            // Another start may have run while the manager was being built. In that case this
            // attempt's manager is stopped and never becomes pending.
            if (connectionGeneration != startDecision.generation) {
                newManager.stop()
            } else {
                pendingManager = newManager
                canPublishAttempt = true
            }
        }
        if (!canPublishAttempt) {
            return
        }
        // The manager starts only after it is registered as pending, so a concurrent disconnect
        // can find it and stop it.
        newManager.start(scope)

        val deferred = scope.async(block = CreateLinkLambda(config, 0))
        var canPublishLink = false
        startLock.withLock {
            if (connectionGeneration == startDecision.generation) {
                pendingAttempt = deferred
                canPublishLink = true
            }
        }
        // If this attempt is already superseded, the link creation is cancelled, and the await
        // below returns null through the cancellation catch.
        if (!canPublishLink) deferred.cancel()
        val link = try {
            deferred.await()
        } catch (cancellation: CancellationException) {
            null
        } catch (e: Exception) {
            Log.e("MavlinkService", "링크 생성 실패", e)
            null
        }
        // Clears pendingAttempt only if it still refers to this attempt, leaving a newer attempt's
        // deferred in place.
        startLock.withLock { if (pendingAttempt === deferred) pendingAttempt = null }
        if (link == null) {
            newManager.stop()
            handleStartFailure(startDecision.generation, config, "Failed to create transport", startId)
            return
        }
        val transport = link.transport
        transportJob?.cancel()
        // UNDISPATCHED runs the monitor in place up to its first suspension, before setLink and
        // awaitConnected, so it is already watching the transport when the wait begins.
        transportJob = scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = LinkMonitor(transport, this, startDecision.generation, 1)
        )
        newManager.setLink(link)
        val connected = transport.awaitConnected()

        var failureToHandle: LinkState.Failed? = null
        startLock.withLock {
            // A newer start request supersedes this attempt.
            if (connectionGeneration != startDecision.generation) {
                newManager.stop()
            } else {
                pendingManager = null
                // Publishing needs both awaitConnected's result and a Connected state right now,
                // so a link that dropped after connecting goes down the failure branch.
                if (connected && transport.linkState.value is LinkState.Connected) {
                    publishedManager = newManager
                    _activeManager.value = newManager
                    everConnected = true
                    failureCount.set(0)
                    retryCount.value = 0
                    retryJob?.cancel()
                    retryJob = null
                    // Removes the retry banners once a connection succeeds.
                    synchronized(MessageLog.recentTimes) { MessageLog.messages.value = MessageLog.messages.value.filterNot { it.tag == "link_retry" } }
                    _linkState.value = LinkState.Connected(config)
                    monitorJob?.cancel()
                    monitorJob = scope.launch(block = LinkMonitor(transport, this@MavlinkService, startDecision.generation, 0))
                    // The detach receiver is registered once, and only for USB links.
                    if (config.type == "USB" && usbDetachReceiver == null) {
                        usbDetachReceiver = UsbDetachReceiver(this@MavlinkService)
                        val filter = IntentFilter("android.hardware.usb.action.USB_DEVICE_DETACHED")
                        ContextCompat.registerReceiver(
                            this@MavlinkService,
                            usbDetachReceiver!!,
                            filter,
                            ContextCompat.RECEIVER_NOT_EXPORTED
                        )
                    }
                    Log.i("MavlinkService", "MAVLink manager published with ${config.key()}")
                } else {
                    val reason = (transport.linkState.value as? LinkState.Failed)?.reason ?: "Transport did not connect"
                    newManager.stop()
                    publishedManager = null
                    _activeManager.value = null
                    // activeConfig is cleared only if no newer attempt took the counter, so a
                    // later identical start is not deduped against this failed one.
                    if (attemptState.counter == startDecision.generation) attemptState.activeConfig = null
                    val failure = LinkState.Failed(config, reason)
                    _linkState.value = failure
                    publishDisconnectedStatus()
                    Log.e("MavlinkService", "MAVLink start failed: $reason")
                    failureToHandle = failure
                }
            }
        }
        // The failure is handled after releasing startLock, because handleLinkFailure takes the
        // lock again.
        val failure = failureToHandle ?: return
        if (!handleLinkFailure(startDecision.generation, failure)) {
            // A startId of -1 stops the service unconditionally. stopSelf(startId) stops it only
            // if startId is still the most recent start.
            if (startId == -1) stopSelf() else stopSelf(startId)
        }
    }

    /**
     * Failure path for when no link was created. It clears state only for the current generation
     * and hands off to the retry logic.
     */
    suspend fun handleStartFailure(generation: Long, config: ConnectionConfig, reason: String, startId: Int) {
        var stale = false
        startLock.withLock {
            if (connectionGeneration != generation) {
                stale = true
            } else {
                pendingManager?.stop()
                pendingManager = null
                publishedManager = null
                _activeManager.value = null
                if (attemptState.counter == generation) attemptState.activeConfig = null
                _linkState.value = LinkState.Failed(config, reason)
                publishDisconnectedStatus()
            }
        }
        if (stale) {
            return
        }
        Log.e("MavlinkService", "MAVLink start failed: $reason")
        val failure = LinkState.Failed(config, reason)
        if (!handleLinkFailure(generation, failure)) {
            if (startId == -1) stopSelf() else stopSelf(startId)
        }
    }

    /**
     * Returns false only when the policy declines a retry, which tells the caller to stop the
     * service. A retry that turns out stale still returns true, so the service stays up for the
     * newer attempt.
     */
    suspend fun handleLinkFailure(generation: Long, failure: LinkState.Failed): Boolean {
        val decision = ReconnectPolicy.nextReconnect(failureCount.get(), failure, everConnected)
        if (!decision.shouldRetry) {
            Log.e("MavlinkService", "링크 실패 — 자동 재시도 안 함(everConnected=$everConnected, ${failure.config.type}): ${failure.reason}")
            retryCount.value = 0
            return false
        }
        var scheduled = false
        startLock.withLock {
            // The retry job is scheduled only if this generation is still current, and
            // failureCount records the policy's attempt number.
            if (connectionGeneration == generation) {
                failureCount.set(decision.attempt)
                retryJob?.cancel()
                retryJob = scope.launch(block = RetryConnectLambda(decision, this, failure, generation))
                scheduled = true
            }
        }
        if (!scheduled) {
            return true
        }
        retryCount.value = decision.attempt
        // The banner is logged only on attempt 1, so later retries of the same failure do not add
        // more messages.
        if (decision.attempt == 1) {
            val cause = failure.cause
            // The cause is nullable: the port-in-use cause gets localized text chosen by
            // isDeviceTypeDetected, and null uses the raw reason.
            val reasonText = when (cause) {
                LinkFailureCause.SIYI_MK15_PORT_IN_USE -> LocaleHelper.getString(
                    this,
                    if (SettingsStore.isDeviceTypeDetected) {
                        R.string.link_failure_siyi_port_in_use_other_app
                    } else {
                        R.string.link_failure_siyi_mk15_port_in_use
                    }
                )
                null -> failure.reason
            }
            val reason = getFormattedString(R.string.banner_link_retry_reason, reasonText)
            val action = when (cause) {
                LinkFailureCause.SIYI_MK15_PORT_IN_USE -> {
                    // The switch action is offered only when the device type has not been
                    // detected; otherwise the banner has no action.
                    val res = if (SettingsStore.isDeviceTypeDetected) null
                    else R.string.link_failure_action_switch_rc7
                    res?.let {
                        BannerAction(
                            LocaleHelper.getString(this, it),
                            SwitchToRc7Action(this, cause),
                        )
                    }
                }
                null -> null
            }
            MessageLog.log(
                text = reason,
                severity = Severity.WARNING,
                tag = "link_retry",
                action = action,
            )
        }
        failure.reason
        return true
    }

    fun getFormattedString(resId: Int, vararg args: Any): String =
        LocaleHelper.getFormattedString(this@MavlinkService, resId, *args)

    /**
     * Inside startConnection this runs under startLock. It does not touch retryJob, failureCount
     * or attemptState.
     */
    fun disconnect() {
        pendingAttempt?.cancel()
        pendingAttempt = null
        pendingManager?.stop()
        pendingManager = null
        publishedManager?.stop()
        publishedManager = null
        _activeManager.value = null
        monitorJob?.cancel()
        monitorJob = null
        transportJob?.cancel()
        transportJob = null
        // Drops transport error messages left from the link being torn down.
        synchronized(MessageLog.recentTimes) { MessageLog.messages.value = MessageLog.messages.value.filterNot { it.tag == "transport_error" } }
        usbDetachReceiver?.let {
            try { unregisterReceiver(it) } catch (_: Exception) {}
        }
        usbDetachReceiver = null
        publishDisconnectedStatus()
        _linkState.value = LinkState.Disconnected
    }

    /**
     * Resets live telemetry with a localized disconnected status. Every teardown and failure path
     * above calls it.
     */
    fun publishDisconnectedStatus() {
        MavlinkStore.resetLiveTelemetry(
            Status(LocaleHelper.getString(this, R.string.mavlink_msg_disconnected), StatusType.DISCONNECTED)
        )
    }

    fun buildNotification(text: String): Notification {
        // The tap target is the app's launch intent; CLEAR_TOP with SINGLE_TOP brings an existing
        // task forward rather than stacking a new activity.
        val intent = packageManager.getLaunchIntentForPackage(packageName)?.apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pi = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The notification is ongoing and silent, and it is updated in place through
        // FLAG_UPDATE_CURRENT on the PendingIntent.
        return NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(LocaleHelper.getString(this, R.string.notification_title))
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(pi)
            .setOngoing(true)
            .setSilent(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
    }
}

/*
 * Connects to a USB serial device for MAVLink traffic and keeps that link running. connect()
 * launches one IO coroutine that finds a driver, opens the device and port, and publishes
 * Connected. It then starts a coroutine that drains the send queue and a presence watch, and loops
 * reading bytes into readFlow. Each attempt takes a number from connectionGeneration, and any work
 * holding an older number stops quietly. isClosing, closingGeneration and portGoneGeneration let
 * the code tell errors caused by disconnect() or an unplugged device from real link failures.
 */
package com.seldetec.drtview.mavlink.transport

import android.content.Context
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.util.Log
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.transport.UsbPortPresencePolicy.WatchAction
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * portNumber picks an entry from the chosen driver's port list. The default config takes its baud
 * rate from the settings value at the time of construction.
 */
class UsbSerialTransport(
    private val context: Context,
    private val portNumber: Int = 0,
    override val config: ConnectionConfig = defaultConfig(),
) : MavlinkTransport {
    private val _readFlow = TransportReadFlow.create()
    private val _linkState = MutableStateFlow<LinkState>(LinkState.Disconnected)
    override val linkState: StateFlow<LinkState> = _linkState.asStateFlow()
    internal val errorReporter = TransportErrorReporter()
    override val communicationErrors: SharedFlow<TransportError> = errorReporter.errors

    /**
     * Assigned by connect() on each attempt.
     */
    private var scope: CoroutineScope? = null
    private var connectJob: Job? = null
    private var port: UsbSerialPort? = null
    private var connection: UsbDeviceConnection? = null
    /**
     * Volatile because write() reads it on the caller's thread while the connect coroutine assigns
     * it on an IO thread.
     */
    @Volatile private var writeChannel: Channel<ByteArray>? = null

    // Generation that was current when disconnect() last ran; lets
    // isTeardown() tell an error caused by that teardown from a real failure.
    private val closingGeneration = AtomicLong(-1)

    // True while no connection attempt is live.
    private val isClosing = AtomicBoolean(true)
    /**
     * Every connect() and disconnect() raises this number. An attempt whose captured value no
     * longer matches has been superseded, so it must not touch shared state.
     */
    private val connectionGeneration = AtomicLong(0)

    // Set by the presence watch when the opened device is gone, so the read
    // error caused by closing the port is not reported as a failure.
    private val portGoneGeneration = AtomicLong(-1)

    /**
     * A failure to set DTR or flow control is swallowed, so the connect goes on with whatever the
     * port already has.
     */
    private fun applyControlLines(port: UsbSerialPort) {
        try { port.dtr = config.dtr } catch (e: Exception) {}
        try { port.flowControl = toUsbSerial(config.flowControl) } catch (e: Exception) {}
    }

    /**
     * Closing the queue first ends the drain loop in connect(). Fields are nulled afterwards, so a
     * second call in a row finds nothing left to close.
     */
    private fun closeResources() {
        writeChannel?.close()
        writeChannel = null
        try { port?.close() } catch (e: IOException) {}
        try { connection?.close() } catch (e: Exception) {}
        port = null
        connection = null
    }

    /**
     * A superseded attempt cannot overwrite the state of the attempt that replaced it.
     */
    private fun fail(message: String, jobGeneration: Long) {
        if (connectionGeneration.get() != jobGeneration) return
        Log.e(TAG, message)
        _linkState.value = LinkState.Failed(config, message)
    }

    /**
     * Passes this attempt's number together with the current and closing generations to the shared
     * teardown policy.
     */
    internal fun isTeardown(jobGeneration: Long): Boolean =
        TransportTeardownPolicy.INSTANCE.isTeardown(jobGeneration, connectionGeneration.get(), closingGeneration.get())

    // Polls the system USB device list once a second and closes the port
    // when the policy decides the opened device has gone away.
    private fun startPortPresenceWatch(
        scope: CoroutineScope,
        manager: UsbManager,
        openedDeviceId: Int,
        jobGeneration: Long,
    ) {
        scope.launch(Dispatchers.IO) {
            // Fed back into the policy each tick, so the decision to close depends on the device
            // being missed across ticks and not on one absent reading.
            var missCount = 0
            while (isActive && connectionGeneration.get() == jobGeneration && !isClosing.get()) {
                delay(1000L)
                // Checked again after the one-second sleep, because a disconnect or reconnect may
                // have happened while it waited.
                if (connectionGeneration.get() != jobGeneration || isClosing.get()) return@launch

                // Collects the ids of every device currently attached, for comparison with the id
                // that was opened.
                val currentIds = try {
                    manager.deviceList.values.mapTo(mutableSetOf()) { it.deviceId }
                } catch (e: Exception) {
                    // A failed enumeration is not counted as a miss; skip this tick.
                    continue
                }
                missCount = UsbPortPresencePolicy.INSTANCE.nextMissCount(
                    missCount,
                    UsbPortPresencePolicy.INSTANCE.isPresent(openedDeviceId, currentIds),
                )
                when (UsbPortPresencePolicy.INSTANCE.decide(jobGeneration, connectionGeneration.get(), missCount)) {
                    WatchAction.CONTINUE -> Unit
                    WatchAction.STOP_WITHOUT_CLOSING -> return@launch
                    WatchAction.CLOSE -> {
                        // Set before closeResources() so the read error it
                        // causes is not reported as a link failure.
                        portGoneGeneration.set(jobGeneration)
                        closeResources()
                        return@launch
                    }
                }
            }
        }
    }

    override fun connect(scope: CoroutineScope) {
        // Tears down any earlier attempt and raises the generation before this attempt takes its
        // own number.
        disconnect()
        this.scope = scope
        errorReporter.reset()
        isClosing.set(false)
        // For example, if disconnect() leaves the counter at 3, this attempt holds 4, and any
        // later connect or disconnect makes it stale.
        val jobGeneration = connectionGeneration.incrementAndGet()
        _linkState.value = LinkState.Connecting(config)

        connectJob = scope.launch(Dispatchers.IO) {
            try {
                val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
                val drivers = UsbSerialProber.getDefaultProber().findAllDrivers(manager)

                if (drivers.isEmpty()) {
                    fail("No USB serial drivers found", jobGeneration)
                    return@launch
                }

                // A negative usbDeviceId means no device was chosen, so the first driver found is
                // used.
                val driver = if (config.usbDeviceId >= 0) {
                    drivers.find { it.device.deviceId == config.usbDeviceId }
                } else {
                    drivers.firstOrNull()
                }

                if (driver == null) {
                    fail("USB serial driver not found for deviceId=${config.usbDeviceId}", jobGeneration)
                    return@launch
                }

                // Driver probing can take a while, so staleness is checked again before the device
                // is opened.
                if (connectionGeneration.get() != jobGeneration || !isActive || isClosing.get()) return@launch

                val conn = try {
                    manager.openDevice(driver.device)
                } catch (e: SecurityException) {
                    Log.e(TAG, "USB Permission denied.", e)
                    fail(e.message ?: "USB permission denied", jobGeneration)
                    return@launch
                }
                if (conn == null) {
                    fail("Failed to open USB device. Permission may be missing.", jobGeneration)
                    return@launch
                }
                // conn is not stored in a field yet, so closeResources() could not reach it. It is
                // closed here directly.
                if (connectionGeneration.get() != jobGeneration || !isActive || isClosing.get()) {
                    conn.close()
                    return@launch
                }
                // Stored so that disconnect() or the finally block can close it, including when a
                // port lookup below fails.
                connection = conn

                // An out-of-range portNumber yields null and a Failed state. The stored connection
                // is then closed in finally.
                val p = driver.ports.getOrNull(portNumber)
                if (p == null) {
                    fail("USB serial port $portNumber not found", jobGeneration)
                    return@launch
                }
                port = p

                // A non-positive baud rate falls back to the app-wide setting.
                val baudRate = config.baudRate.takeIf { it > 0 }
                    ?: SettingsStore.mavlinkBaudRateFlow.first()
                p.open(conn)
                p.setParameters(
                    baudRate,
                    config.dataBits,
                    toUsbSerial(config.stopBits),
                    toUsbSerial(config.parity)
                )
                applyControlLines(p)
                // Opening and configuring the port may have raced a disconnect, so both handles
                // are released here.
                if (connectionGeneration.get() != jobGeneration || !isActive || isClosing.get()) {
                    try { p.close() } catch (e: IOException) {}
                    conn.close()
                    return@launch
                }

                // The send queue opens before Connected is published, so a frame sent at Connected is taken.
                val ch = TransportSendQueue.create()
                writeChannel = ch
                _linkState.value = LinkState.Connected(config)
                // The watch runs in the connect job's scope, so cancelling connectJob stops it
                // too. The drain coroutine below runs in the caller's scope instead and ends when
                // the channel is closed.
                startPortPresenceWatch(this, manager, driver.device.deviceId, jobGeneration)
                scope.launch(Dispatchers.IO) {
                    for (data in ch) {
                        try {
                            // Each frame is written with a 200 ms timeout.
                            p.write(data, 200)
                            errorReporter.noteSendSucceeded()
                        } catch (e: IOException) {
                            Log.e(TAG, "USB Write failed", e)
                            // A write racing an intentional teardown is not reported.
                            if (!isTeardown(jobGeneration)) {
                                errorReporter.report(
                                    TransportErrorCause.SEND_FAILED,
                                    "USB: ${e.message ?: "write failed"}",
                                )
                            }
                        }
                    }
                }

                // Ends once the presence watch closed the port or a newer
                // connection attempt took over.
                while (
                    isActive &&
                    portGoneGeneration.get() != jobGeneration &&
                    connectionGeneration.get() == jobGeneration
                ) {
                    // A read that times out returns 0 and the loop tries again. Only the bytes
                    // actually read are copied out, so each emitted array is exactly len long.
                    val tempBuffer = ByteArray(2048)
                    val len = p.read(tempBuffer, 200)
                    if (len > 0) {
                        _readFlow.emit(tempBuffer.copyOf(len))
                    }
                }
            } catch (e: IOException) {
                if (
                    connectionGeneration.get() == jobGeneration &&
                    isActive &&
                    !isClosing.get() &&
                    portGoneGeneration.get() != jobGeneration
                ) {
                    Log.e(TAG, "USB Read failed", e)
                    _linkState.value = LinkState.Failed(config, e.message ?: "USB read failed")
                }
            } catch (e: Exception) {
                if (
                    connectionGeneration.get() == jobGeneration &&
                    isActive &&
                    !isClosing.get() &&
                    portGoneGeneration.get() != jobGeneration
                ) {
                    Log.e(TAG, "USB connection failed", e)
                    _linkState.value = LinkState.Failed(config, e.message ?: "USB connection failed")
                }
            } finally {
                // Only the attempt that is still current cleans up; an
                // already reported failure is kept unless a teardown is running.
                if (connectionGeneration.get() == jobGeneration) {
                    closeResources()
                    if (isClosing.get()) {
                        _linkState.value = LinkState.Disconnected
                    } else if (_linkState.value !is LinkState.Failed) {
                        _linkState.value = LinkState.Disconnected
                    }
                    isClosing.set(true)
                }
            }
        }
    }

    /**
     * Order matters here: closingGeneration records the attempt being torn down before the counter
     * moves past it, so write and read errors from that attempt count as teardown.
     */
    override fun disconnect() {
        writeChannel?.close()
        writeChannel = null
        isClosing.getAndSet(true)
        // Remember the attempt being torn down so errors its teardown causes
        // are not reported as failures.
        closingGeneration.set(connectionGeneration.get())
        connectionGeneration.incrementAndGet()
        connectJob?.cancel()
        connectJob = null
        closeResources()
        _linkState.value = LinkState.Disconnected
    }

    override val readFlow: Flow<ByteArray>
        get() = _readFlow.asSharedFlow()

    /**
     * Returns false and reports a cause when the link is not Connected. It does the same when no
     * queue exists or trySend is refused, for example after the channel is closed.
     */
    override fun write(data: ByteArray): Boolean {
        // Frames are only queued while the link is up.
        if (linkState.value !is LinkState.Connected) {
            errorReporter.report(
                TransportErrorCause.SEND_LINK_DOWN,
                "USB: 링크가 연결돼 있지 않다",
            )
            return false
        }
        val result = writeChannel?.trySend(data)
        if (result?.isSuccess == true) {
            errorReporter.noteSendAccepted()
            return true
        }
        errorReporter.report(
            TransportErrorCause.SEND_QUEUE_UNAVAILABLE,
            "USB: 송신 큐가 프레임을 받지 못했다",
        )
        return false
    }

    private companion object {
        private const val TAG = "UsbSerialTransport"

        /**
         * Reads the settings value once. A non-positive baud rate is resolved again in connect()
         * from the settings flow.
         */
        fun defaultConfig(): ConnectionConfig {
            return ConnectionConfig(
                type = "USB",
                baudRate = SettingsStore.mavlinkBaudRate.value
            )
        }
    }
}

/**
 * Maps the app's stop-bit setting to the library constant. Like the two mappers below it, it is
 * exhaustive over its enum, so a new enum value fails to compile until it is mapped.
 */
private fun toUsbSerial(value: SerialStopBits): Int =
    when (value) {
        SerialStopBits.ONE -> UsbSerialPort.STOPBITS_1
        SerialStopBits.ONE_POINT_FIVE -> UsbSerialPort.STOPBITS_1_5
        SerialStopBits.TWO -> UsbSerialPort.STOPBITS_2
    }

private fun toUsbSerial(value: SerialParity): Int =
    when (value) {
        SerialParity.NONE -> UsbSerialPort.PARITY_NONE
        SerialParity.ODD -> UsbSerialPort.PARITY_ODD
        SerialParity.EVEN -> UsbSerialPort.PARITY_EVEN
        SerialParity.MARK -> UsbSerialPort.PARITY_MARK
        SerialParity.SPACE -> UsbSerialPort.PARITY_SPACE
    }

private fun toUsbSerial(value: SerialFlowControl): UsbSerialPort.FlowControl =
    when (value) {
        SerialFlowControl.NONE -> UsbSerialPort.FlowControl.NONE
        SerialFlowControl.RTS_CTS -> UsbSerialPort.FlowControl.RTS_CTS
        SerialFlowControl.XON_XOFF -> UsbSerialPort.FlowControl.XON_XOFF
    }

/*
 * Opens a classic Bluetooth RFCOMM link to one device address and moves bytes both ways for the
 * MAVLink layer. connect retires any earlier link, then launches an IO coroutine that creates a
 * socket for the SPP UUID and connects. If that throws an IOException, it retries with a UUID
 * chosen from an SDP query. Once connected, it opens a send queue drained by a writer coroutine
 * and loops reading the input stream into readFlow. A generation counter, advanced by every
 * connect and disconnect, lets a superseded job see that it is stale and leave the socket and link
 * state alone; write only enqueues frames.
 */
package com.seldetec.drtview.mavlink.transport

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.ParcelUuid
import android.util.Log

import androidx.core.content.ContextCompat

import java.io.IOException
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Bluetooth Transport Implementation
 * Supports Classic Bluetooth SPP (Serial Port Profile)
 */
class BluetoothTransport(
    private val context: Context,
    override val config: ConnectionConfig
) : MavlinkTransport {

    constructor(context: Context, deviceAddress: String) : this(
        context,
        ConnectionConfig("BLUETOOTH", deviceAddress)
    )

    private val tag = "BluetoothTransport"
    
    /**
     * Assigned by the connect job under the instance lock and cleared by closeSocket; write reads
     * it without the lock only to check that a link exists.
     */
    private var bluetoothSocket: BluetoothSocket? = null
    private var connectJob: Job? = null
    private var transportScope: CoroutineScope? = null
    /**
     * Volatile because the connect job sets it on an IO thread while write callers read it from
     * other threads.
     */
    @Volatile private var writeChannel: Channel<ByteArray>? = null
    
    // Standard UUID for SPP (Serial Port Profile)
    private val sppUuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    private val _readFlow = TransportReadFlow.create()
    private val _linkState = MutableStateFlow<LinkState>(LinkState.Disconnected)
    override val linkState: StateFlow<LinkState> = _linkState.asStateFlow()

    private val errorReporter = TransportErrorReporter()
    override val communicationErrors = errorReporter.errors

    /**
     * Each connect and disconnect increments this, and a job acts only while its captured value is
     * still current. For example, connect gives job 1, disconnect moves the counter to 2, and job
     * 1 then sees 2 != 1 and skips its state updates.
     */
    private val connectionGeneration = AtomicLong(0L)
    /**
     * Starts at -1, below any generation a job can capture, because captured values come from
     * incrementAndGet on 0 and start at 1.
     */
    private val closingGeneration = AtomicLong(-1L)

    /**
     * Used on the failed primary socket before the fallback attempt, where a close error must not
     * replace the original connect error.
     */
    private fun closeQuietly(socket: BluetoothSocket) {
        try {
            socket.close()
        } catch (e: IOException) {
        }
    }
    
    @SuppressLint("MissingPermission")
    override fun connect(transportScope: CoroutineScope) {
        // Retires the previous job and socket and advances the generation before this connect
        // captures its own.
        disconnect()
        errorReporter.reset()

        val deviceAddress = config.btAddress
        // An empty address fails before any generation is taken or job is launched.
        if (deviceAddress.isEmpty()) {
            Log.e(tag, "Connect failed: Device address is empty")
            _linkState.value = LinkState.Failed(config, "Bluetooth address is empty")
            return
        }
        this.transportScope = transportScope
        // Captured before the adapter check, so an unavailable adapter still consumes a generation
        // without launching a job.
        val jobGeneration = connectionGeneration.incrementAndGet()
        _linkState.value = LinkState.Connecting(config)
        
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            Log.e(tag, "Connect failed: Bluetooth adapter is null or disabled")
            _linkState.value = LinkState.Failed(config, "Bluetooth adapter is unavailable")
            return
        }
        
        connectJob = transportScope.launch(Dispatchers.IO) {
            try {
                val bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress)
                // Without the connect permission, reading the name can throw SecurityException;
                // the value is discarded either way.
                try {
                    bluetoothDevice.name
                } catch (e: SecurityException) {
                    // 권한 없어도 연결 시도는 가능
                }

                var platformConnected = false
                var socket: BluetoothSocket? = bluetoothDevice.createRfcommSocketToServiceRecord(sppUuid)
                try {
                    val activeSocket = socket
                    // A job that is superseded or cancelled before publishing its socket closes it
                    // and exits.
                    if (connectionGeneration.get() != jobGeneration || !isActive || activeSocket == null) {
                        activeSocket?.close()
                        return@launch
                    }
                    // Shares the lock with disconnect, so either disconnect sees this socket and
                    // closes it, or this job sees the new generation and never publishes it.
                    synchronized(this@BluetoothTransport) {
                        if (connectionGeneration.get() != jobGeneration) {
                            activeSocket.close()
                            return@launch
                        }
                        bluetoothSocket = activeSocket
                    }
                    bluetoothAdapter.cancelDiscovery()
                    // Blocks until connected or throws IOException.
                    activeSocket.connect()
                    platformConnected = true
                } catch (primaryError: IOException) {
                    // socket was assigned before this try, so it is non-null here.
                    closeQuietly(checkNotNull(socket))
                    socket = null
                    // May suspend up to 30 seconds for SDP; with no usable UUID, the original
                    // error is rethrown for the outer catch.
                    val fallbackUuid = sdpFallbackUuid(bluetoothDevice) ?: throw primaryError
                    val fallbackSocket = bluetoothDevice.createRfcommSocketToServiceRecord(fallbackUuid)
                    val current = fallbackSocket
                    synchronized(this@BluetoothTransport) {
                        // Rechecks isActive because the SDP wait may have spanned a cancel.
                        if (connectionGeneration.get() != jobGeneration || !isActive) {
                            fallbackSocket.close()
                            return@launch
                        }
                        bluetoothSocket = current
                    }
                    socket = current
                    // An IOException from the fallback connect reaches the outer IOException
                    // catch.
                    current.connect()
                    platformConnected = true
                }

                val connectedSocket = socket
                if (
                    platformConnected &&
                    connectedSocket != null &&
                    connectionGeneration.get() == jobGeneration &&
                    isActive &&
                    connectedSocket.isConnected
                ) {
                    // The send queue opens before Connected is published, so a frame sent at Connected is taken.
                    val channel = TransportSendQueue.create()
                    writeChannel = channel
                    _linkState.value = LinkState.Connected(config)
                    // The writer coroutine is launched in the caller's scope, not as a child of
                    // connectJob, so it ends when closeSocket closes the channel rather than when
                    // the job is cancelled.
                    transportScope.launch(Dispatchers.IO) {
                        for (packet in channel) {
                            try {
                                connectedSocket.outputStream?.write(packet)
                                connectedSocket.outputStream?.flush()
                                errorReporter.noteSendSucceeded()
                            } catch (e: Exception) {
                                Log.e(tag, "Bluetooth write error: ${e.message}")
                                // Write failures while this generation is being torn down are not
                                // reported as errors.
                                if (!isTeardown(jobGeneration)) {
                                    val message = e.message ?: "write failed"
                                    errorReporter.report(TransportErrorCause.SEND_FAILED, "Bluetooth: $message")
                                }
                                // A dropped socket seen by the writer tears down the link, but
                                // only if this generation is still current.
                                if (!connectedSocket.isConnected && connectionGeneration.get() == jobGeneration) disconnect()
                            }
                        }
                    }

                    val inputStream = connectedSocket.inputStream
                    // The buffer is reused across reads, so each emission is copied to the exact
                    // count read; for example, 17 bytes read emits a new 17-byte array.
                    val buffer = ByteArray(2048)
                    var numBytes: Int
                    while (isActive && connectedSocket.isConnected) {
                        // Cancellation does not interrupt this blocking read. Closing the socket
                        // from disconnect makes it throw, and the catch then skips the Failed
                        // update because the generation has moved on.
                        numBytes = inputStream.read(buffer)
                        if (numBytes > 0) {
                            _readFlow.emit(buffer.copyOfRange(0, numBytes))
                        } else if (numBytes == -1) {
                            // -1 marks end of stream; the loop exits and the finally block
                            // publishes Disconnected.
                            break
                        }
                    }
                } else {
                    socket?.close()
                }
            } catch (e: IllegalArgumentException) {
                // Each catch publishes Failed only for the current generation, so errors from a
                // superseded job are only dropped. getRemoteDevice throws IllegalArgumentException
                // for a malformed address.
                if (connectionGeneration.get() == jobGeneration) {
                    Log.e(tag, "Invalid Bluetooth address: ${e.message}", e)
                    _linkState.value = LinkState.Failed(config, e.message ?: "Invalid Bluetooth address")
                }
            } catch (e: SecurityException) {
                if (connectionGeneration.get() == jobGeneration) {
                    Log.e(tag, "Bluetooth permission denied: ${e.message}", e)
                    _linkState.value = LinkState.Failed(config, e.message ?: "Bluetooth permission denied")
                }
            } catch (e: IOException) {
                if (connectionGeneration.get() == jobGeneration) {
                    Log.e(tag, "Bluetooth connection error: ${e.message}", e)
                    _linkState.value = LinkState.Failed(config, e.message ?: "Bluetooth connection failed")
                }
            } catch (e: Exception) {
                if (connectionGeneration.get() == jobGeneration) {
                    Log.e(tag, "Bluetooth connection failed: ${e.message}", e)
                    _linkState.value = LinkState.Failed(config, e.message ?: "Bluetooth connection failed")
                }
            } finally {
                // Only the current job cleans up. An existing Failed state is kept so its message
                // survives instead of being replaced by Disconnected.
                if (connectionGeneration.get() == jobGeneration) {
                    closeSocket()
                    if (_linkState.value !is LinkState.Failed) {
                        _linkState.value = LinkState.Disconnected
                    }
                }
            }
        }
    }

    private fun closeSocket() {
        try {
            bluetoothSocket?.close()
        } catch (e: IOException) {
            Log.e(tag, "Error closing Bluetooth socket: ${e.message}")
        }
        // Closing the channel ends the writer coroutine's for-loop once queued packets are
        // drained.
        writeChannel?.close()
        writeChannel = null
        bluetoothSocket = null
    }

    /**
     * Uses the typed extra lookup from API 33 and the deprecated untyped one on older releases.
     */
    private fun deviceExtra(intent: Intent): BluetoothDevice? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
    } else {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
    }

    private fun uuidExtras(intent: Intent): List<String> {
        val values = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID, ParcelUuid::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID)
        }
        // A missing array yields an empty list, and entries that are not ParcelUuid are dropped.
        return values.orEmpty().filterIsInstance<ParcelUuid>().map { it.uuid.toString() }
    }

    @SuppressLint("MissingPermission")
    private suspend fun discoverServiceUuids(device: BluetoothDevice): List<String> {
        // Completed by the receiver when the UUID broadcast for this device arrives.
        val result = CompletableDeferred<List<String>>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action != BluetoothDevice.ACTION_UUID) return
                val discovered = deviceExtra(intent)
                // UUID broadcasts for other devices are ignored.
                if (discovered?.address != device.address) return
                result.complete(uuidExtras(intent))
            }
        }
        // Registered before fetchUuidsWithSdp starts, so the result broadcast cannot arrive before
        // the receiver exists.
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(BluetoothDevice.ACTION_UUID),
            ContextCompat.RECEIVER_EXPORTED
        )
        return try {
            // If the fetch cannot start, the result is empty; a 30-second timeout gives null,
            // which also becomes empty.
            if (!device.fetchUuidsWithSdp()) return emptyList()
            withTimeoutOrNull(30_000L) { result.await() }.orEmpty()
        } catch (_: SecurityException) {
            emptyList()
        } finally {
            // Unregisters on every exit path, including the early return and cancellation.
            try {
                context.unregisterReceiver(receiver)
            } catch (_: Exception) {}
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun sdpFallbackUuid(device: BluetoothDevice): UUID? {
        val discovered = discoverServiceUuids(device)
        // A null selection or an unparsable UUID string returns null, which makes the caller
        // rethrow the primary connect error.
        val selected = BluetoothSdpFallbackPolicy.INSTANCE.selectServiceUuid(discovered)
        if (selected == null) {
            return null
        }
        return try {
            UUID.fromString(selected)
        } catch (_: IllegalArgumentException) {
            null
        }
    }

    /**
     * Passes the job's generation together with the current and closing generations to the shared
     * teardown rule.
     */
    private fun isTeardown(jobGeneration: Long): Boolean = TransportTeardownPolicy.INSTANCE.isTeardown(
        jobGeneration,
        connectionGeneration.get(),
        closingGeneration.get(),
    )

    override fun disconnect() {
        synchronized(this) {
            // Records the generation being torn down before advancing. For example, with
            // generation 3, closingGeneration becomes 3 and the counter becomes 4, so job 3's
            // write errors are treated as teardown.
            closingGeneration.set(connectionGeneration.get())
            connectionGeneration.incrementAndGet()
            connectJob?.cancel()
            connectJob = null
            closeSocket()
        }
        // Runs outside the lock; the link state is published as Disconnected even if no connect
        // was ever made.
        transportScope = null
        _linkState.value = LinkState.Disconnected
    }
    
    override val readFlow: SharedFlow<ByteArray>
        get() = _readFlow.asSharedFlow()

    override fun write(bytes: ByteArray): Boolean {
        val socket = bluetoothSocket
        // Refuses frames unless a socket exists, reports connected, and the link state is
        // Connected.
        if (socket == null || !socket.isConnected || linkState.value !is LinkState.Connected) {
            errorReporter.report(TransportErrorCause.SEND_LINK_DOWN, "Bluetooth: 링크가 연결돼 있지 않다")
            return false
        }
        // trySend never suspends. A missing, closed or full queue counts as not accepted, and
        // noteSendAccepted only means queued, while noteSendSucceeded follows the actual stream
        // write.
        return when (writeChannel?.trySend(bytes)?.isSuccess) {
            true -> { errorReporter.noteSendAccepted(); true }
            else -> {
                errorReporter.report(TransportErrorCause.SEND_QUEUE_UNAVAILABLE, "Bluetooth: 송신 큐가 프레임을 받지 못했다")
                false
            }
        }
    }
}

/*
 * Connects to a TCP server as a client and relays MAVLink bytes in both directions. connect()
 * advances a generation counter and launches an IO job that opens the socket. That job then
 * creates a send queue, drained by a second coroutine that writes to the output stream, and loops
 * reading into readFlow. disconnect() marks closing, records the closing generation, advances the
 * generation and frees resources, so an older job fails its generation checks and leaves the newer
 * connection's state alone. write() only enqueues while linkState is Connected, and send outcomes
 * go through the error reporter.
 */
package com.seldetec.drtview.mavlink.transport

import android.util.Log
import com.seldetec.drtview.data.SettingsStore
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

// infra: network — TCP 서버에 클라이언트 모드로 접속하는 트랜스포트.
//
// 통합 연결 설정의 CUSTOM_TCP 대상이다. 대상 ip:port에 TCP 클라이언트 소켓으로
// 접속해 MAVLink 스트림을 주고받는다.
//
//  · 연결 성공만이 송신 채널을 만든다
//  · 소유권 제한은 연결 세대+closing 마커로 구현
//  · 연결 실패 시에도 현재 세대면 closeResources()로 자원 회수
class TcpTransport(
    override val config: ConnectionConfig = ConnectionConfig(
        type = "CUSTOM_TCP",
        udpTargetIp = SettingsStore.udpTargetIp.value,
        udpTargetPort = SettingsStore.udpTargetPort.value
    )
) : MavlinkTransport {
    private var scope: CoroutineScope? = null
    private var connectJob: Job? = null
    
    /**
     * The socket, both streams and writeChannel belong to the current generation, and
     * closeResources() nulls all of them together.
     */
    private var socket: Socket? = null
    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null

    private val _readFlow = TransportReadFlow.create()
    override val readFlow: Flow<ByteArray>
        get() = _readFlow.asSharedFlow()
    private val _linkState = MutableStateFlow<LinkState>(LinkState.Disconnected)
    override val linkState: StateFlow<LinkState> = _linkState.asStateFlow()
    
    private val errorReporter = TransportErrorReporter()
    override val communicationErrors: SharedFlow<TransportError> = errorReporter.errors

    @Volatile private var writeChannel: Channel<ByteArray>? = null
    /**
     * Starts true, meaning there is no live connection; connect() clears it, and disconnect() or
     * the current job's finally block sets it again.
     */
    private val isClosing = AtomicBoolean(true)
    /**
     * Incremented by every connect() and disconnect(), and a job owns resources only while this
     * still equals the value it captured. For example, on a fresh instance, connect() runs
     * disconnect() (0→1) and then increments again, so the job runs as generation 2.
     */
    private val connectionGeneration = AtomicLong(0)
    /**
     * Holds the generation that was current when disconnect() last ran, and is -1 before any
     * disconnect; it feeds the teardown check used for send failures.
     */
    private val closingGeneration = AtomicLong(-1)

    override fun connect(scope: CoroutineScope) {
        // 같은 인스턴스 재사용 시 이전 세대가 남지 않도록 먼저 세대를 올리고(진행 중이던
        // 세대의 자원 회수를 예약) 이전 job을 취소한 뒤 새 세대를 시작한다.
        disconnect()
        // 이 시작 직후부터 종료 요청 전까지 write()가 받아들여지도록 계약 상태 초기화
        errorReporter.reset()
        isClosing.set(false)
        // Captured once, and every checkpoint inside the job compares against this value.
        val jobGeneration = connectionGeneration.incrementAndGet()
        this.scope = scope
        _linkState.value = LinkState.Connecting(config)

        connectJob = scope.launch(Dispatchers.IO) {
            try {
                val targetIp = config.udpTargetIp
                val targetPort = config.udpTargetPort
                
                // TCP/IP 클라이언트 소켓으로 접속 시도
                val newSocket = Socket()
                TcpSocketOptions.applyBeforeConnect(newSocket) { _, _ -> }
                // Publishing the socket under the same lock disconnect() holds means a disconnect
                // lands either before this check, so the socket is closed here, or after it, so
                // closeResources() closes it and the blocking connect is interrupted.
                synchronized(this@TcpTransport) {
                    if (connectionGeneration.get() != jobGeneration || !isActive || isClosing.get()) {
                        newSocket.close()
                        return@launch
                    }
                    socket = newSocket
                }
                // Blocks for up to 3000 ms; a disconnect in the meantime closes the socket, and
                // the resulting exception goes to the catch block.
                newSocket.connect(InetSocketAddress(targetIp, targetPort), 3000) // 연결 타임아웃 3초
                // Checked again after the blocking call, because the generation may have moved
                // while waiting.
                if (connectionGeneration.get() != jobGeneration || !isActive || isClosing.get()) {
                    newSocket.close()
                    return@launch
                }

                // 접속 성공 처리
                if (newSocket.isConnected) {
                    // 스트림 초기화
                    val newInputStream = newSocket.inputStream
                    val newOutputStream = newSocket.outputStream
                    // The streams are stored before the check below, so a concurrent disconnect's
                    // closeResources() can close them too.
                    inputStream = newInputStream
                    outputStream = newOutputStream
                    if (connectionGeneration.get() != jobGeneration || !isActive || isClosing.get()) {
                        try {
                            newInputStream.close()
                            newOutputStream.close()
                        } catch (_: Exception) {
                        }
                        newSocket.close()
                        return@launch
                    }
                    // The send queue opens before Connected is published, so a frame sent at Connected is taken.
                    val nextChannel = TransportSendQueue.create()
                    writeChannel = nextChannel
                    _linkState.value = LinkState.Connected(config)
                    // The writer coroutine ends when closeResources() closes the channel, and each
                    // frame is flushed on its own. A failed write is logged and the loop moves on
                    // to the next frame; it is reported only when isTeardown() says this
                    // generation is not being closed.
                    scope.launch(Dispatchers.IO) {
                        for (data in nextChannel) {
                            try {
                                newOutputStream.write(data)
                                newOutputStream.flush()
                                errorReporter.noteSendSucceeded()
                            } catch (e: Exception) {
                                Log.e(TAG, "TCP Write failed", e)
                                if (!isTeardown(jobGeneration)) {
                                    errorReporter.report(
                                        TransportErrorCause.SEND_FAILED,
                                        "TCP: ${e.message ?: "write failed"}"
                                    )
                                }
                            }
                        }
                    }

                    // The buffer is reused, so each read is copied to its exact length; a 5-byte
                    // read emits a 5-byte array.
                    val buffer = ByteArray(2048)
                    while (isActive && !isClosing.get()) {
                        val bytesRead = newInputStream.read(buffer)
                        // A return of -1 means the peer closed the stream, which is shown as
                        // Failed unless a close was requested.
                        if (bytesRead == -1) {
                            if (!isClosing.get()) {
                                _linkState.value = LinkState.Failed(config, "TCP stream ended")
                            }
                            return@launch
                        }
                        if (bytesRead > 0) {
                            val data = buffer.copyOf(bytesRead)
                            _readFlow.emit(data)
                        }
                    }
                } else {
                    return@launch
                }
            } catch (e: Exception) {
                // Stale or cancelled jobs exit quietly, and this includes exceptions caused by
                // disconnect() closing the socket.
                if (connectionGeneration.get() != jobGeneration || !isActive) return@launch
                Log.e(TAG, "TCP Connection failed", e)
                if (!isClosing.get()) {
                    _linkState.value = LinkState.Failed(config, e.message ?: "TCP connection failed")
                }
            } finally {
                // Only the current generation cleans up and resets state, so an old job finishing
                // late cannot close a newer connection's socket. For example, if job 2 ends after
                // disconnect() moved the counter to 3, then 2 != 3 and it touches nothing.
                if (connectionGeneration.get() == jobGeneration) {
                    closeResources()
                    // 종료 요청이 아닌 실패 종료에서는 Failed 상태를 Disconnected로 덮지 않는다.
                    if (isClosing.get() || _linkState.value !is LinkState.Failed) {
                        _linkState.value = LinkState.Disconnected
                    }
                    isClosing.set(true)
                }
            }
        }
    }

    /**
     * Shares its lock with the socket publication inside the connect job.
     */
    @Synchronized
    override fun disconnect() {
        isClosing.getAndSet(true)
        closingGeneration.set(connectionGeneration.get())
        connectionGeneration.incrementAndGet()
        // The generation was advanced before cancelling, so every checkpoint in the old job fails
        // even if it has not yet observed cancellation.
        connectJob?.cancel()
        connectJob = null
        closeResources()
        _linkState.value = LinkState.Disconnected
    }

    /**
     * Closes the channel first so the writer stops taking frames, then the streams and the socket,
     * logging close errors instead of throwing them.
     */
    private fun closeResources() {
        writeChannel?.close()
        writeChannel = null
        try { inputStream?.close() } catch (e: Exception) { Log.e(TAG, "Error closing input stream", e) }
        try { outputStream?.close() } catch (e: Exception) { Log.e(TAG, "Error closing output stream", e) }
        try { socket?.close() } catch (e: Exception) { Log.e(TAG, "Error closing socket", e) }
        socket = null
        inputStream = null
        outputStream = null
    }

    // 해당 세대가 이미 정리 중인지 판정
    private fun isTeardown(jobGeneration: Long): Boolean =
        TransportTeardownPolicy.INSTANCE.isTeardown(
            jobGeneration,
            connectionGeneration.get(),
            closingGeneration.get()
        )

    override fun write(data: ByteArray): Boolean {
        // Frames sent while the link is Connecting, Failed or Disconnected are rejected and
        // reported, not queued.
        if (linkState.value !is LinkState.Connected) {
            errorReporter.report(
                TransportErrorCause.SEND_LINK_DOWN,
                "TCP: 링크가 연결돼 있지 않다"
            )
            return false
        }
        // trySend never suspends, so a null or closed channel, or one that refuses the frame,
        // yields false immediately.
        val accepted = writeChannel?.trySend(data)?.isSuccess ?: false
        if (!accepted) {
            isClosing.get()
            errorReporter.report(
                TransportErrorCause.SEND_QUEUE_UNAVAILABLE,
                "TCP: 송신 큐가 프레임을 받지 못했다"
            )
            return false
        }
        errorReporter.noteSendAccepted()
        return true
    }

    override suspend fun awaitConnected(timeoutMs: Long): Boolean =
        super.awaitConnected(timeoutMs)

    companion object {
        private const val TAG = "TcpTransport"
    }
}

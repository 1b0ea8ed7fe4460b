/*
 * Runs a MAVLink byte link over UDP to a SIYI ground unit by probing one or two candidate routes
 * at once, then pinning sends to the first route that answers. connect bumps a generation counter
 * and launches connectOneShot. That method binds the probe sockets and publishes a UdpSession and
 * an unbounded write channel under publishLock. It then runs one sender coroutine and one receiver
 * per socket until every receiver ends. write only enqueues frames; sendFrames drains the queue,
 * and receiveLoop feeds readFlow and pins the target. Every loop and state publish compares its
 * captured generation with connectionGeneration, so a disconnect or reconnect quietly retires
 * older attempts.
 */
package com.seldetec.drtview.mavlink.transport

import com.seldetec.drtview.data.SettingsStore
import java.net.BindException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.seldetec.drtview.mavlink.transport.UdpSocketOpsKt.sendUdp
import com.seldetec.drtview.mavlink.transport.UdpSocketOpsKt.resolveUdpTarget
import com.seldetec.drtview.mavlink.transport.UdpSocketOpsKt.bindUdpSocket
import com.seldetec.drtview.mavlink.transport.UdpSocketOpsKt.closeUdpQuietly

/**
 * SIYI MK15 / UniRC7 의 UDP 연결.
 *
 * MK15(:19856 → 192.168.144.12) 와 UniRC7(임의포트 → 192.168.144.20) 두 경로를 프로브하고,
 * 첫 패킷을 준 경로로 핀(sendTarget)한다. 수신은 열린 소켓 모두에서 받는다.
 */
public class SiyiUdpTransport(
    override val config: ConnectionConfig = siyiConfig(),
    /** The device-host setting over a fixed 192.168.144.x host (SettingsConfig.resolveDeviceAddress; unset keeps it). */
    private val deviceHost: (String) -> String = { it },
) : MavlinkTransport {

    // Carries received datagrams, each copied to its exact length; readFlow exposes it read-only.
    private val _readFlow = TransportReadFlow.create()
    override val readFlow: Flow<ByteArray>
        get() = _readFlow.asSharedFlow()

    // Goes from Disconnected to Connecting in connect, then to Connected on publish or to Failed;
    // disconnect always resets it to Disconnected.
    private val _linkState = MutableStateFlow<LinkState>(LinkState.Disconnected)
    override val linkState: StateFlow<LinkState> = _linkState.asStateFlow()

    private val errorReporter = TransportErrorReporter()
    override val communicationErrors: SharedFlow<TransportError> = errorReporter.errors

    // Written under publishLock; closeSocket and retireSession clear it, and retireSession only
    // does so if it still holds its own session.
    @Volatile
    private var session: UdpSession? = null

    private var scope: CoroutineScope? = null
    private var connectJob: Job? = null

    // Volatile so write() on any thread sees the channel published by connectOneShot without
    // taking publishLock; null means no session is accepting frames.
    @Volatile
    private var writeChannel: Channel<ByteArray>? = null

    // Starts true, so the transport counts as closing before any session exists. Only a successful
    // publish sets it false, and disconnect sets it back. setFailedIfCurrent and the send
    // predicates both read it.
    private val isClosing = AtomicBoolean(true)
    // Bumped by every connect and every disconnect; a coroutine whose captured value no longer
    // matches stops publishing and sending. Example: connect makes it 1, disconnect makes it 2, so
    // the attempt holding 1 is stale.
    private val connectionGeneration = AtomicLong(0)
    // Holds the generation that was live when disconnect last ran, and is passed to
    // TransportTeardownPolicy with the current one; -1 matches no generation before the first
    // disconnect.
    private val closingGeneration = AtomicLong(-1L)
    private val publishLock = Any()
    // Suspending lock around the publish step; publishLock inside it is the lock that disconnect,
    // closeSocket and retireSession also take.
    private val generationMutex = Mutex()

    // Publishes Failed only while the generation is current and the transport is not closing, so a
    // late failure cannot overwrite the state of a newer attempt or a disconnect.
    private fun setFailedIfCurrent(
        generation: Long,
        reason: String,
        cause: LinkFailureCause? = null,
    ) = synchronized(publishLock) {
        if (connectionGeneration.get() == generation && !isClosing.get()) {
            _linkState.value = LinkState.Failed(config, reason, cause)
        }
    }

    /** 프로브 링크를 열고 세션을 게시한 뒤, 송신/수신 루프가 끝날 때까지 돈다. */
    private suspend fun connectOneShot(generation: Long) {
        val links = try {
            openSiyiProbeLinks()
        } catch (e: SiyiProbeBindException) {
            // No session was published for this attempt, so only a newer generation may suppress the failure.
            synchronized(publishLock) {
                // isClosing is not checked here because it is still true from the disconnect that
                // connect runs first; checking it would hide every bind failure.
                if (connectionGeneration.get() == generation) {
                    _linkState.value = LinkState.Failed(config, e.message ?: "UDP 소켓 생성 실패", e.failureCause)
                }
            }
            return
        }

        // Taken once per attempt, so interfaces that appear later are not treated as local by
        // isOwnProbePacket.
        val localAddrs = collectLocalAddresses()
        val sess = UdpSession(links, localAddrs)
        // Unbounded, so write's trySend only fails once the channel is closed or missing.
        val channel = Channel<ByteArray>(Channel.UNLIMITED)

        // 세대가 아직 현재일 때만 세션과 송신 채널을 게시한다.
        val published = generationMutex.withLock {
            synchronized(publishLock) {
                if (connectionGeneration.get() != generation) {
                    false
                } else {
                    session = sess
                    writeChannel = channel
                    // Cleared only here, so until a session exists, sends and failures are treated
                    // as happening during teardown.
                    isClosing.set(false)
                    _linkState.value = LinkState.Connected(config)
                    true
                }
            }
        }
        // A disconnect or newer connect happened while binding. This attempt closes its own
        // sockets and channel without touching the fields, which now belong to the newer
        // generation.
        if (!published) {
            retireSession(sess, channel)
            return
        }

        // coroutineScope also waits for the sender, which only ends after retireSession below
        // closes its channel.
        coroutineScope {
            launch {
                sendFrames(channel, generation, sess)
            }
            // One receiver per bound socket; joinAll returns once each has exited through
            // cancellation, a closed socket or an error.
            links.map { link ->
                launch {
                    receiveLoop(this, link, sess, generation)
                }
            }.joinAll()

            // A receive error recorded by any loop becomes Failed, subject to the same generation
            // and closing checks.
            sess.failureReason?.let { reason -> setFailedIfCurrent(generation, reason) }
            retireSession(sess, channel)
        }
    }

    // Non-blocking: checks linkState and then offers the frame to the current channel. It returns
    // true when the frame is queued, not when it is sent; send failures surface later through
    // communicationErrors.
    override fun write(bytes: ByteArray): Boolean {
        val state = linkState.value
        if (state !is LinkState.Connected) {
            errorReporter.report(
                TransportErrorCause.SEND_LINK_DOWN,
                "SIYI UDP: 링크가 연결돼 있지 않다",
            )
            return false
        }

        val ch = writeChannel
        // A null channel (after closeSocket or retireSession) and a closed one both fall through
        // to the queue-unavailable report.
        val result = ch?.trySend(bytes)
        if (result?.isSuccess == true) {
            errorReporter.noteSendAccepted()
            return true
        }

        errorReporter.report(
            TransportErrorCause.SEND_QUEUE_UNAVAILABLE,
            "SIYI UDP: 송신 큐가 프레임을 받지 못했다",
        )
        return false
    }

    // isClosing and closingGeneration are set before the bump, so a loop that sees the new
    // generation already finds the closing flag set.
    override fun disconnect() {
        isClosing.set(true)
        closingGeneration.set(connectionGeneration.get())
        connectionGeneration.incrementAndGet()

        connectJob?.cancel()
        connectJob = null
        // Closing the sockets throws out of blocked receive calls; receiveLoop then logs a normal
        // close because isClosing is set.
        closeSocket()
        _linkState.value = LinkState.Disconnected
    }

    override suspend fun awaitConnected(timeoutMillis: Long): Boolean =
        super.awaitConnected(timeoutMillis)

    // Always tears down the previous attempt first, so at most one generation is current. Example:
    // from 0, disconnect makes 1 and this call makes 2.
    override fun connect(scope: CoroutineScope) {
        disconnect()
        this.scope = scope
        errorReporter.reset()

        val generation = connectionGeneration.incrementAndGet()
        _linkState.value = LinkState.Connecting(config)

        // Dispatchers.IO because binding and receiving block threads.
        connectJob = scope.launch(Dispatchers.IO) {
            connectOneShot(generation)
        }
    }

    // State of one connect attempt, shared by its sender and all its receivers and dropped when
    // the attempt ends.
    internal class UdpSession(
        val links: List<ProbeLink>,
        val localAddresses: Set<InetAddress>,
    ) {
        /**
         * 핀된 송신 대상. 첫 수신 직렬화된 리더가 이 한 경로로 묶는다.
         * 원자적 참조로 핫 송신 경로가 락을 잡지 않게 한다.
         */
        val sendTarget = AtomicReference<SendTarget?>(null)

        /**
         * Set by a receiver on an unexpected error and read once, after all receivers have
         * finished.
         */
        @Volatile
        var failureReason: String? = null
    }

    // One bound socket and the remote endpoint it probes; label only appears in log lines.
    internal class ProbeLink(
        val label: String,
        val socket: DatagramSocket,
        val target: InetSocketAddress?,
    )

    /** 핀된 송신 경로 = 원본 소켓 + 그것이 응답한 리모트 엔드포인트. */
    internal class SendTarget(
        val socket: DatagramSocket,
        val endpoint: InetSocketAddress,
    )

    /** 어느 프로브 경로도 소켓을 바인드하지 못했을 때 던진다. */
    class SiyiProbeBindException(
        message: String,
        val failureCause: LinkFailureCause?,
    ) : BindException(message)

    /** 모든 호스트 주소 (자기 루프백 식별용). */
    internal fun collectLocalAddresses(): Set<InetAddress> =
        try {
            /**
             * Any failure while listing interfaces yields an empty set, which turns off loopback
             * filtering instead of failing the connection.
             */
            NetworkInterface.getNetworkInterfaces().asSequence()
                .flatMap { iface -> iface.inetAddresses.asSequence() }
                .toSet()
        } catch (_: Exception) {
            emptySet()
        }

    /** 설정된 기기 종류의 프로브 경로마다 소켓을 바인드한다. */
    @Throws(SiyiProbeBindException::class)
    private fun openSiyiProbeLinks(): List<ProbeLink> {
        // Read on each attempt, so a changed device type takes effect at the next connect.
        val deviceType = SettingsStore.deviceType.value
        val paths = SiyiProbePathPolicy.INSTANCE.pathsFor(deviceType)
        val links = ArrayList<ProbeLink>()
        // Records whether the MK15 bind failed with address-in-use, so a specific cause can be
        // reported below.
        var mk15PortInUse = false
        for (path in paths) {
            when (path) {
                SiyiProbePath.MK15 -> {
                    // A target that cannot be resolved skips this path and records no cause.
                    val target = resolveUdpTarget(deviceHost(SIYI_TARGET_IP_MK15), SIYI_UDP_PORT) ?: continue
                    try {
                        // This path needs the fixed local port, so the bind fails if another
                        // socket already holds it.
                        val socket = bindUdpSocket(SIYI_UDP_PORT)
                        links.add(ProbeLink("MK15 :$SIYI_UDP_PORT\u2192$SIYI_TARGET_IP_MK15", socket, target))
                    } catch (e: Exception) {
                        mk15PortInUse = LinkFailureCause.isAddressInUse(e.message)
                    }
                }
                SiyiProbePath.UNIRC7 -> {
                    val target = resolveUdpTarget(deviceHost(SIYI_TARGET_IP_UNIRC7), SIYI_UDP_PORT) ?: continue
                    try {
                        // Port 0 lets the OS choose a free port, which is why the label reads
                        // localPort after binding.
                        val socket = bindUdpSocket(0)
                        links.add(
                            ProbeLink("UniRC7 :${socket.localPort}\u2192$SIYI_TARGET_IP_UNIRC7", socket, target),
                        )
                    } catch (_: Exception) {
                    }
                }
            }
        }
        if (links.isEmpty()) {
            // The port-in-use cause is given only when MK15 was the sole path; if UniRC7 was also
            // tried, the cause stays null.
            val cause = if (paths == listOf(SiyiProbePath.MK15) && mk15PortInUse) {
                LinkFailureCause.SIYI_MK15_PORT_IN_USE
            } else {
                null
            }
            throw SiyiProbeBindException(
                "SIYI UDP probe: no socket could be bound (deviceType=$deviceType, paths=$paths)",
                cause,
            )
        }
        return links
    }

    private fun closeSocket() {
        val s: UdpSession?
        val ch: Channel<ByteArray>?
        synchronized(publishLock) {
            s = session
            ch = writeChannel
            session = null
            writeChannel = null
        }
        ch?.close()
        s?.links?.forEach { link -> closeUdpQuietly(link.socket) }
    }

    internal suspend fun receiveLoop(
        scope: CoroutineScope,
        link: ProbeLink,
        session: UdpSession,
        generation: Long,
    ) {
        try {
            // One buffer is reused for every receive, which is why the bytes are copied before
            // emit.
            val buffer = ByteArray(65536)
            while (scope.isActive) {
                val packet = DatagramPacket(buffer, buffer.size)
                link.socket.receive(packet)
                // receive blocks without checking cancellation, so the scope and the generation
                // are checked again after it returns.
                if (!scope.isActive || connectionGeneration.get() != generation) break

                // 자기 루프백 프로브는 드롭하고, 첫 리모트 응답 경로에 핀(sendTarget)한다.
                if (isOwnProbePacket(packet, session)) continue
                pinSiyiLink(link, packet, session)

                // 고정 길이 64 KB 패킷을 방출하지 않도록 다운스트림 디코더를 위해 정확한 크기로 복사한다.
                val bytes = packet.data.copyOf(packet.length)
                _readFlow.emit(bytes)
            }
        } catch (e: Exception) {
            // A socket closed by disconnect, retireSession or pinning throws here. Those cases are
            // logged as normal closes and leave failureReason unset.
            if (link.socket.isClosed || isClosing.get() || connectionGeneration.get() != generation) {
                android.util.Log.i("UdpTransport", "UDP receive loop closed (${link.label})")
            } else {
                android.util.Log.e("UdpTransport", "UDP Receive failed (${link.label})", e)
                // 비정상 수신 실패는 세션에 기록한다.
                session.failureReason = e.message ?: "UDP receive failed"
            }
        }
    }

    /**
     * 첫 리모트 응답 경로로 sendTarget 을 핀하고, 다른 소켓을 닫는다.
     * [SIYI_PIN_ALLOWED_IPS] 의 주소에서 온 패킷만 핀한다.
     */
    private fun pinSiyiLink(link: ProbeLink, packet: DatagramPacket, session: UdpSession) {
        // Fast exit once pinned; compareAndSet below still settles the race when two receivers
        // both see null.
        if (session.sendTarget.get() != null) return
        val sender = packet.address ?: return
        // A sender qualifies if its address text is one of the fixed IPs or it equals a resolved
        // probe target, so an address from deviceHost can still be pinned.
        if (sender.hostAddress !in SIYI_PIN_ALLOWED_IPS && session.links.none { it.target?.address == sender }) return

        // Uses the sender's actual address and port, which may differ from the probe target.
        val pinned = SendTarget(link.socket, InetSocketAddress(sender, packet.port))
        if (session.sendTarget.compareAndSet(null, pinned)) {
            // 핀되지 않은 경로의 소켓을 닫는다.
            session.links.forEach { if (it.socket !== link.socket) closeUdpQuietly(it.socket) }
        }
    }

    // True only for a packet from a local address whose source port matches an open socket of this
    // session, meaning one of our own probes reached our own socket.
    private fun isOwnProbePacket(packet: DatagramPacket, session: UdpSession): Boolean {
        val sender = packet.address ?: return false
        if (sender !in session.localAddresses) return false

        val expectedLinks = session.links
        return expectedLinks.any { link ->
            !link.socket.isClosed && link.socket.localPort == packet.port
        }
    }

    private suspend fun sendFrames(
        channel: Channel<ByteArray>,
        jobGeneration: Long,
        sess: UdpSession,
    ) {
        // Ends when retireSession or closeSocket closes the channel, or returns early once the
        // generation has changed.
        for (bytes in channel) {
            if (connectionGeneration.get() != jobGeneration) return

            // Before pinning, one successful probe path is enough to count the frame as delivered.
            var delivered = false
            val target = sess.sendTarget.get()
            if (target != null) {
                // 수신에 응답한 소켓/엔드포인트로 핀된 전용 송신.
                if (sendUdp(target.socket, bytes, target.endpoint) { !isClosing.get() }) {
                    delivered = true
                }
            } else {
                // 핀 전에는 대상이 있는 모든 프로브 경로로 송신한다.
                for (link in sess.links) {
                    val endpoint = link.target ?: continue
                    val socket = link.socket
                    if (sendUdp(socket, bytes, endpoint) { !isClosing.get() }) {
                        delivered = true
                    }
                }
            }

            noteFrameDelivery(delivered, jobGeneration, "SIYI UDP")
        }
    }

    /** 송신 성공을 기록하고, 해제 중이 아니면 송신 실패를 보고한다. */
    private fun noteFrameDelivery(delivered: Boolean, generation: Long, label: String) {
        if (delivered) {
            errorReporter.noteSendSucceeded()
            return
        }
        // No failure is reported when TransportTeardownPolicy, given this, the current and the
        // closing generation, judges it to be teardown.
        if (isTeardown(generation)) return
        errorReporter.report(
            TransportErrorCause.SEND_FAILED,
            "$label: 어느 대상에도 송신하지 못했다",
        )
    }

    private fun isTeardown(generation: Long): Boolean =
        TransportTeardownPolicy.INSTANCE.isTeardown(
            generation,
            connectionGeneration.get(),
            closingGeneration.get(),
        )

    /** 세션/채널이 아직 현재 것이면 해제하고, 채널과 소켓을 닫는다. */
    private fun retireSession(s: UdpSession?, channel: Channel<ByteArray>?) {
        // Identity checks leave the fields alone if a newer attempt has replaced them, while this
        // attempt's own channel and sockets are still closed.
        if (s == null && channel == null) return
        synchronized(publishLock) {
            if (s != null && session === s) session = null
            if (channel != null && writeChannel === channel) writeChannel = null
        }
        channel?.close()
        s?.links?.forEach { link -> closeUdpQuietly(link.socket) }
    }

    private companion object {
        /** MK15 경로의 로컬 바인드 포트이자 두 경로의 리모트 포트. */
        const val SIYI_UDP_PORT = 19856

        /** MK15 경로의 리모트 주소. */
        const val SIYI_TARGET_IP_MK15 = "192.168.144.12"

        /** UniRC7 경로의 리모트 주소. */
        const val SIYI_TARGET_IP_UNIRC7 = "192.168.144.20"

        /** 연결 모드 문자열. */
        const val MODE_SIYI_UDP = "UDP"

        /** 송신 대상으로 핀할 수 있는 리모트 주소. */
        val SIYI_PIN_ALLOWED_IPS = setOf(SIYI_TARGET_IP_MK15, SIYI_TARGET_IP_UNIRC7)

        /** 기본 설정: MK15 주소/포트, 로컬 포트 [SIYI_UDP_PORT]. */
        fun siyiConfig(): ConnectionConfig = ConnectionConfig(
            type = MODE_SIYI_UDP,
            udpTargetIp = SIYI_TARGET_IP_MK15,
            udpTargetPort = SIYI_UDP_PORT,
            udpLocalPort = SIYI_UDP_PORT,
        )
    }
}

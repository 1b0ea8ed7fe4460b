/*
 * Runs a MAVLink link over one bound UDP socket that sends to the configured target and also
 * receives replies on the same local port. connect bumps a generation counter, then opens and
 * publishes a session and a write channel under generationMutex and publishLock. It then launches
 * one sender coroutine that drains the channel, and one receive loop per link. Receive loops emit
 * payload copies to readFlow and learn sender endpoints, which are merged into the session's
 * sendTargets. disconnect marks closing, bumps the generation so older loops and pending
 * publications give up, then closes the channel and sockets.
 */
package com.seldetec.drtview.mavlink.transport

import android.util.Log
import com.seldetec.drtview.data.SettingsStore
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet6Address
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
import com.seldetec.drtview.mavlink.transport.UdpSocketOpsKt.resolveUdpTarget
import com.seldetec.drtview.mavlink.transport.UdpSocketOpsKt.closeUdpQuietly

/**
 * CUSTOM UDP — 지정한 IP/포트로 명령 송신**과 동시에** 그 포트에서 응답도
 * 수신하는 단일 소켓 통신.
 */
class CustomUdpTransport(
    override val config: ConnectionConfig = customConfig(),
) : MavlinkTransport {

    private val _readFlow = TransportReadFlow.create()
    private val _linkState = MutableStateFlow<LinkState>(LinkState.Disconnected)
    override val linkState: StateFlow<LinkState> = _linkState.asStateFlow()
    private val errorReporter = TransportErrorReporter()
    override val communicationErrors: SharedFlow<TransportError> = errorReporter.errors

    override val readFlow: Flow<ByteArray>
        get() = _readFlow.asSharedFlow()

    /**
     * Starts true, so nothing counts as live until connect clears it inside generationMutex;
     * disconnect sets it again.
     */
    internal val isClosing = AtomicBoolean(true)
    /**
     * Each connect and each disconnect increments this, and any coroutine holding an older value
     * treats itself as stale. For example, connect makes it 1; disconnect records 1 as closing and
     * bumps it to 2, so generation-1 loops stop.
     */
    internal val connectionGeneration = AtomicLong(0)
    /**
     * Stays -1 until the first disconnect, then holds the generation being torn down, for the
     * teardown check.
     */
    private val closingGeneration = AtomicLong(-1)
    /**
     * Guards session, writeChannel and the Connected/Failed state writes together, so a publish
     * cannot interleave with a detach.
     */
    private val publishLock = Any()
    // 세션 생성·게시·파괴 전이를 한 번에 하나씩 직렬화한다.
    private val generationMutex = Mutex()

    /**
     * Volatile so write() and the close paths see the latest published session and channel without
     * taking the lock.
     */
    @Volatile private var session: UdpSession? = null
    @Volatile private var writeChannel: Channel<ByteArray>? = null
    private var scope: CoroutineScope? = null

    override suspend fun awaitConnected(timeoutMs: Long) =
        super<MavlinkTransport>.awaitConnected(timeoutMs)

    /** 개별 프로브/리스너 소켓과 그 송신 대상. */
    class ProbeLink(
        val label: String,
        val socket: DatagramSocket,
        val target: InetSocketAddress?,
        val multicastGroup: InetAddress? = null,
    )
    /**
     * Leaves the multicast group recorded at open time before closing the socket.
     */
    private fun closeLink(link: ProbeLink) {
        UdpSocketFactory.leaveGroup(link.socket, link.multicastGroup)
        closeUdpQuietly(link.socket)
    }

    /** 현재 세션과 송신 채널을 락 안에서 분리하고, 닫기는 락 밖에서 한다. */
    private fun closeSocket() {
        val sessionToClose: UdpSession?
        val channelToClose: Channel<ByteArray>?
        synchronized(publishLock) {
            sessionToClose = session
            channelToClose = writeChannel
            session = null
            writeChannel = null
        }
        // Closing the channel ends the sender's for loop; closing a socket unblocks its receive,
        // which then logs as a normal close because the socket is closed.
        channelToClose?.close()
        sessionToClose?.links?.forEach(::closeLink)
    }

    /** 한 번의 connect 세대에 묶인 소켓 링크와 학습된 송신 대상 묶음. */
    class UdpSession(
        val links: List<ProbeLink>,
        val localAddresses: Set<InetAddress>,
    ) {
        /**
         * These ports, with localAddresses, let learnRemote drop packets this session sent to
         * itself.
         */
        val ownLocalPorts: Set<Int> = links.mapTo(mutableSetOf()) { it.socket.localPort }
        /**
         * Read without the lock for the quick duplicate check, but written only under learnLock.
         */
        val learnedSources = AtomicReference<List<UdpEndpoint>>(emptyList())
        // The configured targets are sent to from the start; learned sources are added to them.
        val sendTargets = AtomicReference<List<InetSocketAddress>>(links.mapNotNull { it.target })
        /** learnedSources 갱신 임계구간 직렬화용 (membership-then-publish 원자화). */
        val learnLock = Any()
        /** 수신 루프가 실패로 종료될 때 남기는 사유. */
        @Volatile var failureReason: String? = null
    }

    private fun isTeardown(generation: Long) =
        TransportTeardownPolicy.INSTANCE.isTeardown(generation, connectionGeneration.get(), closingGeneration.get())

    /** 수신 출처를 재전송 대상으로 기억한다. 자기 에코와 설정 대상 자체는 건너뛴다. */
    private fun learnRemote(link: ProbeLink, packet: DatagramPacket, session: UdpSession) {
        // Packets with no source address are ignored.
        val rawSrc = packet.address ?: return
        if (UdpLearnPolicy.INSTANCE.isOwnEcho(rawSrc, packet.port, session.localAddresses, session.ownLocalPorts)) return
        val src = UdpLearnPolicy.INSTANCE.normalizeSender(rawSrc, session.localAddresses)
        val sourceIp = src.hostAddress ?: return
        val learned = UdpEndpoint(sourceIp, packet.port)
        val configuredIp = link.target?.address?.hostAddress
        val configured = if (link.target != null && configuredIp != null) {
            UdpEndpoint(configuredIp, link.target.port)
        } else {
            null
        }
        // Compares addresses rather than strings, with the scope rule of sameUdpEndpoint, so the
        // configured peer is not learned again.
        val configuredMatches = link.target?.let {
            sameUdpEndpoint(src, packet.port, it.address, it.port)
        } ?: false
        // The check on the last learned entry skips the lock for the common case of repeated
        // packets from the newest peer.
        if (configuredMatches || learned == configured || session.learnedSources.get().lastOrNull() == learned) return
        // The list is read again under the lock so two receive loops cannot both merge from the
        // same stale list; if addLearned returns the same list, nothing new was added.
        synchronized(session.learnLock) {
            val before = session.learnedSources.get()
            val merged = UdpSendTargets.addLearned(before, learned)
            if (merged == before) return
            session.learnedSources.set(merged)
            // Hosts come from hostAddress, so they are address literals. distinctBy removes
            // entries that share bytes, scope and port.
            val targets = UdpSendTargets.resolve(configured, merged).map {
                InetSocketAddress(InetAddress.getByName(it.host), it.port)
            }.distinctBy(::udpEndpointKey)
            session.sendTargets.set(targets)
        }
    }

    /**
     * Scope ids are compared only when both are nonzero, so an unscoped address matches any scope.
     * fe80::1%3 matches fe80::1, but not fe80::1%4.
     */
    private fun sameUdpEndpoint(left: InetAddress, leftPort: Int, right: InetAddress, rightPort: Int): Boolean {
        if (leftPort != rightPort || left != right) return false
        val leftScope = (left as? Inet6Address)?.scopeId ?: 0
        val rightScope = (right as? Inet6Address)?.scopeId ?: 0
        return leftScope == 0 || rightScope == 0 || leftScope == rightScope
    }

    private fun udpEndpointKey(endpoint: InetSocketAddress): String {
        val address = endpoint.address
        val scope = (address as? Inet6Address)?.scopeId ?: 0
        return "${address.address.joinToString(",")}%$scope:${endpoint.port}"
    }

    /** 현재 세대이고 종료 중이 아니면 링크 상태를 실패로 바꾼다. */
    internal fun setFailedIfCurrent(generation: Long, message: String) {
        // Held so the check and the state write cannot interleave with connect's publish step.
        synchronized(publishLock) {
            if (connectionGeneration.get() == generation && !isClosing.get()) {
                _linkState.value = LinkState.Failed(config, message)
            }
        }
    }

    /** 설정된 IP/포트/로컬포트로 단일 링크를 연다. */
    internal fun openConfiguredLink(): ProbeLink {
        val localPort = config.udpLocalPort
        // 바인드 중 오류는 여기서 따로 처리하지 않는다.
        val bound = UdpSocketFactory.bindMulticast(localPort) { }
        val target = resolveUdpTarget(config.udpTargetIp, config.udpTargetPort)
        // The label only appears in log messages.
        return ProbeLink("udp :$localPort→${config.udpTargetIp}", bound.socket, target, bound.group)
    }

    /** 수신 루프. 스코프가 끝나거나 세대가 바뀌면 종료한다. */
    internal suspend fun receiveLoop(scope: CoroutineScope, link: ProbeLink, session: UdpSession, generation: Long) {
        // 65,536 bytes holds any UDP payload, and the buffer is reused for every datagram.
        val buffer = ByteArray(65_536)
        try {
            while (scope.isActive) {
                // A new packet each time resets the length to the full buffer, because receive
                // shrinks a packet's length to the last datagram's size.
                val packet = DatagramPacket(buffer, buffer.size)
                // Blocks, and coroutine cancellation does not unblock it; closing the socket does,
                // by throwing.
                link.socket.receive(packet)
                // 이 세션이 파괴된 뒤 들어온 패킷은 처리하지 않고 루프를 끝낸다.
                if (!scope.isActive || connectionGeneration.get() != generation) break
                learnRemote(link, packet, session)
                // packet 은 재사용 버퍼이므로 실제 길이만 복사해 소비자에게 넘긴다.
                _readFlow.emit(packet.data.copyOf(packet.length))
            }
        } catch (e: Exception) {
            // Only a failure on an open socket, in the current generation and not during a close,
            // is logged as an error and recorded in failureReason.
            if (!link.socket.isClosed && !isClosing.get() && connectionGeneration.get() == generation) {
                Log.e("UdpTransport", "UDP Receive failed (${link.label})", e)
                val message = e.message ?: "UDP receive failed"
                session.failureReason = message
            } else {
                Log.i("UdpTransport", "UDP receive loop closed (${link.label})")
            }
        }
    }

    /** 주어진 세션과 채널이 아직 게시돼 있으면 내리고, 채널과 소켓을 닫는다. */
    internal fun retireSession(session: UdpSession?, channel: Channel<ByteArray>?) {
        if (session == null && channel == null) return
        synchronized(publishLock) {
            // Identity checks stop a stale session from unpublishing a newer one that replaced it.
            if (session != null && this.session === session) {
                this.session = null
            }
            if (channel != null && writeChannel === channel) {
                writeChannel = null
            }
        }
        channel?.close()
        session?.links?.forEach(::closeLink)
    }

    /** 새 세대로 링크를 열어 게시하고 송신·수신 루프를 띄운다. */
    override fun connect(scope: CoroutineScope) {
        // Tears down any previous session and advances the generation before the new one is taken.
        disconnect()
        this.scope = scope
        errorReporter.reset()
        // With 2 after a disconnect, this connect owns generation 3.
        val generation = connectionGeneration.incrementAndGet()
        _linkState.value = LinkState.Connecting(config)

        // Uses the IO dispatcher because socket binding and receive block.
        connectJob = scope.launch(Dispatchers.IO) {
            coroutineScope {
                // Created before the lock; retireSession closes it if publishing fails.
                val channel = Channel<ByteArray>(Channel.BUFFERED)
                val sess = generationMutex.withLock {
                    // A later connect or disconnect has already moved on, so nothing is opened.
                    if (connectionGeneration.get() != generation) return@coroutineScope
                    isClosing.set(false)
                    val opened = try {
                        // A null interface enumeration yields an empty set, which only weakens
                        // echo detection.
                        val localAddresses = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                            .flatMapTo(mutableSetOf()) { it.inetAddresses.toList() }
                        UdpSession(listOf(openConfiguredLink()), localAddresses)
                    } catch (e: Exception) {
                        Log.e("UdpTransport", "UDP open failed", e)
                        setFailedIfCurrent(generation, e.message ?: "UDP open failed")
                        return@coroutineScope
                    }
                    // Checked again because disconnect may have run while the socket was being
                    // opened.
                    val published = synchronized(publishLock) {
                        if (connectionGeneration.get() == generation && !isClosing.get()) {
                            session = opened
                            writeChannel = channel
                            _linkState.value = LinkState.Connected(config)
                            true
                        } else {
                            false
                        }
                    }
                    if (!published) {
                        retireSession(opened, channel)
                        return@coroutineScope
                    }
                    opened
                }
                // Both loops are children of coroutineScope, so cancelling connectJob cancels them
                // too.
                launch { sendFrames(this@CustomUdpTransport, channel, generation, sess) }
                sess.links.forEach { link ->
                    launch { runReceiveLoop(this@CustomUdpTransport, link, sess, generation) }
                }
            }
        }
    }

    private var connectJob: Job? = null

    override fun disconnect() {
        // isClosing and closingGeneration are set before the bump, so in-flight sends and failures
        // are seen as teardown.
        isClosing.set(true)
        closingGeneration.set(connectionGeneration.get())
        connectionGeneration.incrementAndGet()
        connectJob?.cancel()
        connectJob = null
        closeSocket()
        _linkState.value = LinkState.Disconnected
    }

    /** 연결된 상태에서 프레임을 송신 큐에 넣고 결과를 기록한다. */
    override fun write(data: ByteArray): Boolean {
        // Rejected early, so no frame is queued while connecting, failed or disconnected.
        if (linkState.value !is LinkState.Connected) {
            errorReporter.report(TransportErrorCause.SEND_LINK_DOWN, "UDP_CUSTOM: 링크가 연결돼 있지 않다")
            return false
        }
        // trySend never suspends. A full buffer, a closed channel or a null channel all fall to
        // the else branch.
        return when (writeChannel?.trySend(data)?.isSuccess) {
            true -> {
                errorReporter.noteSendAccepted()
                true
            }
            else -> {
                errorReporter.report(TransportErrorCause.SEND_QUEUE_UNAVAILABLE, "UDP_CUSTOM: 송신 큐가 프레임을 받지 못했다")
                false
            }
        }
    }

    /** 프레임 송신 성공을 기록하고, 실패는 종료 중인 세대가 아닐 때만 보고한다. */
    internal fun noteFrameDelivery(
        delivered: Boolean,
        generation: Long,
        classLabel: String,
    ) {
        if (delivered) {
            errorReporter.noteSendSucceeded()
            return
        }
        // Failures from a generation being torn down are expected and not reported.
        if (isTeardown(generation)) return
        errorReporter.report(TransportErrorCause.SEND_FAILED, "$classLabel: 어느 대상에도 송신하지 못했다")
    }

    /**
     * The default argument calls this on each construction, so it reads the settings values
     * current at that moment.
     */
    private companion object {
        /** 저장된 설정으로 UDP_CUSTOM 연결 설정을 만든다. */
        fun customConfig(): ConnectionConfig = ConnectionConfig(
            "UDP_CUSTOM",
            udpTargetIp = SettingsStore.udpTargetIp.value,
            udpTargetPort = SettingsStore.udpTargetPort.value,
            udpLocalPort = SettingsStore.udpLocalPort.value,
        )
    }
}

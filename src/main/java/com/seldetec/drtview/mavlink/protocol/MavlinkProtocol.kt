package com.seldetec.drtview.mavlink.protocol

import app.telemetry2.DebugLog

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.Parser
import com.IxbeNex.common.msg_high_latency2
import com.IxbeNex.minimal.msg_heartbeat
import com.IxbeNex.standard.msg_autopilot_version
import com.seldetec.drtview.mavlink.link.LinkPlatform
import com.seldetec.drtview.mavlink.link.core.LinkInterface
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.link.signing.FrameVerdict
import com.seldetec.drtview.mavlink.link.signing.SigningManager
import com.seldetec.drtview.mavlink.vehicle.VehicleManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

object MavlinkProtocol {

    fun interface PacketHandler {
        fun onPacket(link: LinkInterface, packet: MAVLinkPacket)
    }

    /**
     * Seq numbers are tracked per sender per channel. The same sysid/compid on two channels gives
     * two separate streams.
     */
    data class StreamKey(val channel: Byte, val sysid: Int, val compid: Int)

    data class MessageStatus(
        val sysid: Int,
        val totalSent: Long,
        val totalReceived: Long,
        val totalLoss: Long,
        val lossPercent: Float,
        val sourceToken: Long = 0L  // 소유 Vehicle의 instanceToken (없으면 0)
    )

    /** autopilot/type 정보. */
    data class VehicleHeartbeat(
        val link: LinkInterface,
        val sysid: Int,
        val compid: Int,
        val autopilot: Int,
        val type: Int,
    )

    /**
     * replay = 0, so subscribers see only events emitted after they subscribe.
     */
    private val _vehicleHeartbeatInfo = MutableSharedFlow<VehicleHeartbeat>(
        replay = 0, extraBufferCapacity = 16
    )
    val vehicleHeartbeatInfo: SharedFlow<VehicleHeartbeat> = _vehicleHeartbeatInfo.asSharedFlow()
    private val _mavlinkMessageStatus = MutableSharedFlow<MessageStatus>(
        replay = 0, extraBufferCapacity = 16
    )
    val mavlinkMessageStatus: SharedFlow<MessageStatus> = _mavlinkMessageStatus.asSharedFlow()

    // MAVLink 파서 인스턴스 (채널별)
    private val parsers = ConcurrentHashMap<Byte, Parser>()

    // Message sent/received statistics (per channel)
    private val totalReceived = LongArray(16)
    private val totalLoss = LongArray(16)
    private val runningLossPercent = FloatArray(16) // Running average used for UI display

    // MAVLink 시퀀스 번호(0–255 순환) 기반 손실 감지 추적.
    // 스트림별 "마지막으로 관측한 원시 시퀀스 값"만 보관한다.
    private val lastSeqByStream = ConcurrentHashMap<StreamKey, Int>()

    private val packetHandlers = CopyOnWriteArrayList<PacketHandler>()

    // ── 수신 직렬화 스코프 ──
    //
    // 전용 단일 스레드 디스패처 위에서 rxQueue를 직렬로 소비한다.
    const val RX_QUEUE_CAPACITY = 64
    private const val BACKPRESSURE_LOG_INTERVAL_MS = 5_000L

    private val initLock = Any()
    private var initialized = false

    // 수신 경로 처리 단위. generation은 수신 시점 link.receiveGeneration 스냅샷 — 소비 시점과
    // 다르면 지난 세션 세대의 바이트라 파서에 넣지 않고 폐기한다.
    data class ReceivedBytes(val link: LinkInterface, val data: ByteArray, val generation: Long = 0L)

    /**
     * Read without initLock in offerReceivedBytes, so the write in init must be visible across
     * threads.
     */
    @Volatile
    private var rxQueue = Channel<ReceivedBytes>(RX_QUEUE_CAPACITY)
    private var consumerJob: Job? = null
    private val backpressureLoggedAtMs = AtomicLong(0L)
    private val enqueuedBuffers = AtomicLong(0L)

    // 소비자 루프가 큐에서 꺼내 끝낸 누적 횟수. enqueuedBuffers와 함께 drain 판정에 쓴다.
    private val processedBuffers = AtomicLong(0L)

    // 소비 루프와 withReceiveSerialized가 공유하는 수신 처리 직렬화 뮤텍스.
    private val receivePin = Mutex()

    // 전용 데몬 스레드("mavlink-rx") 하나로 도는 수신 디스패처.
    internal var receiveDispatcher: CoroutineDispatcher =
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "mavlink-rx").apply { isDaemon = true }
        }.asCoroutineDispatcher()

    private val mavlinkV1ReportLock = Any()

    // AUTOPILOT_VERSION capabilities의 MAVLink 2 지원 비트
    private val MAVLINK2_CAPABILITY: Long = 8192L
    private const val DRAIN_TIMEOUT_MS_DEFAULT: Long = 5000L

    /**
     * 수신 소비 스코프 기동. 이미 기동됐으면 아무것도 하지 않는다.
     */
    fun init(scope: CoroutineScope) {
        synchronized(initLock) {
            if (initialized) return
            initialized = true
            // Every init publishes a fresh queue, because shutdown closes the old one. The drain
            // counters are reset with it so their difference refers only to this queue.
            val queue = Channel<ReceivedBytes>(RX_QUEUE_CAPACITY)
            rxQueue = queue
            // 새 채널을 발행하며 drain 카운터도 초기화한다.
            enqueuedBuffers.set(0L)
            processedBuffers.set(0L)
            consumerJob = scope.launch(receiveDispatcher) {
                for (received in queue) {
                    try {
                        // 세대 게이트 — 소비 시점 세대와 수신 스냅샷이 다르거나, 활성 목록에 없는
                        // 링크의 바이트는 파서에 넣지 않는다.
                        when {
                            // Stale-generation and removed-link entries still count as processed,
                            // so awaitReceiveDrained can finish.
                            received.generation != received.link.receiveGeneration ->
                                DebugLog.addEntry("DEBUG", "수신 바이트 폐기 — 지난 세션 세대 (${received.link.config.name}, ${received.data.size}B)")
                            !LinkManager.containsLink(received.link) ->
                                DebugLog.addEntry("DEBUG", "수신 바이트 폐기 — 활성 목록에 없는 링크 (${received.link.config.name}, ${received.data.size}B)")
                            else -> {
                                // receiveBytes는 receivePin 아래에서만 실행된다.
                                receivePin.lock()
                                try {
                                    receiveBytes(received.link, received.data)
                                } finally {
                                    receivePin.unlock()
                                }
                            }
                        }
                    } catch (e: CancellationException) {
                        // Rethrown so that cancelling consumerJob ends the loop instead of being
                        // logged as a single failed entry.
                        throw e
                    } catch (e: Throwable) {
                        // 처리 예외는 이 한 건만 버리고 루프는 계속 돈다.
                        DebugLog.addEntry(
                            "ERROR",
                            "수신 처리 실패 — ${received.link.config.name} (${received.data.size}B): $e — 이 건만 버린다"
                        )
                    }
                    // ── drain 카운터 갱신 (게이트/예외와 무관하게 꺼낸 모든 엔트리를 센다) ──
                    processedBuffers.incrementAndGet()
                    // 같은 디스패처의 다른 코루틴이 실행될 틈을 준다.
                    yield()
                }
            }
            // 루프 종료 관찰 — CancellationException은 정상 해제라 기록하지 않는다.
            consumerJob?.invokeOnCompletion { cause ->
                if (cause != null && cause !is CancellationException) {
                    DebugLog.addEntry(
                        "ERROR",
                        "MAVLink 수신 소비자 종료 — 이후 수신이 처리되지 않는다: $cause"
                    )
                }
            }
            DebugLog.addEntry("DEBUG", "MavlinkProtocol 초기화")
        }
    }

    /**
     * 수신 바이트를 소비 루프 큐에 넣는다. 큐가 차 있으면 배압 로그를 남기고 자리가 날 때까지 대기한다.
     *
     * generation은 호출부가 수신 시점에 `link.receiveGeneration`을 스냅샷해 넘긴 값이다. 소비 루프가
     * 소비 시점 세대와 이 스냅샷을 비교해 지난 세션 세대의 바이트를 폐기한다.
     */
    suspend fun offerReceivedBytes(link: LinkInterface, data: ByteArray, generation: Long = 0L) {
        // Read once so that trySend and the fallback send use the same queue even if init replaces
        // rxQueue in between.
        val queue = rxQueue
        // Fast path. enqueuedBuffers rises only after the queue has accepted the entry, so the
        // drain target never includes rejected entries.
        val accepted = queue.trySend(ReceivedBytes(link, data, generation))
        if (accepted.isSuccess) {
            enqueuedBuffers.incrementAndGet()
            return
        }
        // ── 백프레셔: 큐 만석 ──
        logBackpressure(link)
        try {
            queue.send(ReceivedBytes(link, data, generation))
        } catch (e: ClosedSendChannelException) {
            // 닫힌 큐 — 엔트리를 버리고 enqueuedBuffers도 증가시키지 않는다.
            return
        }
        enqueuedBuffers.incrementAndGet()
    }

    private fun logBackpressure(link: LinkInterface) {
        val now = System.currentTimeMillis()
        val last = backpressureLoggedAtMs.get()
        // The compare-and-set lets only one of several concurrent callers log in each 5 s window.
        if (now - last < BACKPRESSURE_LOG_INTERVAL_MS ||
            !backpressureLoggedAtMs.compareAndSet(last, now)
        ) return
        DebugLog.addEntry(
            "WARN",
            "MAVLink 수신 배압 — 큐 $RX_QUEUE_CAPACITY 건이 차 읽기를 지연시킨다 (${link.config.name})"
        )
    }

    /**
     * 소비 루프를 멈추고 파서·통계·핸들러를 모두 초기화한다.
     */
    fun shutdown() {
        synchronized(initLock) {
            // Closing makes a pending send in offerReceivedBytes throw ClosedSendChannelException,
            // so that entry is never counted as enqueued.
            rxQueue.close()
            consumerJob?.cancel()
            consumerJob = null
            initialized = false
            parsers.clear()
            for (i in totalReceived.indices) {
                totalReceived[i] = 0L
                totalLoss[i] = 0L
                runningLossPercent[i] = 0f
            }
            lastSeqByStream.clear()
            packetHandlers.clear()
        }
    }

    // 핸들러 등록/해제는 lock-free (copy-on-write 스냅샷). addIfAbsent로 중복 등록을 막는다.
    fun addPacketHandler(handler: PacketHandler) {
        // addIfAbsent compares with equals, so a handler registers once and is removed only with
        // the same instance.
        packetHandlers.addIfAbsent(handler)
    }

    fun removePacketHandler(handler: PacketHandler) {
        packetHandlers.remove(handler)
    }

    /**
     * 호출 시점까지 큐에 들어간 버퍼가 모두 처리될 때까지 최대 [limitMs] 동안 기다린다.
     *
     * @return 제한 시간 안에 처리가 끝났으면 `true`
     */
    internal suspend fun awaitReceiveDrained(limitMs: Long = DRAIN_TIMEOUT_MS_DEFAULT): Boolean {
        // Only buffers enqueued before this call count. Entries added while waiting do not move
        // the target, so a steady inflow cannot keep the wait open.
        val target = enqueuedBuffers.get()
        // Converts the millisecond limit to a System.nanoTime deadline, so the wait is unaffected
        // by wall-clock changes. For example, the default 5000 ms gives 5_000_000_000 ns past now.
        val deadline = 1_000_000L * limitMs + System.nanoTime()
        while (processedBuffers.get() < target) {
            if (System.nanoTime() >= deadline) return false
            delay(1L)
        }
        return true
    }

    // 큐에 들어갔지만 아직 처리되지 않은 버퍼 수.
    internal fun queuedReceiveBuffers(): Long = enqueuedBuffers.get() - processedBuffers.get()

    fun logSentBytes(link: LinkInterface, data: ByteArray) {
        LinkPlatform.ensureInstalled()
        LinkPlatform.telemetrySink?.logSentBytes(link, data)
    }

    /**
     * 설치된 TelemetrySink에 replay 동안의 로깅 억제 여부를 전달한다.
     */
    fun suspendLogForReplay(suspend: Boolean) {
        LinkPlatform.ensureInstalled()
        LinkPlatform.telemetrySink?.suspendLogForReplay(suspend)
    }

    /**
     * 수신 디스패처 위에서 receivePin을 잡은 채 [block]을 실행한다 — 소비 루프의 receiveBytes와 겹치지 않는다.
     */
    suspend fun <T> withReceiveSerialized(block: () -> T): T =
        withContext(receiveDispatcher) {
            // The block runs on the single rx thread under the same mutex the consumer holds
            // around receiveBytes.
            receivePin.withLock { block() }
        }

    suspend fun receiveBytes(link: LinkInterface, data: ByteArray) {
        val channel = link.mavlinkChannel
        if (channel == (-1).toByte()) {
            // MAVLink 채널 정보가 아직 초기화되지 않음 - 스킵
            return
        }
        // One parser per channel keeps partial-frame state across successive buffers from the same
        // channel.
        val parser = parsers.getOrPut(channel) { Parser() }
        for (rawByte in data) {
            // Kotlin Byte is signed. The parser takes 0..255.
            val byte = rawByte.toInt() and 0xFF // unsigned byte
            val packet = parser.mavlink_parse_char(byte)
            if (packet != null) {
                if (packet.isMavlink2) {
                    link.reportMavlinkV2Traffic()
                    link.markSpeaksMavlink2("V2 프레임 수신")
                } else if (isV1WarningCandidate(packet.msgid)) {
                    link.reportMavlinkV1Traffic()
                }

                // 첫 파싱 전이 기록.
                if (!link.decodedFirstMavlinkPacket) link.decodedFirstMavlinkPacket = true

                // ── 프레임 단위 서명 verdict ──
                // 드롭 프레임은 통계·포워딩·핸들러에 전달되지 않는다.
                val controller = SigningManager.controllerFor(link)
                if (controller != null) {
                    when (controller.processFrame(packet)) {
                        FrameVerdict.DROP -> {
                            link.setSigningSignatureFailure()
                            // Skips the rest of the steps for this frame only. The remaining bytes
                            // of data are still parsed.
                            continue
                        }

                        // A newly detected key clears this channel's seq baselines so the next
                        // frames set a new baseline instead of counting as loss.
                        FrameVerdict.KEY_DETECTED -> resetSequenceTracking(channel)
                        FrameVerdict.ACCEPT -> {}
                    }
                }

                // 메시지 통계 업데이트 (채널별)
                if (packet.isMavlink2) {
                    // Only MAVLink 2 frames feed the counters and loss tracking. v1 frames are not
                    // counted.
                    updateCounters(channel, packet)
                }

                // 포워딩 링크 자신이 받은 패킷은 다시 포워딩하지 않는다.
                if (!link.config.isForwarding) {
                    forwardPacket(packet)
                    forwardSupportPacket(packet)
                }

                // 수신 패킷 메타데이터 로깅 주입
                LinkPlatform.telemetrySink?.logReceivedPacket(link, packet)

                emitVehicleHeartbeatInfo(link, packet)

                // AUTOPILOT_VERSION capability 기반 v2 능력 판정
                if (packet.msgid == 148) {
                    val avp = msg_autopilot_version(packet)
                    // Infix "and" binds tighter than "!=", so this tests the masked bits against
                    // zero.
                    if (avp.capabilities and MAVLINK2_CAPABILITY != 0L) {
                        link.markSpeaksMavlink2("AUTOPILOT_VERSION capability")
                    }
                }

                if (!updateStatus(link, channel, packet)) {
                    // Stops the loop, so the rest of this buffer is not parsed.
                    return
                }
            }
        }
    }

    /**
     * 채널에 대한 메시지 카운터 업데이트 (MAVLink 2 전용).
     * sysid+compid 를 스트림 식별자로 사용하여 seq 차이를 추적한다.
     *
     * MAVLink 시퀀스는 0~255로 순환하므로 기대값보다 작은 seq는 wraparound로 보고 mod-256 거리를 손실로 집계한다.
     */
    private fun updateCounters(channel: Byte, packet: MAVLinkPacket) {
        // channel is a signed Byte. Negative values, including -1 for an unset channel, and values
        // of 16 or more fall outside the 16 statistics slots.
        if (channel < 0 || channel >= 16) return

        totalReceived[channel.toInt()]++

        val sysId = packet.sysid and 0xFF
        val compId = packet.compid and 0xFF
        val receivedSeq = packet.seq and 0xFF
        val stream = StreamKey(channel, sysId, compId)
        val lastSeq = lastSeqByStream[stream]
        val expected = if (lastSeq == null) {
            // 첫 패킷 - 손실 없이 기준점만 기록.
            receivedSeq
        } else {
            // A repeated seq returns before the loss count and lastSeq are touched, but
            // totalReceived has already been incremented.
            if (receivedSeq == lastSeq) return
            (lastSeq + 1) and 0xFF
        }
        // Counts the gap between the expected and the received seq, with wraparound at 256. For
        // example, lastSeq 254 makes expected 255; receiving 2 counts 3 lost (255, 0, 1). lastSeq
        // 255 makes expected (256 and 0xFF) = 0.
        val lost: Int = if (receivedSeq >= expected) {
            receivedSeq - expected
        } else {
            (256 - expected) + receivedSeq // wraparound.
        }
        totalLoss[channel.toInt()] += lost.toLong()
        lastSeqByStream[stream] = receivedSeq

        // Calculate running average loss (slightly biased toward recent samples).
        val total = totalReceived[channel.toInt()] + totalLoss[channel.toInt()]
        val lossPct = if (total > 0) (totalLoss[channel.toInt()].toDouble() / total * 100.0).toFloat() else 0f
        // Averages the previous running value with the current cumulative percentage. For example,
        // a running value of 10 and a current 20 give 15, so older values halve on every v2
        // packet.
        runningLossPercent[channel.toInt()] = (runningLossPercent[channel.toInt()] + lossPct) * 0.5f
    }

    /**
     * 31 패킷마다 채널 통계를 emit하고 패킷을 등록된 핸들러에 전달한다.
     *
     * @return 링크에 MAVLink 채널이 여전히 설정되어 있으면 `true`. `false`면 호출부가 파싱을 멈춘다.
     */
    private fun updateStatus(link: LinkInterface, channel: Byte, packet: MAVLinkPacket): Boolean {
        // Update message counters.
        if (channel in 0..15) {
            val total = totalReceived[channel.toInt()]
            // True every 31 received v2 packets on the channel, and also while the count is still
            // 0.
            if (total % 31 == 0L) {
                val sysId = packet.sysid
                val loss = totalLoss[channel.toInt()]
                val owner = VehicleManager.getBySysId(sysId)
                _mavlinkMessageStatus.tryEmit(MessageStatus(
                    sysid = sysId,
                    totalSent = total + loss,
                    totalReceived = total,
                    totalLoss = loss,
                    lossPercent = runningLossPercent[channel.toInt()],
                    sourceToken = owner?.instanceToken ?: 0L
                ))
            }
        }

        // Iterates a copy-on-write snapshot. Handlers added or removed during dispatch take effect
        // from the next packet.
        for (handler in packetHandlers) {
            try {
                handler.onPacket(link, packet)
            } catch (e: Throwable) {
                // 핸들러 한 건의 예외는 기록만 하고 다음 핸들러로 진행한다.
                DebugLog.addEntry("ERROR", "수신 패킷 소비자 예외 — ${link.config.name} msgid=${packet.msgid}: $e")
            }
        }
        // 핸들러 처리 중 채널이 해제됐으면 여기서 파싱을 종료한다.
        return link.mavlinkChannelIsSet()
    }

    /**
     * 링크 채널의 통계·파서·seq 추적을 초기화한다.
     */
    fun resetMetadataForLink(link: LinkInterface) {
        val ch = link.mavlinkChannel
        // For an unset channel (-1) the array reset is skipped. The parser and seq removals find
        // nothing.
        if (ch in 0..15) {
            totalReceived[ch.toInt()] = 0L
            totalLoss[ch.toInt()] = 0L
            runningLossPercent[ch.toInt()] = 0f
        }
        // Dropping the parser discards any partial frame. The next bytes on this channel start
        // with a fresh Parser.
        parsers.remove(ch)
        resetSequenceTracking(ch)
        // 다음 링크 세션의 첫 패킷이 다시 판정되도록 초기화.
        link.decodedFirstMavlinkPacket = false
        // MAVLink 버전 판정도 리셋한다.
        link.resetMavlinkVersionNegotiation()
    }

    /**
     * 채널의 seq 추적을 폐기한다. 추적이 이어지면 새 세션 첫 패킷이 이전 값과 엇갈려 허위 손실이 집계된다.
     */
    private fun resetSequenceTracking(channel: Byte) {
        // Removes only this channel's streams and leaves the other channels' baselines in place.
        lastSeqByStream.keys.removeIf { it.channel == channel }
    }

    /**
     * MAVLink v1 수신 보고 대상 여부.
     * - HEARTBEAT(0)·RADIO_STATUS(109)는 경고 신호에서 제외한다.
     */
    private fun isV1WarningCandidate(msgid: Int): Boolean =
        msgid != 0 && msgid != 109

    /**
     * 수신한 MAVLink 패킷을 포워딩 링크로 전달.
     */
    private fun forwardPacket(packet: MAVLinkPacket) {
        // 0x100 is 256. SETUP_SIGNING frames are never forwarded.
        if (packet.msgid == 0x100) return // MAVLINK_MSG_ID_SETUP_SIGNING
        val forwardingLink = LinkManager.mavlinkForwardingLink() ?: return
        val bytes = packet.encodeUnsignedPacket()
        forwardingLink.write(bytes)
    }

    private fun forwardSupportPacket(packet: MAVLinkPacket) {
        if (packet.msgid == 0x100) return
        val forwardingLink = LinkManager.mavlinkForwardingSupportLink() ?: return
        val bytes = packet.encodeUnsignedPacket()
        forwardingLink.write(bytes)
    }

    /** heartbeat 계열 메시지에서 autopilot/type을 뽑아 emit */
    private fun emitVehicleHeartbeatInfo(link: LinkInterface, packet: MAVLinkPacket) {
        val (ap, vt) = when (packet.msgid) {
            msg_heartbeat.MAVLINK_MSG_ID_HEARTBEAT -> {
                val hb = msg_heartbeat(packet); hb.autopilot.toInt() to hb.type.toInt()
            }

            msg_high_latency2.MAVLINK_MSG_ID_HIGH_LATENCY2 -> {
                val m = msg_high_latency2(packet); m.autopilot.toInt() to m.type.toInt()
            }

            // HIGH_LATENCY is emitted with 0 for both autopilot and type, without decoding the
            // payload.
            234 -> 0 to 0 // HIGH_LATENCY
            else -> return
        }
        // tryEmit never suspends the receive thread. With no subscriber the value is discarded,
        // and when the 16-slot buffer is full it is dropped.
        _vehicleHeartbeatInfo.tryEmit(
            VehicleHeartbeat(
                link = link, sysid = packet.sysid, compid = packet.compid,
                autopilot = ap, type = vt,
            )
        )
    }
}

package com.seldetec.drtview.mavlink.link

import app.telemetry2.DebugLog
import com.seldetec.drtview.mavlink.link.core.LinkConfiguration
import com.seldetec.drtview.mavlink.link.core.LinkConnectionState
import com.seldetec.drtview.mavlink.link.core.LinkEvent
import com.seldetec.drtview.mavlink.link.core.LinkInterface
import com.seldetec.drtview.mavlink.transport.LinkState
import com.seldetec.drtview.mavlink.transport.MavlinkTransport
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [MavlinkTransport]를 드론 스택의 [LinkInterface]로 감싸는 어댑터.
 *
 * 트랜스포트의 수신 바이트와 [LinkState]를 [LinkInterface]의 이벤트([LinkEvent])·연결 상태로 변환한다.
 */
class AndroidTransportLink(
    configuration: LinkConfiguration,
    val transport: MavlinkTransport,
    private val multicastLock: MulticastLockRefCounter? = null,
) : LinkInterface(configuration) {

    private var workerJob: Job? = null
    private val multicastLockHeld = AtomicBoolean(false)
    private val terminalEmitted = AtomicBoolean(false)

    /** 활성 상태(Connecting/Connected)로 진입한 적이 있는지 — 그 전의 Disconnected는 무시한다. */
    private var sawActiveState = false

    /**
     * 종결 처리: 멀티캐스트 락 해제 + `isConnected=false`/DISCONNECTED + [LinkEvent.Disconnected]
     * + worker 취소. `terminalEmitted` 가드로 1회만 수행한다.
     */
    private fun finishTerminal() {
        // Runs once per session. disconnect() and a later Failed or Disconnected state both reach
        // here, and only the first does the release, state change and event.
        if (!terminalEmitted.compareAndSet(false, true)) return
        // The held flag pairs each release with the acquire in connect, so the shared counter
        // never drops for a link that did not take it.
        if (multicastLock != null && multicastLockHeld.compareAndSet(true, false)) {
            multicastLock.release()
        }
        _isConnected.value = false
        forceState(LinkConnectionState.DISCONNECTED)
        _events.tryEmit(LinkEvent.Disconnected(linkId))
        workerJob?.cancel()
        workerJob = null
    }

    /**
     * DISCONNECTED→CONNECTING 전이를 동기로 선점한 뒤 멀티캐스트 락을 잡고, 수신/상태 수집 worker를
     * 띄운 다음 트랜스포트를 연결한다. 이미 연결 중이거나 연결된 경우 false.
     */
    override fun connect(scope: CoroutineScope): Boolean {
        if (!transitionState(
                LinkConnectionState.DISCONNECTED,
                LinkConnectionState.CONNECTING,
            )
        ) {
            DebugLog.addEntry(
                "WARN",
                "링크 connect 무시 — 이미 ${connectionState} (${config.name})",
            )
            return false
        }
        // Re-arm the guard so the link can connect again after an earlier session ended.
        terminalEmitted.set(false)
        // A Disconnected seen before this session's Connecting or Connected is ignored instead of
        // ending the session at once.
        sawActiveState = false
        if (multicastLock != null && multicastLockHeld.compareAndSet(false, true)) {
            multicastLock.acquire()
        }

        // 하위 collect 코루틴을 가진 worker Job — finishTerminal()에서 취소한다.
        workerJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            launch(start = CoroutineStart.UNDISPATCHED) {
                transport.readFlow.collect { emitBytesReceived(it) }
            }
            launch(start = CoroutineStart.UNDISPATCHED) {
                transport.linkState.collect { onTransportState(it) }
            }
        }

        transport.connect(scope)
        return true
    }

    /**
     * 트랜스포트 [LinkState] → 링크 상태/[LinkEvent]. Connecting=활성 표시 / Connected=연결 /
     * Failed=에러 보고 후 종결 / Disconnected=활성 상태 진입 이후에만 종결.
     */
    fun onTransportState(state: LinkState) {
        when (state) {
            is LinkState.Connecting -> sawActiveState = true
            is LinkState.Connected -> {
                sawActiveState = true
                forceState(LinkConnectionState.CONNECTED)
                _isConnected.value = true
                _events.tryEmit(LinkEvent.Connected(linkId))
            }
            is LinkState.Failed -> {
                // Emitted before finishTerminal so listeners get the error ahead of Disconnected.
                _events.tryEmit(
                    LinkEvent.CommunicationError(linkId, config.name, state.reason),
                )
                finishTerminal()
            }
            is LinkState.Disconnected -> {
                // 활성 상태 진입 전의 Disconnected는 무시한다.
                if (sawActiveState) finishTerminal()
            }
        }
    }

    override fun disconnect() {
        transport.disconnect()
        finishTerminal()
    }

    /** USB 트랜스포트만 보안 링크로 간주한다. */
    override fun isSecureConnection(): Boolean = transport.config.type == "USB"

    override fun write(bytes: ByteArray) {
        // Sent bytes are reported only when the transport accepts the write.
        if (transport.write(bytes)) emitBytesSent(bytes)
    }
}

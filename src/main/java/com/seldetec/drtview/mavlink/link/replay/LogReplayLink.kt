package com.seldetec.drtview.mavlink.link.replay

import com.seldetec.drtview.mavlink.link.core.LinkConfiguration
import com.seldetec.drtview.mavlink.link.core.LinkConnectionState
import com.seldetec.drtview.mavlink.link.core.LinkEvent
import com.seldetec.drtview.mavlink.link.core.LinkInterface
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.telemetry2.DebugLog

/**
 * 기록된 로그 파일을 링크처럼 재생한다. 재생 상태는 [state]로 발행된다.
 */
class LogReplayLink(private val replayConfig: LinkConfiguration.LogReplay) : LinkInterface(replayConfig) {

    // connect 때 만들어지는 워커 전용 스레드와 그 위의 scope
    @Volatile private var executor: ExecutorService? = null
    @Volatile private var workerScope: CoroutineScope? = null

    private val _state = MutableStateFlow(LogReplayState())

    val state: StateFlow<LogReplayState> = _state.asStateFlow()

    private val worker = LogReplayWorker(
        replayConfig,
        { emitBytesReceived(it) },
        this::onWorkerConnected,
        this::emitDisconnected,
        this::onWorkerError,
        { _state.value = it }
    )

    // 연결 주기마다 disconnect 보고를 한 번만 내도록 한다
    private val disconnectedEmitted = AtomicBoolean(false)

    val isPlaying: Boolean get() = worker.isPlaying

    // 재생 명령은 워커 스레드에서 실행한다
    fun play() = onWorker { worker.play() }
    fun pause() = onWorker { worker.pause() }
    fun movePlayhead(secs: Double) = onWorker { worker.movePlayhead(secs) }
    fun setPlaybackSpeed(speed: Double) = onWorker { worker.setPlaybackSpeed(speed) }

    private fun onWorker(block: () -> Unit) {
        val scope = workerScope
        // 워커 scope가 안 살아있으면 제어 유실을 묵살하지 않음
        if (scope?.isActive == true) {
            scope.launch { block() }
        } else {
            DebugLog.addEntry("WARN", "로그 재생 제어를 처리할 워커가 없다 — " + replayConfig.name)
        }
    }

    override fun connect(scope: CoroutineScope): Boolean {
        // A link that is not DISCONNECTED is left alone and still reports success, so a repeated
        // connect never starts a second worker.
        if (!transitionState(LinkConnectionState.DISCONNECTED, LinkConnectionState.CONNECTING)) return true
        disconnectedEmitted.set(false) // new connection cycle spawns fresh worker thread
        // workerScope는 전용 한 스레드(데몬)에 묶는다
        val ex = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "log-replay-$linkId").apply { isDaemon = true }
        }
        executor = ex
        // SupervisorJob keeps one failed command from cancelling the others; cancelling the
        // caller's scope does not stop this worker.
        val ws = CoroutineScope(ex.asCoroutineDispatcher() + SupervisorJob()) // linkScope를 따르지 않는다
        workerScope = ws
        worker.scope = ws
        // A failed open goes back to DISCONNECTED so a later connect can pass the transition
        // check.
        ws.launch { if (!worker.connectToLog()) emitDisconnected() }
        return true
    }

    override fun disconnect() {
        if (connectionState == LinkConnectionState.DISCONNECTED) {
            emitDisconnected()
            return
        }
        forceState(LinkConnectionState.DISCONNECTING)
        // Cleared before the teardown runs, so readers stop seeing a connected link at once.
        _isConnected.value = false
        val ws = workerScope
        // 워커 scope가 살아있으면 해제를 워커 스레드에서 실행하고, 없으면 즉시 해제한다
        if (ws?.isActive == true) {
            // The single-thread executor runs this after any queued play, pause or seek commands.
            ws.launch { worker.disconnectFromLog() }
        } else {
            worker.disconnectFromLog()
            emitDisconnected()
        }
    }

    // 링크 수준 disconnect 보고는 상태/이벤트 1회 발행
    private fun emitDisconnected() {
        // Both the worker callback and disconnect() can land here. The flag lets only the first
        // call per connect cycle emit Disconnected and shut the executor, while every call still
        // forces DISCONNECTED.
        if (disconnectedEmitted.compareAndSet(false, true)) {
            _isConnected.value = false
            _events.tryEmit(LinkEvent.Disconnected(linkId))
            executor?.shutdown()
            executor = null
            workerScope = null
        }
        forceState(LinkConnectionState.DISCONNECTED)
    }

    private fun onWorkerConnected() {

        _isConnected.value = true

        forceState(LinkConnectionState.CONNECTED)

        _events.tryEmit(LinkEvent.Connected(linkId))

        DebugLog.addEntry("INFO", "로그 재생 시작 — " + replayConfig.logFilenameShort)

    }

    private fun onWorkerError(message: String) {

        DebugLog.addEntry("ERROR", "로그 재생 오류 — " + replayConfig.name + ": " + message)

        _events.tryEmit(LinkEvent.CommunicationError(linkId, "Log Replay Link Error", message))

    }

    override fun write(data: ByteArray) {} // 재생 링크는 쓰기를 무시한다

    companion object {
        /** LogReplayDeferredCall's kinds 0 and 1: a playhead move / speed change handed to the link when invoked. */
        @JvmStatic fun movePlayheadOnLink(link: LogReplayLink, secs: Double): Any = link.movePlayhead(secs)

        @JvmStatic fun setSpeedOnLink(link: LogReplayLink, speed: Double): Any = link.setPlaybackSpeed(speed)
    }
}

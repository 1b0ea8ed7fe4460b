package com.seldetec.drtview.mavlink

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_command_int
import com.IxbeNex.common.msg_param_request_read
import com.IxbeNex.common.msg_param_value
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.rfu.RfuManager
import com.seldetec.drtview.rfu.RfuSuspendTask
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription

abstract class MavlinkManagerCore {

    companion object {
            // 중복 전송을 허용하는 명령(진행 중 명령 등록을 건너뛴다)
            private val DUPLICABLE_COMMANDS = setOf<Int>()

            private const val HASH_CHECK_TIMEOUT_MS = 1000L

            private fun buildCommandIntPacket(
                command: Int,
                frame: Int,
                param1: Float,
                param2: Float,
                param3: Float,
                param4: Float,
                x: Int,
                y: Int,
                z: Float,
                targetSystem: Int,
                targetComp: Int,
                confirmation: Int,
            ): MAVLinkPacket = msg_command_int().apply {
                this.target_system = targetSystem.toShort()
                this.target_component = targetComp.toShort()
                this.command = command
                this.frame = frame.toShort()
                this.param1 = param1
                this.param2 = param2
                this.param3 = param3
                this.param4 = param4
                this.x = x
                this.y = y
                this.z = z
                // COMMAND_INT에는 confirmation 필드가 없어 확인 카운터는 싣지 않는다
            }.pack()

            private fun matchParamWriteAck(
                matcher: ParamWriteAckMatcher,
                core: MavlinkManagerCore,
                msg: msg_param_value,
            ): Boolean = matcher.accepts(
                msg.param_value.toRawBits(),
                core.paramFinalValue(msg),
                msg.param_type,
            )

            private fun sendParamWriteAndMark(
                core: MavlinkManagerCore,
                l_: () -> MAVLinkPacket,
                matcher: ParamWriteAckMatcher,
            ) {
                // The packet is sent before markSent, so the matcher only counts a write once it
                // has gone out.
                core.sendPacket(l_())
                matcher.markSent()
            }
        }

    @Volatile
    private var running = false

    lateinit var scope: CoroutineScope
        protected set

    @Volatile
    protected var vehicleSessionEpoch = 0

    internal val _paramValueFlow = MutableSharedFlow<msg_param_value>()

    private val inFlightCommands = ConcurrentHashMap<InFlightCommandKey, Long>()

    private val telemetryResumeHook: () -> Unit = {
        // 연결이 활성 상태이고 스코프가 준비된 경우에만 텔레메트리를 재개한다
        if (running && ::scope.isInitialized) {
            // The action runs on the IO dispatcher, so the logger's callback returns without
            // waiting.
            scope.launch(Dispatchers.IO) { telemetryResumeAction() }
        }
    }

    /** 특정 콘솔 비행체가 지정되면 그 비행체로, 아니면 기본 전송 경로로 패킷을 전송한다. */
    private fun sendConsolePacket(vehicle: Vehicle?, packet: MAVLinkPacket) {
        if (vehicle != null) sendPacket(vehicle, packet) else sendPacket(packet)
    }

    // MAV_CMD_SET_MESSAGE_INTERVAL(511): param1 = 메시지 ID, param2 = 전송 간격
    private suspend fun sendMessageInterval(
        targetSysId: Int,
        messageId: Int,
        intervalUs: Float,
        allowRetry: Boolean,
    ) = runCommandLong(
        targetSysId,
        511,
        messageId.toFloat(),
        intervalUs, 0f, 0f, 0f, 0f, 0f,
        1,
        allowRetry,
        commandAckTimeoutMs,
    )

    private fun tryRegisterInFlight(key: InFlightCommandKey, timestamp: Long): Boolean {
        if (key.command in DUPLICABLE_COMMANDS) return true
        // putIfAbsent lets only the first caller for a key register it; a concurrent duplicate
        // gets false.
        return inFlightCommands.putIfAbsent(key, timestamp) == null
    }

    /** _HASH_CHECK 응답을 1기체분 기다린다(무한 대기 방지 포함).
     *  null: 미응답/타임아웃/요청 실패 또는 대기 중 기체 교체. */
    private suspend fun tryRequestHashCheck(sysId: Int, compId: Int, expectedEpoch: Int): Long? {
        try {
            val msg = withTimeout(HASH_CHECK_TIMEOUT_MS) {
                // The request is sent from onSubscription, after the collector is attached, so a
                // reply that arrives at once cannot be lost from this shared flow, which keeps no
                // replay.
                _paramValueFlow
                    .onSubscription {
                        sendPacket(msg_param_request_read().apply {
                            target_system = sysId.toShort()
                            target_component = compId.toShort()
                            // An index of -1 makes the vehicle look the parameter up by its id
                            // string.
                            param_index = -1
                            setParam_Id("_HASH_CHECK")
                        }.pack())
                    }
                    .filter { it.getParam_Id() == "_HASH_CHECK" }
                    .first()
            }
            // A reply that lands after the vehicle session changed belongs to the old vehicle and
            // is dropped.
            if (expectedEpoch != vehicleSessionEpoch) {
                log("WARN", "_HASH_CHECK 응답 폐기 — 대기 중 기체 교체")
                return null
            }
            // The float's raw bits are read as an unsigned 32-bit value, and the mask undoes sign
            // extension. For example, bits 0xFFFFFFFF become 4294967295, not -1.
            val hash = msg.param_value.toRawBits().toLong() and 0xffffffffL
            log("DEBUG", "기체 _HASH_CHECK = " + hash.toString(16))
            return hash
        } catch (e: TimeoutCancellationException) {
            log("DEBUG", "_HASH_CHECK 미지원 또는 타임아웃")
            return null
        } catch (e: Exception) {
            // Other cancellations are rethrown so that cancelling the caller's scope still stops
            // this coroutine.
            if (e is CancellationException) throw e
            log("WARN", "_HASH_CHECK 요청 실패: " + e.message)
            return null
        }
    }

    fun attachCompanionClient() {
        if (!isScopeInitialized()) return
        val scope = scope
        val onLog = { tag: String, text: String -> log(tag, text) }
        // The epoch is read on each call, not captured once, so RfuManager always sees the current
        // session.
        val sessionEpoch = { vehicleSessionEpoch }
        val onStatusText = { tag: String, text: String -> log(tag, text) }
        // Locking RfuManager keeps the callbacks, scope and job swapped together against
        // concurrent attaches.
        synchronized(RfuManager) {
            RfuManager.scope = scope
            RfuManager.onLog = onLog
            RfuManager.sessionEpoch = sessionEpoch
            RfuManager.onStatusText = onStatusText
            // 이전 작업은 취소하고 새 스코프에서 다시 시작한다
            RfuManager.job?.cancel()
            RfuManager.job = scope.launch(block = RfuSuspendTask(2, 0, null))
        }
    }

    fun attachTelemetryResumeHook() {
        TelemetryLogger.onSessionResumed = telemetryResumeHook
    }

    fun changeAltitude(relativeAltitudeM: Float) {
        val store = MavlinkStore
        changeAltitudeAmsl(
            GuidedAltitude.relativeToAmsl(
                relativeAltitudeM,
                store.altitude.value,
                store.altitudeAmsl.value,
            )
        )
    }

    fun changeAltitudeAmsl(targetAmslM: Float) {
        // MAV_CMD_DO_REPOSITION(192), 전역(AMSL) 프레임: 기본 속도(-1), 모드 변경 플래그(1),
        // 요(NaN)와 수평 위치(INT_MAX)는 현재 값 유지, 고도만 변경
        launchCommand {
            sendCommandIntWithAck(
                192, 0, -1f, 1f, 0f, Float.NaN,
                Int.MAX_VALUE, Int.MAX_VALUE, targetAmslM,
            )
        }
    }
}

package com.seldetec.drtview.mavlink

import com.IxbeNex.MAVLinkPacket
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn
import com.seldetec.drtview.rfu.RfuManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

abstract class MavlinkManagerCore {

    /**
     * PX4 custom main/sub 모드로 변경 (COMMAND_LONG 176).
     * 명령이 수락되면 3000ms 안에 HEARTBEAT 로 모드 반영을 확인한다.
     */
    suspend fun changePx4Mode(
        mainMode: Int,
        subMode: Int
    ): Boolean = coroutineScope {
        // Each call takes a new sequence number and hands it to confirmModeChange along with the
        // values sent.
        val myRequestSeq = modeChangeRequestSeq.incrementAndGet()
        // The channel is unbounded, so sends into it never suspend.
        val txChannel = Channel<MAVLinkPacket>(Channel.UNLIMITED)
        // runCommand 가 송신 시 알려주는 대상 txn 과 main/sub 값 — HEARTBEAT 확인 단계에서 사용.
        var modeSentTxn: VehicleTxn? = null
        // These stay 0, and modeSentTxn stays null, if progressDescriptor is never called.
        var modeSentMain: Int = 0
        var modeSentSub: Int = 0

        // listener 두 개 — UNDISPATCHED 로 바로 시작해 명령 송신 전부터 채널로 수신.
        val l1 = launch(start = CoroutineStart.UNDISPATCHED) {
            this@MavlinkManagerCore.modeChangeDiagnosticListener1(txChannel)
        }
        val l2 = launch(start = CoroutineStart.UNDISPATCHED) {
            this@MavlinkManagerCore.modeChangeDiagnosticListener2(txChannel)
        }
        try {
            val outcome = this@MavlinkManagerCore.runCommand(
                commandId = 176,
                params = null,
                maxRetry = 3,
                suppressTimeoutLog = false,
                errorMessage = "모드 변경",
                progressDescriptor = { txn, main, sub ->
                    modeSentTxn = txn
                    modeSentMain = main
                    modeSentSub = sub
                },
            ) { targetSystem, targetComponent, confirmation ->
                this@MavlinkManagerCore.buildCommandLong(
                    targetSystem,
                    targetComponent,
                    176,
                    1f,
                    mainMode.toFloat(),
                    subMode.toFloat(),
                    0f,
                    0f,
                    0f,
                    0f,
                    confirmation,
                ).pack()
            }

            // Rejected failures are not passed to failCommand. Every other failure reason is.
            if (outcome is CommandCompletion.Failed && outcome.reason !is CommandFailReason.Rejected) {
                this@MavlinkManagerCore.failCommand(176, outcome.reason, true)
            }
            if (outcome is CommandCompletion.Accepted) {
                // HEARTBEAT 로 (mainMode, subMode) 반영 확인.
                val re = withTimeoutOrNull(3000L) {
                    this@MavlinkManagerCore.confirmModeChange(txChannel, modeSentTxn, myRequestSeq, mainMode, subMode, modeSentMain, modeSentSub)
                }
                if (re == null) {
                    // ack 는 돌아왔지만 HEARTBEAT 로 모드 반영이 확인되지 않은 경우.
                    this@MavlinkManagerCore.log("WARN", "모드 변경 ${mainMode}/${subMode} — 3000ms 안에 HEARTBEAT 로 확인되지 않음")
                }
                // True only when confirmModeChange returns true within 3000ms. An accepted ack
                // followed by a timeout or a false result still gives false.
                return@coroutineScope re == true
            }
            false
        } finally {
            // Cancel both listeners on every exit path, including exceptions and the timeout.
            // coroutineScope waits for its children, so a listener still running would keep this
            // call from returning.
            l1.cancel()
            l2.cancel()
            txChannel.close()
        }
    }

    /** 현재 드론 sysId/compId 의 파라미터 캐시와 부분 로드 상태를 비운다. */
    fun clearParameterCache() {
        getParameterCache().clearCache(MavlinkStore.droneSysId.value, MavlinkStore.droneCompId.value)
        partialParamLoad = null
    }

    // ──── 콘솔 세션 ────
    @Volatile private var consoleSessionVehicle: Vehicle? = null

    /** 콘솔 세션 대상을 비우고 그 대상에 세션 종료 패킷을 보낸다. */
    fun closeConsoleSession() {
        // Read and clear the vehicle first; the close packet is sent even when it was null.
        val vehicle = consoleSessionVehicle
        consoleSessionVehicle = null
        sendConsolePacket(vehicle, consolePacket(vehicle, 0))
    }

    internal open fun commandAckTimeoutMsFor(vehicle: Vehicle): Long = commandAckTimeoutMs

    fun detachCompanionClient() {
        // All four resets happen under RfuManager.lock, so other lock holders see them together.
        synchronized(RfuManager.lock) {
            RfuManager.watchdogJob?.cancel()
            RfuManager.watchdogJob = null
            RfuManager.sender = null
            RfuManager.resetSession()
        }
    }

    /** TelemetryLogger 에 이 인스턴스의 hook 이 걸려 있을 때만 해제. */
    fun detachTelemetryResumeHook() {
        val slot = TelemetryLogger.onSessionResumed
        // The identity check leaves a hook installed by another instance untouched.
        if (slot === telemetryResumeHook) TelemetryLogger.onSessionResumed = null
    }

    /** FTP 채널에 남은 stale 패킷을 모두 비운다. */
    fun drainFtpChannel() {
        var drained = 0
        // tryReceive never suspends, so the loop ends as soon as the channel is empty or closed.
        while (_ftpPacketChannel.tryReceive().isSuccess) drained++
        if (drained > 0) log("DEBUG", "FTP Channel drain: ${drained}개 stale 패킷 제거")
    }

    /** 모듈 내부 헬퍼가 log 로 기록할 수 있게 하는 sink. */
    internal fun emitLog(level: String, message: String) {
        log(level, message)
    }

    // ──── Internal helpers ────

    /** 기본 구현은 GCS 시각을 제공하지 않는다. */
    internal open fun gcsTimeForVehicleMs(): Long? = null
}

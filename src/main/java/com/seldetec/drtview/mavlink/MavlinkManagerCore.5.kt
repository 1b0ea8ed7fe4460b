package com.seldetec.drtview.mavlink

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_command_ack
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

abstract class MavlinkManagerCore {

    /** Time of the last state refresh (System.nanoTime), used for the cooldown. */
    @Volatile private var lastStateRefreshNs: Long? = null
    private var stateRefreshJob: Job? = null
    private var stateRefreshPending = false
    val commandAckFlow: MutableSharedFlow<msg_command_ack>
    private val stateRefreshLock = Any()

    private suspend fun runCommand(
        command: Int,
        compIdOverride: Int?,
        retryLimit: Int,
        notify: Boolean,
        label: String,
        ackTimeoutMs: Long? = null,
        sendAction: (txn: VehicleTxn?, targetSystem: Int, targetComp: Int) -> Unit = { _, _, _ -> },
        packetFactory: (targetSystem: Int, targetComp: Int, attempt: Int) -> MAVLinkPacket,
    ): CommandCompletion {
        // 시작 시 기체 트랜잭션 스냅샷 — 모든 재시도가 같은 txn을 사용.
        val txn = VehicleTxn.begin(this)

        // sys/comp는 시작 시 해소해 모든 재시도가 사용.
        val targetSystem = txn?.sysId ?: MavlinkStore.droneSysId.value.toInt()
        // An explicit component wins over the transaction's. runCommandLong always passes one.
        val targetComp = compIdOverride
            ?: txn?.compId
            ?: MavlinkStore.droneCompId.value.toInt()

        // 송신 전 호출자 훅 실행.
        sendAction.invoke(txn, targetSystem, targetComp)

        // If this is 0 or less, no packet is sent and the call ends as NoResponse.
        val maxTries = CommandRetryPolicy.maxTriesFor(command, retryLimit)

        // 명시적 override를 최우선, 없으면 txn의 기체 기준 타임아웃을 사용.
        val timeout = ackTimeoutMs ?: commandAckTimeoutMsFor(txn?.vehicle)

        // 모든 재시도가 공유하는 revoke 토큰.
        val revokeToken = newCommandRevokeToken()

        // (sys, comp, command) 중복 in-flight 방지 — 같은 슬롯의 같은 명령이 이미
        // 응답 대기 중이면 송신 없이 즉시 실패.
        val key = InFlightCommandKey(targetSystem, targetComp, command)
        // The key is registered before the try block, so a duplicate returns without its finally
        // releasing the key held by the command already waiting.
        if (!tryRegisterInFlight(key, revokeToken)) {
            log(
                "WARN",
                "$label $command 송신 안 함 — 같은 명령이 이미 응답 대기 중",
            )
            return failCommand(command, CommandFailReason.Duplicate, notify)
        }

        try {

            // The attempt index goes to the packet factory, so the first send gets 0, the second
            // 1, and so on. runCommandLong passes it on as the confirmation value.
            for (i in 0 until maxTries) {
                    // txn이 주어졌으면 송신 전 재검증 — 루프(타임아웃 재시도) 중 기체 전환/교체 시 중단.
                    if (txn?.isValid() == false) {
                        log("WARN", "$label $command 중단 — 기체 전환/교체")
                        revokeCommandToken(revokeToken)
                        return CommandCompletion.Aborted
                    }
                    val packet =
                        packetFactory.invoke(
                            targetSystem, targetComp, i
                        )
                    // txn이 있으면 그 기체로, 없으면 기본 링크로 송신한다.
                    val sent =
                        if (txn != null) sendPacket(txn.vehicle, packet, revokeToken)
                        else sendPacket(packet, revokeToken)
                    // 첫 시도에서 송신 자체가 실패하면 재시도 없이 실패 처리한다.
                    if (!sent && i == 0) {
                        // Only the first attempt fails fast. A failed send on a later attempt
                        // still waits the full timeout and counts as a timeout.
                        log(
                            "ERROR",
                            "$label $command 즉시 실패 — 송신 가능한 링크 없음",
                        )
                        revokeCommandToken(revokeToken)
                        return failCommand(command, CommandFailReason.NotConnected, notify)
                    }
                    // Result 5 (MAV_RESULT_IN_PROGRESS) is a progress report, not a terminal
                    // answer: the component will report the real result later. So keep
                    // listening for another ACK.
                    var ack: msg_command_ack?
                    while (true) {
                        ack = awaitWhileValid({ txn == null || txn.isValid() }, timeout) {
                            commandAckFlow.filter {
                                it.command == command && it.sysid == targetSystem && it.compid == targetComp
                            }.first()
                        }
                        // Each IN_PROGRESS answer restarts the full timeout, so a component that
                        // keeps reporting progress keeps the command waiting for as long as the
                        // transaction stays valid. Only a null or a non-5 result leaves the loop.
                        if (ack == null || ack.result.toInt() != 5) break
                        log(
                            "DEBUG",
                            "$label $command 진행 중(IN_PROGRESS) — " +
                                "terminal ACK 대기 연장",
                        )
                    }
                    // ACK 대기 후에도 여전히 같은 기체인지 재확인.
                    if (txn?.isValid() == false) {
                        log("WARN", "$label $command 중단 — 기체 전환/교체(대기 후)")
                        revokeCommandToken(revokeToken)
                        return CommandCompletion.Aborted
                    }
                    if (ack != null) {
                        // The loop above never leaves a result of 5 here. 0 is accepted, and every
                        // other result is a rejection.
                        return if (ack.result.toInt() == 0) {
                            log("DEBUG", "$label $command 승인됨")
                            CommandCompletion.Accepted
                        } else {
                            log(
                                "ERROR",
                                "$label $command 실패 (result=${ack.result})",
                            )
                            failCommand(
                                command,
                                CommandFailReason.Rejected(ack.result),
                                notify,
                            )
                        }
                    }
                    log("WARN", "$label $command 타임아웃 (${i + 1}/$maxTries)")
            }

            log(
                "ERROR",
                "$label $command 최종 실패 ($maxTries회 시도)",
            )
            // 모든 시도가 타임아웃 — 토큰을 revoke한다.
            revokeCommandToken(revokeToken)
            return failCommand(command, CommandFailReason.NoResponse, notify)
        } finally {
            // 어떤 종료 경로(승인/실패/중단/취소)든 키를 해제한다.
            releaseInFlight(key, revokeToken)
        }
    }

    private suspend fun runCommandLong(
        targetComponent: Int,
        command: Int,
        param1: Float = 0f,
        param2: Float = 0f,
        param3: Float = 0f,
        param4: Float = 0f,
        param5: Float = 0f,
        param6: Float = 0f,
        param7: Float = 0f,
        retryLimit: Int = 3,
        notify: Boolean = true,
        ackTimeoutMs: Long? = null,
    ): CommandCompletion {
        return runCommand(
            command = command,
            compIdOverride = targetComponent,
            retryLimit = retryLimit,
            notify = notify,
            label = "커맨드",
            ackTimeoutMs = ackTimeoutMs,
            packetFactory = { targetSystem, targetComponent, confirmation ->

                buildCommandLong(
                    targetSystem,
                    targetComponent,
                    command,
                    param1,
                    param2,
                    param3,
                    param4,
                    param5,
                    param6,
                    param7,
                    confirmation,
                ).pack()
            },
        )
    }

    /**
     * Refreshes the vehicle state, repeating while further requests arrived during the
     * previous refresh and keeping at least the cooldown between refreshes.
     */
    private suspend fun runStateRefreshes() {
        while (true) {
            // Cooldown: if the previous refresh ran too recently, wait out the remainder.
            lastStateRefreshNs?.let { last ->
                val cooldownNs = getStateRefreshCooldownMs() * 1_000_000L
                val waitNs = cooldownNs - (System.nanoTime() - last)
                // The division rounds down, so the extra millisecond keeps the wait from ending
                // short. For example, with a 500 ms cooldown and 200.4 ms elapsed, 299.6 ms
                // remain, which becomes 299 + 1 = 300 ms.
                if (waitNs > 0) delay((waitNs / 1_000_000L) + 1L)
            }
            // The stamp is taken before the refresh runs, so the cooldown counts from the start of
            // a refresh, including one that throws.
            lastStateRefreshNs = System.nanoTime()

            // runCatching 대신 try...catch 사용
            try {
                refreshVehicleStateOnce()
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                // 중요: 코루틴 취소 예외는 이 작업을 중단하고 부모 코루틴에 전파해야 함
                throw e
            } catch (e: Throwable) {
                // 상태 갱신 중 발생한 에러는 로깅만 하고 루프 계속 유지
                log("WARN", "통신 복구 재요청 중 예외 — 다음 복구에서 다시 보낸다: $e")
            }

            // Decide re-run vs. finish.
            synchronized(stateRefreshLock) {
                // The flag check and the release of the job happen under one lock, so a request
                // cannot set the flag between the check and the job being cleared. Any number of
                // requests made during one refresh lead to a single re-run.
                if (!stateRefreshPending) {
                    // Nothing pending → release ownership and allow a later spawn.
                    stateRefreshJob = null
                    return
                }
                stateRefreshPending = false
            }
        }
    }


}

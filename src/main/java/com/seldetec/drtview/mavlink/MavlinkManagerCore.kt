package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_value
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class MavlinkManagerCore {

    /**
     * PARAM_VALUE 와 PARAM_ERROR 를 동시에 수신하고, 먼저 도착한 쪽의 결과를 [ParamWriteOutcome] 으로 반환. */
    private suspend fun CoroutineScope.awaitParamWriteOutcome(
        subscribed: CompletableDeferred<Unit>,
        isValid: () -> Boolean,
        send: () -> Unit,
        awaitingSubscription: AtomicInteger,
        componentId: Int,
        paramId: String,
        acceptAck: (msg_param_value) -> Boolean,
    ): ParamWriteOutcome {
        // 두 흐름의 구독이 모두 끝난 뒤에 송신한다.
        val sendJob = launch { subscribed.await(); if (isValid()) send() }

        // A matching PARAM_VALUE counts only when acceptAck agrees; otherwise the wait continues.
        val valueOutcome = _paramValueFlow
            .onSubscription {
                // Each of the two subscriptions decrements the shared counter, and only the one
                // that reaches zero completes subscribed, so the send waits until both flows are
                // listening and a fast reply cannot be missed.
                if (awaitingSubscription.decrementAndGet() == 0) subscribed.complete(Unit)
            }
            .filter { it.compid == componentId && it.getParam_Id() == paramId && acceptAck(it) }
            .map { ParamWriteOutcome.Success }
        // Any PARAM_ERROR for this component and parameter ends the wait, with no acceptAck check.
        val errorOutcome = _paramErrorFlow
            .onSubscription {
                if (awaitingSubscription.decrementAndGet() == 0) subscribed.complete(Unit)
            }
            .filter { it.compid == componentId && it.getParam_Id() == paramId }
            .map { msg ->
                ParamWriteOutcome.Error("${msg.getParam_Id()} 설정 거부 (error=${msg.error})")
            }
        // first() takes whichever outcome arrives first and cancels both collectors.
        val outcome = merge(valueOutcome, errorOutcome).first()

        // 결과를 얻었으므로 송신 작업을 취소한다.
        sendJob.cancel()
        return outcome
    }

    /**
     * PX4 전용: 두 증거 중 먼저 도달하는 결과를 소비한다.
     */
    private suspend fun confirmPx4Mode(
        evidence: Channel<ModeEvidence>,
        txn: Ref.ObjectRef<VehicleTxn?>,                     // 현재 txn (null 가능)
        request: Long,                                       // 본 호출이 발급받은 requestSeq
        mainMode: Int,
        subMode: Int,
        targetSystem: Ref.IntRef,
        targetComponent: Ref.IntRef,
    ): Boolean {
        for (ev in evidence) {
            // 다른 요청이 들어오지 않았는지 확인
            val current = txn.element
            // This check runs only when evidence arrives, so a newer request is noticed on the
            // next item. A null txn does not stop the wait.
            if (modeChangeRequestSeq.get() != request || (current != null && !current.isValid())) {
                log("DEBUG", "모드 변경 $mainMode/$subMode 확인 중단 — 새 요청 또는 기체 전환")
                return false
            }
            // 대상 시스템/컴포넌트 외의 증거는 무시한다.
            if (ev.sysId != targetSystem.element || ev.compId != targetComponent.element) continue

            when (ev) {
                is ModeEvidence.Ack -> {
                    // MAV_RESULT_ACCEPTED(0), MAV_RESULT_IN_PROGRESS(5)는 거부가 아니므로 계속 대기한다.
                    if (ev.result != 0 && ev.result != 5) {
                        log("ERROR", "모드 변경 $mainMode/$subMode 거부 — ACCEPTED 뒤 result=${ev.result}")
                        return false
                    }
                    // ACCEPTED/IN_PROGRESS 이면 HEARTBEAT 확인을 계속 기다린다.
                }
                is ModeEvidence.Mode -> {
                    // Only a matching HEARTBEAT returns true; an ACK alone never confirms the
                    // mode.
                    if (px4CustomModeIs(ev.customMode, mainMode, subMode)) {
                        log("DEBUG", "모드 변경 $mainMode/$subMode HEARTBEAT 로 확인됨")
                        return true
                    }
                    // custom_mode 불일치 — 계속 대기
                }
            }
        }
        // Reached only when the channel is closed without confirmation.
        return false
    }

    private suspend fun forwardCommandAcks(evidence: Channel<ModeEvidence>) {
        commandAckFlow.collect { ack ->
            // MAV_CMD_DO_SET_MODE(176) 에 대한 ACK 만 전달한다.
            if (ack.command == 176) {
                // trySend never suspends, so evidence the channel cannot take is dropped rather
                // than blocking this collector.
                @Suppress("EXPERIMENTAL_API_USAGE")
                evidence.trySend(
                    ModeEvidence.Ack(
                        sysId = ack.sysid,
                        compId = ack.compid,
                        result = ack.result,
                    ),
                )
            }
        }
    }

    private suspend fun forwardHeartbeatModes(evidence: Channel<ModeEvidence>) {
        heartbeatModeFlow.collect { hb ->
            @Suppress("EXPERIMENTAL_API_USAGE")
            evidence.trySend(
                ModeEvidence.Mode(
                    sysId = hb.sysId,
                    compId = hb.compId,
                    customMode = hb.customMode,
                ),
            )
        }
    }
}

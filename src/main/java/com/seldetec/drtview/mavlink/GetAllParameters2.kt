/*
 * Runs one full parameter download for a vehicle session. It starts three child coroutines that
 * gather values, errors and a stream hash, and waits until the gatherer signals it is ready. It
 * then either re-requests only the missing indices of a resumed load or asks for the whole list.
 * Next it loops, resending requests whenever replies fall silent. The caller's Ref holders and
 * sets are shared with the child coroutines and written by them.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_request_list
import java.util.BitSet
import java.util.LinkedHashSet
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend inline fun CoroutineScope.getAllParameters2(core: MavlinkManagerCore, resumed: MavlinkManagerCore.PartialParamLoad?, totalParamsExpected: Ref.IntRef, noinline progressCallback: Function2<Int,Int,Unit>, paramsMap: MutableMap<String,MavParameter>, indexBatchQueueActive: Ref.BooleanRef, sysId: Int, epoch: Int, streamCacheHit: Ref.ObjectRef<Long?>, streamHashSeen: CompletableDeferred<Long>, failedIndices: Ref.ObjectRef<BitSet?>, receivedIndices: Ref.ObjectRef<MutableSet<Int>>, resolvedIndices: Ref.ObjectRef<MutableSet<Int>>, lastParamAtMs: Ref.LongRef, vehicleHash: Long?, indexBatchQueue: LinkedHashSet<Int>, retryCountByIndex: MutableMap<Int,Int>, compId: Int, streamHash: Ref.ObjectRef<Long?>, collectStartMs: Long) {
    val deferred = CompletableDeferred<Unit>() // 수집기가 완료를 알리는 시그널
    val collectorJob = launch {
        collectParameters(core, deferred, epoch, totalParamsExpected, receivedIndices, failedIndices, resolvedIndices, lastParamAtMs, vehicleHash, streamHashSeen, paramsMap, indexBatchQueue, progressCallback, indexBatchQueueActive, retryCountByIndex, sysId, compId)
    }

    val errorJob = launch {
        collectParameterErrors(core, epoch, totalParamsExpected, receivedIndices)
    }

    val streamHashJob = launch {
        awaitStreamHash(streamHashSeen, epoch, core, streamHash, sysId, streamCacheHit, compId)
    }

     // No request goes out until the deferred has been awaited, so replies cannot arrive before
     // the gatherer has started.
     try {
        // ── 응답 대기 ──
        deferred.await()

        // Resuming needs both a saved load and a known total; otherwise the fetch starts over with
        // a list request.
        if (resumed != null && totalParamsExpected.element > 0) {
            // Resume: 현재 진행률 먼저 보고 후 잔여 인덱스만 batch 재요청
            progressCallback.invoke(paramsMap.size, totalParamsExpected.element)
            indexBatchQueueActive.element = true
            fillIndexBatchQueue(indexBatchQueueActive, resolvedIndices, failedIndices, indexBatchQueue, totalParamsExpected, retryCountByIndex, core, epoch, sysId, compId, true)

        } else {
            // Fresh fetch: 전체 목록 요청
            core.log("INFO", "파라미터 전체 목록 요청 중...")
            val req2 = msg_param_request_list().apply {
                target_system = sysId.toShort()
                target_component = compId.toShort()
            }
            core.sendPacketToSysId(sysId, req2.pack())
        }

        // 응답 대기 + 무응답 시 최대 4회 재시도
        var retries = 0
        // A change of session epoch, such as a new vehicle link, ends the loop without more
        // requests.
        while (epoch == core.vehicleSessionEpoch) {
            if (!awaitSilence(lastParamAtMs, epoch, core, streamCacheHit, totalParamsExpected, collectStartMs, resolvedIndices)) break
            // 스트림 캐시 히트면 빠져나감
            if (streamCacheHit.element != null) break
            // Once a total is known, retries use index batches and do not count against the list
            // limit. They stop when no unresolved index remains or when the batch fill reports
            // nothing more to send.
            if (totalParamsExpected.element > 0) {
                // 미수신 인덱스 batch 재요청 — 더 요청할 인덱스가 없으면 종료
                if (remainingCount(resolvedIndices, totalParamsExpected) == 0) break
                indexBatchQueueActive.element = true
                if (!fillIndexBatchQueue(indexBatchQueueActive, resolvedIndices, failedIndices, indexBatchQueue, totalParamsExpected, retryCountByIndex, core, epoch, sysId, compId, true)) break
                continue
            }
            // The counter grows only here, so a silent vehicle gets at most five list requests:
            // one initial and four retries.
            if (retries >= 4) {
                core.log("WARN", "PARAM_REQUEST_LIST 무응답 — 재시도 상한 도달")
                break
            }
            retries++
            core.log("DEBUG", "PARAM_REQUEST_LIST 재시도 $retries")
            val reqRetry = msg_param_request_list().apply {
                target_system = sysId.toShort()
                target_component = compId.toShort()
            }
            core.sendPacketToSysId(sysId, reqRetry.pack())
        }

        // 스트림 해시를 받았으면 해시 Job 완료까지 대기
        if (streamHashSeen.isCompleted) streamHashJob.join()
        // A null bitset counts as zero; three set bits give " (포기 3개)".
        val missing = failedIndices.element?.cardinality() ?: 0
        val missMsg = if (missing > 0) " (포기 ${missing}개)" else ""
        core.log("INFO", "파라미터 동기화 완료 — ${paramsMap.size}/${totalParamsExpected.element}$missMsg")
     } finally {
        // 코루틴 취소/오류 시에도 리스너 코루틴 누수 방지
        collectorJob.cancel()
        errorJob.cancel()
        streamHashJob.cancel()
    }
}

/*
 * Collects parameter-value messages for a full parameter download and writes the results into
 * state the caller passes by reference. The first message in the current epoch fixes the expected
 * count and sizes the received, failed and resolved bitsets. Each later message with a new,
 * in-range index is stored in paramsMap and marked received and resolved. That index is then
 * removed from the batch queue, the queue is refilled, and progress is reported. subscribed
 * completes once collection starts, so the caller can send requests without losing early replies.
 */
package com.seldetec.drtview.mavlink

import app.telemetry2.BannerUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.onSubscription
import java.util.BitSet
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

internal suspend fun MavlinkManagerCore.collectAllParameters(
    epoch: Int,
    subscribed: CompletableDeferred<Unit>,
    totalParamsExpected: Ref.IntRef,
    receivedIndices: Ref.ObjectRef<BitSet?>,
    failedIndices: Ref.ObjectRef<BitSet?>,
    resolvedIndices: Ref.ObjectRef<BitSet?>,
    lastParamAtMs: Ref.LongRef,
    vehicleHash: Long?,
    streamHashSeen: CompletableDeferred<Long>,
    paramsMap: MutableMap<String, MavParameter>,
    indexBatchQueue: LinkedHashSet<Int>,
    progressCallback: (Int, Int) -> Unit,
    indexBatchQueueActive: Ref.BooleanRef,
    retryCountByIndex: MutableMap<Int, Int>,
    sysId: Int,
    compId: Int
) {
    _paramValueFlow
        .onSubscription { subscribed.complete(Unit) }
        .collect { msg ->
            try {
                // Replies from an earlier vehicle session are dropped so they cannot mix into this
                // download.
                if (epoch != vehicleSessionEpoch) return@collect
                // -1 means not yet sized. A reported count of zero or less still overwrites it, so
                // the bitsets stay null and later parameters are dropped at the received check.
                if (totalParamsExpected.element == -1) {
                    totalParamsExpected.element = msg.param_count
                    if (totalParamsExpected.element <= 0) {
                        log("WARN", "기체 파라미터 0개 보고");
                        return@collect
                    }
                    receivedIndices.element = BitSet(totalParamsExpected.element)
                    failedIndices.element = BitSet(totalParamsExpected.element)
                    resolvedIndices.element = BitSet(totalParamsExpected.element)
                }

                lastParamAtMs.element = BannerUtils.nowMillis()
                // Strips spaces, control characters and NUL padding from the fixed-width id.
                val pid = msg.getParam_Id().trim { it <= ' ' || it == '\u0000' }
                if (pid == "_HASH_CHECK") {
                    // The hash is only captured from the stream when the caller has none.
                    if (vehicleHash == null) {
                        // The hash is carried as the raw bits of the float value, read as unsigned 32-bit
                        val hashU32 = java.lang.Float.floatToRawIntBits(msg.param_value)
                            .toLong() and 0xFFFFFFFFL
                        streamHashSeen.complete(hashU32)
                    }
                    return@collect
                }
                if (pid.isEmpty()) return@collect
                val received = receivedIndices.element ?: return@collect
                // With 100 expected, indices 0 to 99 are kept and index 100 is dropped.
                if (msg.param_index < 0 || msg.param_index >= totalParamsExpected.element) return@collect
                // Repeated replies for an index, for example after a retry, are ignored.
                if (received[msg.param_index]) return@collect

                paramsMap[pid] = MavParameter(pid, paramFinalValue(msg), msg.param_type)
                receivedIndices.element!!.set(msg.param_index)
                resolvedIndices.element?.set(msg.param_index)
                indexBatchQueue.remove(msg.param_index)
                fillIndexBatchQueue(
                    indexBatchQueueActive, resolvedIndices, failedIndices, indexBatchQueue, totalParamsExpected,
                    retryCountByIndex, this, epoch, sysId, compId, false
                )
                // The count is the number of distinct ids, which can be lower than the number of
                // received indices if two indices share an id.
                progressCallback(paramsMap.size, totalParamsExpected.element)
            } catch (e: Exception) {
                // Cancellation is rethrown so the collection stops; any other error is only logged
                // and the stream keeps running.
                if (e is CancellationException) throw e
                log("ERROR", "파라미터 처리 에러: ${e.message}")
            }
        }
}

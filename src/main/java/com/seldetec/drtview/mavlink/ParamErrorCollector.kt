/*
 * Logs PARAM_ERROR messages seen during a parameter list stream for indices still missing,
 * skipping stale session epochs, indices outside zero to the expected count, and indices already
 * marked received.
 */
package com.seldetec.drtview.mavlink

import java.util.BitSet
import kotlin.jvm.internal.Ref

/**
 * 목록 스트림 중 PARAM_ERROR 수집 — 아직 받지 않은 인덱스면 로그만 남김.
 */
internal suspend fun MavlinkManagerCore.collectParamErrors(
    epoch: Int,
    totalParamsExpected: Ref.IntRef,
    receivedIndices: Ref.ObjectRef<BitSet?>,
) {
    _paramErrorFlow.collect { err ->
        if (epoch != vehicleSessionEpoch) return@collect
        val idx = err.param_index.toInt()
        if (idx >= 0 && idx < totalParamsExpected.element) {
            val r = receivedIndices.element
            // A null bitset means nothing has been received yet, so the error is logged.
            if (r != null && r.get(idx)) return@collect
            log(
                "DEBUG", "파라미터 인덱스 $idx PARAM_ERROR ${err.error} — 침묵 뒤 다시 요청")
        }
    }
}

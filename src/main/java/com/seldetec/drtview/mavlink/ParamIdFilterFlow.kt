/*
 * Passes on only PARAM_VALUE messages whose id matches a single name, comparing after padding is
 * stripped.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// ───────────────────────────────────────────────────────────────────────────────────────────────
// 앞뒤 공백/NUL 을 잘라낸 param_id 가 paramId 와 맞는 메시지만 통과시키는 필터.
// ───────────────────────────────────────────────────────────────────────────────────────────────
class ParamIdFilterFlow(
    private val upstream: Flow<msg_param_value>,
    private val paramId: String
) : Flow<msg_param_value> {
    override suspend fun collect(collector: FlowCollector<msg_param_value>) {
        // Trimming removes every character at or below a space, NUL included, so a zero-padded
        // fixed-width id compares by its text alone. A message is emitted only when mb.n_2.h
        // returns true.
        upstream.collect { pv ->
            val paramIdStr = pv.param_Id.trim { it <= ' ' || it == '\u0000' }
            val matches = mb.n_2.h(paramIdStr, paramId)
            if (matches) {
                collector.emit(pv)
            }
        }
    }
}

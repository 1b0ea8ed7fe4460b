/*
 * Requests each pending parameter once collection starts, then matches incoming values to the
 * pending keys. The first value for each key is kept. done completes when every key has a value or
 * the session epoch changes.
 */
package com.seldetec.drtview.mavlink

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.onSubscription

internal suspend fun MavlinkManagerCore.collectRefreshParams(
    epoch: Int,
    pending: Set<String>,
    sysId: Int,
    compId: Int,
    done: CompletableDeferred<Unit>,
    received: MutableMap<String, MavParameter>
) {
    _paramValueFlow
        .onSubscription { requestPendingParameters(pending, epoch, sysId, compId) }
        .collect { msg ->
            if (epoch != vehicleSessionEpoch) {
                done.complete(Unit)
                return@collect
            }
            val pid = msg.param_Id!!.trim { it <= ' ' || it == '\u0000' }
            // A message whose id matches no pending key is skipped.
            val key = pending.firstOrNull { index -> mb.n_2.h(index, pid) } ?: return@collect
            if (received.containsKey(key)) return@collect
            val value = paramFinalValue(msg)
            received[key] = MavParameter(pid, value, msg.param_type.toInt())
            if (received.size >= pending.size) done.complete(Unit)
        }
}

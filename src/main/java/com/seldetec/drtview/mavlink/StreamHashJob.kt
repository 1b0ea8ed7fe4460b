/*
 * Awaits the stream's _HASH_CHECK value, looks it up in the parameter cache on the IO dispatcher,
 * and reports back through the shared Ref holders: a miss stores the hash in streamHash, while a
 * hit replies with a matching PARAM_SET and publishes the cached list.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_set
import com.IxbeNex.enums.MAV_PARAM_TYPE
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * _HASH_CHECK 수신 시 캐시와 비교해 스트림 중단 여부 판단.
 */
internal suspend fun MavlinkManagerCore.streamHashJob(
    streamHashSeen: CompletableDeferred<Long>,
    epoch: Int,
    streamHash: Ref.ObjectRef<Long?>,
    sysId: Int,
    streamCacheHit: Ref.ObjectRef<List<*>?>,
    compId: Int,
) {
    val hashVal = streamHashSeen.await()
    val localCache = withContext(Dispatchers.IO) {
        parameterCache.tryLoadFromCache(sysId, compId, hashVal)
    }
    // Checked after the IO load, so if the session changed in the meantime, neither Ref is written
    // and no packet is sent.
    if (epoch != vehicleSessionEpoch) return
    if (localCache == null) {
        streamHash.element = hashVal
        log(
            "DEBUG",
            "목록 스트림 _HASH_CHECK = ${hashVal.toString(16)} — 캐시 없음, 완결 때 저장",
        )
    } else {
        val setMsg = msg_param_set()
        setMsg.target_system = sysId.toShort()
        setMsg.target_component = compId.toShort()
        setMsg.setParam_Id("_HASH_CHECK")
        // Only the low 32 bits of the hash are kept, reinterpreted as float bits because
        // param_value is a float that carries a UINT32.
        setMsg.param_value = java.lang.Float.intBitsToFloat(hashVal.toInt())
        setMsg.param_type = MAV_PARAM_TYPE.MAV_PARAM_TYPE_UINT32.toShort()
        sendPacketToSysId(sysId, setMsg.pack())
        log("DEBUG", "목록 스트림 _HASH_CHECK 캐시 일치 — 스트림 중단")
        streamCacheHit.element = localCache
    }
}

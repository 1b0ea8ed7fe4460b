package com.seldetec.drtview.mavlink.vehicle

import com.seldetec.drtview.mavlink.MavParameter
import java.util.concurrent.ConcurrentHashMap

/**
 * 파라미터 캐시 — 인스턴스 토큰별 보관.
 * retire 된 기체에 대해서는 조회·저장하지 않는다.
 */
object VehicleParamCache {

    data class Entry(
        val params: List<MavParameter>,
        val complete: Boolean,
    )

    /**
     * Keyed by instanceToken rather than sysId, so entries follow a Vehicle instance, not a system
     * id.
     */
    private val byToken = ConcurrentHashMap<Long, Entry>()

    fun restore(vehicle: Vehicle): Entry? {
        if (vehicle.isRetired) return null
        return byToken[vehicle.instanceToken]
    }

    fun save(vehicle: Vehicle, params: List<MavParameter>, complete: Boolean) {
        if (vehicle.isRetired) return
        byToken[vehicle.instanceToken] = Entry(params, complete)
    }

    fun clear() {
        byToken.clear()
    }

    /** 주어진 토큰의 항목만 남기고 나머지를 제거한다. */
    fun prune(liveTokens: Set<Long>) {
        // retainAll on the key-set view removes the matching map entries. An empty set clears the
        // cache.
        byToken.keys.retainAll(liveTokens)
    }
}

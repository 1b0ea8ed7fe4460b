package com.seldetec.drtview.mavlink

import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol
import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol.MessageStatus
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Projection from the tokenized MAVLink link-status events
 * to the currently active vehicle's MessageStatus.
 */
class MavlinkLinkStatusProjection {
    // Latest status keyed by sysId together with the instance token it was
    // observed under. Never cleared when the active vehicle becomes null.
    internal val statusBySysId = ConcurrentHashMap<Int, Pair<Long, MessageStatus>>()

    /**
     * Null until a status arrives, or when the active vehicle has no matching cached entry.
     */
    internal val _status = MutableStateFlow<MessageStatus?>(null)
    val status: StateFlow<MessageStatus?> = _status.asStateFlow()

    /**
     * Starts collecting link status, active vehicle and vehicle list changes in [scope].
     */
    fun start(scope: CoroutineScope) {
        // Cache feed: fires on every token-bearing status.
        scope.launch {
            MavlinkProtocol.mavlinkMessageStatus.collect { s ->
                if (s.sourceToken != 0L) {
                    // Zero-token statuses are never cached, so switching back to a vehicle cannot
                    // restore them.
                    statusBySysId[s.sysid] = s.sourceToken to s
                }
                // Publish only when no vehicle is active or the status matches
                // the active vehicle's identity.
                val active = VehicleManager.activeVehicleFlow.value
                // With no active vehicle, statuses from every sysid are published, each replacing
                // the last.
                if (active == null ||
                    (s.sysid == active.sysId && s.sourceToken == active.instanceToken)
                ) {
                    _status.value = s
                }
            }
        }

        // Switching the active vehicle repushes the cached status. A missing or
        // token-mismatched cache entry shows nothing.
        scope.launch {
            // A null active vehicle clears the published status while the cache is kept.
            VehicleManager.activeVehicleFlow.collect { active ->
                _status.value = active?.let { v ->
                    statusBySysId[v.sysId]
                        ?.takeIf { (token, _) -> token == v.instanceToken }
                        ?.second
                }
            }
        }

        // Identity reconciliation: drop cache entries whose sysid is gone or
        // whose lifetime token differs from the current registry instance.
        scope.launch {
            VehicleManager.vehiclesFlow.collect { vehicles ->
                val currentTokens = vehicles.associate { it.sysId to it.instanceToken }
                // A sysId missing from the list looks up null, which never equals a stored token,
                // so its entry goes too.
                statusBySysId.entries.removeAll { (sysId, entry) ->
                    currentTokens[sysId] != entry.first
                }
            }
        }
    }
}

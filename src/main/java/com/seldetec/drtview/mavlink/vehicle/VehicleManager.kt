/*
 * Keeps one Vehicle per MAVLink sysid in an insertion-ordered map guarded by a single lock, and
 * mirrors it into a StateFlow list and an active-vehicle value exposed both as Compose State and
 * as a StateFlow. Heartbeats register vehicles and pick the active one, while uid swaps, retire
 * and clear remove instances, marking each one retired before its flight session is terminated.
 * Registry changes happen under the lock, but session termination, event callbacks and log output
 * run after it is released. Helpers ending in Locked assume the caller already holds the lock.
 */
package com.seldetec.drtview.mavlink.vehicle

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 기체(instance)별 단일 소스 — 등록·조회·교체·활성 선택·커밋 신호.
 *
 * 세션 키는 sysid 하나 (compid 는 세션 키에 넣지 않는다).
 */
object VehicleManager {

    /**
     * Guards bySysId, backgroundNotedSysIds and writes to both active-vehicle holders.
     */
    private val lock = Any()
    /**
     * Insertion order decides the order of vehicles() and of the published list, and which vehicle
     * retireLocked falls back to.
     */
    private val bySysId = linkedMapOf<Int, Vehicle>()

    private val _vehiclesFlow = MutableStateFlow<List<Vehicle>>(emptyList())
    val vehiclesFlow: StateFlow<List<Vehicle>> = _vehiclesFlow.asStateFlow()

    /**
     * Written only through setActiveLocked, together with _activeVehicleFlow, so Compose and flow
     * observers see the same vehicle.
     */
    private val _activeVehicleState = mutableStateOf<Vehicle?>(null)
    /** Compose 구독용 활성 기체 */
    val activeVehicleState: State<Vehicle?> = _activeVehicleState

    private val _activeVehicleFlow = MutableStateFlow<Vehicle?>(null)
    val activeVehicleFlow: StateFlow<Vehicle?> = _activeVehicleFlow.asStateFlow()

    /** 백그라운드 등록 로그를 sysid 당 한 번만 남기기 위한 집합 */
    private val backgroundNotedSysIds = mutableSetOf<Int>()

    // ── 생성 / 교체 / 퇴역 이벤트 신호 ──

    @Volatile
    var onVehicleCreated: ((Vehicle) -> Unit)? = null

    @Volatile
    var onVehicleReplaced: ((old: Vehicle, new: Vehicle) -> Unit)? = null

    @Volatile
    var onVehicleRetired: ((Vehicle) -> Unit)? = null

    /** 한글 요약 로그 (level, message) */
    @Volatile
    var logSink: ((level: String, message: String) -> Unit)? = null

    private fun publishLocked() {
        // A snapshot copy, so collectors never hold a view of the live map.
        _vehiclesFlow.value = bySysId.values.toList()
    }

    private fun setActiveLocked(vehicle: Vehicle?) {
        _activeVehicleState.value = vehicle
        _activeVehicleFlow.value = vehicle
    }

    private fun retireLocked(vehicle: Vehicle, activateNext: Boolean = true) {
        // The flag goes up first, so activeFlightSession and VehicleTxn treat the instance as dead
        // even if a reader still holds it.
        vehicle.isRetired = true
        bySysId.remove(vehicle.sysId)
        // Forgetting the sysid lets a later re-registration log its background note again.
        backgroundNotedSysIds.remove(vehicle.sysId)
        if (_activeVehicleState.value === vehicle) {
            // The earliest-registered remaining vehicle takes over, or nobody if the map is now
            // empty. With activateNext false the slot is cleared, and replaceForUidSwap fills it
            // itself.
            val next = if (activateNext) bySysId.values.firstOrNull() else null
            setActiveLocked(next)
        }
    }

    fun getBySysId(sysId: Int): Vehicle? = synchronized(lock) {
        bySysId[sysId]
    }

    fun vehicles(): List<Vehicle> = synchronized(lock) { bySysId.values.toList() }

    fun clear() {
        val retired: List<Vehicle>
        synchronized(lock) {
            // The snapshot is taken before clearing so the sessions can still be terminated after
            // the lock is released.
            retired = bySysId.values.toList()
            retired.forEach { it.isRetired = true }
            bySysId.clear()
            backgroundNotedSysIds.clear()
            setActiveLocked(null)
            publishLocked()
        }
        // Termination and listeners run outside the lock, so their code never executes while the
        // registry is held.
        for (vehicle in retired) {
            vehicle.flightSession.terminate()
            onVehicleRetired?.invoke(vehicle)
        }
    }

    // ── 활성 기체 세션 ──

    val activeFlightSession: FlightSession?
        get() = (_activeVehicleState.value?.takeIf { !it.isRetired })?.flightSession

    /** heartbeat 수신 시 기체를 등록/갱신하고, 필요하면 활성 기체를 전환한다. */
    fun onVehicleHeartbeat(
        sysId: Int,
        compId: Int,
        timestamp: Long,
        highLatency: Boolean = false,
    ): Vehicle {
        // Outcomes are recorded inside the lock and acted on (logging, onVehicleCreated) only
        // after it is released.
        var isNew = false
        var replacedOldSysId: Int? = null
        var activeChanged = false
        val vehicle: Vehicle
        synchronized(lock) {
            var v = bySysId[sysId]
            if (v == null) {
                v = Vehicle(sysId = sysId, compId = compId)
                v.noteHeartbeat(timestamp, highLatency)
                bySysId[sysId] = v
                isNew = true
            } else {
                v.noteHeartbeat(timestamp, highLatency)
            }
            vehicle = v

            // With no active vehicle, the sender becomes active. A different active vehicle is
            // replaced only when isTimedOut(timestamp) says so; otherwise a new vehicle stays in
            // the background. Example: if sysid 1 is active and fresh, a first heartbeat from
            // sysid 2 registers 2 and keeps 1 active.
            val active = _activeVehicleState.value
            when {
                active == null -> {
                    setActiveLocked(vehicle)
                    activeChanged = true
                }
                active !== vehicle -> {
                    if (active.isTimedOut(timestamp)) {
                        replacedOldSysId = active.sysId
                        setActiveLocked(vehicle)
                        activeChanged = true
                    } else if (isNew && backgroundNotedSysIds.add(sysId)) {
                        logSink?.invoke(
                            "INFO",
                            "기체 sysid=$sysId 등록(백그라운드) — 활성 sysid=${active.sysId} 유지 (다중 기체 표시는 후속 단계)",
                        )
                    }
                }
            }

            // A repeat heartbeat that changes neither membership nor the active vehicle does not
            // republish the list.
            if (isNew || activeChanged) {
                publishLocked()
            }
        }

        if (isNew) {
            logSink?.invoke("INFO", "기체 등록 — sysid=$sysId compid=$compId")
            onVehicleCreated?.invoke(vehicle)
        }
        if (activeChanged) {
            // Example: replacing a timed-out sysid 3 with sysid 5 logs sysid=5 followed by the
            // suffix naming sysid=3.
            val old = replacedOldSysId?.let { " (sysid=$it 두절 → 전환)" } ?: ""
            logSink?.invoke("INFO", "기체 활성 — sysid=$sysId$old")
        }
        return vehicle
    }

    /**
     * uid 스왑 — 같은 sysid 의 새 [Vehicle]을 만들고 이전 기체의 세션을 terminate 한다.
     */
    fun replaceForUidSwap(sysId: Int, timestamp: Long): Vehicle? {
        val old: Vehicle
        val replacement: Vehicle
        synchronized(lock) {
            // An unknown sysid returns null and changes nothing.
            old = bySysId[sysId] ?: return null
            retireLocked(old, activateNext = false)
            replacement = Vehicle(sysId = sysId, compId = old.compId)
            // The replacement inherits the latency mode: if the old instance never saw a normal
            // heartbeat, this first heartbeat is recorded as high-latency.
            replacement.noteHeartbeat(timestamp, !old.normalHeartbeatSeen)
            bySysId[sysId] = replacement
            // The replacement takes the active slot only if the old instance held it or the slot
            // was empty; another active vehicle stays as it is.
            if (_activeVehicleState.value === old || _activeVehicleState.value == null) {
                setActiveLocked(replacement)
            }
            publishLocked()
        }
        old.flightSession.terminate()
        onVehicleReplaced?.invoke(old, replacement)
        logSink?.invoke("DEBUG", "기체 인스턴스 교체(uid 스왑) — sysid=$sysId")
        return replacement
    }

    fun retire(vehicle: Vehicle) {
        synchronized(lock) {
            // The identity check turns a stale or already-replaced instance into a no-op, so its
            // session is not terminated twice through this path.
            if (bySysId[vehicle.sysId] !== vehicle) return
            retireLocked(vehicle)
            publishLocked()
        }
        vehicle.flightSession.terminate()
        onVehicleRetired?.invoke(vehicle)
    }

    /**
     * 등록된 모든 기체의 [FlightSession] 을 종료한다.
     */
    fun terminateAllFlightSessions() {
        // Works on a snapshot; vehicles remain registered and are not marked retired.
        for (v in vehicles()) {
            v.flightSession.terminate()
        }
    }

    /**
     * 활성 기체를 사용자 명시 선택으로 전환한다.
     *
     * @return 실제로 전환되었으면 true (없음·퇴역·이미 활성이면 false).
     */
    fun userSelectVehicle(sysId: Int): Boolean {
        val changed: Boolean
        synchronized(lock) {
            val target = bySysId[sysId]
            if (target == null || target.isRetired) return false
            val current = _activeVehicleState.value
            // Identity comparison, so a uid-swap replacement with the same sysid counts as a
            // different target.
            changed = current !== target
            if (!changed) return false
            setActiveLocked(target)
            publishLocked()
        }
        logSink?.invoke("INFO", "활성 기체 전환(사용자) — sysid=$sysId")
        return changed
    }
}

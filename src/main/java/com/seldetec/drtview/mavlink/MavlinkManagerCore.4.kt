package com.seldetec.drtview.mavlink

import com.IxbeNex.MAVLinkPacket
import com.seldetec.drtview.mavlink.ftp.ParameterCache
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import java.util.BitSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class MavlinkManagerCore {

    /**
     * 외부 콜백 — 기체가 GCS 와 같은 system id 를 썼을 때 호출된다. 인자는 충돌한 system id(Int).
     * 호출은 읽기 1회로 snapshot 하므로 @Volatile 필수.
     */
    @Volatile
    private var onGcsSysIdCollision: ((Int) -> Unit)? = null

    /**
     * 외부 콜백 — 파라미터 쓰기가 실패했을 때 호출된다.
     */
    @Volatile
    private var onParameterWriteFailed: ((ParameterWriteFailure) -> Unit)? = null

    /** 끝나지 않은 전체 파라미터 조회의 진행 상태. */
    @Volatile
    private var partialParamLoad: PartialParamLoad? = null

    /**
     * 현재 vehicle 세션 세대 카운터. 세대가 바뀌면 진행 중인 파라미터 채움 요청을 중단한다.
     */
    @Volatile
    internal var vehicleSessionEpoch: Int = 0

    protected lateinit var scope: CoroutineScope

    /**
     * The directory is created on first access, before the cache that uses it.
     */
    private val parameterCacheDelegate = lazy {
        val cacheDir = paramCacheDir
        cacheDir.mkdirs()
        ParameterCache(
            cacheDir,
            { sysId: Int, _: Int -> VehicleManager.getBySysId(sysId)?.droneUid2 },
            { level: String, message: String -> log(level, message) }
        )
    }
    internal val parameterCache: ParameterCache get() = parameterCacheDelegate.value

    private val inFlightCommands = ConcurrentHashMap<InFlightCommandKey, Long>()

    /** FC 가 간격 설정을 거절한 (compId, messageId) 목록 — 이 세션에서 다시 요청하지 않는다. */
    private val unsupportedMessageIntervals: ConcurrentHashMap.KeySetView<Pair<Int, Int>, Boolean> =
        ConcurrentHashMap.newKeySet()

    private val requiredStreamIntervals: List<suspend () -> Unit> = listOf(
        ::requestEscStatusIntervals,
        ::requestEstimatorStatusInterval,
        ::requestFcTemperatureInterval,
        ::requestSystemTimeInterval,
    )

    private fun isVehicleParameterSource(packet: MAVLinkPacket): Boolean {
        val sysid = packet.sysid
        // Sysid 0 is never accepted. Both the system id and the component id must match the
        // current drone.
        return sysid != 0 &&
            sysid == MavlinkStore.droneSysId.value &&
            packet.compid == MavlinkStore.droneCompId.value
    }
    private fun handleVehicleCreated(vehicle: Vehicle) {
        if (vehicle.sysId == gcsSysId) {
            log("WARN", "기체가 GCS 와 같은 system id(${vehicle.sysId})를 쓰고 있다 — 기체 설정 변경 필요")
            onGcsSysIdCollision?.invoke(vehicle.sysId)
        }
        // A heartbeat is sent even when the ids collide.
        sendHeartbeat()
    }
    private fun releaseInFlight(key: InFlightCommandKey, claim: Long) {
        // Removes the entry only if it still holds this claim, so a newer claim on the same key
        // stays in place.
        inFlightCommands.remove(key, claim)
    }
    private fun reportParamWriteFailure(paramId: String, reason: Int?, playerOwned: Boolean) {
        log(
            "WARN",
            "파라미터 쓰기 실패: $paramId" + if (reason == null) " — 응답 없음" else " — 기체 거절(PARAM_ERROR $reason)"
        )
        // The last argument is true when there was no reply and for every PARAM_ERROR code except
        // 1.
        onParameterWriteFailed?.invoke(
            ParameterWriteFailure(
                paramId,
                reason,
                playerOwned,
                reason == null || reason != 1,
            )
        )
    }

    private fun getAllParametersSavePartialLoad(
        handled: Ref.ObjectRef<BitSet?>,
        abandoned: Ref.ObjectRef<BitSet?>,
        received: Ref.ObjectRef<BitSet?>,
        sessionEpoch: Int,
        total: Ref.IntRef,
        reqSysId: Int,
        reqCompId: Int,
        cacheTag: Long?,
        fallbackCacheTag: Ref.ObjectRef<Long?>,
        cacheSnapshot: Map<String, MavParameter>,
        retryCounts: Map<Int, Int>,
        label: String,
    ) {
        val handledBits = handled.element ?: return
        val abandonedBits = abandoned.element ?: return
        val receivedBits = received.element ?: return
        // A total of 0 or less means the parameter count is still unknown, so there is nothing to
        // resume.
        if (sessionEpoch != vehicleSessionEpoch || total.element <= 0) return  // 이전 vehicle 의 잔존 — 폐기.
        val count = total.element
        // Once every index has been received, no partial state is kept.
        if (receivedBits.cardinality() >= count) return
        // 조회가 끝나지 않았으므로 이어받을 수 있도록 진행 상태를 보관한다.
        partialParamLoad = PartialParamLoad(
            reqSysId,
            reqCompId,
            sessionEpoch,
            cacheTag ?: fallbackCacheTag.element,
            count,
            cacheSnapshot.toMap(),
            handledBits,
            abandonedBits,
            receivedBits,
            retryCounts.toMap(),
        )
        log("DEBUG", "파라미터 조회 $label — ${cacheSnapshot.size}/${total.element} 보류")
    }

    private suspend fun refreshVehicleStateOnce() {
        // 통신 복구 뒤 기체 상태와 스트림 간격을 다시 요청하고 AUTOPILOT_VERSION 응답을 기다린다(무응답 시 1회 재요청).
        coroutineScope {
            val vehicle = VehicleManager.activeVehicleState.value
            // Runs concurrently with the steps below. coroutineScope still waits for it, even
            // after an early return@coroutineScope.
            launch { refreshVehicleStateOnceInner() }
            runPrearmChecks()
            // Taken before the request, so a reply that arrives while the interval requests go out
            // still counts.
            val startedAt = System.nanoTime()
            requestAutopilotVersion()
            for (request in requiredStreamIntervals) {
                // 기체가 바뀌었으면 종료.
                if (VehicleManager.activeVehicleState.value != vehicle) return@coroutineScope
                request()
            }
            if (awaitAutopilotVersion(vehicle, startedAt)) return@coroutineScope
            // 기체가 바뀌었으면 종료.
            if (VehicleManager.activeVehicleState.value != vehicle) return@coroutineScope
            val retriedAt = System.nanoTime()
            requestAutopilotVersion()

            if (!awaitAutopilotVersion(vehicle, retriedAt)) {
                log("WARN", "통신 복구 뒤 AUTOPILOT_VERSION 응답 없음")
            }
        }
    }

    private suspend fun requestEscStatusIntervals() {
        requestMessageInterval(290, 1000000)  // ESC_INFO, 1 Hz
        requestMessageInterval(291, 500000)  // ESC_STATUS, 2 Hz
    }

    private suspend fun requestEstimatorStatusInterval() {
        requestMessageInterval(230, 500000)  // ESTIMATOR_STATUS, 2 Hz
    }

    private suspend fun requestFcTemperatureInterval() {
        requestMessageInterval(26, 1000000)  // SCALED_IMU, 1 Hz
    }

    internal suspend fun requestMessageInterval(
        messageId: Int,
        intervalUs: Int,
    ) {
        val compId = MavlinkStore.droneCompId.value
        val key = Pair(compId, messageId)
        messageIntervalMutex.withLock {
            // FC 가 이미 거절해 unsupportedMessageIntervals 에 등재된 메시지는 송신 자체를 스킵한다.
            if (unsupportedMessageIntervals.contains(key)) return
            // The interval is sent as a Float. Values above 2^24 µs may be rounded.
            val completion = sendMessageInterval(compId, messageId, intervalUs.toFloat(), false)
            val reason = (completion as? CommandCompletion.Failed)
                ?.reason
            // add() returns false if another caller already recorded the key, so the warning is
            // logged once.
            if (reason is CommandFailReason.Rejected && unsupportedMessageIntervals.add(key)) {
                // 거절은 기록만 하고 이 세션에서는 재요청하지 않는다.
                log("WARN", "메시지 ${messageId} 간격 설정 거절(result=${reason.result}) — 이 세션에서 재요청하지 않는다")
            }
        }
    }

    private suspend fun requestSystemTimeInterval() {
        requestMessageInterval(2, 5000000)  // SYSTEM_TIME, 5s
    }

    private val messageIntervalMutex = Mutex()

    private fun getAllParametersFillIndexBatchQueue(
        indexFillActive: Ref.BooleanRef,
        handled: Ref.ObjectRef<BitSet?>,
        abandoned: Ref.ObjectRef<BitSet?>,
        pending: LinkedHashSet<Int>,
        total: Ref.IntRef,
        retryCounts: MutableMap<Int, Int>,
        sessionEpoch: Int,
        reqSysId: Int,
        reqCompId: Int,
        clearPending: Boolean,
    ): Boolean {
        if (!indexFillActive.element) return false
        val handledBits = handled.element ?: return false
        val abandonedBits = abandoned.element ?: return false
        if (clearPending) {
            pending.clear()
        }
        var index = handledBits.nextClearBit(0)
        var requested = false
        // 아직 처리되지 않은 인덱스를 최대 10개까지 요청 대기열에 채운다.
        while (index >= 0 && index < total.element && pending.size < 10) {
            if (!pending.contains(index)) {
                val retries = retryCounts[index] ?: 0
                val attempt = retries + 1
                retryCounts[index] = attempt
                if (attempt > 5) {
                    // 재요청 한도를 넘긴 인덱스는 포기하고 처리된 것으로 표시한다.
                    abandonedBits.set(index)
                    // Abandoned indexes are also marked handled, so nextClearBit skips them and
                    // they are never requested again.
                    handledBits.set(index)
                    log("WARN", "파라미터 인덱스 $index 포기 — 재요청 ${retries}회 무응답")
                } else {
                    // epoch 가드 — 요청 시작 시점의 세대와 다르면 채움을 중단한다.
                    if (sessionEpoch != vehicleSessionEpoch) return requested
                    pending.add(index)
                    requestParameter(index, reqSysId, reqCompId)
                    requested = true
                }
            }
            index = handledBits.nextClearBit(index + 1)
        }
        return requested
    }

    private fun getAllParametersRemainingCount(handled: Ref.ObjectRef<BitSet?>, total: Ref.IntRef): Int {
        val handledBits = handled.element ?: return 0
        val count = total.element
        if (count <= 0) return 0
        // Abandoned indexes count as handled, so they are not remaining. For example, total 800
        // with 790 handled bits gives 10.
        return count - handledBits.cardinality()
    }

}

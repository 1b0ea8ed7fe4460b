package com.seldetec.drtview.mavlink

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_command_ack
import com.IxbeNex.common.msg_param_value
import com.seldetec.drtview.mavlink.ftp.FtpManager
import util.MonotonicClock
import java.util.BitSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

abstract class MavlinkManagerCore {

    protected lateinit var scope: CoroutineScope

    @Volatile
    internal var vehicleSessionEpoch = 0

    fun getCurrentVehicleSessionEpoch(): Int = vehicleSessionEpoch

    val mavlinkPacketFlow: SharedFlow<MAVLinkPacket>

    val commandAckFlow: MutableSharedFlow<msg_command_ack>
    val heartbeatModeFlow: MutableSharedFlow<HeartbeatMode>

    val ftpManager: FtpManager by lazy { FtpManager(this) }

    open val commandAckTimeoutMs: Long

    private val _paramSetMissing: MutableStateFlow<Boolean>
    private val pendingParamWrites: AtomicInteger

    val hasPendingParameterWrites: Boolean
        get() = pendingParamWrites.get() > 0

    @Volatile
    var onCommandFailed: ((command: Int, result: Int) -> Unit)? = null
    @Volatile
    var onGcsSysIdCollision: ((vehicleSysId: Int) -> Unit)? = null

    /** 파라미터 로드가 끝났는데 누락 항목이 있을 때 (누락 수, 전체 수)로 호출됩니다. */
    @Volatile
    var onParameterLoadIncomplete: ((missing: Int, total: Int) -> Unit)? = null

    @Volatile
    private var partialParamLoad: PartialParamLoad? = null

    @Volatile
    var lastVehicleHeartbeatAtNanos: Long = 0L

    /**
     * 기체의 전체 파라미터를 불러옵니다.
     * - 같은 기체·세션의 부분 로드가 남아 있으면 이어받고, 아니면 기체 해시로 캐시를 먼저 조회합니다.
     * - 전체 목록을 받았을 때만 캐시에 저장하고, 끝나지 않은 로드는 다음 호출을 위해 보관합니다.
     */
    suspend fun getAllParameters(onIncomplete: ((received: Int, total: Int) -> Unit)?): ParameterLoadResult {
        val sysId = MavlinkStore.droneSysId.value
        val compId = MavlinkStore.droneCompId.value
        // Snapshot of the session epoch; every later comparison against it detects a vehicle swap
        // during the load.
        val sessionAtStart = vehicleSessionEpoch

        val resume = partialParamLoad
            ?.takeIf { it.sysId == sysId && it.compId == compId && it.epoch == sessionAtStart }
        // Cleared before use so a partial load is consumed at most once; an unfinished run saves a
        // fresh one.
        partialParamLoad = null
        val vh = if (resume != null) resume.vehicleHash else tryRequestHashCheck(sysId, compId, sessionAtStart)
        if (resume == null && vh != null) {
            val cached = withContext(Dispatchers.IO) {
                parameterCache.tryLoadFromCache(sysId, compId, vh)
            }
            // The disk read can outlast a vehicle swap, so a hit read for the old vehicle is
            // dropped and an empty result returned.
            if (cached != null && sessionAtStart != vehicleSessionEpoch) {
                log("WARN", "파라미터 캐시 히트 폐기 — 읽는 중 기체 교체")
                return ParameterLoadResult.fromCache(emptyList())
            }
            if (cached != null) {
                return acceptCachedParameters(sysId, cached, onIncomplete)
            }
        }

        val completion = CompletableDeferred<Unit>()
        var discoveredHash: Long? = null
        var cancelledRef: List<MavParameter>? = null
        val result = mutableMapOf<Int, MavParameter>()
        var totalParams = -1
        var timedOutCount: Int? = null

        // Resuming seeds the received values, the total, the counters and the index bitsets from
        // the saved load.
        resume?.let { res ->
            result.putAll(res.params)
            totalParams = res.totalParams
            timedOutCount = res.received
            log("DEBUG", "파라미터 조회 이어받기 — ${result.size}/$totalParams")
        }

        var failedIndices: BitSet? = resume?.failed
        var resolvedIndices: BitSet? = resume?.resolved

        val retryByIndex = mutableMapOf<Int, Int>()
        resume?.let { retryByIndex.putAll(it.retryCountByIndex) }

        val requestedIndices = LinkedHashSet<Int>()
        var sawParamChange = false
        var lastProgressAt = MonotonicClock.now()
        val startedAt = MonotonicClock.now()

        // 끝나지 않은 로드를 다음 호출에서 이어받을 수 있도록 보관
        fun savePartialLoad(reason: String) {
            partialParamLoad = PartialParamLoad(
                sysId = sysId,
                compId = compId,
                epoch = sessionAtStart,
                vehicleHash = vh ?: discoveredHash,
                params = LinkedHashMap(result),
                totalParams = totalParams,
                received = timedOutCount,
                failed = failedIndices,
                resolved = resolvedIndices,
                retryCountByIndex = LinkedHashMap(retryByIndex)
            )
            log("DEBUG", "파라미터 부분 로드 보관 — $reason (${result.size}/$totalParams)")
        }

        try {
            withContext(paramSyncDispatcher) {
                val paramValueJob = launch {
                    mavlinkPacketFlow.collect { packet ->
                        if (packet.sysid != sysId || packet.msgid != msg_param_value.MAVLINK_MSG_ID_PARAM_VALUE) {
                            return@collect
                        }
                        val msg = packet.unpack() as msg_param_value
                        if (msg.param_count <= 0 || msg.param_index < 0) return@collect
                        // A changed param_count means the vehicle's parameter set changed
                        // mid-load; the wait loop then stops instead of mixing indices.
                        if (totalParams > 0 && totalParams != msg.param_count) sawParamChange = true
                        totalParams = msg.param_count
                        lastProgressAt = MonotonicClock.now()

                        // The first value received for an index is kept; repeats only refresh
                        // progress and the resolved bit.
                        if (!result.containsKey(msg.param_index)) {
                            result[msg.param_index] = MavParameter.fromParamValue(msg)
                            failedIndices?.clear(msg.param_index)
                        }
                        timedOutCount = result.size
                        requestedIndices.remove(msg.param_index)
                        val resolved = resolvedIndices ?: BitSet().also { resolvedIndices = it }
                        resolved.set(msg.param_index)
                        // Counts distinct resolved indices, so duplicates from retries never
                        // complete early; with 500 params it completes at the 500th distinct
                        // index.
                        if (resolved.cardinality() >= totalParams) completion.complete(Unit)
                    }
                }

                // 이어받기가 아니면 전체 목록을 요청
                if (resume == null) {
                    requestParameters(sysId, compId)
                }

                // Stops on a session change, completion, a parameter-count change, or the overall
                // load timeout.
                while (sessionAtStart == vehicleSessionEpoch && !completion.isCompleted && !sawParamChange &&
                    MonotonicClock.now() - startedAt < PARAM_LOAD_TIMEOUT_MS
                ) {
                    if (withTimeoutOrNull(PARAM_REQUEST_INTERVAL_MS) { completion.await() } != null) break
                    // Retries only after a full interval with no PARAM_VALUE, so a steady stream
                    // is never interrupted.
                    if (MonotonicClock.now() - lastProgressAt < PARAM_REQUEST_INTERVAL_MS) continue

                    // 응답이 멈추면 아직 받지 못한 인덱스를 개별 재요청
                    for (index in 0 until totalParams) {
                        if (resolvedIndices?.get(index) == true) continue
                        retryByIndex[index] = retryByIndex.getOrDefault(index, 0) + 1
                        requestedIndices.add(index)
                        requestParameter(sysId, compId, index)
                    }
                }
                // Stops the collector so it no longer changes the shared state after the loop
                // ends.
                paramValueJob.cancel()
            }
        } catch (e: CancellationException) {
            savePartialLoad("취소")
            throw e
        } catch (e: Exception) {
            log("ERROR", "파라미터 동기화 치명적 에러: " + e.message)
        }

        cancelledRef?.let { parlist ->
            if (sessionAtStart != vehicleSessionEpoch) {
                return ParameterLoadResult.fromCache(emptyList())
            }
            return acceptCachedParameters(sysId, parlist, onIncomplete)
        }

        // Zero when the count was never learned, so no incomplete callback fires without a known
        // total.
        val missingCount = if (totalParams > 0) totalParams - result.size else 0
        if (missingCount > 0 && sessionAtStart == vehicleSessionEpoch) {
            onParameterLoadIncomplete?.invoke(missingCount, totalParams)
        }

        val sortedParams = result.values.toList()
        // For example, 500 of 500 received is a full list; 499 of 500 is saved only as a partial
        // load.
        val isFullList = totalParams > 0 && sortedParams.size >= totalParams
        val cacheKey = vh ?: discoveredHash
        // 캐시 저장은 전체 목록을 받았을 때만 수행
        if (cacheKey != null && sortedParams.isNotEmpty() && isFullList) {
            if (sessionAtStart == vehicleSessionEpoch) {
                withContext(Dispatchers.IO) {
                    parameterCache.saveToCache(sysId, compId, cacheKey, sortedParams)
                }
            } else {
                log("WARN", "파라미터 캐시 저장 스킵 — 로드 중 기체 교체 감지")
            }
        } else if (cacheKey != null && sortedParams.isNotEmpty() && !isFullList) {
            log("WARN", "파라미터 캐시 저장 스킵 — 부분 목록 (${sortedParams.size}/$totalParams)")
        }

        // 모든 인덱스가 확인된 경우에만 실패 항목 유무를 반영
        val finalResolved = totalParams > 0 &&
            (resolvedIndices?.cardinality() ?: 0) >= totalParams
        // A result from a previous session must not change the current vehicle's missing flag.
        if (finalResolved && sessionAtStart == vehicleSessionEpoch) {
            _paramSetMissing.value = (failedIndices?.cardinality() ?: 0) > 0
        }
        // Any unresolved load, including one that timed out, is kept so the next call resumes it.
        if (!finalResolved) {
            savePartialLoad("미종결 종료")
        }
        return ParameterLoadResult(
            sortedParams,
            totalParams,
            finalResolved,
            failedIndices?.cardinality() ?: 0
        )
    }
}

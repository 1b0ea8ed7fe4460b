package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_value
import com.IxbeNex.enums.MAV_CMD
import com.IxbeNex.enums.MAV_FRAME
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription

/**
 * FC와의 통신(패킷 송신, 상태 조회, 파라미터 동기화, 콘솔 세션)을 소유하는 코어 Facade.
 */
abstract class MavlinkManagerCore {

    @Volatile private var consoleSessionVehicle: Vehicle? = null

    lateinit var scope: CoroutineScope
        protected set

    @Volatile var running: Boolean = false

    lateinit var routedPacketFlow: SharedFlow<RoutedPacket> private set
    lateinit var paramValueAckFlow: SharedFlow<msg_param_value> private set

    /** 상위 32비트에 무작위 seed를 둔 진단 세션 id에서 얻는 매니저 세대 번호. */
    private val managerGeneration: Int = run {
        // The seed is masked to 31 bits so it stays non-negative. It is shifted into the upper 32
        // bits and read back, so the generation equals the seed. For example, seed 5 is stored as
        // 21474836480 and reads back as 5.
        val seed = Random.nextInt() and 0x7FFF_FFFF
        MavlinkStore.diagSessionId.value = seed.toLong() shl 32
        (MavlinkStore.diagSessionId.value ushr 32).toInt()
    }

    private val commandRevokeTokenSeq = AtomicLong(1L)
    /**
     * Tokens start at 1 and are unique per manager even under concurrent calls.
     */
    fun newCommandRevokeToken(): Long = commandRevokeTokenSeq.getAndIncrement()

    /**
     * 기체 세션이 무효화될 때마다 증가. 요청 시점에 저장한 epoch와 다르면 결과를 버린다.
     */
    @Volatile var vehicleSessionEpoch: Int = 0

    /**
     * 현재 [vehicleSessionEpoch]와 본 매니저 세대를 같이 묶는다.
     */
    val vehicleSessionToken: VehicleSessionToken
        get() = VehicleSessionToken(managerGeneration, vehicleSessionEpoch)

    @Volatile private var partialParamLoad: PartialParamLoad? = null

    private val _paramSetMissing = MutableStateFlow(false)
    val paramSetMissing: StateFlow<Boolean> = _paramSetMissing.asStateFlow()

    @Volatile var onParameterWriteFailed: ((ParamWriteFailure) -> Unit)? = null
    @Volatile var onParameterLoadIncomplete: ((Int, Int) -> Unit)? = null
    @Volatile var onVehicleSwitched: (() -> Unit)? = null

    open val stateRefreshCooldownMs: Long = 0L

    open val paramBulkRetryBaseDelayMs: Long get() = 1000L

    open val paramBulkRoundTimeoutMs: Long get() = 1500L

    open val paramCollectHardLimitMs: Long get() = 120_000L

    open fun handleVehicleReplaced(previous: Vehicle, current: Vehicle) {
    }

    open fun handleVehicleRetired(vehicle: Vehicle) {
    }

    fun invalidateVehicleSession() {
        // Bumping the epoch makes every in-flight request holding the old value discard its
        // result.
        vehicleSessionEpoch++
        _paramSetMissing.value = false
        partialParamLoad = null
        clearCommandSessionState()
    }

    /**
     * 활성 기체가 살아 있고 현재 대상 sysId와 다르면 기체 전환 경계를 실행한다.
     */
    fun requestActiveVehicleBoundarySync() {
        val vehicle = VehicleManager.activeVehicleState.value
        // Retired vehicles and a sysId already targeted do not trigger a switch.
        if (vehicle != null && !vehicle.isRetired && MavlinkStore.droneSysId.value.toInt() != vehicle.sysId) {
            runVehicleSwitchBoundary(vehicle.sysId, vehicle.compId, "활성 전환(수동, watcher 외)")
        }
    }

    fun isScopeInitialized() = ::scope.isInitialized

    /** 매니저가 실행 중이고 스코프가 준비된 경우에만 명령을 띄운다. */
    fun launchCommand(block: suspend () -> Unit) {
        // When not running or the scope is not ready, the command is silently dropped.
        if (running && isScopeInitialized()) {
            scope.launch { block() }
        }
    }

    fun goToLocation(latitudeDeg: Double, longitudeDeg: Double) {
        launchCommand {
            // Degrees are scaled by 1e7 to integers. For example, 37.5 becomes 375000000, and ±180
            // still fits in Int.
            sendCommandIntWithAck(
                MAV_CMD.MAV_CMD_DO_REPOSITION, MAV_FRAME.MAV_FRAME_GLOBAL_RELATIVE_ALT,
                -1f, 1f, param4 = Float.NaN,
                x = (latitudeDeg * 1e7).toInt(), y = (longitudeDeg * 1e7).toInt(), z = Float.NaN)
        }
    }

    /** 최대 3회 PARAM_VALUE 응답을 기다려 정수로 돌려준다. 유효하지 않게 되면 null. */
    suspend fun readIntParameterChecked(paramId: String, isValid: () -> Boolean): Int? {
        var ack: msg_param_value? = null
        for (attempt in 0 until 3) {
            // Validity is rechecked before each attempt, so no request is sent for a session that
            // is already gone.
            if (!isValid()) return null
            ack = awaitWhileValid(isValid, 1500L) {
                paramValueAckFlow
                    .onSubscription { if (isValid()) sendParamRequestRead(paramId) }
                    .filter { it.getParam_Id() == paramId }
                    .first()
            }
            if (ack != null) break
        }
        if (ack == null) return null
        // The ack may arrive just as validity lapses, so it is checked once more before returning.
        if (!isValid()) return null
        return paramFinalValue(ack).toInt()
    }

    suspend fun refreshParameters(ids: List<String>, tag: String): Map<String, msg_param_value> {
        // Empty input sends no requests.
        if (ids.isEmpty()) return emptyMap()

        // Epoch, sysId and compId are captured once, so every round targets the same vehicle and
        // can be recognised as stale.
        val ownerEpoch = vehicleSessionEpoch
        val sysId = MavlinkStore.droneSysId.value.toInt()
        val compId = MavlinkStore.droneCompId.value.toInt()
        val out = mutableMapOf<String, msg_param_value>()

        var pending = ids.toMutableSet()
        if (ownerEpoch != vehicleSessionEpoch) return emptyMap()
        var round = collectRefreshRound(pending, ownerEpoch, sysId, compId)
        out.putAll(round)
        pending -= round.keys

        // 미수신 항목만 지수 백오프로 최대 3회 재조회
        var attempt = 0
        while (pending.isNotEmpty() && attempt < 3) {
            // With the default base delay, retries wait 1000, 2000 and 4000 ms.
            delay(paramBulkRetryBaseDelayMs shl attempt)
            attempt++
            if (ownerEpoch != vehicleSessionEpoch) return emptyMap()
            round = collectRefreshRound(pending, ownerEpoch, sysId, compId)
            out.putAll(round)
            pending -= round.keys
        }
        if (pending.isNotEmpty()) log(tag, "파라미터 재조회 미수신 ${pending.size}개 — ${pending.joinToString(", ")}")
        // If the session changed during the last round, the partial results belong to the old
        // vehicle and are dropped.
        if (ownerEpoch != vehicleSessionEpoch) return emptyMap()

        return out
    }

    suspend fun refreshVehicleIdentityParameters() {
        refreshParameters(VEHICLE_IDENTITY_PARAMS, "DEBUG")
    }

    open fun isPrimaryLinkHighLatency() = false

    fun openConsoleSession() {
        val vehicleSnapshot = VehicleManager.activeVehicleState.value
        // The snapshot is kept so later console traffic goes to the same vehicle even if the
        // active one changes.
        consoleSessionVehicle = vehicleSnapshot
        sendConsolePacket(vehicleSnapshot, consolePacket(vehicleSnapshot, 22))
    }

    /** 해시가 확인된 캐시 파라미터를 tlog에 기록한다. 읽는 동안 기체가 바뀌면 기록하지 않는다. */
    suspend fun logCachedParametersToTelemetryLog() {
        val sysId   = MavlinkStore.droneSysId.value.toInt()
        val compId  = MavlinkStore.droneCompId.value.toInt()
        val epoch   = vehicleSessionEpoch
        val hash    = tryRequestHashCheck(sysId, compId, epoch) ?: return
        val snapshot  = withContext(Dispatchers.IO) { parameterCache.tryLoadFromCache(sysId, compId, hash) } ?: return
        // The cache read runs on the IO dispatcher, so the vehicle may have changed while it was
        // suspended.
        if (epoch != vehicleSessionEpoch) return log("WARN", "파라미터 캐시 tlog 기록 폐기 — 읽는 중 기체 교체")
        TelemetryLogger.logCachedParameters(sysId, snapshot)
    }
}

/*
 * Connects the MAVLink core to an Android transport link and tracks which links each vehicle is
 * heard on. start(scope) registers a packet handler and a link-removed hook, then runs a 1 Hz loop
 * that sends heartbeats, sweeps retired vehicles and marks vehicles whose links went silent;
 * stop() reverses this and clears the link. Incoming packets are routed, RADIO_STATUS updates the
 * receiving link's radio state, and other traffic feeds a per-vehicle VehicleLinkManager kept in a
 * concurrent map. When memberships disappear, the telemetry log is stopped once no vehicle has any
 * member link left, sometimes after waiting for the receive serialization boundary. Commands,
 * actuator requests and parameter writes all leave through dispatchPacket, which depends on the
 * shared running flag, scope and link.
 */
package com.seldetec.drtview.mavlink

import android.os.Build
import android.os.SystemClock
import android.util.Log
import app.telemetry2.AppClock
import app.telemetry2.DebugLog
import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_command_long
import com.IxbeNex.common.msg_param_set
import com.IxbeNex.common.msg_param_value
import com.IxbeNex.common.msg_radio_status
import com.IxbeNex.enums.MAV_CMD
import com.IxbeNex.enums.MAV_PARAM_TYPE
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.actuator.ActuatorCommandKind
import com.seldetec.drtview.data.actuator.ActuatorCommandRequest
import com.seldetec.drtview.mavlink.link.AndroidTransportLink
import com.seldetec.drtview.mavlink.link.core.LinkInterface
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.link.manager.VehicleLinkManager
import com.seldetec.drtview.mavlink.mission.MavlinkMissionManager
import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import java.nio.ByteOrder
import java.time.DateTimeException
import java.util.concurrent.ConcurrentHashMap

/**
 * Supplies the Android-specific pieces of MavlinkManagerCore: clock, settings, logging and
 * transport. Nothing can be sent until start(scope) has set the scope and running and setLink has
 * supplied a link.
 */
class MavlinkManager(
    override val paramCacheDir: File // 캐시 저장 루트 디렉토리
) : MavlinkManagerCore() {
    // 내부 변수
    private var link: AndroidTransportLink? = null
    // 드론별 링크 멤버십
    private val vehicleLinksByVehicle = ConcurrentHashMap<Vehicle, VehicleLinkManager>()
    /**
     * Routing runs first, then the radio update, then membership. RADIO_STATUS is keyed by the
     * receiving link id rather than by a vehicle.
     */
    private val packetHandler = MavlinkProtocol.PacketHandler { li, msg ->
        // 수신 패킷 라우팅
        routePacket(msg)
        // RADIO_STATUS 는 수신 링크의 무선 상태로 반영한다
        if (msg.msgid == msg_radio_status.MAVLINK_MSG_ID_RADIO_STATUS) {
            MavlinkStore.updateRadioLinkStatus(
                li.linkId,
                RadioStatusDecoder.INSTANCE.decode(msg.sysid, msg.compid, msg_radio_status(msg), AppClock.nowMs())
            )
        }
        // 발신 드론의 링크 멤버십 갱신
        noteVehicleTraffic(li, msg)
    }
    // 백그라운드 워커 (헬스비트 전송용)
    private var heartbeatJob: Job? = null
    /**
     * Child SupervisorJob of the scope's Job that parents the deferred tlog checks, so cancelling
     * it in stop() cancels pending checks and one failed check does not cancel the others.
     */
    private var telemetryBoundaryJob: CompletableJob? = null
    var missionManager: MavlinkMissionManager? = null
        private set
    // 링크 제거 시 그 링크의 멤버십을 내린다.
    private val linkRemovedHook: (String) -> Unit = { linkId -> removeVehicleLinkMembership(linkId) }
    /**
     * Supplies the generation used by the actuator default arguments and the dispatcher; it is 0
     * until a caller replaces it.
     */
    var actuatorGenerationProvider: () -> Int = { 0 }
    /**
     * Created on first use; stop() calls reset() on it, which creates it if it was never used. The
     * scope supplier yields null whenever the manager is not running.
     */
    private val actuatorDispatcher by lazy {
        ActuatorCommandDispatcher(
            { if (running && isScopeInitialized()) scope else null },
            commandAckFlow,
            { MavlinkStore.droneSysId.value },
            { MavlinkStore.droneCompId.value },
            { actuatorGenerationProvider() },
            ::sendActuatorRequest,
        )
    }
    /**
     * Runs through LinkManager.onLinkRemoved. Each manager drops the link, and an entry is removed
     * only when the link was its last member.
     */
    private fun removeVehicleLinkMembership(linkId: String) {
        val iterator = vehicleLinksByVehicle.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value.removeLinkAsLastMember(linkId)) {
                iterator.remove()
            }
        }
        stopTelemetryLogIfNoVehicles()
    }
    /**
     * Get-or-create. If two callers race, putIfAbsent hands both the stored manager and the
     * loser's fresh one is discarded.
     */
    private fun vehicleLinksFor(vehicle: Vehicle): VehicleLinkManager =
        vehicleLinksByVehicle[vehicle]
            ?: VehicleLinkManager(
                onLinkReferenced = { li -> li.addVehicleReference() },
                onLinkDereferenced = { li, flag -> li.removeVehicleReference(flag) },
            ).let { manager ->
                vehicleLinksByVehicle.putIfAbsent(vehicle, manager) ?: manager
            }
    // RADIO_STATUS 와 sysid 0 을 제외하고, 등재된 현역 드론의 트래픽만 멤버십에 반영한다.
    private fun noteVehicleTraffic(li: LinkInterface, msg: MAVLinkPacket) {
        if (msg.msgid == msg_radio_status.MAVLINK_MSG_ID_RADIO_STATUS) return
        if (msg.sysid == 0) return
        // Traffic from an unknown sysid or a retired vehicle records nothing.
        val vehicle = VehicleManager.getBySysId(msg.sysid)?.takeIf { !it.isRetired } ?: return
        noteVehicleMembership(vehicle, li)
    }
    private fun noteVehicleMembership(vehicle: Vehicle, li: LinkInterface) {
        // This creates an entry even for a retired vehicle; the sweep below removes it again.
        val after = vehicleLinksFor(vehicle)
        // retired 드론에는 새 멤버십을 기록하지 않고 정리만 한다.
        if (vehicle.isRetired) {
            sweepRetiredVehicleLinks()
            return
        }
        // The timestamp is what checkCommLost later compares against.
        after.noteVehicleMessage(li, false, AppClock.nowMs())
    }
    /**
     * Closes and removes every entry whose vehicle is retired.
     */
    private fun sweepRetiredVehicleLinks() {
        val iterator = vehicleLinksByVehicle.entries.iterator()
        var swept = false
        while (iterator.hasNext()) {
            val (retiredVehicle, manager) = iterator.next()
            if (retiredVehicle.isRetired) {
                swept = true
                manager.closeForVehicleGone()
                iterator.remove()
            }
        }
        // A tlog check is scheduled only if something was removed, so the 1 Hz loop does not
        // schedule one on every tick.
        if (swept) stopTelemetryLogIfNoVehiclesAfterReceiveBoundary()
    }
    private fun networkTimeMs(): Long? =
        try {
            // This Android clock throws DateTimeException when no network time is available, and
            // that case becomes null.
            SystemClock.currentNetworkTimeClock().millis()
        } catch (e: DateTimeException) {
            null
        }

    /**
     * currentNetworkTimeClock exists only from API 33, so older devices pass null.
     */
    override fun gcsTimeForVehicleMs(): Long? {
        val sdkInt = Build.VERSION.SDK_INT
        // 네트워크 시각은 API 33 이상에서만 조회한다
        return GcsTimeSource.INSTANCE.android(sdkInt, if (sdkInt >= 33) networkTimeMs() else null)
    }

    override val gcsHeartbeatEnabled: Boolean
        get() = SettingsStore.gcsHeartbeatEnabled.value

    override val gcsSysId: Int
        get() = SettingsStore.gcsSysId.value

    /**
     * Moves the previous vehicle's memberships into the replacement's manager, creating it if
     * needed. This is a no-op when the previous vehicle had no entry.
     */
    override fun handleVehicleReplaced(previous: Vehicle, replacement: Vehicle) {
        val manager = vehicleLinksByVehicle.remove(previous) ?: return
        manager.transferMembershipTo(vehicleLinksFor(replacement))
    }

    /**
     * The entry is closed at once, but the tlog decision is deferred until the receive boundary.
     */
    override fun handleVehicleRetired(vehicle: Vehicle) {
        vehicleLinksByVehicle.remove(vehicle)?.closeForVehicleGone()
        stopTelemetryLogIfNoVehiclesAfterReceiveBoundary()
    }

    /**
     * Returns false while no link is set.
     */
    override fun isPrimaryLinkHighLatency(): Boolean {
        val li = link
        return li != null && LinkManager.isHighLatencyLink(li.linkId)
    }

    // ERROR 만 Logcat 에 남긴다
    override fun log(level: String, message: String) {
        // Level strings other than these three match no branch and are also dropped.
        when (level) {
            "ERROR" -> Log.e("MavlinkManager", message)
            "WARN", "DEBUG" -> Unit
        }
    }

    override fun paramFinalValue(msg: msg_param_value): Float = MavlinkParamConverter.INSTANCE.getFinalValue(msg)

    /**
     * Only stores the link and does not connect it. stop() disconnects and clears it, so the link
     * must be set again after a restart.
     */
    fun setLink(link: AndroidTransportLink) {
        this.link = link
    }

    /**
     * running is cleared early so the heartbeat loop, dispatchPacket, sendActuatorRequest and
     * closeTelemetryLogIfStillOwner stop acting during the teardown that follows.
     */
    fun stop() {
        actuatorDispatcher.reset()
        running = false
        detachCompanionClient()
        MavlinkProtocol.removePacketHandler(packetHandler)
        // 이 매니저가 등록한 훅일 때만 해제
        if (LinkManager.onLinkRemoved === linkRemovedHook) {
            LinkManager.onLinkRemoved = null
        }
        detachTelemetryResumeHook()
        heartbeatJob?.cancel() // 하트비트 송신 중지
        heartbeatJob = null // 잡 참조 제거
        telemetryBoundaryJob?.cancel()
        telemetryBoundaryJob = null
        missionManager?.stop() // Mission Manager도 중지
        // Each manager is cleared before the map is emptied, so per-link cleanup happens while the
        // links still exist.
        vehicleLinksByVehicle.values.forEach { membership -> membership.clear() } // 멤버십보유 링크 entry 제거
        vehicleLinksByVehicle.clear()
        link?.disconnect() // 현재 연결된 링크 해제
        link = null // 링크 참조 제거
        missionManager = null // MissionManager 참조 제거 → 다음 start() 때 새로 생성됨
        TelemetryLogger.stop(false)
        drainFtpChannel()
    }
    // start() 는 재진입 방어(이미 실행 중이면 무시)를 둔다.
    fun start(scope: CoroutineScope) {
        if (running) return
        this.scope = scope
        running = true
        startActiveVehicleBoundaryWatch()
        attachTelemetryResumeHook()
        startInspectorVehicleSync()
        // A new mission manager is built on each start because stop() discards the old one.
        missionManager = MavlinkMissionManager(this, mavlinkPacketFlow, this.scope, routedPacketFlow, false)
        MavlinkProtocol.addPacketHandler(packetHandler) // 패킷 수신 핸들러 등록
        LinkManager.onLinkRemoved = linkRemovedHook // 링크 제거 훅 등록
        // If the scope has no Job, this becomes a root job that only stop() cancels.
        telemetryBoundaryJob = SupervisorJob(scope.coroutineContext[Job])
        heartbeatJob = this.scope.launch(Dispatchers.IO) { // 별도 코루틴(IO 스레드)에서 하트비트 전송 루프 시작
            while (running && isActive) { // 실행 중이고 코루틴이 활성 상태일 때만 반복
                sendHeartbeat() // 하트비트 메시지 전송 (1Hz)
                // retired 드론의 링크 멤버십 정리
                sweepRetiredVehicleLinks()
                // 통신 두절 검사 (VehicleLinkManager.COMM_LOST_CHECK_INTERVAL_MS): a vehicle all of whose links went silent shows disconnected; its next heartbeat connects it again
                vehicleLinksByVehicle.forEach { (vehicle, links) -> links.checkCommLost(AppClock.nowMs()); if (links.communicationLost.value) vehicle.isMavlinkConnected.value = false }
                delay(1000L) // 1초 대기
            }
        }
        // The companion client is attached last, after the handlers and hook are in place.
        attachCompanionClient()
    }
    fun armVehicle() {
        // Fire-and-forget: the caller gets no result.
        launchCommand { sendCommandLong(MAV_CMD.MAV_CMD_COMPONENT_ARM_DISARM, 1f, 0f) } // 0 means DISARM , 1 means ARM
    }
    fun disarmVehicle() {
        launchCommand { sendCommandLong(MAV_CMD.MAV_CMD_COMPONENT_ARM_DISARM, 0f, 21196f) } // 0 means DISARM , 1 means ARM
    }
    fun discardActuatorTestCommands(actuatorNumber: Int? = null): Set<Int> =
        actuatorDispatcher.discardTests(actuatorNumber)

    fun resetActuatorCommandQueue() {
        actuatorDispatcher.reset()
    }

    /**
     * The configuration travels as arg3, and sendActuatorRequest places it in param1 with the
     * function in param5.
     */
    suspend fun sendActuatorConfigure(
        function: Int,
        configuration: Int,
        generation: Int = actuatorGenerationProvider(),
    ) = actuatorDispatcher.submit(
        ActuatorCommandKind.CONFIGURE, function,
        arg3 = configuration, generation = generation,
    )

    // NaN 값은 STOP 명령으로 보낸다
    suspend fun sendActuatorTestChecked(
        function: Int,
        value: Float,
        timeoutSeconds: Float = 3f,
        generation: Int = actuatorGenerationProvider(),
    ) = value.isNaN().let { stop ->
        actuatorDispatcher.submit(
            if (stop) ActuatorCommandKind.STOP else ActuatorCommandKind.TEST,
            function, value, if (stop) 0f else timeoutSeconds,
            generation = generation,
        )
    }

    /**
     * Send callback for the dispatcher. A TEST with value 0.5 and timeout 3 goes out as param1
     * 0.5, param2 3 and param5 the function. It returns false if the manager is stopped or the
     * write fails.
     */
    private fun sendActuatorRequest(request: ActuatorCommandRequest): Boolean {
        if (!running) return false
        val msg = msg_command_long().apply {
            target_system = request.targetSysId.toShort()
            target_component = request.targetCompId.toShort()
            command = request.mavCommand
            confirmation = 0
            if (request.kind == ActuatorCommandKind.CONFIGURE) {
                param1 = request.configuration.toFloat()
            } else {
                param1 = request.value
                param2 = request.timeoutSeconds
            }
            param3 = 0f
            param4 = 0f
            param5 = request.function.toFloat()
            param6 = 0f
            param7 = 0f
        }
        // The result depends on whether dispatchPacket managed to write the packet.
        return dispatchPacket(msg.pack())
    }

    // PX4 arming-check 우회(param2=21196).
    fun forceArmVehicle() {
        launchCommand { sendCommandLong(MAV_CMD.MAV_CMD_COMPONENT_ARM_DISARM, 1f, 21196f) }
    }
    // param1=1 reboot autopilot , param2=1 reboot onboard-computer
    // launchCommand 가 아닌 suspend 전송 — 호출부가 전송 완료를 기다릴 수 있다.
    suspend fun rebootVehicle() = sendCommandLong(MAV_CMD.MAV_CMD_PREFLIGHT_REBOOT_SHUTDOWN, 1f, 1f)

    /**
     * Queued through launchCommand, so the mode change is not awaited.
     */
    fun setPx4Mode(mainMode: Int, subMode: Int) {
        launchCommand { changePx4Mode(mainMode, subMode) }
    }
    fun resetAllParametersToDefaults() {
        launchCommand {
            sendCommandLong(
                MAV_CMD.MAV_CMD_PREFLIGHT_STORAGE,
                2F,
                -1F
            )
        }
    }

    // 캘리브레이션 시작 (자이로/가속/지자기 등)
    fun startCalibration(type: CalibrationType) {
        // The type is passed on to sendStartCalibration.
        launchCommand { sendStartCalibration(type) }
    }
    // 실행 중인 캘리브레이션 취소/종료
    // 캘리브레이션 도중 취소하거나, 완료 후 일반 모드로 복귀할 때 사용
    fun stopCalibration() {
        launchCommand { sendCommandLong(MAV_CMD.MAV_CMD_PREFLIGHT_CALIBRATION) }
    }

    // COMMAND_INT 전송 (ACK 대기는 launchCommand 코루틴 안에서)
    fun sendCommandInt(
        command: Int, frame: Int = 0,
        param1: Float = 0f, param2: Float = 0f,
        param3: Float = 0f, param4: Float = 0f, x: Int = 0, y: Int = 0,
        z: Float = 0f,
    ) {
        // The caller returns immediately; any ACK result stays inside the coroutine.
        launchCommand {
            sendCommandIntWithAck(command, frame, param1, param2, param3, param4, x, y, z)
        }
    }

    // 쓰기 성공 여부만 반환한다
    suspend fun setParameterRaw(
        paramId: String,
        value: Float,
        paramType: Int,
        longWindowSeconds: Float? = null,
        allowSet: () -> Boolean = { true },
        verifyReadback: Boolean = true,
        targetComp: Int = MavlinkStore.droneCompId.value,
    ) = setParameterChecked(paramId, value, paramType, longWindowSeconds, allowSet, verifyReadback, targetComp) != null

    // Writes a parameter and returns the confirmed final value, or null on failure.
    suspend fun setParameterChecked(
        paramId: String,
        value: Float,
        paramType: Int,
        longWindowSeconds: Float? = null,
        allowSet: () -> Boolean = { true },
        verifyReadback: Boolean = true,
        targetComp: Int = MavlinkStore.droneCompId.value,
    ): Float? {
        // An exact readback is always required on this path, unlike the default in
        // setParameterRawWithResponse.
        val paramValue = setParameterRawWithResponse(
            paramId, value, paramType, allowSet, longWindowSeconds,
            requireExactReadback = true, verifyReadback, targetComp,
        ) ?: return null
        // Converts the PARAM_VALUE reply to the final float, including integer types.
        return paramFinalValue(paramValue)
    }

    // Writes a parameter and returns the PARAM_VALUE response, or null on failure.
    suspend fun setParameterRawWithResponse(
        paramId: String,
        value: Float,
        paramType: Int,
        allowSet: () -> Boolean = { true },
        longWindowSeconds: Float? = null,
        requireExactReadback: Boolean = false,
        verifyReadback: Boolean = true,
        targetComp: Int = MavlinkStore.droneCompId.value,
    ): msg_param_value? {
        // The message is built once, and the lambda packs it each time writeParameterWithResponse
        // invokes it.
        val msg = buildParamSet(paramId, value, paramType, targetComp)
        return writeParameterWithResponse(
            paramId, value, paramType, allowSet, longWindowSeconds,
            requireExactReadback, verifyReadback, targetComp,
        ) {
            packAndPatch(msg, value, paramType)
        }
    }

    // Writes an INT32 parameter from its raw bits and returns the read-back integer.
    suspend fun setIntParameterAndReadBack(
        paramId: String,
        valueBits: Int,
        allowSet: () -> Boolean = { true },
    ): Int? {
        // allowSet is checked both before and after the write, so a refusal that arrives mid-write
        // still yields null.
        if (!allowSet()) return null
        // Float.fromBits(7) is a denormal whose raw bits are again 7, so packAndPatch puts the
        // integer 7 back into the payload.
        val paramValue = setParameterRawWithResponse(
            paramId, Float.fromBits(valueBits), MAV_PARAM_TYPE.MAV_PARAM_TYPE_INT32, allowSet,
        )
        if (paramValue == null || !allowSet()) return null
        // The converted final value is truncated by toInt().
        return paramFinalValue(paramValue).toInt()
    }

    private fun buildParamSet(
        paramId: String,
        value: Float,
        paramType: Int,
        targetComp: Int = MavlinkStore.droneCompId.value,
    ) = msg_param_set().apply {
        // The target system is read from the store at build time, not at send time.
        target_system = MavlinkStore.droneSysId.value.toShort()
        target_component = targetComp.toShort()
        setParam_Id(paramId)
        param_value = value
        param_type = paramType.toShort()
    }

    private fun packAndPatch(
        msg: msg_param_set,
        value: Float,
        paramType: Int,
    ): MAVLinkPacket {
        // param_value is the first field of the PARAM_SET payload, so offset 0 overwrites exactly
        // it.
        val pack = msg.pack()
        // 정수형 파라미터는 값의 비트를 payload 앞 4바이트에 그대로 쓴다
        if (MavlinkParamConverter.INSTANCE.isIntegerType(paramType)) {
            // MAVLink payloads are little-endian, so the buffer order is set before putInt. The
            // float's raw bits are written verbatim, which means an integer must already arrive
            // encoded as a float bit pattern; a plain 5f would be sent as its IEEE bits.
            pack.payload.payload.order(ByteOrder.LITTLE_ENDIAN)
            pack.payload.payload.putInt(0, value.toRawBits())
        }
        return pack
    }

    // 현재 링크가 실행 중이고 전송 가능할 때만 쓴다; 링크는 지역 변수로 한 번만 읽는다.
    private fun dispatchPacket(packet: MAVLinkPacket): Boolean {
        // Before start() has run there is no scope, and nothing is sent.
        if (!isScopeInitialized()) return false
        val li = link ?: return false
        if (!running || !LinkManager.isSendableLink(li.linkId)) return false
        // A null result from writeToLink counts as a failed send.
        return LinkManager.writeToLink(packet, li.linkId) != null
    }

    override fun sendPacket(packet: MAVLinkPacket, timeoutMs: Long): Boolean = dispatchPacket(packet)

    override fun sendPacket(packet: MAVLinkPacket) {
        // The success flag is discarded.
        dispatchPacket(packet)
    }

    private fun stopTelemetryLogIfNoVehicles() {
        // An empty map also counts as having no vehicles, so the log stops.
        if (vehicleLinksByVehicle.values.none { it.members().isNotEmpty() }) {
            TelemetryLogger.stop(false)
        }
    }

    // 수신 직렬화 경계를 기다린 뒤(최대 3초) tlog 종료 여부를 판단한다.
    private fun stopTelemetryLogIfNoVehiclesAfterReceiveBoundary() {
        val boundary = telemetryBoundaryJob
        // Without a running manager or a boundary job, the check runs inline;
        // closeTelemetryLogIfStillOwner then returns at once if the manager is stopped.
        if (!running || !isScopeInitialized() || boundary == null) {
            closeTelemetryLogIfStillOwner()
            return
        }
        // Because the boundary job is the parent, cancelling telemetryBoundaryJob in stop()
        // cancels a wait that is still pending.
        CoroutineScope(scope.coroutineContext + boundary).launch {
            // The block yields Unit when it completes, so null means a timeout. For example, if
            // the receive lock is held for 5 s, this gives up at 3000 ms, logs a warning and
            // closes without the lock.
            val reached = withTimeoutOrNull(RECEIVE_BOUNDARY_TIMEOUT_MS) {
                MavlinkProtocol.withReceiveSerialized { closeTelemetryLogIfStillOwner() }
            }
            if (reached == null) {
                DebugLog.addEntry(
                    "WARN",
                    "수신 버퍼 경계를 ${RECEIVE_BOUNDARY_TIMEOUT_MS}ms 안에 얻지 못했다 — tlog 종료를 그대로 진행한다"
                )
                closeTelemetryLogIfStillOwner()
            }
        }
    }

    // 실행 중일 때만, 남은 차량이 없으면 tlog 를 닫는다.
    private fun closeTelemetryLogIfStillOwner() {
        // After stop() the log has already been stopped, so nothing is done here.
        if (!running) return
        stopTelemetryLogIfNoVehicles()
    }

    private companion object {
        /**
         * Upper bound, in milliseconds, on waiting for the receive boundary before the tlog check
         * runs anyway.
         */
        const val RECEIVE_BOUNDARY_TIMEOUT_MS = 3_000L
    }
}

package com.seldetec.drtview.mavlink

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_command_ack
import com.IxbeNex.common.msg_command_long
import com.IxbeNex.common.msg_file_transfer_protocol
import com.IxbeNex.common.msg_high_latency2
import com.IxbeNex.common.msg_param_error
import com.IxbeNex.common.msg_param_value
import com.IxbeNex.minimal.msg_heartbeat
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector
import com.seldetec.drtview.mavlink.link.manager.LinkHealth
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import kotlinx.coroutines.launch

abstract class MavlinkManagerCore {

    /**
     * 상태 새로고침을 요청한다.
     *
     * 새로고침이 실행 중이면 새 새로고침을 시작하지 않고 pending 플래그만 켠다.
     */
    fun requestStateAfterCommunicationRestored() {
        if (!running || !isScopeInitialized()) return
        // Only one refresh job runs at a time. A request that arrives during a refresh only sets
        // the pending flag instead of starting a second job.
        synchronized(stateRefreshLock) {
            val activeJob = stateRefreshJob
            if (activeJob?.isActive == true) {
                stateRefreshPending = true
                return
            }
            // The flag is cleared before the new job is launched, so it only records requests made
            // while this job is active.
            stateRefreshPending = false
            stateRefreshJob = scope.launch { runStateRefreshes() }
        }
    }

    fun requestAutopilotVersion() = sendPacket(
        msg_command_long().apply {
            target_system = MavlinkStore.droneSysId.value.toShort()
            target_component = MavlinkStore.droneCompId.value.toShort()
            command = MAV_CMD_REQUEST_MESSAGE
            param1 = msgAutopilotVersion
        }.pack(),
    )

    /** ESC 상태 스트리밍 시작 */
    fun requestEscStatusStream() {
        launchCommand { requestEscStatusIntervals() }
    }

    /** 추정기 상태 스트리밍 시작 */
    fun requestEstimatorStatusStream() {
        launchCommand { requestEstimatorStatusInterval() }
    }

    /** FC 온도 스트리밍 시작 */
    fun requestFcTemperatureStream() {
        launchCommand { requestFcTemperatureInterval() }
    }

    /** 현재 드론(droneSysId/droneCompId)에 파라미터 요청 */
    fun requestParameter(paramName: String) {
        requestParameter(paramName, MavlinkStore.droneSysId.value, MavlinkStore.droneCompId.value)
    }

    /** 시스템 시간 스트리밍 시작 */
    fun requestSystemTimeStream() = launchCommand { requestSystemTimeInterval() }

    /** 기본 구현은 아무것도 하지 않는다. */
    open fun revokeCommandToken(token: Long) {}

    fun routePacket(packet: MAVLinkPacket) {
        if (!running) return
        MavlinkInspector.record(packet)

        // True only for OBSTACLE_DISTANCE packets, which are exempt from the source filter below
        // and pass through even from an unregistered sysid.
        val isForeignHeartbeat = packet.msgid == MAVLINK_MSG_ID_OBSTACLE_DISTANCE

        var incomingVehicle = if (packet.sysid == 0) null else VehicleManager.getBySysId(packet.sysid)
        // HEARTBEAT / HIGH_LATENCY / HIGH_LATENCY2 에서 MAV_TYPE·autopilot 를 추출한다.
        val heartbeatMetadata = when (packet.msgid) {
            MAVLINK_MSG_ID_HEARTBEAT -> {
                val heartbeat = msg_heartbeat(packet)
                VehiclePresence(heartbeat.type.toInt(), heartbeat.autopilot.toInt())
            }
            // HIGH_LATENCY is not decoded here. Type 0 with autopilot 0 never matches the
            // ArduPilot remap, so the type stays GENERIC.
            MAVLINK_MSG_ID_HIGH_LATENCY -> VehiclePresence(0, 0)
            MAVLINK_MSG_ID_HIGH_LATENCY2 -> {
                val highLatency = msg_high_latency2(packet)
                VehiclePresence(highLatency.type.toInt(), highLatency.autopilot.toInt())
            }
            else -> null
        }

        // 비행 컨트롤러(compid=1) 패킷이면서 비비행체 타입이 아닌 경우만 VehicleManager 등록
        // ── 멀티드론: MAV_TYPE 기반 차량 분류 ──
        if (heartbeatMetadata != null) {
            // type=0(GENERIC) 이면서 autopilot=3(ARDUPILOTMEGA) 이면 MAV_TYPE_QUADROTOR 로 취급한다.
            val vehicleType = if (heartbeatMetadata.mavType == MAV_TYPE_GENERIC &&
                heartbeatMetadata.autopilot == MAV_AUTOPILOT_ARDUPILOTMEGA
            ) MAV_TYPE_QUADROTOR else heartbeatMetadata.mavType
            if (packet.compid == 1 && packet.sysid != 0 &&
                vehicleType !in NON_VEHICLE_MAV_TYPES
            ) {
                // This is a monotonic millisecond clock, so it is unaffected by wall-clock
                // changes.
                val nowMs = System.nanoTime() / 1_000_000
                // The last argument is true for HIGH_LATENCY and HIGH_LATENCY2, and false only for
                // a regular HEARTBEAT.
                val vehicle = VehicleManager.onVehicleHeartbeat(
                    packet.sysid,
                    packet.compid,
                    nowMs,
                    packet.msgid != MAVLINK_MSG_ID_HEARTBEAT,
                )
                // Reassigning the vehicle returned by registration means a newly seen vehicle's
                // first heartbeat passes the source filter below.
                incomingVehicle = vehicle
                // This is an identity comparison. The packet counts as active only when its
                // registered vehicle object is the active one.
                val isActiveSysId = VehicleManager.activeVehicleState.value === vehicle
                // 두 조건을 한 번에 확인:
                // (1) 지금 수신한 패킷이 active 드론의 것
                // (2) 그런데 store 에 기록된 droneSysId 와 패킷 sysid 가 다름
                // 둘 다 참이면 active 경계를 발동한다.
                if (isActiveSysId && MavlinkStore.droneSysId.value != packet.sysid) {
                    runVehicleSwitchBoundary(
                        packet.sysid,
                        packet.compid,
                        "type=$vehicleType"
                    )
                }
                if (isActiveSysId) {
                    lastVehicleHeartbeatAtNanos = System.nanoTime()
                }
            }
        }

        // ── 출처 필터 ──
        // OBSTACLE_DISTANCE(msgid=330) 외의 패킷은 sysid 가 0·현재 드론·등록 차량 중 하나가 아니면 버린다.
        val droneSysId = MavlinkStore.droneSysId.value
        if (!isForeignHeartbeat) {
            if (packet.sysid != 0 && packet.sysid != droneSysId && incomingVehicle == null) return
        }

        // ── 신호 추적: 등록 차량의 패킷 수신 기록 ─────────────────────────────
        // RADIO_STATUS 는 차량의 메시지 수신 시각 기록에서 제외한다.
        if (packet.msgid != MAVLINK_MSG_ID_RADIO_STATUS) {
            incomingVehicle?.noteMessage(System.nanoTime() / 1_000_000)
        }
        if (incomingVehicle != null) {
            // Link health uses wall-clock time, while the vehicle message times above use the
            // monotonic clock.
            LinkHealth.onReceived(packet, System.currentTimeMillis())
        }

        // ── 메시지 타입별 처리 ──────────────────────────────────────────
        when (packet.msgid) {
            // ── HEARTBEAT (msgid=0) ────────────────────────────────────────────
            // compid=1 이면 비행 모드를 발행하고, 짐벌 타입/컴포넌트면 짐벌 존재를 표시한다.
            MAVLINK_MSG_ID_HEARTBEAT -> {
                val heartbeatMessage = msg_heartbeat(packet)
                if (running && packet.compid == 1) {
                    heartbeatModeFlow.tryEmit(
                        HeartbeatMode(packet.sysid, packet.compid, heartbeatMessage.custom_mode)
                    )
                }
                val mavType = heartbeatMessage.type.toInt()
                if (mavType == MAV_TYPE_GIMBAL || packet.compid in GIMBAL_COMPONENT_IDS) {
                    // When the sysid is not registered, the gimbal is marked without a vehicle.
                    VehicleManager.getBySysId(packet.sysid)
                        ?.let { MavlinkStore.markGimbalPresent(it) }
                        ?: MavlinkStore.markGimbalPresent()
                }
            }

            // ── PARAM_VALUE (msgid=22) ──────────────────────────────────────
            // 파라미터 소스로 인정된 패킷만 발행한다.
            MAVLINK_MSG_ID_PARAM_VALUE -> {
                if (isVehicleParameterSource(packet)) {
                    // The launched coroutine checks running again, because a stop can happen
                    // before it runs.
                    scope.launch {
                        if (running) {
                            _paramValueFlow.emit(msg_param_value(packet))
                        }
                    }
                }
            }

            // ── PARAM_ERROR (msgid=345) ─────────────────────────────────────
            MAVLINK_MSG_ID_PARAM_ERROR -> {
                if (isVehicleParameterSource(packet)) {
                    scope.launch {
                        if (running) {
                            _paramErrorFlow.emit(msg_param_error(packet))
                        }
                    }
                }
            }

            // ── COMMAND_ACK (msgid=77) ──────────────────────────────────────
            // tryEmit 사용 시 버퍼 용량 초과를 감지해 ACK 유실을 즉시 탐지한다.
            MAVLINK_MSG_ID_COMMAND_ACK -> {
                if (running) {
                    val ack = msg_command_ack(packet)
                    // tryEmit returns false when the buffer is full. The ACK is then dropped
                    // instead of suspending the caller.
                    if (!commandAckFlow.tryEmit(ack)) {
                        log(
                            "WARN",
                            "COMMAND_ACK 발행 버퍼 초과 — ACK 1건 유실"
                        )
                    }
                }
            }

            // ── FILE_TRANSFER_PROTOCOL (msgid=110) ─────────────────────────
            // 현재 드론이 GCS 로 보낸 FTP 패킷만 채널에 넣는다. 전체 패킷 플로우로는 발행하지 않는다.
            MAVLINK_MSG_ID_FILE_TRANSFER_PROTOCOL -> {
                val ftp = msg_file_transfer_protocol(packet)
                // Only FTP packets from the current drone that are addressed to this GCS are
                // queued.
                if (packet.sysid == droneSysId && ftp.target_system.toInt() == gcsSysId) {
                    if (_ftpPacketChannel.trySend(ftp).isFailure) {
                        log(
                            "WARN",
                            "FTP 패킷 Channel full — 패킷 유실"
                        )
                    }
                }
                // FTP packets end here and never reach the general packet flows below.
                return
            }
        }

        // ── 전체 패킷 플로우 발행 ──────────────────────────────────────────────────
        scope.launch {
            if (!running) return@launch
            _mavlinkPacketFlow.emit(packet)
            _routedPacketFlow.emit(RoutedPacket(incomingVehicle, packet))
        }
    }

    companion object {

        private const val MAV_CMD_REQUEST_MESSAGE = 512   // MAV_CMD_REQUEST_MESSAGE

        /**
         * param1 is a float, so the requested message id is passed as a float value.
         */
        private val msgAutopilotVersion = 148f

        private const val MAVLINK_MSG_ID_HEARTBEAT = 0
        private const val MAVLINK_MSG_ID_RADIO_STATUS = 109
        private const val MAVLINK_MSG_ID_OBSTACLE_DISTANCE = 330
        private const val MAVLINK_MSG_ID_PARAM_VALUE = 22
        private const val MAVLINK_MSG_ID_PARAM_ERROR = 345
        private const val MAVLINK_MSG_ID_COMMAND_ACK = 77
        private const val MAVLINK_MSG_ID_FILE_TRANSFER_PROTOCOL = 110
        private const val MAVLINK_MSG_ID_HIGH_LATENCY = 234
        private const val MAVLINK_MSG_ID_HIGH_LATENCY2 = 235

        private const val MAV_TYPE_GENERIC = 0
        private const val MAV_TYPE_QUADROTOR = 2
        private const val MAV_AUTOPILOT_ARDUPILOTMEGA = 3
        private const val MAV_TYPE_GIMBAL = 26
    }
}

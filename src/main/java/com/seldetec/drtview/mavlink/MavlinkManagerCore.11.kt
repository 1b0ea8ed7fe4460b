package com.seldetec.drtview.mavlink

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_command_int
import com.IxbeNex.common.msg_manual_control
import com.IxbeNex.common.msg_scaled_imu.MAVLINK_MSG_ID_SCALED_IMU
import com.IxbeNex.common.msg_scaled_imu2.MAVLINK_MSG_ID_SCALED_IMU2
import com.IxbeNex.common.msg_scaled_imu3.MAVLINK_MSG_ID_SCALED_IMU3
import com.IxbeNex.common.msg_system_time
import com.IxbeNex.enums.MAV_AUTOPILOT.MAV_AUTOPILOT_INVALID
import com.IxbeNex.enums.MAV_CMD.MAV_CMD_DO_SET_HOME
import com.IxbeNex.enums.MAV_CMD.MAV_CMD_PREFLIGHT_CALIBRATION
import com.IxbeNex.enums.MAV_CMD.MAV_CMD_RUN_PREARM_CHECKS
import com.IxbeNex.enums.MAV_CMD.MAV_CMD_SET_MESSAGE_INTERVAL
import com.IxbeNex.enums.MAV_COMPONENT.MAV_COMP_ID_MISSIONPLANNER
import com.IxbeNex.enums.MAV_FRAME.MAV_FRAME_GLOBAL
import com.IxbeNex.enums.MAV_MODE_FLAG.MAV_MODE_FLAG_MANUAL_INPUT_ENABLED
import com.IxbeNex.enums.MAV_MODE_FLAG.MAV_MODE_FLAG_SAFETY_ARMED
import com.IxbeNex.enums.MAV_RESULT.MAV_RESULT_FAILED
import com.IxbeNex.enums.MAV_RESULT.MAV_RESULT_UNSUPPORTED
import com.IxbeNex.enums.MAV_STATE.MAV_STATE_ACTIVE
import com.IxbeNex.enums.MAV_TYPE.MAV_TYPE_GCS
import com.IxbeNex.minimal.msg_heartbeat
import com.seldetec.drtview.mavlink.mission.MissionStore
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import com.seldetec.drtview.rfu.RfuManager
import kotlinx.coroutines.flow.MutableStateFlow
import app.telemetry2.BannerUtils

abstract class MavlinkManagerCore {
    @Volatile
    private var consoleSessionVehicle: Vehicle? = null

    @Volatile
    private var onCommandFailed: ((Int, CommandFailReason) -> Unit)? = null
    @Volatile
    private var onVehicleSwitched: (() -> Unit)? = null

    @Volatile
    internal var vehicleSessionEpoch = 0

    private val vehicleSwitchBoundaryLock = Any()
    private val _paramSetMissing = MutableStateFlow(false)
    fun runPrearmChecks() {
        launchCommand {
            val targetCompId = MavlinkStore.droneCompId.value
            runCommandLong(
                targetCompId,
                MAV_CMD_RUN_PREARM_CHECKS,
                confirmation = 3,
                retryOnTimeout = false,
            )
        }
    }
    /**
     * Runs under one lock so two switches never interleave their resets. A request is dropped
     * unless the active vehicle already carries the new sysid, so state is never cleared for a
     * vehicle that is not yet the active one.
     */
    fun runVehicleSwitchBoundary(newSysId: Int, compId: Int, label: String) {
        synchronized(vehicleSwitchBoundaryLock) {
            val previousSysId = MavlinkStore.droneSysId.value
            // Same sysid means no switch, so nothing is reset and the epoch stays the same.
            if (previousSysId == newSysId) return
            val targetVehicle = VehicleManager.activeVehicleState.value
            if (targetVehicle == null || targetVehicle.sysId != newSysId) {
                log("DEBUG", "기체 전환 경계 폐기 — target sysid=$newSysId, 활성=${targetVehicle?.sysId}")
                return
            }
            // The new ids are stored before the resets below, so work started from here on targets
            // the new vehicle.
            MavlinkStore.updateDroneSystemIds(newSysId, compId)
            drainFtpChannel()
            ftpManager.resetState()
            RfuManager.resetAll()
            MavlinkStore.clearModelMarkers(targetVehicle)
            MavlinkStore.clearVehicleConfigState(targetVehicle)
            MavlinkStore.clearVehicleIdentityState(targetVehicle)
            BannerUtils.reset()
            MavlinkStore.clearDroneUidIdentity(targetVehicle)
            // In this file the epoch is only bumped here, inside the lock, once per accepted
            // switch.
            vehicleSessionEpoch += 1
            _paramSetMissing.value = false
            clearCommandSessionState()
            VehicleManager.activeVehicleState.value?.let { MissionStore.projectVehicleSnapshot(it) }
            // Invoked last, so listeners see fully cleared state for the new vehicle. It runs
            // while the lock is held.
            onVehicleSwitched?.invoke()
            log("INFO", "기체 감지: sysid=$newSysId, compid=$compId, $label")
        }
    }

    suspend fun sendCommandLong(
        command: Int,
        param1: Float = 0f, param2: Float = 0f, param3: Float = 0f, param4: Float = 0f,
        param5: Float = 0f, param6: Float = 0f, param7: Float = 0f,
        confirmation: Int = 0,
    ): Boolean = sendCommandLongTo(
        MavlinkStore.droneCompId.value, command, param1, param2, param3, param4, param5, param6, param7, confirmation,
    )
    suspend fun sendCommandLongTo(
        targetCompId: Int,
        command: Int,
        param1: Float = 0f, param2: Float = 0f, param3: Float = 0f, param4: Float = 0f,
        param5: Float = 0f, param6: Float = 0f, param7: Float = 0f,
        confirmation: Int = 0,
    ): Boolean = runCommandLong(
        targetCompId, command, param1, param2, param3, param4, param5, param6, param7,
        confirmation,
    ) is CommandCompletion.Accepted

    /**
     * COMMAND_LONG 전송. 기체가 MAV_RESULT_UNSUPPORTED로 거절하면 [onUnsupported]를 실행하고 true.
     */
    suspend fun sendCommandLongWithFallback(command: Int, param1: Float, onUnsupported: () -> Unit): Boolean {
        val targetCompId = MavlinkStore.droneCompId.value
        // No retry on timeout. A timeout is a Failed result without a Rejected reason, so it is
        // reported through failCommand and returns false.
        val completion = runCommandLong(targetCompId, command, param1, retryOnTimeout = false)
        val reason = (completion as? CommandCompletion.Failed)?.reason
        if (reason != null) {
            // Only UNSUPPORTED switches to the fallback and counts as success. Any other rejection
            // is reported as a failure.
            if (reason is CommandFailReason.Rejected && reason.result == MAV_RESULT_UNSUPPORTED) {
                onUnsupported()
                return true
            }
            failCommand(command, reason, true)
            return false
        }
        return completion is CommandCompletion.Accepted
    }

    suspend fun sendCommandIntWithAck(
        command: Int,
        frame: Int,
        param1: Float = 0f, param2: Float = 0f, param3: Float = 0f, param4: Float = 0f,
        x: Int, y: Int, z: Float,
        confirmation: Int = 0,
    ): Boolean = runCommand(command, null, confirmation, true, "커맨드(INT)") { targetSystem, targetComponent, _ ->
        msg_command_int().apply {
            target_system = targetSystem.toShort()
            target_component = targetComponent.toShort()
            this.frame = frame.toShort()
            this.command = command
            this.param1 = param1
            this.param2 = param2
            this.param3 = param3
            this.param4 = param4
            this.x = x
            this.y = y
            this.z = z
        }.pack()
    } is CommandCompletion.Accepted

    fun sendCommandLongNoAck(
        command: Int,
        confirmation: Int = 0,
        param1: Float = 0f, param2: Float = 0f, param3: Float = 0f, param4: Float = 0f,
        param5: Float = 0f, param6: Float = 0f, param7: Float = 0f,
        targetCompId: Int = MavlinkStore.droneCompId.value,
    ) {
        // Fire-and-forget, with no acknowledgement and no retry. The default targetCompId is read
        // at call time.
        sendPacket(buildCommandLong(targetCompId, command, confirmation, param1, param2, param3, param4, param5, param6, param7).pack())
    }
    open fun sendBroadcastPacket(packet: MAVLinkPacket) {
        sendPacket(packet)
    }
    open fun sendPacket(vehicle: Vehicle, packet: MAVLinkPacket, timeoutMs: Long): Boolean =
        sendPacket(packet, timeoutMs)

    suspend fun sendStartCalibration(type: CalibrationType): Boolean {
        // Exactly one calibration parameter becomes nonzero, and param3 is always 0. LEVEL reuses
        // the accel slot with 2, the MAVLink value for board-level calibration.
        val gyro = if (type == CalibrationType.GYRO) 1f else 0f
        val mag = if (type == CalibrationType.COMPASS) 1f else 0f
        val rc = if (type == CalibrationType.RC) 1f else 0f
        val accel = when (type) {
            CalibrationType.ACCEL -> 1f
            CalibrationType.LEVEL -> 2f
            else -> 0f
        }
        val airspeed = if (type == CalibrationType.AIRSPEED) 1f else 0f
        val esc = if (type == CalibrationType.ESC) 1f else 0f
        return sendCommandLong(MAV_CMD_PREFLIGHT_CALIBRATION, gyro, mag, 0f, rc, accel, airspeed, esc)
    }

    fun sendHeartbeat() {
        if (!gcsHeartbeatEnabled) return
        val heartbeat = msg_heartbeat().apply {
            sysid = gcsSysId
            compid = MAV_COMP_ID_MISSIONPLANNER
            type = MAV_TYPE_GCS.toShort()
            autopilot = MAV_AUTOPILOT_INVALID.toShort()
            base_mode = (MAV_MODE_FLAG_SAFETY_ARMED or
                MAV_MODE_FLAG_MANUAL_INPUT_ENABLED
                ).toShort()
            system_status = MAV_STATE_ACTIVE.toShort()
            mavlink_version = 3
        }
        sendBroadcastPacket(heartbeat.pack())
    }

    fun setCompassStreams(enabled: Boolean) {
        // Enabled sets all three IMU streams to 200_000 us, which is 5 Hz. Disabled puts
        // SCALED_IMU back to 1_000_000 us (1 Hz) and sends -1 for the other two, which disables
        // them.
        val streams = listOf(
            MAVLINK_MSG_ID_SCALED_IMU to 200_000,
            MAVLINK_MSG_ID_SCALED_IMU2 to 200_000,
            MAVLINK_MSG_ID_SCALED_IMU3 to 200_000,
        )
            .map { (id, interval) ->
                id to if (enabled) interval else if (id == MAVLINK_MSG_ID_SCALED_IMU) 1_000_000 else -1
            }
        // The three interval commands go out one after another in a single coroutine.
        launchCommand {
            for ((messageId, intervalUs) in streams) {
                sendCommandLong(MAV_CMD_SET_MESSAGE_INTERVAL, messageId.toFloat(), intervalUs.toFloat())
            }
        }
    }

    fun sendManualControl(x: Short, y: Short, z: Short, r: Short, buttons: Int) {
        // 고지연 링크에는 조종 패킷을 보내지 않는다.
        if (isPrimaryLinkHighLatency) return
        val manualControl = msg_manual_control().apply {
            target = MavlinkStore.droneSysId.value.toShort()
            this.x = x
            this.y = y
            this.z = z
            this.r = r
            // Only the low 16 bits are kept, so 0x12345 becomes 0x2345.
            this.buttons = buttons and 0xFFFF
        }
        sendPacket(manualControl.pack())
    }

    fun sendGcsTimeToVehicle(): Boolean {
        val unixMs = gcsTimeForVehicleMs()
        if (unixMs == null) {
            log("INFO", "SYSTEM_TIME 송신 생략 — 이 조종기 시계를 네트워크 시각으로 확인할 수 없다")
            return false
        }
        val msg = msg_system_time().apply {
            // Converts milliseconds to microseconds, so 1_500 ms becomes 1_500_000 us.
            time_unix_usec = unixMs * 1000
            time_boot_ms = 0
        }
        // Sent twice without waiting for any acknowledgement.
        repeat(2) { sendPacket(msg.pack()) }
        return true
    }

    fun sendPacketToSysId(sysId: Int, packet: MAVLinkPacket) {
        val managed = VehicleManager.getBySysId(sysId)
        when {
            managed != null -> sendPacket(managed, packet)
            // With no active vehicle the packet goes out on the default path. With an active
            // vehicle, an unregistered sysid is dropped.
            VehicleManager.activeVehicleState.value == null -> sendPacket(packet)
            else -> log("DEBUG", "송신 폐기 — 등록 해제된 sysid=$sysId 대상 요청")
        }
    }

    /**
     * MAVLink 콘솔(SERIAL_CONTROL) 명령 한 줄 전송. 세션 기체가 퇴역했거나 활성 기체가 아니면
     * 보내지 않고 false.
     */
    fun sendConsoleCommand(command: String): Boolean {
        val vehicle = consoleSessionVehicle
        // A null session vehicle skips the liveness check and sends anyway.
        if (vehicle != null) {
            val live = VehicleManager.activeVehicleState.value
            if (vehicle.isRetired || live !== vehicle) {
                log("WARN", "콘솔 입력 드롭 — 세션 기체(sysid=${vehicle.sysId})가 활성이 아님, 탭 재진입 필요")
                return false
            }
        }
        // SERIAL_CONTROL 데이터는 패킷당 70바이트
        val chunks = (command + "\n").toByteArray(Charsets.UTF_8).toList().chunked(70)
        for (body in chunks) {
            sendConsolePacket(vehicle, consolePacket(vehicle, 22, body))
        }
        return true
    }

    fun setHomeAt(lat: Double, lon: Double): Boolean {
        val alt = MavlinkStore.homeAltitudeAmsl.value
        // A NaN or infinite home altitude fails the command at once through onCommandFailed, and
        // nothing is sent.
        if (!alt.isFinite()) {
            log("WARN", "홈 설정 중단 — 현재 홈 고도(HOME_POSITION)를 모른다")
            onCommandFailed?.invoke(MAV_CMD_DO_SET_HOME, CommandFailReason.Rejected(MAV_RESULT_FAILED))
            return false
        }
        // Returns true once the command is launched, not when the vehicle accepts it.
        launchCommand {
            sendCommandIntWithAck(
                MAV_CMD_DO_SET_HOME,
                MAV_FRAME_GLOBAL,
                param1 = 0f, param4 = Float.NaN,
                x = (lat * 1e7).toInt(),
                y = (lon * 1e7).toInt(),
                z = alt,
            )
        }
        return true
    }
}

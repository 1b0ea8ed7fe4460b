/*
 * Decodes incoming MAVLink packets for one vehicle and pushes the results into MavlinkStore, the
 * vehicle's own observable fields, or RfuManager. The handle method switches on the message id.
 * Most cases first check that the packet comes from the vehicle's system id, and usually its
 * component id too, before decoding it. Console text from SERIAL_CONTROL replies goes through
 * processConsoleOutput, which uses a per-vehicle buffer so that lines split across packets are
 * rejoined. clearConsole empties that buffer for the active vehicle.
 */
package com.seldetec.drtview.mavlink;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.common.msg_attitude;
import com.IxbeNex.common.msg_current_mode;
import com.IxbeNex.common.msg_esc_info;
import com.IxbeNex.common.msg_esc_status;
import com.IxbeNex.common.msg_estimator_status;
import com.IxbeNex.common.msg_extended_sys_state;
import com.IxbeNex.common.msg_gimbal_device_attitude_status;
import com.IxbeNex.common.msg_gimbal_manager_information;
import com.IxbeNex.common.msg_gimbal_manager_status;
import com.IxbeNex.common.msg_gps_raw_int;
import com.IxbeNex.common.msg_home_position;
import com.IxbeNex.common.msg_rc_channels;
import com.IxbeNex.common.msg_scaled_imu;
import com.IxbeNex.common.msg_scaled_imu2;
import com.IxbeNex.common.msg_scaled_imu3;
import com.IxbeNex.common.msg_serial_control;
import com.IxbeNex.common.msg_sys_status;
import com.IxbeNex.common.msg_tunnel;
import com.IxbeNex.common.msg_vfr_hud;
import com.IxbeNex.drt.msg_drt_cp3d;
import com.IxbeNex.drt.msg_drt_cp_up_status;
import com.IxbeNex.drt.msg_drt_mgrs;
import com.IxbeNex.drt.msg_drt_nav_status;
import com.IxbeNex.standard.msg_autopilot_version;
import com.IxbeNex.standard.msg_global_position_int;
import com.seldetec.drtview.mavlink.vehicle.Vehicle;
import com.seldetec.drtview.mavlink.vehicle.VehicleManager;
import com.seldetec.drtview.rfu.InvalidRfuInputException;
import com.seldetec.drtview.rfu.RfuFrame;
import com.seldetec.drtview.rfu.RfuManager;
import com.seldetec.drtview.rfu.RfuProtocol;

import java.util.Locale;

import app.search.c_2;

/**
 * Keeps no per-vehicle state of its own. Partial console text lives on each Vehicle, so one router
 * instance can serve several vehicles.
 */
public final class TelemetryPacketRouter {

    // ANSI 이스케이프 시퀀스 매처: "ESC [ parameters final_byte" 형태.
    private final c_2 ansiEscapeRegex = new c_2("\u001B\\[[0-9;]*[A-Za-z]");

    /**
     * 콘솔 텍스트를 vehicle.consolePartial 버퍼에 누적한 뒤 개행 단위로 MavlinkStore 에 push.
     */
    private void processConsoleOutput(Vehicle vehicle, String incoming) {
        // The cleaned text is appended, not the raw text, so the buffer never holds the matched
        // sequences. A sequence split across two packets is not rejoined before matching.
        String cleaned = ansiEscapeRegex.case_(incoming);
        StringBuilder builder = vehicle.getConsolePartial();
        builder.append(cleaned);

        // Each pass takes one complete line up to the first newline. Text after the last newline
        // stays in the buffer for the next packet. For example, a buffer of "ab\ncd" emits "ab"
        // and keeps "cd".
        while (true) {
            int idx = builder.indexOf("\n");
            if (idx < 0) break;
            String line = builder.substring(0, idx);
            String trimmed = mb.f_2.W(line, '\r');
            // The newline itself is deleted with the line (idx + 1), so the next indexOf finds the
            // following line rather than the same one.
            builder.delete(0, idx + 1);
            // Blank results are dropped after the buffer is advanced, so they still consume their
            // newline.
            if (trimmed.length() == 0) continue;
            // Contains-based level classification (case-insensitive).
            ConsoleLineType level = mb.f_2.p(trimmed, "ERROR", true)
                    ? ConsoleLineType.ERROR
                    : mb.f_2.p(trimmed, "WARN", true)
                            ? ConsoleLineType.WARN
                            : ConsoleLineType.NORMAL;
            MavlinkStore.INSTANCE.appendConsoleLine(vehicle, trimmed, level);
        }
    }

    /** 활성 vehicle 의 콘솔 누적 버퍼를 비운다. */
    public void clearConsole() {
        // Only the currently active vehicle is cleared. If there is no active vehicle, or its
        // buffer is null, nothing happens, and other vehicles keep their partial text.
        Vehicle v = VehicleManager.INSTANCE.getActiveVehicleState().getValue();
        if (v != null) {
            StringBuilder sb = v.getConsolePartial();
            if (sb != null) sb.setLength(0);
        }
    }

    /**
     * @return 처리 대상 msgid 면 true, 그 외 msgid 면 false.
     */
    public boolean handle(Vehicle vehicle, MAVLinkPacket packetRaw) {
        // A case that exits with break falls through to the final return true. Any listed msgid
        // therefore reports true even when the packet was filtered out or ignored. Only the
        // default branch and the negative-count path in SERIAL_CONTROL return false.
        switch (packetRaw.msgid) {
            case 1: // SYS_STATUS
                if (packetRaw.sysid != vehicle.getSysId() || packetRaw.compid != vehicle.getCompId()) break;
                msg_sys_status msg = new msg_sys_status(packetRaw);
                // 65535 marks an unknown voltage and becomes 0. Otherwise millivolts become volts,
                // so 12600 gives 12.6.
                float voltage = msg.voltage_battery == 65535 ? 0f : msg.voltage_battery / 1000f;
                // A negative battery_remaining (unknown) is normalised to -1. Values of 0 and
                // above pass through as a percentage.
                int remaining = msg.battery_remaining >= 0 ? (int) msg.battery_remaining : -1;
                MavlinkStore.INSTANCE.updateBattery(vehicle, voltage, remaining);

                // Bit value 32 is the GPS sensor flag in MAVLink's onboard sensor bitmask. It only
                // ever sets the has-GPS state and never clears it.
                if ((msg.onboard_control_sensors_present & 32L) != 0L) {
                    MavlinkStore.INSTANCE.updateHasGps(vehicle);
                }
                return true;
            case 24: // GPS_RAW_INT
                if (packetRaw.sysid != vehicle.getSysId() || packetRaw.compid != vehicle.getCompId()) break;
                msg_gps_raw_int gpsRaw = new msg_gps_raw_int(packetRaw);
                // satellites_visible 255 and eph/epv 65535 mean unknown: 0 satellites, NaN dilution.
                // eph/epv are DOP * 100, so 80 becomes 0.8.
                vehicle.getGpsSatellites().setIntValue(gpsRaw.satellites_visible == 255 ? 0 : gpsRaw.satellites_visible);
                vehicle.getGpsFixType().setIntValue(gpsRaw.fix_type);
                vehicle.getGpsHdop().setFloatValue(gpsRaw.eph == 65535 ? Float.NaN : gpsRaw.eph / 100f);
                vehicle.getGpsVdop().setFloatValue(gpsRaw.epv == 65535 ? Float.NaN : gpsRaw.epv / 100f);
                // fix_type 0 is "no GPS connected"; any other value means a receiver is there.
                if (gpsRaw.fix_type > 0) MavlinkStore.INSTANCE.updateHasGps(vehicle);
                return true;
            case 26: // SCALED_IMU
                msg_scaled_imu scaledImu = new msg_scaled_imu(packetRaw);
                // Magnetometer slot 0 is updated for any sender, with no system or component id
                // check.
                MavlinkStore.INSTANCE.updateMagStream(vehicle, 0, scaledImu.xmag, scaledImu.ymag, scaledImu.zmag);
                // Temperature is taken only from the vehicle's own component and only when
                // non-zero. Centidegrees become degrees, so 4512 gives 45.12.
                if (packetRaw.sysid == vehicle.getSysId() && packetRaw.compid == vehicle.getCompId()
                        && scaledImu.temperature != 0) {
                    MavlinkStore.INSTANCE.updateFcTemperature(vehicle, scaledImu.temperature / 100f);
                }
                return true;
            case 30: // ATTITUDE
                if (packetRaw.sysid != vehicle.getSysId() || packetRaw.compid != vehicle.getCompId()) break;
                msg_attitude att = new msg_attitude(packetRaw);
                // Roll and pitch arrive in radians and are stored in degrees; yaw is not
                // forwarded.
                float rollDeg = (float) Math.toDegrees(att.roll);
                float pitchDeg = (float) Math.toDegrees(att.pitch);
                MavlinkStore.INSTANCE.updateAttitude(vehicle, rollDeg, pitchDeg);
                return true;
            case 74: // VFR_HUD
                // Only the system id is checked here, so any component of the vehicle can update
                // throttle, heading and ground speed.
                if (packetRaw.sysid != vehicle.getSysId()) break;
                msg_vfr_hud vfr = new msg_vfr_hud(packetRaw);
                MavlinkStore.INSTANCE.updateVfrHudData(vehicle, vfr.throttle, vfr.heading, vfr.groundspeed);
                return true;
            case 33: // GLOBAL_POSITION_INT
                if (packetRaw.sysid != vehicle.getSysId() || packetRaw.compid != vehicle.getCompId()) break;
                msg_global_position_int msg_gpl = new msg_global_position_int(packetRaw);
                // Altitudes arrive in millimetres, so relative_alt 15250 gives 15.25 m.
                float relAltitude = msg_gpl.relative_alt / 1000f;
                float absAltitude = msg_gpl.alt / 1000f;
                // vz is in cm/s with positive meaning down. It is negated so climbing is positive:
                // vz = -150 gives a vario of 1.5.
                float vario = -msg_gpl.vz / 100f;
                MavlinkStore.INSTANCE.updateAltitude(vehicle, relAltitude, absAltitude, vario);

                // Coordinates are degrees times 1e7, so 375665000 becomes 37.5665.
                double lat = msg_gpl.lat / 10000000.0;
                double lng = msg_gpl.lon / 10000000.0;
                // Altitude has already been stored at this point. A zero latitude or longitude
                // only skips the location update and still returns true through the final return.
                if (lat == 0.0 || lng == 0.0) break;
                MavlinkStore.INSTANCE.updateLocation(vehicle, lat, lng);
                return true;
            case 65: // RC_CHANNELS
                // The system id alone is checked, as for VFR_HUD.
                if (packetRaw.sysid != vehicle.getSysId()) break;
                msg_rc_channels rcChannels = new msg_rc_channels(packetRaw);
                // rssi=255 → 미사용 (spec). 그 외 0..100 으로 clamp.
                short rssiRaw = rcChannels.rssi;
                int rssi = rssiRaw == 255 ? -1 : ju.o_2.throw_(rssiRaw, 0, 100);
                MavlinkStore.INSTANCE.updateRssi(vehicle, rssi);

                // All 18 raw channel values are copied in order, whatever the channel count.
                // chancount is passed alongside so the store can tell how many are in use.
                int[] rawPwm = new int[18];
                rawPwm[0] = rcChannels.chan1_raw;
                rawPwm[1] = rcChannels.chan2_raw;
                rawPwm[2] = rcChannels.chan3_raw;
                rawPwm[3] = rcChannels.chan4_raw;
                rawPwm[4] = rcChannels.chan5_raw;
                rawPwm[5] = rcChannels.chan6_raw;
                rawPwm[6] = rcChannels.chan7_raw;
                rawPwm[7] = rcChannels.chan8_raw;
                rawPwm[8] = rcChannels.chan9_raw;
                rawPwm[9] = rcChannels.chan10_raw;
                rawPwm[10] = rcChannels.chan11_raw;
                rawPwm[11] = rcChannels.chan12_raw;
                rawPwm[12] = rcChannels.chan13_raw;
                rawPwm[13] = rcChannels.chan14_raw;
                rawPwm[14] = rcChannels.chan15_raw;
                rawPwm[15] = rcChannels.chan16_raw;
                rawPwm[16] = rcChannels.chan17_raw;
                rawPwm[17] = rcChannels.chan18_raw;
                MavlinkStore.INSTANCE.updateRcChannels(vehicle, rawPwm, rcChannels.chancount);
                return true;
            case 109: // RADIO_STATUS
                // RADIO_STATUS is claimed as handled (true) but nothing is decoded from it.
                break;
            case 116: // SCALED_IMU2
                msg_scaled_imu2 scaledImu2 = new msg_scaled_imu2(packetRaw);
                // The second and third IMUs feed magnetometer slots 1 and 2. Like slot 0, they are
                // not gated by sender, and no temperature is read from them.
                MavlinkStore.INSTANCE.updateMagStream(vehicle, 1, scaledImu2.xmag, scaledImu2.ymag, scaledImu2.zmag);
                return true;
            case 126: // SERIAL_CONTROL — device 10 응답 텍스트를 콘솔로 전달.
                msg_serial_control serialControl = new msg_serial_control(packetRaw);
                // Device 10 is the MAVLink shell device and flag bit 1 marks a reply. Other serial
                // traffic falls to break and still returns true.
                if (serialControl.device == 10 && (serialControl.flags & 1) != 0) {
                    int count = ju.o_2.throw_(serialControl.count, 0, serialControl.data.length);
                    if (count < 0) {
                        f5.v_2.try_(a5.ly_2.break_(count, "Requested element count ", " is less than zero."));
                        return false;
                    }
                    byte[] bytes = new byte[count];
                    for (int k = 0; k < count; k++) {
                        // Each data element is narrowed to a byte before decoding, so only the low
                        // 8 bits of each element are kept.
                        bytes[k] = (byte) serialControl.data[k];
                    }
                    processConsoleOutput(vehicle, new String(bytes, mb.o_2.new_));
                    return true;
                }
                break;
            case 129: // SCALED_IMU3
                msg_scaled_imu3 scaledImu3 = new msg_scaled_imu3(packetRaw);
                MavlinkStore.INSTANCE.updateMagStream(vehicle, 2, scaledImu3.xmag, scaledImu3.ymag, scaledImu3.zmag);
                return true;
            case 148: // AUTOPILOT_VERSION — FC UID hex + Vehicle.droneUid2 바이트 + 펌웨어 버전.
                if (packetRaw.sysid != vehicle.getSysId() || packetRaw.compid != vehicle.getCompId()) break;
                msg_autopilot_version autopilotVersion = new msg_autopilot_version(packetRaw);
                // The receive time is recorded with System.nanoTime, a monotonic clock that only
                // makes sense compared with other nanoTime readings.
                vehicle.getAutopilotVersionTs().setValue(System.nanoTime());
                // The 64-bit uid becomes 16 upper-case hex digits, zero-padded, so 0x1A2B gives
                // "0000000000001A2B". Locale.US keeps the digits ASCII.
                String uidHex = String.format(Locale.US, "%016X", autopilotVersion.uid);
                MavlinkStore.INSTANCE.updateDroneUid(vehicle, uidHex);

                byte[] uid2 = new byte[autopilotVersion.uid2.length];
                for (int k = 0; k < uid2.length; k++) {
                    uid2[k] = (byte) (autopilotVersion.uid2[k] & 0xff);
                }
                vehicle.setDroneUid2(uid2);

                // Both version fields go to the parser together. A null vendor label is passed on
                // as an empty string so the store never receives null there.
                Px4FirmwareVersion.Info info = Px4FirmwareVersion.INSTANCE.parse(autopilotVersion.flight_sw_version, autopilotVersion.flight_custom_version);
                MavlinkStore.INSTANCE.updateFirmwareVersions(
                        vehicle,
                        info.getBase(),
                        info.getVendorLabel() == null ? "" : info.getVendorLabel(),
                        info.getDisplay(),
                        info.getGitSha7(),
                        info.getModelCode());
                return true;
            case 230: // ESTIMATOR_STATUS
                // Only the system id is checked, so estimator status from any component of the
                // vehicle is accepted.
                if (packetRaw.sysid != vehicle.getSysId()) {
                    break;
                }
                msg_estimator_status estimatorStatus = new msg_estimator_status(packetRaw);
                MavlinkStore.INSTANCE.updateEstimatorStatus(vehicle, estimatorStatus.mag_ratio, estimatorStatus.flags);
                return true;
            case 242: // HOME_POSITION
                if (packetRaw.sysid != vehicle.getSysId() || packetRaw.compid != vehicle.getCompId()) break;
                msg_home_position mhp = new msg_home_position(packetRaw);
                // Same degrees-times-1e7 scaling as GLOBAL_POSITION_INT. Home altitude is in
                // millimetres, so 120500 becomes 120.5 m.
                double homeLat = mhp.latitude / 10000000.0;
                double homeLng = mhp.longitude / 10000000.0;
                // A home position with a zero latitude or longitude is ignored entirely, including
                // its altitude.
                if (homeLat == 0.0 || homeLng == 0.0) break;
                MavlinkStore.INSTANCE.updateHomePosition(vehicle, homeLat, homeLng, mhp.altitude / 1000f);
                return true;
            case 245: // EXTENDED_SYS_STATE (vtol_state + landed_state)
                if (packetRaw.sysid != vehicle.getSysId() || packetRaw.compid != vehicle.getCompId()) break;
                msg_extended_sys_state msgExtSys = new msg_extended_sys_state(packetRaw);
                // Note the argument order: landed_state is passed before vtol_state.
                MavlinkStore.INSTANCE.updateExtendedSysState(vehicle, msgExtSys.landed_state, msgExtSys.vtol_state);
                return true;
            case 280: // GIMBAL_MANAGER_INFORMATION
                msg_gimbal_manager_information gimbalInfoRaw = new msg_gimbal_manager_information(packetRaw);
                // The sender's component id is stored as the gimbal manager, paired with the
                // device id it reports. No system id check applies, so any sender can set it.
                MavlinkStore.INSTANCE.updateGimbalManagerTarget(vehicle, packetRaw.compid, gimbalInfoRaw.gimbal_device_id);
                return true;
            case 281: // GIMBAL_MANAGER_STATUS
                msg_gimbal_manager_status gimbalStatusRaw = new msg_gimbal_manager_status(packetRaw);
                MavlinkStore.INSTANCE.updateGimbalManagerTarget(vehicle, packetRaw.compid, gimbalStatusRaw.gimbal_device_id);
                return true;
            case 285: // GIMBAL_DEVICE_ATTITUDE_STATUS
                float[] q = new msg_gimbal_device_attitude_status(packetRaw).q;
                // For example, q = (0.966, 0, 0.259, 0) gives 2·(0.966·0.259) ≈ 0.5, and asin
                // gives a pitch of about 30°.
                if (q.length >= 4) {
                    // 쿼터니언 (w, x, y, z) → pitch: asin(2·(w·y − z·x)), 범위 밖 값은 clamp.
                    double sinPitch = ju.o_2.final_((q[0] * q[2] - q[3] * q[1]) * 2.0, -1.0, 1.0);
                    MavlinkStore.INSTANCE.updateGimbalPitch(vehicle, (float) Math.toDegrees(Math.asin(sinPitch)));
                    return true;
                }
                // markGimbalPresent is reached only when the quaternion has fewer than 4 elements.
                MavlinkStore.INSTANCE.markGimbalPresent(vehicle);
                return true;
            case 290: // ESC_INFO
                // The retired check runs before decoding and again inside the lock. A vehicle
                // retired between the two checks is still not written to.
                if (vehicle.isRetired()) break;
                if (packetRaw.sysid != vehicle.getSysId() || packetRaw.compid != vehicle.getCompId()) break;
                msg_esc_info msgEscInfo = new msg_esc_info(packetRaw);
                // Reading the current value and setting its replacement happen under the same
                // lock, so ESC_INFO and ESC_STATUS updates on other threads cannot overwrite each
                // other.
                synchronized (vehicle.getEscTelemetry()) {
                    // 락 진입 시점 liveness 게이트
                    if (vehicle.isRetired()) return true;
                    // The timestamp is nanoTime converted to milliseconds: monotonic time, not
                    // wall-clock time.
                    vehicle.getEscTelemetry().setValue(vehicle.getEscTelemetry().getValue().info(msgEscInfo.index, msgEscInfo.count, msgEscInfo.connection_type, msgEscInfo.info, msgEscInfo.failure_flags, msgEscInfo.error_count, msgEscInfo.temperature, System.nanoTime() / 1000000));
                }
                return true;
            case 291: // ESC_STATUS
                if (vehicle.isRetired()) break;
                if (packetRaw.sysid != vehicle.getSysId() || packetRaw.compid != vehicle.getCompId()) break;
                msg_esc_status msgEscStatus = new msg_esc_status(packetRaw);
                synchronized (vehicle.getEscTelemetry()) {
                    // 락 진입 시점 liveness 게이트
                    if (vehicle.isRetired()) return true;
                    vehicle.getEscTelemetry().setValue(vehicle.getEscTelemetry().getValue().status(msgEscStatus.index, msgEscStatus.rpm, msgEscStatus.voltage, msgEscStatus.current, System.nanoTime() / 1000000));
                }
                return true;
            case 385: // TUNNEL — RFU 프레임 (payload_type 40001)
                // Packets from the local system id with component 190 are dropped before any
                // decoding.
                if (packetRaw.sysid == ((Number) RfuManager.localSysIdProvider.invoke()).intValue() && packetRaw.compid == 190) break;
                msg_tunnel tunnel = new msg_tunnel(packetRaw);
                if (tunnel.payload_type != 40001) break;
                int targetSystem = tunnel.target_system & 0xff;
                // target_system is read as 0..255. It must be the local system id or 0
                // (broadcast), and the sender must equal the store's drone system id rather than
                // the vehicle argument's.
                if ((targetSystem != ((Number) RfuManager.localSysIdProvider.invoke()).intValue() && targetSystem != 0)
                        || tunnel.sysid != ((Number) MavlinkStore.INSTANCE.getDroneSysId().getValue()).intValue()) {
                    break;
                }
                int payloadLength = tunnel.payload_length & 0xff;
                // Payloads outside 6..128 bytes inclusive are dropped without parsing.
                if (payloadLength > 128 || payloadLength < 6) break;
                byte[] payload = new byte[payloadLength];
                for (int k = 0; k < payloadLength; k++) {
                    payload[k] = (byte) (tunnel.payload[k] & 0xff);
                }
                RfuFrame frame;
                try {
                    frame = RfuProtocol.parseFrame(payload);
                } catch (InvalidRfuInputException e) {
                    kotlin.jvm.functions.Function2 logger = RfuManager.onLog;
                    if (logger != null) {
                        logger.invoke("DEBUG", "RFU \ud504\ub808\uc784 \ub514\ucf54\ub4dc \uc2e4\ud328: " + e.getMessage());
                    }
                    break;
                }
                // Frames are handled under RfuManager.lock with wall-clock milliseconds. Every
                // TUNNEL path ends in break and so returns true.
                synchronized (RfuManager.lock) {
                    RfuManager.handleFrame(frame, System.currentTimeMillis());
                }
                break;
            case 436: // CURRENT_MODE
                if (packetRaw.sysid == vehicle.getSysId() && packetRaw.compid == vehicle.getCompId()) {
                    long intendedCustomMode = new msg_current_mode(packetRaw).intended_custom_mode;
                    // An intended custom mode of 0 is skipped, so the last non-zero mode stays in
                    // the store. The long value is narrowed to int.
                    if (intendedCustomMode != 0L) {
                        MavlinkStore.INSTANCE.updateIntendedCustomMode(vehicle, (int) intendedCustomMode);
                    }
                }
                break;
            case 51000: // DRT_MGRS
                if (packetRaw.sysid == vehicle.getSysId() && packetRaw.compid == vehicle.getCompId()) {
                    // The three DRT messages below follow the same pattern: they are accepted only
                    // from the vehicle's own component, and each decoded result goes to the store.
                    MavlinkStore.INSTANCE.updateMgrs(vehicle, MgrsTextDecoder.INSTANCE.decode(new msg_drt_mgrs(packetRaw)));
                }
                break;
            case 51001: // DRT_CP3D
                if (packetRaw.sysid == vehicle.getSysId() && packetRaw.compid == vehicle.getCompId()) {
                    // The current nanoTime is handed to the decoder, so the decoded result can
                    // carry its receive time.
                    MavlinkStore.INSTANCE.updateCp3d(vehicle, Cp3dMessageDecoder.INSTANCE.decode(new msg_drt_cp3d(packetRaw), System.nanoTime()));
                }
                break;
            case 51003: // DRT_NAV_STATUS
                if (packetRaw.sysid == vehicle.getSysId() && packetRaw.compid == vehicle.getCompId()) {
                    MavlinkStore.INSTANCE.updateNavStatus(vehicle, NavStatusMessageDecoder.INSTANCE.decode(new msg_drt_nav_status(packetRaw), System.nanoTime()));
                }
                break;
            case 51004: // DRT_CP_UP_STATUS
                if (packetRaw.sysid == vehicle.getSysId() && packetRaw.compid == vehicle.getCompId()) {
                    CpUpStatus status = CpUpStatusMessageDecoder.INSTANCE.decode(new msg_drt_cp_up_status(packetRaw), System.nanoTime());
                    MavlinkStore.INSTANCE.updateCpUpStatus(vehicle, status);

                    // The full status goes to the store first. Then the horizontal CP state is
                    // mirrored onto the vehicle, and a null state leaves the previous value in
                    // place.
                    CpState horizontalCpState = status.getHorizontalCpState();
                    if (horizontalCpState != null) {
                        vehicle.getCpState().setValue(horizontalCpState);
                    }
                    Boolean horizontalNoObstacleData = status.getHorizontalNoObstacleData();
                    if (horizontalNoObstacleData != null) {
                        boolean noObstacleData = horizontalNoObstacleData.booleanValue();
                        vehicle.getCpNoObstacleData().setValue(horizontalNoObstacleData);
                        // obstacleDataSeen is latched to true the first time obstacle data is
                        // reported present. Nothing here sets it back to false.
                        if (!noObstacleData) {
                            vehicle.getObstacleDataSeen().setValue(Boolean.TRUE);
                        }
                    }
                    return true;
                }
                break;
            default:
                return false;
        }
        return true;
    }

}

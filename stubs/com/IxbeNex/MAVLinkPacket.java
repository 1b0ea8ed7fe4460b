// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): one MAVLink v1/v2 frame.
package com.IxbeNex;

import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * A MAVLink frame: header fields, payload, checksum (CRC-16/MCRF4XX over the header after the start byte, the
 * payload and the message's CRC_EXTRA) and, for a signed MAVLink 2 frame, the 13-byte signature.
 */
public class MAVLinkPacket implements Serializable {
    private static final long serialVersionUID = 2095947771227815314L;

    public static final int MAVLINK_STX_MAVLINK1 = 0xFE;
    public static final int MAVLINK_STX_MAVLINK2 = 0xFD;
    public static final int MAVLINK1_HEADER_LEN = 6;
    public static final int MAVLINK2_HEADER_LEN = 10;
    public static final int MAVLINK_SIGNATURE_BLOCK_LEN = 13;
    public static final int MAVLINK_IFLAG_SIGNED = 0x01;

    /** msgid, CRC_EXTRA and class (below com.IxbeNex) of every message this library knows. */
    private static final Object[][] MESSAGES = {
        {0, 50, "minimal.msg_heartbeat"},
        {1, 124, "common.msg_sys_status"},
        {2, 137, "common.msg_system_time"},
        {8, 117, "common.msg_link_node_status"},
        {20, 214, "common.msg_param_request_read"},
        {21, 159, "common.msg_param_request_list"},
        {22, 220, "common.msg_param_value"},
        {23, 168, "common.msg_param_set"},
        {24, 24, "common.msg_gps_raw_int"},
        {26, 170, "common.msg_scaled_imu"},
        {27, 144, "common.msg_raw_imu"},
        {30, 39, "common.msg_attitude"},
        {33, 104, "standard.msg_global_position_int"},
        {40, 230, "common.msg_mission_request"},
        {41, 28, "common.msg_mission_set_current"},
        {42, 28, "common.msg_mission_current"},
        {43, 132, "common.msg_mission_request_list"},
        {44, 221, "common.msg_mission_count"},
        {45, 232, "common.msg_mission_clear_all"},
        {47, 153, "common.msg_mission_ack"},
        {51, 196, "common.msg_mission_request_int"},
        {65, 118, "common.msg_rc_channels"},
        {69, 243, "common.msg_manual_control"},
        {73, 38, "common.msg_mission_item_int"},
        {74, 20, "common.msg_vfr_hud"},
        {75, 158, "common.msg_command_int"},
        {76, 152, "common.msg_command_long"},
        {77, 143, "common.msg_command_ack"},
        {105, 93, "common.msg_highres_imu"},
        {106, 138, "common.msg_optical_flow_rad"},
        {109, 185, "common.msg_radio_status"},
        {110, 84, "common.msg_file_transfer_protocol"},
        {116, 76, "common.msg_scaled_imu2"},
        {117, 128, "common.msg_log_request_list"},
        {118, 56, "common.msg_log_entry"},
        {119, 116, "common.msg_log_request_data"},
        {120, 134, "common.msg_log_data"},
        {121, 237, "common.msg_log_erase"},
        {122, 203, "common.msg_log_request_end"},
        {126, 220, "common.msg_serial_control"},
        {129, 46, "common.msg_scaled_imu3"},
        {132, 85, "common.msg_distance_sensor"},
        {147, 154, "common.msg_battery_status"},
        {148, 178, "standard.msg_autopilot_version"},
        {192, 36, "common.msg_mag_cal_report"},
        {230, 163, "common.msg_estimator_status"},
        {232, 151, "common.msg_gps_input"},
        {234, 150, "common.msg_high_latency"},
        {235, 179, "common.msg_high_latency2"},
        {242, 104, "common.msg_home_position"},
        {245, 130, "common.msg_extended_sys_state"},
        {250, 49, "common.msg_debug_vect"},
        {251, 170, "common.msg_named_value_float"},
        {252, 44, "common.msg_named_value_int"},
        {253, 83, "common.msg_statustext"},
        {254, 46, "common.msg_debug"},
        {256, 71, "common.msg_setup_signing"},
        {261, 179, "common.msg_storage_information"},
        {269, 109, "common.msg_video_stream_information"},
        {270, 59, "common.msg_video_stream_status"},
        {277, 62, "common.msg_camera_thermal_range"},
        {280, 70, "common.msg_gimbal_manager_information"},
        {281, 48, "common.msg_gimbal_manager_status"},
        {282, 123, "common.msg_gimbal_manager_set_attitude"},
        {285, 137, "common.msg_gimbal_device_attitude_status"},
        {287, 1, "common.msg_gimbal_manager_set_pitchyaw"},
        {288, 20, "common.msg_gimbal_manager_set_manual_control"},
        {290, 251, "common.msg_esc_info"},
        {291, 10, "common.msg_esc_status"},
        {295, 234, "development.msg_airspeed"},
        {330, 23, "common.msg_obstacle_distance"},
        {345, 209, "common.msg_param_error"},
        {350, 232, "common.msg_debug_float_array"},
        {355, 6, "development.msg_velocity_limits"},
        {370, 75, "common.msg_smart_battery_info"},
        {371, 10, "common.msg_fuel_status"},
        {385, 147, "common.msg_tunnel"},
        {397, 182, "common.msg_component_metadata"},
        {410, 160, "common.msg_event"},
        {411, 106, "common.msg_current_event_sequence"},
        {412, 33, "common.msg_request_event"},
        {413, 77, "common.msg_response_event_error"},
        {436, 193, "common.msg_current_mode"},
        {511, 28, "development.msg_target_relative"},
        {12920, 20, "common.msg_hygrometer_sensor"},
        {51000, 207, "drt.msg_drt_mgrs"},
        {51001, 143, "drt.msg_drt_cp3d"},
        {51003, 132, "drt.msg_drt_nav_status"},
        {51004, 115, "drt.msg_drt_cp_up_status"},
    };
    private static final Map<Integer, Integer> CRC_EXTRAS = new HashMap<>();
    private static final Map<Integer, String> CLASSES = new HashMap<>();

    static {
        for (Object[] row : MESSAGES) {
            CRC_EXTRAS.put((Integer) row[0], (Integer) row[1]);
            CLASSES.put((Integer) row[0], (String) row[2]);
        }
    }

    public int len;
    public int incompatFlags;
    public int compatFlags;
    public int seq;
    public int sysid;
    public int compid;
    public int msgid;
    public int crc;
    public MAVLinkPayload payload;
    public boolean isMavlink2;
    /** Link id, 48-bit timestamp and 6 signature bytes of a received signed frame, else null. */
    public byte[] signature;

    public MAVLinkPacket(int payloadLength) {
        this(payloadLength, false);
    }

    public MAVLinkPacket(int payloadLength, boolean isMavlink2) {
        this.len = payloadLength;
        this.payload = new MAVLinkPayload(payloadLength);
        this.isMavlink2 = isMavlink2;
    }

    /** CRC_EXTRA of a message id, or -1 when the id is unknown. */
    public static int crcExtraOf(int msgid) {
        Integer extra = CRC_EXTRAS.get(msgid);
        return extra == null ? -1 : extra;
    }

    static int crcAccumulate(int b, int crc) {
        int tmp = (b & 0xFF) ^ (crc & 0xFF);
        tmp = (tmp ^ (tmp << 4)) & 0xFF;
        return ((crc >> 8) ^ (tmp << 8) ^ (tmp << 3) ^ (tmp >> 4)) & 0xFFFF;
    }

    /** Header bytes after the start byte, in frame order, for a payload of [length] bytes. */
    private byte[] header(int length, int iflags) {
        if (isMavlink2) {
            return new byte[] {(byte) length, (byte) iflags, (byte) compatFlags, (byte) seq, (byte) sysid, (byte) compid,
                    (byte) msgid, (byte) (msgid >> 8), (byte) (msgid >> 16)};
        }
        return new byte[] {(byte) length, (byte) seq, (byte) sysid, (byte) compid, (byte) msgid};
    }

    /** Checksum of this frame with a payload of [length] bytes. */
    public int generateCRC(int length) {
        int c = 0xFFFF;
        for (byte b : header(length, incompatFlags)) c = crcAccumulate(b, c);
        for (int i = 0; i < length; i++) c = crcAccumulate(payload.payload.get(i), c);
        return crcAccumulate(crcExtraOf(msgid), c);
    }

    /** Payload length on the wire: MAVLink 2 drops trailing zero bytes (keeping at least one). */
    private int wireLength() {
        int n = payload.size();
        if (isMavlink2) {
            while (n > 1 && payload.payload.get(n - 1) == 0) n--;
        }
        return n;
    }

    private byte[] frame(int length, int iflags, int extraBytes) {
        byte[] head = header(length, iflags);
        byte[] out = new byte[1 + head.length + length + 2 + extraBytes];
        out[0] = (byte) (isMavlink2 ? MAVLINK_STX_MAVLINK2 : MAVLINK_STX_MAVLINK1);
        System.arraycopy(head, 0, out, 1, head.length);
        for (int i = 0; i < length; i++) out[1 + head.length + i] = payload.payload.get(i);
        int c = 0xFFFF;
        for (int i = 1; i < 1 + head.length + length; i++) c = crcAccumulate(out[i], c);
        c = crcAccumulate(crcExtraOf(msgid), c);
        out[1 + head.length + length] = (byte) c;
        out[2 + head.length + length] = (byte) (c >> 8);
        return out;
    }

    /** The frame's bytes. A received signed MAVLink 2 frame keeps its signature. */
    public byte[] encodePacket() {
        boolean signed = isMavlink2 && signature != null && signature.length == MAVLINK_SIGNATURE_BLOCK_LEN;
        int length = signed ? len : wireLength();
        int iflags = isMavlink2 ? (signed ? incompatFlags | MAVLINK_IFLAG_SIGNED : incompatFlags & ~MAVLINK_IFLAG_SIGNED) : 0;
        byte[] out = frame(length, iflags, signed ? MAVLINK_SIGNATURE_BLOCK_LEN : 0);
        if (signed) System.arraycopy(signature, 0, out, out.length - MAVLINK_SIGNATURE_BLOCK_LEN, MAVLINK_SIGNATURE_BLOCK_LEN);
        return out;
    }

    /** The frame's bytes without a signature (a received signed frame loses its signature block). */
    public byte[] encodeUnsignedPacket() {
        return frame(wireLength(), isMavlink2 ? incompatFlags & ~MAVLINK_IFLAG_SIGNED : 0, 0);
    }

    /**
     * The frame's bytes as a signed MAVLink 2 frame: link id, 48-bit timestamp (10 us units since 2015) and the
     * first 6 bytes of SHA-256(secret key, frame, link id, timestamp). The packet itself is left as it was.
     */
    public byte[] encodeSignedPacket(byte[] secretKey, int linkId, long timestamp) {
        boolean wasV2 = isMavlink2;
        isMavlink2 = true;
        try {
            byte[] out = frame(wireLength(), incompatFlags | MAVLINK_IFLAG_SIGNED, MAVLINK_SIGNATURE_BLOCK_LEN);
            int at = out.length - MAVLINK_SIGNATURE_BLOCK_LEN;
            out[at] = (byte) linkId;
            for (int i = 0; i < 6; i++) out[at + 1 + i] = (byte) (timestamp >> (8 * i));
            byte[] digest = signatureDigest(secretKey, out, at + 7);
            System.arraycopy(digest, 0, out, at + 7, 6);
            return out;
        } finally {
            isMavlink2 = wasV2;
        }
    }

    /** SHA-256 over the secret key and the first [length] bytes of [frame]. */
    public static byte[] signatureDigest(byte[] secretKey, byte[] frame, int length) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(secretKey);
            sha.update(frame, 0, length);
            return sha.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The typed message of this packet, or null for a message id this library does not know. */
    public MAVLinkMessage unpack() {
        // Only ids listed in MESSAGES unpack here, and other ids give null; the generated
        // library's unpack switches over every message of its dialects.
        String name = CLASSES.get(msgid);
        if (name == null) return null;
        try {
            // Messages are built by reflection, so a missing class or constructor gives null in
            // this stub, where the generated library calls each message constructor directly.
            return (MAVLinkMessage) Class.forName("com.IxbeNex." + name).getConstructor(MAVLinkPacket.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "MAVLinkPacket{v" + (isMavlink2 ? 2 : 1) + " msgid=" + msgid + " sysid=" + sysid + " compid=" + compid
                + " seq=" + seq + " len=" + len + (signature != null ? " signed" : "") + "}";
    }
}

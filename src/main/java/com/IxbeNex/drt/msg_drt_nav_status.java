/*
 * Carries the position-hold status as a fixed 15-byte MAVLink payload with message id 51003: the
 * hold state, detail bits, fused sources, the countdown and the GNSS counters. The packet
 * constructor decodes an incoming payload through unpack, and pack encodes the fields back in the
 * same order. That order is the 32-bit timestamp, then the four 16-bit values, then the three
 * single bytes, so both methods must change together.
 */
package com.IxbeNex.drt;

import app.playback.PlayerUtils;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/**
 * Position-hold status.
 * State: 0=NORMAL 1=ONE_BAD 2=SOON 3=SWITCHED.
 */
public class msg_drt_nav_status extends MAVLinkMessage {
    public static final int MAVLINK_MSG_ID_DRT_NAV_STATUS = 51003;
    /**
     * 4 bytes for time_boot_ms, plus four uint16 fields (8) and three uint8 fields (3), make 15.
     */
    public static final int MAVLINK_MSG_LENGTH = 15;
    private static final long serialVersionUID = MAVLINK_MSG_ID_DRT_NAV_STATUS;

    @Description("Publication time since system boot.") @Units("ms")
    public long time_boot_ms;

    /**
     * Java has no unsigned types, so the uint16 fields are held in int and the uint8 fields in
     * short. This way, values up to 65535 and 255 stay positive.
     */
    @Description("Detail bits.") @Units("")
    public int detail;

    /**
     * Counts tenths of a second, so 150 means 15 s. The value 65535, the largest uint16, marks
     * that no switch is pending.
     */
    @Description("Time left until the switch to altitude mode (65535 = none).") @Units("ds")
    public int time_left_ds;

    @Description("Cumulative GNSS event count over the judge module lifetime (not reset per flight).") @Units("")
    public int gnss_event_count;

    @Description("Offset magnitude of the corrected GNSS in use.") @Units("cm")
    public int corr_offset_cm;

    @Description("Position hold state.") @Units("")
    public short state;

    @Description("Sources actually fused.") @Units("")
    public short fused_mask;

    @Description("Applied COM_NAVH_ACT (0 disabled, 1 warn only, 2 warn and switch to altitude mode after the hold time).")
    @Units("")
    public short act;

    public msg_drt_nav_status() {
        msgid = MAVLINK_MSG_ID_DRT_NAV_STATUS;
    }

    /**
     * Takes the uint16 values as int and the uint8 values as short. sysid, compid and isMavlink2
     * are not set here.
     */
    public msg_drt_nav_status(long time_boot_ms, int detail, int time_left_ds, int gnss_event_count,
                              int corr_offset_cm, short state, short fused_mask, short act) {
        msgid = MAVLINK_MSG_ID_DRT_NAV_STATUS;
        this.time_boot_ms = time_boot_ms;
        this.detail = detail;
        this.time_left_ds = time_left_ds;
        this.gnss_event_count = gnss_event_count;
        this.corr_offset_cm = corr_offset_cm;
        this.state = state;
        this.fused_mask = fused_mask;
        this.act = act;
    }

    public msg_drt_nav_status(long time_boot_ms, int detail, int time_left_ds, int gnss_event_count,
                              int corr_offset_cm, short state, short fused_mask, short act,
                              int sourceSystem, int sourceComponent, boolean isMavlink2) {
        msgid = MAVLINK_MSG_ID_DRT_NAV_STATUS;
        this.sysid = sourceSystem;
        this.compid = sourceComponent;
        this.isMavlink2 = isMavlink2;
        this.time_boot_ms = time_boot_ms;
        this.detail = detail;
        this.time_left_ds = time_left_ds;
        this.gnss_event_count = gnss_event_count;
        this.corr_offset_cm = corr_offset_cm;
        this.state = state;
        this.fused_mask = fused_mask;
        this.act = act;
    }

    /**
     * Copies the sender identity and protocol version from the packet header before decoding, so a
     * later pack reproduces them.
     */
    public msg_drt_nav_status(MAVLinkPacket packet) {
        msgid = MAVLINK_MSG_ID_DRT_NAV_STATUS;
        this.sysid = packet.sysid;
        this.compid = packet.compid;
        this.isMavlink2 = packet.isMavlink2;
        unpack(packet.payload);
    }

    @Override
    public String name() {
        return "MAVLINK_MSG_ID_DRT_NAV_STATUS";
    }

    @Override
    public MAVLinkPacket pack() {
        // Sizes the payload at 15 bytes; the seven puts below fill exactly that.
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_DRT_NAV_STATUS;
        packet.payload.putUnsignedInt(time_boot_ms);
        packet.payload.putUnsignedShort(detail);
        packet.payload.putUnsignedShort(time_left_ds);
        packet.payload.putUnsignedShort(gnss_event_count);
        packet.payload.putUnsignedShort(corr_offset_cm);
        packet.payload.putUnsignedByte(state);
        packet.payload.putUnsignedByte(fused_mask);
        packet.payload.putUnsignedByte(act);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        // Rewinds before reading, so the fields are always taken from the start of the payload.
        payload.resetIndex();
        this.time_boot_ms = payload.getUnsignedInt();
        this.detail = payload.getUnsignedShort();
        this.time_left_ds = payload.getUnsignedShort();
        this.gnss_event_count = payload.getUnsignedShort();
        this.corr_offset_cm = payload.getUnsignedShort();
        this.state = payload.getUnsignedByte();
        this.fused_mask = payload.getUnsignedByte();
        this.act = payload.getUnsignedByte();
    }

    @Override
    public String toString() {
        return PlayerUtils.buildFormattedBuilder("MAVLINK_MSG_ID_DRT_NAV_STATUS - sysid:", sysid, " compid:",
                compid, " time_boot_ms:").append(time_boot_ms).append(" detail:").append(detail)
                .append(" time_left_ds:").append(time_left_ds).append(" gnss_event_count:").append(gnss_event_count)
                .append(" corr_offset_cm:").append(corr_offset_cm).append(" state:").append(state)
                .append(" fused_mask:").append(fused_mask).append(" act:").append(act).toString();
    }
}

// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message HIGH_LATENCY (id 234), generated from the MAVLink message definitions. */
public class msg_high_latency extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_HIGH_LATENCY = 234;
    public static final int MAVLINK_MSG_LENGTH = 40;
    public static final int MAVLINK_CRC_EXTRA = 150;
    private static final long serialVersionUID = MAVLINK_MSG_ID_HIGH_LATENCY;

    @Description("A bitfield for use for autopilot-specific flags.")
    @Units("")
    public long custom_mode;
    @Description("Latitude")
    @Units("degE7")
    public int latitude;
    @Description("Longitude")
    @Units("degE7")
    public int longitude;
    @Description("roll")
    @Units("cdeg")
    public short roll;
    @Description("pitch")
    @Units("cdeg")
    public short pitch;
    @Description("heading")
    @Units("cdeg")
    public int heading;
    @Description("heading setpoint")
    @Units("cdeg")
    public short heading_sp;
    @Description("Altitude above mean sea level")
    @Units("m")
    public short altitude_amsl;
    @Description("Altitude setpoint relative to the home position")
    @Units("m")
    public short altitude_sp;
    @Description("distance to target")
    @Units("m")
    public int wp_distance;
    @Description("Bitmap of enabled system modes.")
    @Units("")
    public short base_mode;
    @Description("The landed state. Is set to MAV_LANDED_STATE_UNDEFINED if landed state is unknown.")
    @Units("")
    public short landed_state;
    @Description("throttle (percentage)")
    @Units("%")
    public byte throttle;
    @Description("airspeed")
    @Units("m/s")
    public short airspeed;
    @Description("airspeed setpoint")
    @Units("m/s")
    public short airspeed_sp;
    @Description("groundspeed")
    @Units("m/s")
    public short groundspeed;
    @Description("climb rate")
    @Units("m/s")
    public byte climb_rate;
    @Description("Number of satellites visible. If unknown, set to UINT8_MAX")
    @Units("")
    public short gps_nsat;
    @Description("GPS Fix type.")
    @Units("")
    public short gps_fix_type;
    @Description("Remaining battery (percentage)")
    @Units("%")
    public short battery_remaining;
    @Description("Autopilot temperature (degrees C)")
    @Units("degC")
    public byte temperature;
    @Description("Air temperature (degrees C) from airspeed sensor")
    @Units("degC")
    public byte temperature_air;
    @Description("failsafe (each bit represents a failsafe where 0=ok, 1=failsafe active (bit0:RC, bit1:batt, bit2:GPS, bit3:GCS, bit4:fence)")
    @Units("")
    public short failsafe;
    @Description("current waypoint number")
    @Units("")
    public short wp_num;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_HIGH_LATENCY;
        packet.payload.putUnsignedInt(custom_mode);
        packet.payload.putInt(latitude);
        packet.payload.putInt(longitude);
        packet.payload.putShort(roll);
        packet.payload.putShort(pitch);
        packet.payload.putUnsignedShort(heading);
        packet.payload.putShort(heading_sp);
        packet.payload.putShort(altitude_amsl);
        packet.payload.putShort(altitude_sp);
        packet.payload.putUnsignedShort(wp_distance);
        packet.payload.putUnsignedByte(base_mode);
        packet.payload.putUnsignedByte(landed_state);
        packet.payload.putByte(throttle);
        packet.payload.putUnsignedByte(airspeed);
        packet.payload.putUnsignedByte(airspeed_sp);
        packet.payload.putUnsignedByte(groundspeed);
        packet.payload.putByte(climb_rate);
        packet.payload.putUnsignedByte(gps_nsat);
        packet.payload.putUnsignedByte(gps_fix_type);
        packet.payload.putUnsignedByte(battery_remaining);
        packet.payload.putByte(temperature);
        packet.payload.putByte(temperature_air);
        packet.payload.putUnsignedByte(failsafe);
        packet.payload.putUnsignedByte(wp_num);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.custom_mode = payload.getUnsignedInt();
        this.latitude = payload.getInt();
        this.longitude = payload.getInt();
        this.roll = payload.getShort();
        this.pitch = payload.getShort();
        this.heading = payload.getUnsignedShort();
        this.heading_sp = payload.getShort();
        this.altitude_amsl = payload.getShort();
        this.altitude_sp = payload.getShort();
        this.wp_distance = payload.getUnsignedShort();
        this.base_mode = payload.getUnsignedByte();
        this.landed_state = payload.getUnsignedByte();
        this.throttle = payload.getByte();
        this.airspeed = payload.getUnsignedByte();
        this.airspeed_sp = payload.getUnsignedByte();
        this.groundspeed = payload.getUnsignedByte();
        this.climb_rate = payload.getByte();
        this.gps_nsat = payload.getUnsignedByte();
        this.gps_fix_type = payload.getUnsignedByte();
        this.battery_remaining = payload.getUnsignedByte();
        this.temperature = payload.getByte();
        this.temperature_air = payload.getByte();
        this.failsafe = payload.getUnsignedByte();
        this.wp_num = payload.getUnsignedByte();
    }

    public msg_high_latency() {
        this.msgid = MAVLINK_MSG_ID_HIGH_LATENCY;
    }

    public msg_high_latency(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_HIGH_LATENCY;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_HIGH_LATENCY"; }
}

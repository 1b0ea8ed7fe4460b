// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message HIGH_LATENCY2 (id 235), generated from the MAVLink message definitions. */
public class msg_high_latency2 extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_HIGH_LATENCY2 = 235;
    public static final int MAVLINK_MSG_LENGTH = 42;
    public static final int MAVLINK_CRC_EXTRA = 179;
    private static final long serialVersionUID = MAVLINK_MSG_ID_HIGH_LATENCY2;

    @Description("Timestamp (milliseconds since boot or Unix epoch)")
    @Units("ms")
    public long timestamp;
    @Description("Latitude")
    @Units("degE7")
    public int latitude;
    @Description("Longitude")
    @Units("degE7")
    public int longitude;
    @Description("A bitfield for use for autopilot-specific flags (2 byte version).")
    @Units("")
    public int custom_mode;
    @Description("Altitude above mean sea level")
    @Units("m")
    public short altitude;
    @Description("Altitude setpoint")
    @Units("m")
    public short target_altitude;
    @Description("Distance to target waypoint or position")
    @Units("dam")
    public int target_distance;
    @Description("Current waypoint number")
    @Units("")
    public int wp_num;
    @Description("Bitmap of failure flags.")
    @Units("")
    public int failure_flags;
    @Description("Type of the MAV (quadrotor, helicopter, etc.)")
    @Units("")
    public short type;
    @Description("Autopilot type / class. Use MAV_AUTOPILOT_INVALID for components that are not flight controllers.")
    @Units("")
    public short autopilot;
    @Description("Heading")
    @Units("deg/2")
    public short heading;
    @Description("Heading setpoint")
    @Units("deg/2")
    public short target_heading;
    @Description("Throttle")
    @Units("%")
    public short throttle;
    @Description("Airspeed")
    @Units("m/s*5")
    public short airspeed;
    @Description("Airspeed setpoint")
    @Units("m/s*5")
    public short airspeed_sp;
    @Description("Groundspeed")
    @Units("m/s*5")
    public short groundspeed;
    @Description("Windspeed")
    @Units("m/s*5")
    public short windspeed;
    @Description("Wind heading")
    @Units("deg/2")
    public short wind_heading;
    @Description("Maximum error horizontal position since last message")
    @Units("dm")
    public short eph;
    @Description("Maximum error vertical position since last message")
    @Units("dm")
    public short epv;
    @Description("Air temperature")
    @Units("degC")
    public byte temperature_air;
    @Description("Maximum climb rate magnitude since last message")
    @Units("dm/s")
    public byte climb_rate;
    @Description("Battery level (-1 if field not provided).")
    @Units("%")
    public byte battery;
    @Description("Field for custom payload.")
    @Units("")
    public byte custom0;
    @Description("Field for custom payload.")
    @Units("")
    public byte custom1;
    @Description("Field for custom payload.")
    @Units("")
    public byte custom2;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_HIGH_LATENCY2;
        packet.payload.putUnsignedInt(timestamp);
        packet.payload.putInt(latitude);
        packet.payload.putInt(longitude);
        packet.payload.putUnsignedShort(custom_mode);
        packet.payload.putShort(altitude);
        packet.payload.putShort(target_altitude);
        packet.payload.putUnsignedShort(target_distance);
        packet.payload.putUnsignedShort(wp_num);
        packet.payload.putUnsignedShort(failure_flags);
        packet.payload.putUnsignedByte(type);
        packet.payload.putUnsignedByte(autopilot);
        packet.payload.putUnsignedByte(heading);
        packet.payload.putUnsignedByte(target_heading);
        packet.payload.putUnsignedByte(throttle);
        packet.payload.putUnsignedByte(airspeed);
        packet.payload.putUnsignedByte(airspeed_sp);
        packet.payload.putUnsignedByte(groundspeed);
        packet.payload.putUnsignedByte(windspeed);
        packet.payload.putUnsignedByte(wind_heading);
        packet.payload.putUnsignedByte(eph);
        packet.payload.putUnsignedByte(epv);
        packet.payload.putByte(temperature_air);
        packet.payload.putByte(climb_rate);
        packet.payload.putByte(battery);
        packet.payload.putByte(custom0);
        packet.payload.putByte(custom1);
        packet.payload.putByte(custom2);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.timestamp = payload.getUnsignedInt();
        this.latitude = payload.getInt();
        this.longitude = payload.getInt();
        this.custom_mode = payload.getUnsignedShort();
        this.altitude = payload.getShort();
        this.target_altitude = payload.getShort();
        this.target_distance = payload.getUnsignedShort();
        this.wp_num = payload.getUnsignedShort();
        this.failure_flags = payload.getUnsignedShort();
        this.type = payload.getUnsignedByte();
        this.autopilot = payload.getUnsignedByte();
        this.heading = payload.getUnsignedByte();
        this.target_heading = payload.getUnsignedByte();
        this.throttle = payload.getUnsignedByte();
        this.airspeed = payload.getUnsignedByte();
        this.airspeed_sp = payload.getUnsignedByte();
        this.groundspeed = payload.getUnsignedByte();
        this.windspeed = payload.getUnsignedByte();
        this.wind_heading = payload.getUnsignedByte();
        this.eph = payload.getUnsignedByte();
        this.epv = payload.getUnsignedByte();
        this.temperature_air = payload.getByte();
        this.climb_rate = payload.getByte();
        this.battery = payload.getByte();
        this.custom0 = payload.getByte();
        this.custom1 = payload.getByte();
        this.custom2 = payload.getByte();
    }

    public msg_high_latency2() {
        this.msgid = MAVLINK_MSG_ID_HIGH_LATENCY2;
    }

    public msg_high_latency2(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_HIGH_LATENCY2;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_HIGH_LATENCY2"; }
}

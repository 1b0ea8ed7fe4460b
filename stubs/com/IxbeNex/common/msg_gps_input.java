// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message GPS_INPUT (id 232), generated from the MAVLink message definitions. */
public class msg_gps_input extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_GPS_INPUT = 232;
    public static final int MAVLINK_MSG_LENGTH = 65;
    public static final int MAVLINK_CRC_EXTRA = 151;
    private static final long serialVersionUID = MAVLINK_MSG_ID_GPS_INPUT;

    @Description("Timestamp (UNIX Epoch time or time since system boot). The receiving end can infer timestamp format (since 1.1.1970 or since system boot) by checking for the magnitude of the number.")
    @Units("us")
    public long time_usec;
    @Description("GPS time (from start of GPS week)")
    @Units("ms")
    public long time_week_ms;
    @Description("Latitude (WGS84)")
    @Units("degE7")
    public int lat;
    @Description("Longitude (WGS84)")
    @Units("degE7")
    public int lon;
    @Description("Altitude (MSL). Positive for up.")
    @Units("m")
    public float alt;
    @Description("GPS HDOP horizontal dilution of position (unitless). If unknown, set to: UINT16_MAX")
    @Units("")
    public float hdop;
    @Description("GPS VDOP vertical dilution of position (unitless). If unknown, set to: UINT16_MAX")
    @Units("")
    public float vdop;
    @Description("GPS velocity in north direction in earth-fixed NED frame")
    @Units("m/s")
    public float vn;
    @Description("GPS velocity in east direction in earth-fixed NED frame")
    @Units("m/s")
    public float ve;
    @Description("GPS velocity in down direction in earth-fixed NED frame")
    @Units("m/s")
    public float vd;
    @Description("GPS speed accuracy")
    @Units("m/s")
    public float speed_accuracy;
    @Description("GPS horizontal accuracy")
    @Units("m")
    public float horiz_accuracy;
    @Description("GPS vertical accuracy")
    @Units("m")
    public float vert_accuracy;
    @Description("Bitmap indicating which GPS input flags fields to ignore. All other fields must be provided.")
    @Units("")
    public int ignore_flags;
    @Description("GPS week number")
    @Units("")
    public int time_week;
    @Description("ID of the GPS for multiple GPS inputs")
    @Units("")
    public short gps_id;
    @Description("0-1: no fix, 2: 2D fix, 3: 3D fix. 4: 3D with DGPS. 5: 3D with RTK")
    @Units("")
    public short fix_type;
    @Description("Number of satellites visible.")
    @Units("")
    public short satellites_visible;
    @Description("Yaw of vehicle relative to Earth's North, zero means not available, use 36000 for north")
    @Units("cdeg")
    public int yaw;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_GPS_INPUT;
        packet.payload.putUnsignedLong(time_usec);
        packet.payload.putUnsignedInt(time_week_ms);
        packet.payload.putInt(lat);
        packet.payload.putInt(lon);
        packet.payload.putFloat(alt);
        packet.payload.putFloat(hdop);
        packet.payload.putFloat(vdop);
        packet.payload.putFloat(vn);
        packet.payload.putFloat(ve);
        packet.payload.putFloat(vd);
        packet.payload.putFloat(speed_accuracy);
        packet.payload.putFloat(horiz_accuracy);
        packet.payload.putFloat(vert_accuracy);
        packet.payload.putUnsignedShort(ignore_flags);
        packet.payload.putUnsignedShort(time_week);
        packet.payload.putUnsignedByte(gps_id);
        packet.payload.putUnsignedByte(fix_type);
        packet.payload.putUnsignedByte(satellites_visible);
        if (isMavlink2) packet.payload.putUnsignedShort(yaw);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_usec = payload.getUnsignedLong();
        this.time_week_ms = payload.getUnsignedInt();
        this.lat = payload.getInt();
        this.lon = payload.getInt();
        this.alt = payload.getFloat();
        this.hdop = payload.getFloat();
        this.vdop = payload.getFloat();
        this.vn = payload.getFloat();
        this.ve = payload.getFloat();
        this.vd = payload.getFloat();
        this.speed_accuracy = payload.getFloat();
        this.horiz_accuracy = payload.getFloat();
        this.vert_accuracy = payload.getFloat();
        this.ignore_flags = payload.getUnsignedShort();
        this.time_week = payload.getUnsignedShort();
        this.gps_id = payload.getUnsignedByte();
        this.fix_type = payload.getUnsignedByte();
        this.satellites_visible = payload.getUnsignedByte();
        if (isMavlink2) this.yaw = payload.getUnsignedShort();
    }

    public msg_gps_input() {
        this.msgid = MAVLINK_MSG_ID_GPS_INPUT;
    }

    public msg_gps_input(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_GPS_INPUT;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_GPS_INPUT"; }
}

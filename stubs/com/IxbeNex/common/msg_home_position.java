// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message HOME_POSITION (id 242), generated from the MAVLink message definitions. */
public class msg_home_position extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_HOME_POSITION = 242;
    public static final int MAVLINK_MSG_LENGTH = 60;
    public static final int MAVLINK_CRC_EXTRA = 104;
    private static final long serialVersionUID = MAVLINK_MSG_ID_HOME_POSITION;

    @Description("Latitude (WGS84)")
    @Units("degE7")
    public int latitude;
    @Description("Longitude (WGS84)")
    @Units("degE7")
    public int longitude;
    @Description("Altitude (MSL). Positive for up.")
    @Units("mm")
    public int altitude;
    @Description("Local X position of this position in the local coordinate frame (NED)")
    @Units("m")
    public float x;
    @Description("Local Y position of this position in the local coordinate frame (NED)")
    @Units("m")
    public float y;
    @Description("Local Z position of this position in the local coordinate frame (NED: positive \"down\")")
    @Units("m")
    public float z;
    @Description("Quaternion indicating world-to-surface-normal and heading transformation of the takeoff position. Used to indicate the heading and slope of the ground. All fields should be set to NaN if an accurate quaternion for both heading and surface slope cannot be supplied.")
    @Units("")
    public float[] q = new float[4];
    @Description("Local X position of the end of the approach vector. Multicopters should set this position based on their takeoff path. Grass-landing fixed wing aircraft should set it the same way as multicopters. Runway-landing fixed wing aircraft should set it to the opposite direction of the takeoff, assuming the takeoff happened from the threshold / touchdown zone.")
    @Units("m")
    public float approach_x;
    @Description("Local Y position of the end of the approach vector. Multicopters should set this position based on their takeoff path. Grass-landing fixed wing aircraft should set it the same way as multicopters. Runway-landing fixed wing aircraft should set it to the opposite direction of the takeoff, assuming the takeoff happened from the threshold / touchdown zone.")
    @Units("m")
    public float approach_y;
    @Description("Local Z position of the end of the approach vector. Multicopters should set this position based on their takeoff path. Grass-landing fixed wing aircraft should set it the same way as multicopters. Runway-landing fixed wing aircraft should set it to the opposite direction of the takeoff, assuming the takeoff happened from the threshold / touchdown zone.")
    @Units("m")
    public float approach_z;
    @Description("Timestamp (UNIX Epoch time or time since system boot). The receiving end can infer timestamp format (since 1.1.1970 or since system boot) by checking for the magnitude of the number.")
    @Units("us")
    public long time_usec;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_HOME_POSITION;
        packet.payload.putInt(latitude);
        packet.payload.putInt(longitude);
        packet.payload.putInt(altitude);
        packet.payload.putFloat(x);
        packet.payload.putFloat(y);
        packet.payload.putFloat(z);
        for (int i = 0; i < q.length; i++) packet.payload.putFloat(q[i]);
        packet.payload.putFloat(approach_x);
        packet.payload.putFloat(approach_y);
        packet.payload.putFloat(approach_z);
        if (isMavlink2) packet.payload.putUnsignedLong(time_usec);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.latitude = payload.getInt();
        this.longitude = payload.getInt();
        this.altitude = payload.getInt();
        this.x = payload.getFloat();
        this.y = payload.getFloat();
        this.z = payload.getFloat();
        for (int i = 0; i < this.q.length; i++) this.q[i] = payload.getFloat();
        this.approach_x = payload.getFloat();
        this.approach_y = payload.getFloat();
        this.approach_z = payload.getFloat();
        if (isMavlink2) this.time_usec = payload.getUnsignedLong();
    }

    public msg_home_position() {
        this.msgid = MAVLINK_MSG_ID_HOME_POSITION;
    }

    public msg_home_position(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_HOME_POSITION;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * Unlike the library class, this stub overrides no toString, so printing a message gives
     * Object's default class name and hash code rather than the library's text listing sysid,
     * compid and each field.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_HOME_POSITION"; }
}

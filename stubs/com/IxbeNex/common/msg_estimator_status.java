// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message ESTIMATOR_STATUS (id 230), generated from the MAVLink message definitions. */
public class msg_estimator_status extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_ESTIMATOR_STATUS = 230;
    public static final int MAVLINK_MSG_LENGTH = 42;
    public static final int MAVLINK_CRC_EXTRA = 163;
    private static final long serialVersionUID = MAVLINK_MSG_ID_ESTIMATOR_STATUS;

    @Description("Timestamp (UNIX Epoch time or time since system boot). The receiving end can infer timestamp format (since 1.1.1970 or since system boot) by checking for the magnitude of the number.")
    @Units("us")
    public long time_usec;
    @Description("Velocity innovation test ratio")
    @Units("")
    public float vel_ratio;
    @Description("Horizontal position innovation test ratio")
    @Units("")
    public float pos_horiz_ratio;
    @Description("Vertical position innovation test ratio")
    @Units("")
    public float pos_vert_ratio;
    @Description("Magnetometer innovation test ratio")
    @Units("")
    public float mag_ratio;
    @Description("Height above terrain innovation test ratio")
    @Units("")
    public float hagl_ratio;
    @Description("True airspeed innovation test ratio")
    @Units("")
    public float tas_ratio;
    @Description("Horizontal position 1-STD accuracy relative to the EKF local origin")
    @Units("m")
    public float pos_horiz_accuracy;
    @Description("Vertical position 1-STD accuracy relative to the EKF local origin")
    @Units("m")
    public float pos_vert_accuracy;
    @Description("Bitmap indicating which EKF outputs are valid.")
    @Units("")
    public int flags;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_ESTIMATOR_STATUS;
        packet.payload.putUnsignedLong(time_usec);
        packet.payload.putFloat(vel_ratio);
        packet.payload.putFloat(pos_horiz_ratio);
        packet.payload.putFloat(pos_vert_ratio);
        packet.payload.putFloat(mag_ratio);
        packet.payload.putFloat(hagl_ratio);
        packet.payload.putFloat(tas_ratio);
        packet.payload.putFloat(pos_horiz_accuracy);
        packet.payload.putFloat(pos_vert_accuracy);
        packet.payload.putUnsignedShort(flags);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_usec = payload.getUnsignedLong();
        this.vel_ratio = payload.getFloat();
        this.pos_horiz_ratio = payload.getFloat();
        this.pos_vert_ratio = payload.getFloat();
        this.mag_ratio = payload.getFloat();
        this.hagl_ratio = payload.getFloat();
        this.tas_ratio = payload.getFloat();
        this.pos_horiz_accuracy = payload.getFloat();
        this.pos_vert_accuracy = payload.getFloat();
        this.flags = payload.getUnsignedShort();
    }

    /**
     * Unlike the library class, which also has constructors taking every field (with or without
     * sysid, compid and isMavlink2), this stub offers only this empty constructor and the packet
     * one.
     */
    public msg_estimator_status() {
        this.msgid = MAVLINK_MSG_ID_ESTIMATOR_STATUS;
    }

    public msg_estimator_status(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_ESTIMATOR_STATUS;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * The library class also overrides toString to list the message name, sysid, compid and each
     * field; this stub does not.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_ESTIMATOR_STATUS"; }
}

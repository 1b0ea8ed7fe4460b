// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message OBSTACLE_DISTANCE (id 330), generated from the MAVLink message definitions. */
public class msg_obstacle_distance extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_OBSTACLE_DISTANCE = 330;
    public static final int MAVLINK_MSG_LENGTH = 167;
    public static final int MAVLINK_CRC_EXTRA = 23;
    private static final long serialVersionUID = MAVLINK_MSG_ID_OBSTACLE_DISTANCE;

    @Description("Timestamp (UNIX Epoch time or time since system boot). The receiving end can infer timestamp format (since 1.1.1970 or since system boot) by checking for the magnitude of the number.")
    @Units("us")
    public long time_usec;
    @Description("Distance of obstacles around the vehicle with index 0 corresponding to north + angle_offset, unless otherwise specified in the frame. A value of 0 is valid and means that the obstacle is practically touching the sensor. A value of max_distance +1 means no obstacle is present. A value of UINT16_MAX for unknown/not used. In a array element, one unit corresponds to 1cm.")
    @Units("cm")
    public int[] distances = new int[72];
    @Description("Minimum distance the sensor can measure.")
    @Units("cm")
    public int min_distance;
    @Description("Maximum distance the sensor can measure.")
    @Units("cm")
    public int max_distance;
    @Description("Class id of the distance sensor type.")
    @Units("")
    public short sensor_type;
    @Description("Angular width in degrees of each array element. Increment direction is clockwise. This field is ignored if increment_f is non-zero.")
    @Units("deg")
    public short increment;
    @Description("Angular width in degrees of each array element as a float. If non-zero then this value is used instead of the uint8_t increment field. Positive is clockwise direction, negative is counter-clockwise.")
    @Units("deg")
    public float increment_f;
    @Description("Relative angle offset of the 0-index element in the distances array. Value of 0 corresponds to forward. Positive is clockwise direction, negative is counter-clockwise.")
    @Units("deg")
    public float angle_offset;
    @Description("Coordinate frame of reference for the yaw rotation and offset of the sensor data. Defaults to MAV_FRAME_GLOBAL, which is north aligned. For body-mounted sensors use MAV_FRAME_BODY_FRD, which is vehicle front aligned.")
    @Units("")
    public short frame;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_OBSTACLE_DISTANCE;
        packet.payload.putUnsignedLong(time_usec);
        for (int i = 0; i < distances.length; i++) packet.payload.putUnsignedShort(distances[i]);
        packet.payload.putUnsignedShort(min_distance);
        packet.payload.putUnsignedShort(max_distance);
        packet.payload.putUnsignedByte(sensor_type);
        packet.payload.putUnsignedByte(increment);
        if (isMavlink2) packet.payload.putFloat(increment_f);
        if (isMavlink2) packet.payload.putFloat(angle_offset);
        if (isMavlink2) packet.payload.putUnsignedByte(frame);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_usec = payload.getUnsignedLong();
        for (int i = 0; i < this.distances.length; i++) this.distances[i] = payload.getUnsignedShort();
        this.min_distance = payload.getUnsignedShort();
        this.max_distance = payload.getUnsignedShort();
        this.sensor_type = payload.getUnsignedByte();
        this.increment = payload.getUnsignedByte();
        if (isMavlink2) this.increment_f = payload.getFloat();
        if (isMavlink2) this.angle_offset = payload.getFloat();
        if (isMavlink2) this.frame = payload.getUnsignedByte();
    }

    public msg_obstacle_distance() {
        this.msgid = MAVLINK_MSG_ID_OBSTACLE_DISTANCE;
    }

    public msg_obstacle_distance(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_OBSTACLE_DISTANCE;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_OBSTACLE_DISTANCE"; }
}

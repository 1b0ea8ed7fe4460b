// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message GIMBAL_DEVICE_ATTITUDE_STATUS (id 285), generated from the MAVLink message definitions. */
public class msg_gimbal_device_attitude_status extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_GIMBAL_DEVICE_ATTITUDE_STATUS = 285;
    public static final int MAVLINK_MSG_LENGTH = 49;
    public static final int MAVLINK_CRC_EXTRA = 137;
    private static final long serialVersionUID = MAVLINK_MSG_ID_GIMBAL_DEVICE_ATTITUDE_STATUS;

    @Description("Timestamp (time since system boot).")
    @Units("ms")
    public long time_boot_ms;
    @Description("Quaternion components, w, x, y, z (1 0 0 0 is the null-rotation). The frame is described in the message description.")
    @Units("")
    public float[] q = new float[4];
    @Description("X component of angular velocity (positive: rolling to the right). The frame is described in the message description. NaN if unknown.")
    @Units("rad/s")
    public float angular_velocity_x;
    @Description("Y component of angular velocity (positive: pitching up). The frame is described in the message description. NaN if unknown.")
    @Units("rad/s")
    public float angular_velocity_y;
    @Description("Z component of angular velocity (positive: yawing to the right). The frame is described in the message description. NaN if unknown.")
    @Units("rad/s")
    public float angular_velocity_z;
    @Description("Failure flags (0 for no failure)")
    @Units("")
    public long failure_flags;
    @Description("Current gimbal flags set.")
    @Units("")
    public int flags;
    @Description("System ID")
    @Units("")
    public short target_system;
    @Description("Component ID")
    @Units("")
    public short target_component;
    @Description("Yaw angle relating the quaternions in earth and body frames (see message description). NaN if unknown.")
    @Units("rad")
    public float delta_yaw;
    @Description("Yaw angular velocity relating the angular velocities in earth and body frames (see message description). NaN if unknown.")
    @Units("rad/s")
    public float delta_yaw_velocity;
    @Description("This field is to be used if the gimbal manager and the gimbal device are the same component and hence have the same component ID. This field is then set a number between 1-6. If the component ID is separate, this field is not required and must be set to 0.")
    @Units("")
    public short gimbal_device_id;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_GIMBAL_DEVICE_ATTITUDE_STATUS;
        packet.payload.putUnsignedInt(time_boot_ms);
        for (int i = 0; i < q.length; i++) packet.payload.putFloat(q[i]);
        packet.payload.putFloat(angular_velocity_x);
        packet.payload.putFloat(angular_velocity_y);
        packet.payload.putFloat(angular_velocity_z);
        packet.payload.putUnsignedInt(failure_flags);
        packet.payload.putUnsignedShort(flags);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        if (isMavlink2) packet.payload.putFloat(delta_yaw);
        if (isMavlink2) packet.payload.putFloat(delta_yaw_velocity);
        if (isMavlink2) packet.payload.putUnsignedByte(gimbal_device_id);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_boot_ms = payload.getUnsignedInt();
        for (int i = 0; i < this.q.length; i++) this.q[i] = payload.getFloat();
        this.angular_velocity_x = payload.getFloat();
        this.angular_velocity_y = payload.getFloat();
        this.angular_velocity_z = payload.getFloat();
        this.failure_flags = payload.getUnsignedInt();
        this.flags = payload.getUnsignedShort();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
        if (isMavlink2) this.delta_yaw = payload.getFloat();
        if (isMavlink2) this.delta_yaw_velocity = payload.getFloat();
        if (isMavlink2) this.gimbal_device_id = payload.getUnsignedByte();
    }

    /**
     * Unlike the library class, which also has constructors taking every field (with or without
     * sysid, compid and isMavlink2), this stub offers only this empty constructor and the packet
     * one.
     */
    public msg_gimbal_device_attitude_status() {
        this.msgid = MAVLINK_MSG_ID_GIMBAL_DEVICE_ATTITUDE_STATUS;
    }

    public msg_gimbal_device_attitude_status(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_GIMBAL_DEVICE_ATTITUDE_STATUS;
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
    public String name() { return "MAVLINK_MSG_ID_GIMBAL_DEVICE_ATTITUDE_STATUS"; }
}

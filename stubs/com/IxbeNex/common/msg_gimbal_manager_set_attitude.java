// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message GIMBAL_MANAGER_SET_ATTITUDE (id 282), generated from the MAVLink message definitions. */
public class msg_gimbal_manager_set_attitude extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_GIMBAL_MANAGER_SET_ATTITUDE = 282;
    public static final int MAVLINK_MSG_LENGTH = 35;
    public static final int MAVLINK_CRC_EXTRA = 123;
    private static final long serialVersionUID = MAVLINK_MSG_ID_GIMBAL_MANAGER_SET_ATTITUDE;

    @Description("High level gimbal manager flags to use.")
    @Units("")
    public long flags;
    @Description("Quaternion components, w, x, y, z (1 0 0 0 is the null-rotation, the frame is depends on whether the flag GIMBAL_MANAGER_FLAGS_YAW_LOCK is set)")
    @Units("")
    public float[] q = new float[4];
    @Description("X component of angular velocity, positive is rolling to the right, NaN to be ignored.")
    @Units("rad/s")
    public float angular_velocity_x;
    @Description("Y component of angular velocity, positive is pitching up, NaN to be ignored.")
    @Units("rad/s")
    public float angular_velocity_y;
    @Description("Z component of angular velocity, positive is yawing to the right, NaN to be ignored.")
    @Units("rad/s")
    public float angular_velocity_z;
    @Description("System ID")
    @Units("")
    public short target_system;
    @Description("Component ID")
    @Units("")
    public short target_component;
    @Description("Component ID of gimbal device to address (or 1-6 for non-MAVLink gimbal), 0 for all gimbal device components. Send command multiple times for more than one gimbal (but not all gimbals).")
    @Units("")
    public short gimbal_device_id;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_GIMBAL_MANAGER_SET_ATTITUDE;
        packet.payload.putUnsignedInt(flags);
        for (int i = 0; i < q.length; i++) packet.payload.putFloat(q[i]);
        packet.payload.putFloat(angular_velocity_x);
        packet.payload.putFloat(angular_velocity_y);
        packet.payload.putFloat(angular_velocity_z);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        packet.payload.putUnsignedByte(gimbal_device_id);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.flags = payload.getUnsignedInt();
        for (int i = 0; i < this.q.length; i++) this.q[i] = payload.getFloat();
        this.angular_velocity_x = payload.getFloat();
        this.angular_velocity_y = payload.getFloat();
        this.angular_velocity_z = payload.getFloat();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
        this.gimbal_device_id = payload.getUnsignedByte();
    }

    /**
     * Unlike the library class, which also has constructors taking every field (with or without
     * sysid, compid and isMavlink2), this stub offers only this empty constructor and the packet
     * one.
     */
    public msg_gimbal_manager_set_attitude() {
        this.msgid = MAVLINK_MSG_ID_GIMBAL_MANAGER_SET_ATTITUDE;
    }

    public msg_gimbal_manager_set_attitude(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_GIMBAL_MANAGER_SET_ATTITUDE;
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
    public String name() { return "MAVLINK_MSG_ID_GIMBAL_MANAGER_SET_ATTITUDE"; }
}

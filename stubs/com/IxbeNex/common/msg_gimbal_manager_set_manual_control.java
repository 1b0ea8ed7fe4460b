// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message GIMBAL_MANAGER_SET_MANUAL_CONTROL (id 288), generated from the MAVLink message definitions. */
public class msg_gimbal_manager_set_manual_control extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_GIMBAL_MANAGER_SET_MANUAL_CONTROL = 288;
    public static final int MAVLINK_MSG_LENGTH = 23;
    public static final int MAVLINK_CRC_EXTRA = 20;
    private static final long serialVersionUID = MAVLINK_MSG_ID_GIMBAL_MANAGER_SET_MANUAL_CONTROL;

    @Description("High level gimbal manager flags.")
    @Units("")
    public long flags;
    @Description("Pitch angle unitless (-1..1, positive: up, negative: down, NaN to be ignored).")
    @Units("")
    public float pitch;
    @Description("Yaw angle unitless (-1..1, positive: to the right, negative: to the left, NaN to be ignored).")
    @Units("")
    public float yaw;
    @Description("Pitch angular rate unitless (-1..1, positive: up, negative: down, NaN to be ignored).")
    @Units("")
    public float pitch_rate;
    @Description("Yaw angular rate unitless (-1..1, positive: to the right, negative: to the left, NaN to be ignored).")
    @Units("")
    public float yaw_rate;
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
        packet.msgid = MAVLINK_MSG_ID_GIMBAL_MANAGER_SET_MANUAL_CONTROL;
        packet.payload.putUnsignedInt(flags);
        packet.payload.putFloat(pitch);
        packet.payload.putFloat(yaw);
        packet.payload.putFloat(pitch_rate);
        packet.payload.putFloat(yaw_rate);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        packet.payload.putUnsignedByte(gimbal_device_id);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.flags = payload.getUnsignedInt();
        this.pitch = payload.getFloat();
        this.yaw = payload.getFloat();
        this.pitch_rate = payload.getFloat();
        this.yaw_rate = payload.getFloat();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
        this.gimbal_device_id = payload.getUnsignedByte();
    }

    /**
     * Unlike the library class, which also has constructors taking every field (with or without
     * sysid, compid and isMavlink2), this stub offers only this empty constructor and the packet
     * one.
     */
    public msg_gimbal_manager_set_manual_control() {
        this.msgid = MAVLINK_MSG_ID_GIMBAL_MANAGER_SET_MANUAL_CONTROL;
    }

    public msg_gimbal_manager_set_manual_control(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_GIMBAL_MANAGER_SET_MANUAL_CONTROL;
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
    public String name() { return "MAVLINK_MSG_ID_GIMBAL_MANAGER_SET_MANUAL_CONTROL"; }
}

// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message GIMBAL_MANAGER_INFORMATION (id 280), generated from the MAVLink message definitions. */
public class msg_gimbal_manager_information extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_GIMBAL_MANAGER_INFORMATION = 280;
    public static final int MAVLINK_MSG_LENGTH = 33;
    public static final int MAVLINK_CRC_EXTRA = 70;
    private static final long serialVersionUID = MAVLINK_MSG_ID_GIMBAL_MANAGER_INFORMATION;

    @Description("Timestamp (time since system boot).")
    @Units("ms")
    public long time_boot_ms;
    @Description("Bitmap of gimbal capability flags.")
    @Units("")
    public long cap_flags;
    @Description("Minimum hardware roll angle (positive: rolling to the right, negative: rolling to the left)")
    @Units("rad")
    public float roll_min;
    @Description("Maximum hardware roll angle (positive: rolling to the right, negative: rolling to the left)")
    @Units("rad")
    public float roll_max;
    @Description("Minimum pitch angle (positive: up, negative: down)")
    @Units("rad")
    public float pitch_min;
    @Description("Maximum pitch angle (positive: up, negative: down)")
    @Units("rad")
    public float pitch_max;
    @Description("Minimum yaw angle (positive: to the right, negative: to the left)")
    @Units("rad")
    public float yaw_min;
    @Description("Maximum yaw angle (positive: to the right, negative: to the left)")
    @Units("rad")
    public float yaw_max;
    @Description("Gimbal device ID that this gimbal manager is responsible for. Component ID of gimbal device (or 1-6 for non-MAVLink gimbal).")
    @Units("")
    public short gimbal_device_id;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_GIMBAL_MANAGER_INFORMATION;
        packet.payload.putUnsignedInt(time_boot_ms);
        packet.payload.putUnsignedInt(cap_flags);
        packet.payload.putFloat(roll_min);
        packet.payload.putFloat(roll_max);
        packet.payload.putFloat(pitch_min);
        packet.payload.putFloat(pitch_max);
        packet.payload.putFloat(yaw_min);
        packet.payload.putFloat(yaw_max);
        packet.payload.putUnsignedByte(gimbal_device_id);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_boot_ms = payload.getUnsignedInt();
        this.cap_flags = payload.getUnsignedInt();
        this.roll_min = payload.getFloat();
        this.roll_max = payload.getFloat();
        this.pitch_min = payload.getFloat();
        this.pitch_max = payload.getFloat();
        this.yaw_min = payload.getFloat();
        this.yaw_max = payload.getFloat();
        this.gimbal_device_id = payload.getUnsignedByte();
    }

    /**
     * Unlike the library class, which also has constructors taking every field (with or without
     * sysid, compid and isMavlink2), this stub offers only this empty constructor and the packet
     * one.
     */
    public msg_gimbal_manager_information() {
        this.msgid = MAVLINK_MSG_ID_GIMBAL_MANAGER_INFORMATION;
    }

    public msg_gimbal_manager_information(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_GIMBAL_MANAGER_INFORMATION;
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
    public String name() { return "MAVLINK_MSG_ID_GIMBAL_MANAGER_INFORMATION"; }
}

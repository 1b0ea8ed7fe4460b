// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message GIMBAL_MANAGER_STATUS (id 281), generated from the MAVLink message definitions. */
public class msg_gimbal_manager_status extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_GIMBAL_MANAGER_STATUS = 281;
    public static final int MAVLINK_MSG_LENGTH = 13;
    public static final int MAVLINK_CRC_EXTRA = 48;
    private static final long serialVersionUID = MAVLINK_MSG_ID_GIMBAL_MANAGER_STATUS;

    @Description("Timestamp (time since system boot).")
    @Units("ms")
    public long time_boot_ms;
    @Description("High level gimbal manager flags currently applied.")
    @Units("")
    public long flags;
    @Description("Gimbal device ID that this gimbal manager is responsible for. Component ID of gimbal device (or 1-6 for non-MAVLink gimbal).")
    @Units("")
    public short gimbal_device_id;
    @Description("System ID of MAVLink component with primary control, 0 for none.")
    @Units("")
    public short primary_control_sysid;
    @Description("Component ID of MAVLink component with primary control, 0 for none.")
    @Units("")
    public short primary_control_compid;
    @Description("System ID of MAVLink component with secondary control, 0 for none.")
    @Units("")
    public short secondary_control_sysid;
    @Description("Component ID of MAVLink component with secondary control, 0 for none.")
    @Units("")
    public short secondary_control_compid;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_GIMBAL_MANAGER_STATUS;
        packet.payload.putUnsignedInt(time_boot_ms);
        packet.payload.putUnsignedInt(flags);
        packet.payload.putUnsignedByte(gimbal_device_id);
        packet.payload.putUnsignedByte(primary_control_sysid);
        packet.payload.putUnsignedByte(primary_control_compid);
        packet.payload.putUnsignedByte(secondary_control_sysid);
        packet.payload.putUnsignedByte(secondary_control_compid);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_boot_ms = payload.getUnsignedInt();
        this.flags = payload.getUnsignedInt();
        this.gimbal_device_id = payload.getUnsignedByte();
        this.primary_control_sysid = payload.getUnsignedByte();
        this.primary_control_compid = payload.getUnsignedByte();
        this.secondary_control_sysid = payload.getUnsignedByte();
        this.secondary_control_compid = payload.getUnsignedByte();
    }

    public msg_gimbal_manager_status() {
        this.msgid = MAVLINK_MSG_ID_GIMBAL_MANAGER_STATUS;
    }

    public msg_gimbal_manager_status(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_GIMBAL_MANAGER_STATUS;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_GIMBAL_MANAGER_STATUS"; }
}

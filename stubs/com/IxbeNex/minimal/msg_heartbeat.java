// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.minimal;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message HEARTBEAT (id 0), generated from the MAVLink message definitions. */
public class msg_heartbeat extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_HEARTBEAT = 0;
    public static final int MAVLINK_MSG_LENGTH = 9;
    public static final int MAVLINK_CRC_EXTRA = 50;
    private static final long serialVersionUID = MAVLINK_MSG_ID_HEARTBEAT;

    @Description("A bitfield for use for autopilot-specific flags")
    @Units("")
    public long custom_mode;
    @Description("Vehicle or component type. For a flight controller component the vehicle type (quadrotor, helicopter, etc.). For other components the component type (e.g. camera, gimbal, etc.). This should be used in preference to component id for identifying the component type.")
    @Units("")
    public short type;
    @Description("Autopilot type / class. Use MAV_AUTOPILOT_INVALID for components that are not flight controllers.")
    @Units("")
    public short autopilot;
    @Description("System mode bitmap.")
    @Units("")
    public short base_mode;
    @Description("System status flag.")
    @Units("")
    public short system_status;
    @Description("MAVLink version, not writable by user, gets added by protocol because of magic data type: uint8_t_mavlink_version")
    @Units("")
    public short mavlink_version;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_HEARTBEAT;
        packet.payload.putUnsignedInt(custom_mode);
        packet.payload.putUnsignedByte(type);
        packet.payload.putUnsignedByte(autopilot);
        packet.payload.putUnsignedByte(base_mode);
        packet.payload.putUnsignedByte(system_status);
        packet.payload.putUnsignedByte(mavlink_version);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.custom_mode = payload.getUnsignedInt();
        this.type = payload.getUnsignedByte();
        this.autopilot = payload.getUnsignedByte();
        this.base_mode = payload.getUnsignedByte();
        this.system_status = payload.getUnsignedByte();
        this.mavlink_version = payload.getUnsignedByte();
    }

    public msg_heartbeat() {
        this.msgid = MAVLINK_MSG_ID_HEARTBEAT;
    }

    public msg_heartbeat(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_HEARTBEAT;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_HEARTBEAT"; }
}

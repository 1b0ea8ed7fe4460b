// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message COMMAND_ACK (id 77), generated from the MAVLink message definitions. */
public class msg_command_ack extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_COMMAND_ACK = 77;
    public static final int MAVLINK_MSG_LENGTH = 10;
    public static final int MAVLINK_CRC_EXTRA = 143;
    private static final long serialVersionUID = MAVLINK_MSG_ID_COMMAND_ACK;

    @Description("Command ID (of acknowledged command).")
    @Units("")
    public int command;
    @Description("Result of command.")
    @Units("")
    public short result;
    @Description("The progress percentage when result is MAV_RESULT_IN_PROGRESS. Values: [0-100], or UINT8_MAX if the progress is unknown.")
    @Units("%")
    public short progress;
    @Description("Additional result information. Can be set with a command-specific enum containing command-specific error reasons for why the command might be denied. If used, the associated enum must be documented in the corresponding MAV_CMD (this enum should have a 0 value to indicate \"unused\" or \"unknown\").")
    @Units("")
    public int result_param2;
    @Description("System ID of the target recipient. This is the ID of the system that sent the command for which this COMMAND_ACK is an acknowledgement.")
    @Units("")
    public short target_system;
    @Description("Component ID of the target recipient. This is the ID of the system that sent the command for which this COMMAND_ACK is an acknowledgement.")
    @Units("")
    public short target_component;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_COMMAND_ACK;
        packet.payload.putUnsignedShort(command);
        packet.payload.putUnsignedByte(result);
        if (isMavlink2) packet.payload.putUnsignedByte(progress);
        if (isMavlink2) packet.payload.putInt(result_param2);
        if (isMavlink2) packet.payload.putUnsignedByte(target_system);
        if (isMavlink2) packet.payload.putUnsignedByte(target_component);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.command = payload.getUnsignedShort();
        this.result = payload.getUnsignedByte();
        if (isMavlink2) this.progress = payload.getUnsignedByte();
        if (isMavlink2) this.result_param2 = payload.getInt();
        if (isMavlink2) this.target_system = payload.getUnsignedByte();
        if (isMavlink2) this.target_component = payload.getUnsignedByte();
    }

    public msg_command_ack() {
        this.msgid = MAVLINK_MSG_ID_COMMAND_ACK;
    }

    public msg_command_ack(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_COMMAND_ACK;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * This stub does not override toString, so it inherits the base form of name, sysid and compid
     * only, unlike the library's message class, which also lists every field and its value.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_COMMAND_ACK"; }
}

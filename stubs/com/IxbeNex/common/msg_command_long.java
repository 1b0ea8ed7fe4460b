// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message COMMAND_LONG (id 76), generated from the MAVLink message definitions. */
public class msg_command_long extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_COMMAND_LONG = 76;
    public static final int MAVLINK_MSG_LENGTH = 33;
    public static final int MAVLINK_CRC_EXTRA = 152;
    private static final long serialVersionUID = MAVLINK_MSG_ID_COMMAND_LONG;

    @Description("Parameter 1 (for the specific command).")
    @Units("")
    public float param1;
    @Description("Parameter 2 (for the specific command).")
    @Units("")
    public float param2;
    @Description("Parameter 3 (for the specific command).")
    @Units("")
    public float param3;
    @Description("Parameter 4 (for the specific command).")
    @Units("")
    public float param4;
    @Description("Parameter 5 (for the specific command).")
    @Units("")
    public float param5;
    @Description("Parameter 6 (for the specific command).")
    @Units("")
    public float param6;
    @Description("Parameter 7 (for the specific command).")
    @Units("")
    public float param7;
    @Description("Command ID (of command to send).")
    @Units("")
    public int command;
    @Description("System which should execute the command")
    @Units("")
    public short target_system;
    @Description("Component which should execute the command, 0 for all components")
    @Units("")
    public short target_component;
    @Description("0: First transmission of this command. 1-255: Confirmation transmissions (e.g. for kill command)")
    @Units("")
    public short confirmation;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_COMMAND_LONG;
        packet.payload.putFloat(param1);
        packet.payload.putFloat(param2);
        packet.payload.putFloat(param3);
        packet.payload.putFloat(param4);
        packet.payload.putFloat(param5);
        packet.payload.putFloat(param6);
        packet.payload.putFloat(param7);
        packet.payload.putUnsignedShort(command);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        packet.payload.putUnsignedByte(confirmation);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.param1 = payload.getFloat();
        this.param2 = payload.getFloat();
        this.param3 = payload.getFloat();
        this.param4 = payload.getFloat();
        this.param5 = payload.getFloat();
        this.param6 = payload.getFloat();
        this.param7 = payload.getFloat();
        this.command = payload.getUnsignedShort();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
        this.confirmation = payload.getUnsignedByte();
    }

    public msg_command_long() {
        this.msgid = MAVLINK_MSG_ID_COMMAND_LONG;
    }

    public msg_command_long(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_COMMAND_LONG;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * Unlike the generated MAVLink Java class, which also overrides toString() to list the message
     * name, sysid, compid and every field, this stub has no toString(), so printing a message
     * shows only the inherited text.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_COMMAND_LONG"; }
}

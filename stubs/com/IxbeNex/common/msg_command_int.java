// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message COMMAND_INT (id 75), generated from the MAVLink message definitions. */
public class msg_command_int extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_COMMAND_INT = 75;
    public static final int MAVLINK_MSG_LENGTH = 35;
    public static final int MAVLINK_CRC_EXTRA = 158;
    private static final long serialVersionUID = MAVLINK_MSG_ID_COMMAND_INT;

    @Description("PARAM1, see MAV_CMD enum")
    @Units("")
    public float param1;
    @Description("PARAM2, see MAV_CMD enum")
    @Units("")
    public float param2;
    @Description("PARAM3, see MAV_CMD enum")
    @Units("")
    public float param3;
    @Description("PARAM4, see MAV_CMD enum")
    @Units("")
    public float param4;
    @Description("PARAM5 / local: x position in meters * 1e4, global: latitude in degrees * 10^7")
    @Units("")
    public int x;
    @Description("PARAM6 / local: y position in meters * 1e4, global: longitude in degrees * 10^7")
    @Units("")
    public int y;
    @Description("PARAM7 / z position: global: altitude in meters (relative or absolute, depending on frame).")
    @Units("")
    public float z;
    @Description("The scheduled action for the mission item.")
    @Units("")
    public int command;
    @Description("System ID")
    @Units("")
    public short target_system;
    @Description("Component ID")
    @Units("")
    public short target_component;
    @Description("The coordinate system of the COMMAND.")
    @Units("")
    public short frame;
    @Description("Not used.")
    @Units("")
    public short current;
    @Description("Not used (set 0).")
    @Units("")
    public short autocontinue;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_COMMAND_INT;
        packet.payload.putFloat(param1);
        packet.payload.putFloat(param2);
        packet.payload.putFloat(param3);
        packet.payload.putFloat(param4);
        packet.payload.putInt(x);
        packet.payload.putInt(y);
        packet.payload.putFloat(z);
        packet.payload.putUnsignedShort(command);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        packet.payload.putUnsignedByte(frame);
        packet.payload.putUnsignedByte(current);
        packet.payload.putUnsignedByte(autocontinue);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.param1 = payload.getFloat();
        this.param2 = payload.getFloat();
        this.param3 = payload.getFloat();
        this.param4 = payload.getFloat();
        this.x = payload.getInt();
        this.y = payload.getInt();
        this.z = payload.getFloat();
        this.command = payload.getUnsignedShort();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
        this.frame = payload.getUnsignedByte();
        this.current = payload.getUnsignedByte();
        this.autocontinue = payload.getUnsignedByte();
    }

    public msg_command_int() {
        this.msgid = MAVLINK_MSG_ID_COMMAND_INT;
    }

    public msg_command_int(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_COMMAND_INT;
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
    public String name() { return "MAVLINK_MSG_ID_COMMAND_INT"; }
}

// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message TUNNEL (id 385), generated from the MAVLink message definitions. */
public class msg_tunnel extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_TUNNEL = 385;
    public static final int MAVLINK_MSG_LENGTH = 133;
    public static final int MAVLINK_CRC_EXTRA = 147;
    private static final long serialVersionUID = MAVLINK_MSG_ID_TUNNEL;

    @Description("A code that identifies the content of the payload (0 for unknown, which is the default). If this code is less than 32768, it is a 'registered' payload type and the corresponding code should be added to the MAV_TUNNEL_PAYLOAD_TYPE enum. Software creators can register blocks of types as needed. Codes greater than 32767 are considered local experiments and should not be checked in to any widely distributed codebase.")
    @Units("")
    public int payload_type;
    @Description("System ID (can be 0 for broadcast, but this is discouraged)")
    @Units("")
    public short target_system;
    @Description("Component ID (can be 0 for broadcast, but this is discouraged)")
    @Units("")
    public short target_component;
    @Description("Length of the data transported in payload")
    @Units("")
    public short payload_length;
    @Description("Variable length payload. The payload length is defined by payload_length. The entire content of this block is opaque unless you understand the encoding specified by payload_type.")
    @Units("")
    public short[] payload = new short[128];

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_TUNNEL;
        packet.payload.putUnsignedShort(payload_type);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        packet.payload.putUnsignedByte(payload_length);
        for (int i = 0; i < payload.length; i++) packet.payload.putUnsignedByte(payload[i]);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.payload_type = payload.getUnsignedShort();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
        this.payload_length = payload.getUnsignedByte();
        for (int i = 0; i < this.payload.length; i++) this.payload[i] = payload.getUnsignedByte();
    }

    public msg_tunnel() {
        this.msgid = MAVLINK_MSG_ID_TUNNEL;
    }

    public msg_tunnel(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_TUNNEL;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_TUNNEL"; }
}

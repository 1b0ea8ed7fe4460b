// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message FILE_TRANSFER_PROTOCOL (id 110), generated from the MAVLink message definitions. */
public class msg_file_transfer_protocol extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_FILE_TRANSFER_PROTOCOL = 110;
    public static final int MAVLINK_MSG_LENGTH = 254;
    public static final int MAVLINK_CRC_EXTRA = 84;
    private static final long serialVersionUID = MAVLINK_MSG_ID_FILE_TRANSFER_PROTOCOL;

    @Description("Network ID (0 for broadcast)")
    @Units("")
    public short target_network;
    @Description("System ID (0 for broadcast)")
    @Units("")
    public short target_system;
    @Description("Component ID (0 for broadcast)")
    @Units("")
    public short target_component;
    @Description("Variable length payload. The length is defined by the remaining message length when subtracting the header and other fields. The content/format of this block is defined in https://mavlink.io/en/services/ftp.html.")
    @Units("")
    public short[] payload = new short[251];

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_FILE_TRANSFER_PROTOCOL;
        packet.payload.putUnsignedByte(target_network);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        for (int i = 0; i < payload.length; i++) packet.payload.putUnsignedByte(payload[i]);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.target_network = payload.getUnsignedByte();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
        for (int i = 0; i < this.payload.length; i++) this.payload[i] = payload.getUnsignedByte();
    }

    /**
     * The library class also has constructors taking every field; this stub has only this one and
     * the packet one.
     */
    public msg_file_transfer_protocol() {
        this.msgid = MAVLINK_MSG_ID_FILE_TRANSFER_PROTOCOL;
    }

    public msg_file_transfer_protocol(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_FILE_TRANSFER_PROTOCOL;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * Unlike the library class, this stub has no toString override.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_FILE_TRANSFER_PROTOCOL"; }
}

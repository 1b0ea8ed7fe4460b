// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message LINK_NODE_STATUS (id 8), generated from the MAVLink message definitions. */
public class msg_link_node_status extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_LINK_NODE_STATUS = 8;
    public static final int MAVLINK_MSG_LENGTH = 36;
    public static final int MAVLINK_CRC_EXTRA = 117;
    private static final long serialVersionUID = MAVLINK_MSG_ID_LINK_NODE_STATUS;

    @Description("Timestamp (time since system boot).")
    @Units("ms")
    public long timestamp;
    @Description("Transmit rate")
    @Units("bytes/s")
    public long tx_rate;
    @Description("Receive rate")
    @Units("bytes/s")
    public long rx_rate;
    @Description("Messages sent")
    @Units("")
    public long messages_sent;
    @Description("Messages received (estimated from counting seq)")
    @Units("")
    public long messages_received;
    @Description("Messages lost (estimated from counting seq)")
    @Units("")
    public long messages_lost;
    @Description("Number of bytes that could not be parsed correctly.")
    @Units("bytes")
    public int rx_parse_err;
    @Description("Transmit buffer overflows. This number wraps around as it reaches UINT16_MAX")
    @Units("bytes")
    public int tx_overflows;
    @Description("Receive buffer overflows. This number wraps around as it reaches UINT16_MAX")
    @Units("bytes")
    public int rx_overflows;
    @Description("Remaining free transmit buffer space")
    @Units("%")
    public short tx_buf;
    @Description("Remaining free receive buffer space")
    @Units("%")
    public short rx_buf;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_LINK_NODE_STATUS;
        packet.payload.putUnsignedLong(timestamp);
        packet.payload.putUnsignedInt(tx_rate);
        packet.payload.putUnsignedInt(rx_rate);
        packet.payload.putUnsignedInt(messages_sent);
        packet.payload.putUnsignedInt(messages_received);
        packet.payload.putUnsignedInt(messages_lost);
        packet.payload.putUnsignedShort(rx_parse_err);
        packet.payload.putUnsignedShort(tx_overflows);
        packet.payload.putUnsignedShort(rx_overflows);
        packet.payload.putUnsignedByte(tx_buf);
        packet.payload.putUnsignedByte(rx_buf);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.timestamp = payload.getUnsignedLong();
        this.tx_rate = payload.getUnsignedInt();
        this.rx_rate = payload.getUnsignedInt();
        this.messages_sent = payload.getUnsignedInt();
        this.messages_received = payload.getUnsignedInt();
        this.messages_lost = payload.getUnsignedInt();
        this.rx_parse_err = payload.getUnsignedShort();
        this.tx_overflows = payload.getUnsignedShort();
        this.rx_overflows = payload.getUnsignedShort();
        this.tx_buf = payload.getUnsignedByte();
        this.rx_buf = payload.getUnsignedByte();
    }

    public msg_link_node_status() {
        this.msgid = MAVLINK_MSG_ID_LINK_NODE_STATUS;
    }

    public msg_link_node_status(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_LINK_NODE_STATUS;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * Unlike the library class, this stub overrides no toString, so logging a message shows
     * Object's default class name and hash code instead of the library's listing of sysid, compid
     * and every field.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_LINK_NODE_STATUS"; }
}

// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message STATUSTEXT (id 253), generated from the MAVLink message definitions. */
public class msg_statustext extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_STATUSTEXT = 253;
    public static final int MAVLINK_MSG_LENGTH = 54;
    public static final int MAVLINK_CRC_EXTRA = 83;
    private static final long serialVersionUID = MAVLINK_MSG_ID_STATUSTEXT;

    @Description("Severity of status. Relies on the definitions within RFC-5424.")
    @Units("")
    public short severity;
    @Description("Status text message, without null termination character")
    @Units("")
    public byte[] text = new byte[50];
    @Description("Unique (opaque) identifier for this statustext message. May be used to reassemble a logical long-statustext message from a sequence of chunks. A value of zero indicates this is the only chunk in the sequence and the message can be emitted immediately.")
    @Units("")
    public int id;
    @Description("This chunk's sequence number; indexing is from zero. Any null character in the text field is taken to mean this was the last chunk.")
    @Units("")
    public short chunk_seq;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_STATUSTEXT;
        packet.payload.putUnsignedByte(severity);
        for (int i = 0; i < text.length; i++) packet.payload.putByte(text[i]);
        if (isMavlink2) packet.payload.putUnsignedShort(id);
        if (isMavlink2) packet.payload.putUnsignedByte(chunk_seq);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.severity = payload.getUnsignedByte();
        for (int i = 0; i < this.text.length; i++) this.text[i] = payload.getByte();
        if (isMavlink2) this.id = payload.getUnsignedShort();
        if (isMavlink2) this.chunk_seq = payload.getUnsignedByte();
    }

    public msg_statustext() {
        this.msgid = MAVLINK_MSG_ID_STATUSTEXT;
    }

    public msg_statustext(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_STATUSTEXT;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    public void setText(String str) {
        int len = Math.min(str.length(), 50);
        for (int i = 0; i < len; i++) text[i] = (byte) str.charAt(i);
        for (int i = len; i < 50; i++) text[i] = 0;
    }

    public String getText() {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < 50 && text[i] != 0; i++) buf.append((char) text[i]);
        return buf.toString();
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_STATUSTEXT"; }
}

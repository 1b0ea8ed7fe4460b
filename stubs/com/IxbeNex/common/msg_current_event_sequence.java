// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message CURRENT_EVENT_SEQUENCE (id 411), generated from the MAVLink message definitions. */
public class msg_current_event_sequence extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_CURRENT_EVENT_SEQUENCE = 411;
    public static final int MAVLINK_MSG_LENGTH = 3;
    public static final int MAVLINK_CRC_EXTRA = 106;
    private static final long serialVersionUID = MAVLINK_MSG_ID_CURRENT_EVENT_SEQUENCE;

    /**
     * Empty in this stub; the generated class carries this field's text from the MAVLink
     * definitions, as it does for flags.
     */
    @Description("")
    @Units("")
    public int sequence;
    @Description("")
    @Units("")
    public short flags;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_CURRENT_EVENT_SEQUENCE;
        packet.payload.putUnsignedShort(sequence);
        packet.payload.putUnsignedByte(flags);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.sequence = payload.getUnsignedShort();
        this.flags = payload.getUnsignedByte();
    }

    public msg_current_event_sequence() {
        this.msgid = MAVLINK_MSG_ID_CURRENT_EVENT_SEQUENCE;
    }

    public msg_current_event_sequence(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_CURRENT_EVENT_SEQUENCE;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * No toString() here, unlike the generated class, which lists every field.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_CURRENT_EVENT_SEQUENCE"; }
}

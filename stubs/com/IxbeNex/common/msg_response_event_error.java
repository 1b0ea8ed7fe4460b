// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message RESPONSE_EVENT_ERROR (id 413), generated from the MAVLink message definitions. */
public class msg_response_event_error extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_RESPONSE_EVENT_ERROR = 413;
    public static final int MAVLINK_MSG_LENGTH = 7;
    public static final int MAVLINK_CRC_EXTRA = 77;
    private static final long serialVersionUID = MAVLINK_MSG_ID_RESPONSE_EVENT_ERROR;

    /**
     * These Description annotations are empty in this stub, while the library's generated fields
     * carry the field descriptions from the message definitions.
     */
    @Description("")
    @Units("")
    public int sequence;
    @Description("")
    @Units("")
    public int sequence_oldest_available;
    @Description("")
    @Units("")
    public short target_system;
    @Description("")
    @Units("")
    public short target_component;
    @Description("")
    @Units("")
    public short reason;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_RESPONSE_EVENT_ERROR;
        packet.payload.putUnsignedShort(sequence);
        packet.payload.putUnsignedShort(sequence_oldest_available);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        packet.payload.putUnsignedByte(reason);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.sequence = payload.getUnsignedShort();
        this.sequence_oldest_available = payload.getUnsignedShort();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
        this.reason = payload.getUnsignedByte();
    }

    public msg_response_event_error() {
        this.msgid = MAVLINK_MSG_ID_RESPONSE_EVENT_ERROR;
    }

    public msg_response_event_error(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_RESPONSE_EVENT_ERROR;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * This stub overrides only name(), so printing a message uses the inherited toString; the
     * library's generated class also overrides toString to list sysid, compid and each field
     * value.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_RESPONSE_EVENT_ERROR"; }
}

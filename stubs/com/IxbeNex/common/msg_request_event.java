// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message REQUEST_EVENT (id 412), generated from the MAVLink message definitions. */
public class msg_request_event extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_REQUEST_EVENT = 412;
    public static final int MAVLINK_MSG_LENGTH = 6;
    public static final int MAVLINK_CRC_EXTRA = 33;
    private static final long serialVersionUID = MAVLINK_MSG_ID_REQUEST_EVENT;

    /**
     * These Description annotations are empty in this stub, while the library's generated fields
     * carry the field descriptions from the message definitions.
     */
    @Description("")
    @Units("")
    public int first_sequence;
    @Description("")
    @Units("")
    public int last_sequence;
    @Description("")
    @Units("")
    public short target_system;
    @Description("")
    @Units("")
    public short target_component;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_REQUEST_EVENT;
        packet.payload.putUnsignedShort(first_sequence);
        packet.payload.putUnsignedShort(last_sequence);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.first_sequence = payload.getUnsignedShort();
        this.last_sequence = payload.getUnsignedShort();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
    }

    public msg_request_event() {
        this.msgid = MAVLINK_MSG_ID_REQUEST_EVENT;
    }

    public msg_request_event(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_REQUEST_EVENT;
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
    public String name() { return "MAVLINK_MSG_ID_REQUEST_EVENT"; }
}

// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message EVENT (id 410), generated from the MAVLink message definitions. */
public class msg_event extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_EVENT = 410;
    public static final int MAVLINK_MSG_LENGTH = 53;
    public static final int MAVLINK_CRC_EXTRA = 160;
    private static final long serialVersionUID = MAVLINK_MSG_ID_EVENT;

    /**
     * Descriptions are empty here, unlike the library class, which carries each field's definition
     * text.
     */
    @Description("")
    @Units("")
    public long id;
    @Description("")
    @Units("")
    public long event_time_boot_ms;
    @Description("")
    @Units("")
    public int sequence;
    @Description("")
    @Units("")
    public short destination_component;
    @Description("")
    @Units("")
    public short destination_system;
    @Description("")
    @Units("")
    public short log_levels;
    @Description("")
    @Units("")
    public short[] arguments = new short[40];

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_EVENT;
        packet.payload.putUnsignedInt(id);
        packet.payload.putUnsignedInt(event_time_boot_ms);
        packet.payload.putUnsignedShort(sequence);
        packet.payload.putUnsignedByte(destination_component);
        packet.payload.putUnsignedByte(destination_system);
        packet.payload.putUnsignedByte(log_levels);
        for (int i = 0; i < arguments.length; i++) packet.payload.putUnsignedByte(arguments[i]);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.id = payload.getUnsignedInt();
        this.event_time_boot_ms = payload.getUnsignedInt();
        this.sequence = payload.getUnsignedShort();
        this.destination_component = payload.getUnsignedByte();
        this.destination_system = payload.getUnsignedByte();
        this.log_levels = payload.getUnsignedByte();
        for (int i = 0; i < this.arguments.length; i++) this.arguments[i] = payload.getUnsignedByte();
    }

    /**
     * The library class also has constructors taking every field; this stub has only this one and
     * the packet one.
     */
    public msg_event() {
        this.msgid = MAVLINK_MSG_ID_EVENT;
    }

    public msg_event(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_EVENT;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * Unlike the library class, this stub has no toString override.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_EVENT"; }
}

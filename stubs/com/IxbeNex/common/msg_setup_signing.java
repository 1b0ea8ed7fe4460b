// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message SETUP_SIGNING (id 256), generated from the MAVLink message definitions. */
public class msg_setup_signing extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_SETUP_SIGNING = 256;
    public static final int MAVLINK_MSG_LENGTH = 42;
    public static final int MAVLINK_CRC_EXTRA = 71;
    private static final long serialVersionUID = MAVLINK_MSG_ID_SETUP_SIGNING;

    @Description("initial timestamp")
    @Units("")
    public long initial_timestamp;
    @Description("system id of the target")
    @Units("")
    public short target_system;
    @Description("component ID of the target")
    @Units("")
    public short target_component;
    @Description("signing key")
    @Units("")
    public short[] secret_key = new short[32];

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_SETUP_SIGNING;
        packet.payload.putUnsignedLong(initial_timestamp);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        for (int i = 0; i < secret_key.length; i++) packet.payload.putUnsignedByte(secret_key[i]);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.initial_timestamp = payload.getUnsignedLong();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
        for (int i = 0; i < this.secret_key.length; i++) this.secret_key[i] = payload.getUnsignedByte();
    }

    public msg_setup_signing() {
        this.msgid = MAVLINK_MSG_ID_SETUP_SIGNING;
    }

    public msg_setup_signing(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_SETUP_SIGNING;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_SETUP_SIGNING"; }
}

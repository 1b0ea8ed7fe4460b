// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message EXTENDED_SYS_STATE (id 245), generated from the MAVLink message definitions. */
public class msg_extended_sys_state extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_EXTENDED_SYS_STATE = 245;
    public static final int MAVLINK_MSG_LENGTH = 2;
    public static final int MAVLINK_CRC_EXTRA = 130;
    private static final long serialVersionUID = MAVLINK_MSG_ID_EXTENDED_SYS_STATE;

    @Description("The VTOL state if applicable. Is set to MAV_VTOL_STATE_UNDEFINED if UAV is not in VTOL configuration.")
    @Units("")
    public short vtol_state;
    @Description("The landed state. Is set to MAV_LANDED_STATE_UNDEFINED if landed state is unknown.")
    @Units("")
    public short landed_state;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_EXTENDED_SYS_STATE;
        packet.payload.putUnsignedByte(vtol_state);
        packet.payload.putUnsignedByte(landed_state);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.vtol_state = payload.getUnsignedByte();
        this.landed_state = payload.getUnsignedByte();
    }

    /**
     * The library class also has constructors taking every field; this stub has only this one and
     * the packet one.
     */
    public msg_extended_sys_state() {
        this.msgid = MAVLINK_MSG_ID_EXTENDED_SYS_STATE;
    }

    public msg_extended_sys_state(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_EXTENDED_SYS_STATE;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * Unlike the library class, this stub has no toString override.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_EXTENDED_SYS_STATE"; }
}

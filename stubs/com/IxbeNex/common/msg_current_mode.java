// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message CURRENT_MODE (id 436), generated from the MAVLink message definitions. */
public class msg_current_mode extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_CURRENT_MODE = 436;
    public static final int MAVLINK_MSG_LENGTH = 9;
    public static final int MAVLINK_CRC_EXTRA = 193;
    private static final long serialVersionUID = MAVLINK_MSG_ID_CURRENT_MODE;

    @Description("A bitfield for use for autopilot-specific flags")
    @Units("")
    public long custom_mode;
    @Description("The custom_mode of the mode that was last commanded by the user (for example, with MAV_CMD_DO_SET_STANDARD_MODE, MAV_CMD_DO_SET_MODE or via RC). This should usually be the same as custom_mode. It will be different if the vehicle is unable to enter the intended mode, or has left that mode due to a failsafe condition. 0 indicates the intended custom mode is unknown/not supplied")
    @Units("")
    public long intended_custom_mode;
    @Description("Standard mode.")
    @Units("")
    public short standard_mode;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_CURRENT_MODE;
        packet.payload.putUnsignedInt(custom_mode);
        packet.payload.putUnsignedInt(intended_custom_mode);
        packet.payload.putUnsignedByte(standard_mode);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.custom_mode = payload.getUnsignedInt();
        this.intended_custom_mode = payload.getUnsignedInt();
        this.standard_mode = payload.getUnsignedByte();
    }

    public msg_current_mode() {
        this.msgid = MAVLINK_MSG_ID_CURRENT_MODE;
    }

    public msg_current_mode(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_CURRENT_MODE;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * Unlike the generated MAVLink Java class, this stub defines no toString() listing sysid,
     * compid and each field, so printing it gives only the inherited text.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_CURRENT_MODE"; }
}

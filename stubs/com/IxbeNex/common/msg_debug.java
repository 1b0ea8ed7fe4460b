// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message DEBUG (id 254), generated from the MAVLink message definitions. */
public class msg_debug extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_DEBUG = 254;
    public static final int MAVLINK_MSG_LENGTH = 9;
    public static final int MAVLINK_CRC_EXTRA = 46;
    private static final long serialVersionUID = MAVLINK_MSG_ID_DEBUG;

    @Description("Timestamp (time since system boot).")
    @Units("ms")
    public long time_boot_ms;
    @Description("DEBUG value")
    @Units("")
    public float value;
    @Description("index of debug variable")
    @Units("")
    public short ind;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_DEBUG;
        packet.payload.putUnsignedInt(time_boot_ms);
        packet.payload.putFloat(value);
        packet.payload.putUnsignedByte(ind);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_boot_ms = payload.getUnsignedInt();
        this.value = payload.getFloat();
        this.ind = payload.getUnsignedByte();
    }

    public msg_debug() {
        this.msgid = MAVLINK_MSG_ID_DEBUG;
    }

    public msg_debug(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_DEBUG;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * Unlike the generated MAVLink Java class, this stub has no toString() listing sysid, compid
     * and each field, so printing it gives only the inherited text.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_DEBUG"; }
}

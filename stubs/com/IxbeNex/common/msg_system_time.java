// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message SYSTEM_TIME (id 2), generated from the MAVLink message definitions. */
public class msg_system_time extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_SYSTEM_TIME = 2;
    public static final int MAVLINK_MSG_LENGTH = 12;
    public static final int MAVLINK_CRC_EXTRA = 137;
    private static final long serialVersionUID = MAVLINK_MSG_ID_SYSTEM_TIME;

    @Description("Timestamp (UNIX epoch time).")
    @Units("us")
    public long time_unix_usec;
    @Description("Timestamp (time since system boot).")
    @Units("ms")
    public long time_boot_ms;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_SYSTEM_TIME;
        packet.payload.putUnsignedLong(time_unix_usec);
        packet.payload.putUnsignedInt(time_boot_ms);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_unix_usec = payload.getUnsignedLong();
        this.time_boot_ms = payload.getUnsignedInt();
    }

    public msg_system_time() {
        this.msgid = MAVLINK_MSG_ID_SYSTEM_TIME;
    }

    public msg_system_time(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_SYSTEM_TIME;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_SYSTEM_TIME"; }
}

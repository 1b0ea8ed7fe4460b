// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message LOG_DATA (id 120), generated from the MAVLink message definitions. */
public class msg_log_data extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_LOG_DATA = 120;
    public static final int MAVLINK_MSG_LENGTH = 97;
    public static final int MAVLINK_CRC_EXTRA = 134;
    private static final long serialVersionUID = MAVLINK_MSG_ID_LOG_DATA;

    @Description("Offset into the log")
    @Units("")
    public long ofs;
    @Description("Log id (from LOG_ENTRY reply)")
    @Units("")
    public int id;
    @Description("Number of bytes (zero for end of log)")
    @Units("bytes")
    public short count;
    @Description("log data")
    @Units("")
    public short[] data = new short[90];

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_LOG_DATA;
        packet.payload.putUnsignedInt(ofs);
        packet.payload.putUnsignedShort(id);
        packet.payload.putUnsignedByte(count);
        for (int i = 0; i < data.length; i++) packet.payload.putUnsignedByte(data[i]);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.ofs = payload.getUnsignedInt();
        this.id = payload.getUnsignedShort();
        this.count = payload.getUnsignedByte();
        for (int i = 0; i < this.data.length; i++) this.data[i] = payload.getUnsignedByte();
    }

    public msg_log_data() {
        this.msgid = MAVLINK_MSG_ID_LOG_DATA;
    }

    public msg_log_data(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_LOG_DATA;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * Unlike the library class, this stub overrides no toString, so printing it gives Object's
     * default text instead of sysid, compid and the field values.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_LOG_DATA"; }
}

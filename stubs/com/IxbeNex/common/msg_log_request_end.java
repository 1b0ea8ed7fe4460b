// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message LOG_REQUEST_END (id 122), generated from the MAVLink message definitions. */
public class msg_log_request_end extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_LOG_REQUEST_END = 122;
    public static final int MAVLINK_MSG_LENGTH = 2;
    public static final int MAVLINK_CRC_EXTRA = 203;
    private static final long serialVersionUID = MAVLINK_MSG_ID_LOG_REQUEST_END;

    @Description("System ID")
    @Units("")
    public short target_system;
    @Description("Component ID")
    @Units("")
    public short target_component;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_LOG_REQUEST_END;
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
    }

    public msg_log_request_end() {
        this.msgid = MAVLINK_MSG_ID_LOG_REQUEST_END;
    }

    public msg_log_request_end(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_LOG_REQUEST_END;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * Unlike the library class, this stub overrides no toString, so printing it gives Object's
     * default text, not the field values.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_LOG_REQUEST_END"; }
}

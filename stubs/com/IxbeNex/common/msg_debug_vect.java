// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message DEBUG_VECT (id 250), generated from the MAVLink message definitions. */
public class msg_debug_vect extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_DEBUG_VECT = 250;
    public static final int MAVLINK_MSG_LENGTH = 30;
    public static final int MAVLINK_CRC_EXTRA = 49;
    private static final long serialVersionUID = MAVLINK_MSG_ID_DEBUG_VECT;

    @Description("Timestamp (UNIX Epoch time or time since system boot). The receiving end can infer timestamp format (since 1.1.1970 or since system boot) by checking for the magnitude of the number.")
    @Units("us")
    public long time_usec;
    @Description("x")
    @Units("")
    public float x;
    @Description("y")
    @Units("")
    public float y;
    @Description("z")
    @Units("")
    public float z;
    @Description("Name")
    @Units("")
    public byte[] name = new byte[10];

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_DEBUG_VECT;
        packet.payload.putUnsignedLong(time_usec);
        packet.payload.putFloat(x);
        packet.payload.putFloat(y);
        packet.payload.putFloat(z);
        for (int i = 0; i < name.length; i++) packet.payload.putByte(name[i]);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_usec = payload.getUnsignedLong();
        this.x = payload.getFloat();
        this.y = payload.getFloat();
        this.z = payload.getFloat();
        for (int i = 0; i < this.name.length; i++) this.name[i] = payload.getByte();
    }

    public msg_debug_vect() {
        this.msgid = MAVLINK_MSG_ID_DEBUG_VECT;
    }

    public msg_debug_vect(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_DEBUG_VECT;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    public void setName(String str) {
        int len = Math.min(str.length(), 10);
        for (int i = 0; i < len; i++) name[i] = (byte) str.charAt(i);
        for (int i = len; i < 10; i++) name[i] = 0;
    }

    public String getName() {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < 10 && name[i] != 0; i++) buf.append((char) name[i]);
        return buf.toString();
    }

    /**
     * Unlike the generated MAVLink Java class, this stub defines no toString() listing sysid,
     * compid and each field, so printing it gives only the inherited text.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_DEBUG_VECT"; }
}

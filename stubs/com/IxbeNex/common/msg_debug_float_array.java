// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message DEBUG_FLOAT_ARRAY (id 350), generated from the MAVLink message definitions. */
public class msg_debug_float_array extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_DEBUG_FLOAT_ARRAY = 350;
    public static final int MAVLINK_MSG_LENGTH = 252;
    public static final int MAVLINK_CRC_EXTRA = 232;
    private static final long serialVersionUID = MAVLINK_MSG_ID_DEBUG_FLOAT_ARRAY;

    @Description("Timestamp (UNIX Epoch time or time since system boot). The receiving end can infer timestamp format (since 1.1.1970 or since system boot) by checking for the magnitude of the number.")
    @Units("us")
    public long time_usec;
    @Description("Unique ID used to discriminate between arrays")
    @Units("")
    public int array_id;
    @Description("Name, for human-friendly display in a Ground Control Station")
    @Units("")
    public byte[] name = new byte[10];
    @Description("data")
    @Units("")
    public float[] data = new float[58];

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_DEBUG_FLOAT_ARRAY;
        packet.payload.putUnsignedLong(time_usec);
        packet.payload.putUnsignedShort(array_id);
        for (int i = 0; i < name.length; i++) packet.payload.putByte(name[i]);
        if (isMavlink2) for (int i = 0; i < data.length; i++) packet.payload.putFloat(data[i]);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_usec = payload.getUnsignedLong();
        this.array_id = payload.getUnsignedShort();
        for (int i = 0; i < this.name.length; i++) this.name[i] = payload.getByte();
        if (isMavlink2) for (int i = 0; i < this.data.length; i++) this.data[i] = payload.getFloat();
    }

    public msg_debug_float_array() {
        this.msgid = MAVLINK_MSG_ID_DEBUG_FLOAT_ARRAY;
    }

    public msg_debug_float_array(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_DEBUG_FLOAT_ARRAY;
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
    public String name() { return "MAVLINK_MSG_ID_DEBUG_FLOAT_ARRAY"; }
}

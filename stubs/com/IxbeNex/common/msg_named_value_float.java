// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message NAMED_VALUE_FLOAT (id 251), generated from the MAVLink message definitions. */
public class msg_named_value_float extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_NAMED_VALUE_FLOAT = 251;
    public static final int MAVLINK_MSG_LENGTH = 18;
    public static final int MAVLINK_CRC_EXTRA = 170;
    private static final long serialVersionUID = MAVLINK_MSG_ID_NAMED_VALUE_FLOAT;

    @Description("Timestamp (time since system boot).")
    @Units("ms")
    public long time_boot_ms;
    @Description("Floating point value")
    @Units("")
    public float value;
    @Description("Name of the debug variable")
    @Units("")
    public byte[] name = new byte[10];

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_NAMED_VALUE_FLOAT;
        packet.payload.putUnsignedInt(time_boot_ms);
        packet.payload.putFloat(value);
        for (int i = 0; i < name.length; i++) packet.payload.putByte(name[i]);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_boot_ms = payload.getUnsignedInt();
        this.value = payload.getFloat();
        for (int i = 0; i < this.name.length; i++) this.name[i] = payload.getByte();
    }

    public msg_named_value_float() {
        this.msgid = MAVLINK_MSG_ID_NAMED_VALUE_FLOAT;
    }

    public msg_named_value_float(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_NAMED_VALUE_FLOAT;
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

    @Override
    public String name() { return "MAVLINK_MSG_ID_NAMED_VALUE_FLOAT"; }
}

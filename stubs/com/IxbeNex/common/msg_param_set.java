// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message PARAM_SET (id 23), generated from the MAVLink message definitions. */
public class msg_param_set extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_PARAM_SET = 23;
    public static final int MAVLINK_MSG_LENGTH = 23;
    public static final int MAVLINK_CRC_EXTRA = 168;
    private static final long serialVersionUID = MAVLINK_MSG_ID_PARAM_SET;

    @Description("Onboard parameter value")
    @Units("")
    public float param_value;
    @Description("System ID")
    @Units("")
    public short target_system;
    @Description("Component ID")
    @Units("")
    public short target_component;
    @Description("Onboard parameter id, terminated by NULL if the length is less than 16 human-readable chars and WITHOUT null termination (NULL) byte if the length is exactly 16 chars - applications have to provide 16+1 bytes storage if the ID is stored as string")
    @Units("")
    public byte[] param_id = new byte[16];
    @Description("Onboard parameter type.")
    @Units("")
    public short param_type;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_PARAM_SET;
        packet.payload.putFloat(param_value);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        for (int i = 0; i < param_id.length; i++) packet.payload.putByte(param_id[i]);
        packet.payload.putUnsignedByte(param_type);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.param_value = payload.getFloat();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
        for (int i = 0; i < this.param_id.length; i++) this.param_id[i] = payload.getByte();
        this.param_type = payload.getUnsignedByte();
    }

    public msg_param_set() {
        this.msgid = MAVLINK_MSG_ID_PARAM_SET;
    }

    public msg_param_set(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_PARAM_SET;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    public void setParam_Id(String str) {
        int len = Math.min(str.length(), 16);
        for (int i = 0; i < len; i++) param_id[i] = (byte) str.charAt(i);
        for (int i = len; i < 16; i++) param_id[i] = 0;
    }

    public String getParam_Id() {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < 16 && param_id[i] != 0; i++) buf.append((char) param_id[i]);
        return buf.toString();
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_PARAM_SET"; }
}

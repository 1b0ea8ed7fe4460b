// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message PARAM_ERROR (id 345), generated from the MAVLink message definitions. */
public class msg_param_error extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_PARAM_ERROR = 345;
    public static final int MAVLINK_MSG_LENGTH = 21;
    public static final int MAVLINK_CRC_EXTRA = 209;
    private static final long serialVersionUID = MAVLINK_MSG_ID_PARAM_ERROR;

    @Description("Parameter index. Will be -1 if the param ID field should be used as an identifier (else the param id will be ignored)")
    @Units("")
    public short param_index;
    @Description("System ID")
    @Units("")
    public short target_system;
    @Description("Component ID")
    @Units("")
    public short target_component;
    @Description("Parameter id. Terminated by NULL if the length is less than 16 human-readable chars and WITHOUT null termination (NULL) byte if the length is exactly 16 chars")
    @Units("")
    public byte[] param_id = new byte[16];
    @Description("Error being returned to client.")
    @Units("")
    public short error;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_PARAM_ERROR;
        packet.payload.putShort(param_index);
        packet.payload.putUnsignedByte(target_system);
        packet.payload.putUnsignedByte(target_component);
        for (int i = 0; i < param_id.length; i++) packet.payload.putByte(param_id[i]);
        packet.payload.putUnsignedByte(error);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.param_index = payload.getShort();
        this.target_system = payload.getUnsignedByte();
        this.target_component = payload.getUnsignedByte();
        for (int i = 0; i < this.param_id.length; i++) this.param_id[i] = payload.getByte();
        this.error = payload.getUnsignedByte();
    }

    public msg_param_error() {
        this.msgid = MAVLINK_MSG_ID_PARAM_ERROR;
    }

    public msg_param_error(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_PARAM_ERROR;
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
    public String name() { return "MAVLINK_MSG_ID_PARAM_ERROR"; }
}

// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message ESC_STATUS (id 291), generated from the MAVLink message definitions. */
public class msg_esc_status extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_ESC_STATUS = 291;
    public static final int MAVLINK_MSG_LENGTH = 57;
    public static final int MAVLINK_CRC_EXTRA = 10;
    private static final long serialVersionUID = MAVLINK_MSG_ID_ESC_STATUS;

    /**
     * Descriptions and units are empty in this stub; the generated class fills them from the
     * definitions, for example rpm, V and A on rpm, voltage and current.
     */
    @Description("")
    @Units("")
    public long time_usec;
    @Description("")
    @Units("")
    public int[] rpm = new int[4];
    @Description("")
    @Units("")
    public float[] voltage = new float[4];
    @Description("")
    @Units("")
    public float[] current = new float[4];
    @Description("")
    @Units("")
    public short index;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_ESC_STATUS;
        packet.payload.putUnsignedLong(time_usec);
        for (int i = 0; i < rpm.length; i++) packet.payload.putInt(rpm[i]);
        for (int i = 0; i < voltage.length; i++) packet.payload.putFloat(voltage[i]);
        for (int i = 0; i < current.length; i++) packet.payload.putFloat(current[i]);
        packet.payload.putUnsignedByte(index);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_usec = payload.getUnsignedLong();
        for (int i = 0; i < this.rpm.length; i++) this.rpm[i] = payload.getInt();
        for (int i = 0; i < this.voltage.length; i++) this.voltage[i] = payload.getFloat();
        for (int i = 0; i < this.current.length; i++) this.current[i] = payload.getFloat();
        this.index = payload.getUnsignedByte();
    }

    public msg_esc_status() {
        this.msgid = MAVLINK_MSG_ID_ESC_STATUS;
    }

    public msg_esc_status(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_ESC_STATUS;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * No toString() here, unlike the generated class, which lists every field.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_ESC_STATUS"; }
}

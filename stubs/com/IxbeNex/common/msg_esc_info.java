// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message ESC_INFO (id 290), generated from the MAVLink message definitions. */
public class msg_esc_info extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_ESC_INFO = 290;
    public static final int MAVLINK_MSG_LENGTH = 46;
    public static final int MAVLINK_CRC_EXTRA = 251;
    private static final long serialVersionUID = MAVLINK_MSG_ID_ESC_INFO;

    @Description("")
    @Units("")
    public long time_usec;
    @Description("")
    @Units("")
    public long[] error_count = new long[4];
    @Description("")
    @Units("")
    public int counter;
    @Description("")
    @Units("")
    public int[] failure_flags = new int[4];
    @Description("Temperature of each ESC. INT16_MAX: if data not supplied by ESC.")
    @Units("cdegC")
    public short[] temperature = new short[4];
    @Description("")
    @Units("")
    public short index;
    @Description("")
    @Units("")
    public short count;
    @Description("")
    @Units("")
    public short connection_type;
    @Description("")
    @Units("")
    public short info;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_ESC_INFO;
        packet.payload.putUnsignedLong(time_usec);
        for (int i = 0; i < error_count.length; i++) packet.payload.putUnsignedInt(error_count[i]);
        packet.payload.putUnsignedShort(counter);
        for (int i = 0; i < failure_flags.length; i++) packet.payload.putUnsignedShort(failure_flags[i]);
        for (int i = 0; i < temperature.length; i++) packet.payload.putShort(temperature[i]);
        packet.payload.putUnsignedByte(index);
        packet.payload.putUnsignedByte(count);
        packet.payload.putUnsignedByte(connection_type);
        packet.payload.putUnsignedByte(info);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_usec = payload.getUnsignedLong();
        for (int i = 0; i < this.error_count.length; i++) this.error_count[i] = payload.getUnsignedInt();
        this.counter = payload.getUnsignedShort();
        for (int i = 0; i < this.failure_flags.length; i++) this.failure_flags[i] = payload.getUnsignedShort();
        for (int i = 0; i < this.temperature.length; i++) this.temperature[i] = payload.getShort();
        this.index = payload.getUnsignedByte();
        this.count = payload.getUnsignedByte();
        this.connection_type = payload.getUnsignedByte();
        this.info = payload.getUnsignedByte();
    }

    public msg_esc_info() {
        this.msgid = MAVLINK_MSG_ID_ESC_INFO;
    }

    public msg_esc_info(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_ESC_INFO;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * No toString() here, unlike the generated class, which lists sysid, compid and every field.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_ESC_INFO"; }
}

// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message SERIAL_CONTROL (id 126), generated from the MAVLink message definitions. */
public class msg_serial_control extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_SERIAL_CONTROL = 126;
    public static final int MAVLINK_MSG_LENGTH = 81;
    public static final int MAVLINK_CRC_EXTRA = 220;
    private static final long serialVersionUID = MAVLINK_MSG_ID_SERIAL_CONTROL;

    @Description("Baudrate of transfer. Zero means no change.")
    @Units("bits/s")
    public long baudrate;
    @Description("Timeout for reply data")
    @Units("ms")
    public int timeout;
    @Description("Serial control device type.")
    @Units("")
    public short device;
    @Description("Bitmap of serial control flags.")
    @Units("")
    public short flags;
    @Description("how many bytes in this transfer")
    @Units("bytes")
    public short count;
    @Description("serial data")
    @Units("")
    public short[] data = new short[70];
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
        packet.msgid = MAVLINK_MSG_ID_SERIAL_CONTROL;
        packet.payload.putUnsignedInt(baudrate);
        packet.payload.putUnsignedShort(timeout);
        packet.payload.putUnsignedByte(device);
        packet.payload.putUnsignedByte(flags);
        packet.payload.putUnsignedByte(count);
        for (int i = 0; i < data.length; i++) packet.payload.putUnsignedByte(data[i]);
        if (isMavlink2) packet.payload.putUnsignedByte(target_system);
        if (isMavlink2) packet.payload.putUnsignedByte(target_component);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.baudrate = payload.getUnsignedInt();
        this.timeout = payload.getUnsignedShort();
        this.device = payload.getUnsignedByte();
        this.flags = payload.getUnsignedByte();
        this.count = payload.getUnsignedByte();
        for (int i = 0; i < this.data.length; i++) this.data[i] = payload.getUnsignedByte();
        if (isMavlink2) this.target_system = payload.getUnsignedByte();
        if (isMavlink2) this.target_component = payload.getUnsignedByte();
    }

    public msg_serial_control() {
        this.msgid = MAVLINK_MSG_ID_SERIAL_CONTROL;
    }

    public msg_serial_control(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_SERIAL_CONTROL;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * This stub overrides only name(), so printing a message uses the inherited toString; the
     * library's generated class also overrides toString to list sysid, compid and each field
     * value.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_SERIAL_CONTROL"; }
}

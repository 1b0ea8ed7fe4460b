// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message RAW_IMU (id 27), generated from the MAVLink message definitions. */
public class msg_raw_imu extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_RAW_IMU = 27;
    public static final int MAVLINK_MSG_LENGTH = 29;
    public static final int MAVLINK_CRC_EXTRA = 144;
    private static final long serialVersionUID = MAVLINK_MSG_ID_RAW_IMU;

    @Description("Timestamp (UNIX Epoch time or time since system boot). The receiving end can infer timestamp format (since 1.1.1970 or since system boot) by checking for the magnitude of the number.")
    @Units("us")
    public long time_usec;
    @Description("X acceleration (raw)")
    @Units("")
    public short xacc;
    @Description("Y acceleration (raw)")
    @Units("")
    public short yacc;
    @Description("Z acceleration (raw)")
    @Units("")
    public short zacc;
    @Description("Angular speed around X axis (raw)")
    @Units("")
    public short xgyro;
    @Description("Angular speed around Y axis (raw)")
    @Units("")
    public short ygyro;
    @Description("Angular speed around Z axis (raw)")
    @Units("")
    public short zgyro;
    @Description("X Magnetic field (raw)")
    @Units("")
    public short xmag;
    @Description("Y Magnetic field (raw)")
    @Units("")
    public short ymag;
    @Description("Z Magnetic field (raw)")
    @Units("")
    public short zmag;
    @Description("Id. Ids are numbered from 0 and map to IMUs numbered from 1 (e.g. IMU1 will have a message with id=0)")
    @Units("")
    public short id;
    @Description("Temperature, 0: IMU does not provide temperature values. If the IMU is at 0C it must send 1 (0.01C).")
    @Units("cdegC")
    public short temperature;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_RAW_IMU;
        packet.payload.putUnsignedLong(time_usec);
        packet.payload.putShort(xacc);
        packet.payload.putShort(yacc);
        packet.payload.putShort(zacc);
        packet.payload.putShort(xgyro);
        packet.payload.putShort(ygyro);
        packet.payload.putShort(zgyro);
        packet.payload.putShort(xmag);
        packet.payload.putShort(ymag);
        packet.payload.putShort(zmag);
        if (isMavlink2) packet.payload.putUnsignedByte(id);
        if (isMavlink2) packet.payload.putShort(temperature);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_usec = payload.getUnsignedLong();
        this.xacc = payload.getShort();
        this.yacc = payload.getShort();
        this.zacc = payload.getShort();
        this.xgyro = payload.getShort();
        this.ygyro = payload.getShort();
        this.zgyro = payload.getShort();
        this.xmag = payload.getShort();
        this.ymag = payload.getShort();
        this.zmag = payload.getShort();
        if (isMavlink2) this.id = payload.getUnsignedByte();
        if (isMavlink2) this.temperature = payload.getShort();
    }

    public msg_raw_imu() {
        this.msgid = MAVLINK_MSG_ID_RAW_IMU;
    }

    public msg_raw_imu(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_RAW_IMU;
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
    public String name() { return "MAVLINK_MSG_ID_RAW_IMU"; }
}

// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message SCALED_IMU2 (id 116), generated from the MAVLink message definitions. */
public class msg_scaled_imu2 extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_SCALED_IMU2 = 116;
    public static final int MAVLINK_MSG_LENGTH = 24;
    public static final int MAVLINK_CRC_EXTRA = 76;
    private static final long serialVersionUID = MAVLINK_MSG_ID_SCALED_IMU2;

    @Description("Timestamp (time since system boot).")
    @Units("ms")
    public long time_boot_ms;
    @Description("X acceleration")
    @Units("mG")
    public short xacc;
    @Description("Y acceleration")
    @Units("mG")
    public short yacc;
    @Description("Z acceleration")
    @Units("mG")
    public short zacc;
    @Description("Angular speed around X axis")
    @Units("mrad/s")
    public short xgyro;
    @Description("Angular speed around Y axis")
    @Units("mrad/s")
    public short ygyro;
    @Description("Angular speed around Z axis")
    @Units("mrad/s")
    public short zgyro;
    @Description("X Magnetic field")
    @Units("mgauss")
    public short xmag;
    @Description("Y Magnetic field")
    @Units("mgauss")
    public short ymag;
    @Description("Z Magnetic field")
    @Units("mgauss")
    public short zmag;
    @Description("Temperature, 0: IMU does not provide temperature values. If the IMU is at 0C it must send 1 (0.01C).")
    @Units("cdegC")
    public short temperature;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_SCALED_IMU2;
        packet.payload.putUnsignedInt(time_boot_ms);
        packet.payload.putShort(xacc);
        packet.payload.putShort(yacc);
        packet.payload.putShort(zacc);
        packet.payload.putShort(xgyro);
        packet.payload.putShort(ygyro);
        packet.payload.putShort(zgyro);
        packet.payload.putShort(xmag);
        packet.payload.putShort(ymag);
        packet.payload.putShort(zmag);
        if (isMavlink2) packet.payload.putShort(temperature);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_boot_ms = payload.getUnsignedInt();
        this.xacc = payload.getShort();
        this.yacc = payload.getShort();
        this.zacc = payload.getShort();
        this.xgyro = payload.getShort();
        this.ygyro = payload.getShort();
        this.zgyro = payload.getShort();
        this.xmag = payload.getShort();
        this.ymag = payload.getShort();
        this.zmag = payload.getShort();
        if (isMavlink2) this.temperature = payload.getShort();
    }

    public msg_scaled_imu2() {
        this.msgid = MAVLINK_MSG_ID_SCALED_IMU2;
    }

    public msg_scaled_imu2(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_SCALED_IMU2;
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
    public String name() { return "MAVLINK_MSG_ID_SCALED_IMU2"; }
}

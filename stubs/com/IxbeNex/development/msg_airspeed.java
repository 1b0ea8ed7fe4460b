// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.development;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message AIRSPEED (id 295), generated from the MAVLink message definitions. */
public class msg_airspeed extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_AIRSPEED = 295;
    public static final int MAVLINK_MSG_LENGTH = 12;
    public static final int MAVLINK_CRC_EXTRA = 234;
    private static final long serialVersionUID = MAVLINK_MSG_ID_AIRSPEED;

    @Description("Calibrated airspeed (CAS).")
    @Units("m/s")
    public float airspeed;
    @Description("Raw differential pressure. NaN for value unknown/not supplied.")
    @Units("hPa")
    public float raw_press;
    @Description("Temperature. INT16_MAX for value unknown/not supplied.")
    @Units("cdegC")
    public short temperature;
    @Description("Sensor ID.")
    @Units("")
    public short id;
    @Description("Airspeed sensor flags.")
    @Units("")
    public short flags;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_AIRSPEED;
        packet.payload.putFloat(airspeed);
        packet.payload.putFloat(raw_press);
        packet.payload.putShort(temperature);
        packet.payload.putUnsignedByte(id);
        packet.payload.putUnsignedByte(flags);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.airspeed = payload.getFloat();
        this.raw_press = payload.getFloat();
        this.temperature = payload.getShort();
        this.id = payload.getUnsignedByte();
        this.flags = payload.getUnsignedByte();
    }

    public msg_airspeed() {
        this.msgid = MAVLINK_MSG_ID_AIRSPEED;
    }

    public msg_airspeed(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_AIRSPEED;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_AIRSPEED"; }
}

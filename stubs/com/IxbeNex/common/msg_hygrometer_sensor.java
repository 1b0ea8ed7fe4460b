// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message HYGROMETER_SENSOR (id 12920), generated from the MAVLink message definitions. */
public class msg_hygrometer_sensor extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_HYGROMETER_SENSOR = 12920;
    public static final int MAVLINK_MSG_LENGTH = 5;
    public static final int MAVLINK_CRC_EXTRA = 20;
    private static final long serialVersionUID = MAVLINK_MSG_ID_HYGROMETER_SENSOR;

    @Description("Temperature")
    @Units("cdegC")
    public short temperature;
    @Description("Humidity")
    @Units("c%")
    public int humidity;
    @Description("Hygrometer ID")
    @Units("")
    public short id;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_HYGROMETER_SENSOR;
        packet.payload.putShort(temperature);
        packet.payload.putUnsignedShort(humidity);
        packet.payload.putUnsignedByte(id);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.temperature = payload.getShort();
        this.humidity = payload.getUnsignedShort();
        this.id = payload.getUnsignedByte();
    }

    public msg_hygrometer_sensor() {
        this.msgid = MAVLINK_MSG_ID_HYGROMETER_SENSOR;
    }

    public msg_hygrometer_sensor(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_HYGROMETER_SENSOR;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * Unlike the library class, this stub overrides no toString, so printing it gives Object's
     * default text instead of sysid, compid and the field values.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_HYGROMETER_SENSOR"; }
}

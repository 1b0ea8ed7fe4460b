// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message VFR_HUD (id 74), generated from the MAVLink message definitions. */
public class msg_vfr_hud extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_VFR_HUD = 74;
    public static final int MAVLINK_MSG_LENGTH = 20;
    public static final int MAVLINK_CRC_EXTRA = 20;
    private static final long serialVersionUID = MAVLINK_MSG_ID_VFR_HUD;

    @Description("Vehicle speed in form appropriate for vehicle type. For standard aircraft this is typically calibrated airspeed (CAS) or indicated airspeed (IAS) - either of which can be used by a pilot to estimate stall speed.")
    @Units("m/s")
    public float airspeed;
    @Description("Current ground speed.")
    @Units("m/s")
    public float groundspeed;
    @Description("Current altitude (MSL).")
    @Units("m")
    public float alt;
    @Description("Current climb rate.")
    @Units("m/s")
    public float climb;
    @Description("Current heading in compass units (0-360, 0=north).")
    @Units("deg")
    public short heading;
    @Description("Current throttle setting (0 to 100).")
    @Units("%")
    public int throttle;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_VFR_HUD;
        packet.payload.putFloat(airspeed);
        packet.payload.putFloat(groundspeed);
        packet.payload.putFloat(alt);
        packet.payload.putFloat(climb);
        packet.payload.putShort(heading);
        packet.payload.putUnsignedShort(throttle);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.airspeed = payload.getFloat();
        this.groundspeed = payload.getFloat();
        this.alt = payload.getFloat();
        this.climb = payload.getFloat();
        this.heading = payload.getShort();
        this.throttle = payload.getUnsignedShort();
    }

    public msg_vfr_hud() {
        this.msgid = MAVLINK_MSG_ID_VFR_HUD;
    }

    public msg_vfr_hud(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_VFR_HUD;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_VFR_HUD"; }
}

// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message MANUAL_CONTROL (id 69), generated from the MAVLink message definitions. */
public class msg_manual_control extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_MANUAL_CONTROL = 69;
    public static final int MAVLINK_MSG_LENGTH = 30;
    public static final int MAVLINK_CRC_EXTRA = 243;
    private static final long serialVersionUID = MAVLINK_MSG_ID_MANUAL_CONTROL;

    @Description("X-axis, normalized to the range [-1000,1000]. A value of INT16_MAX indicates that this axis is invalid. Generally corresponds to forward(1000)-backward(-1000) movement on a joystick and the pitch of a vehicle.")
    @Units("")
    public short x;
    @Description("Y-axis, normalized to the range [-1000,1000]. A value of INT16_MAX indicates that this axis is invalid. Generally corresponds to left(-1000)-right(1000) movement on a joystick and the roll of a vehicle.")
    @Units("")
    public short y;
    @Description("Z-axis, normalized to the range [-1000,1000]. A value of INT16_MAX indicates that this axis is invalid. Generally corresponds to a separate slider movement with maximum being 1000 and minimum being -1000 on a joystick and the thrust of a vehicle. Positive values are positive thrust, negative values are negative thrust.")
    @Units("")
    public short z;
    @Description("R-axis, normalized to the range [-1000,1000]. A value of INT16_MAX indicates that this axis is invalid. Generally corresponds to a twisting of the joystick, with counter-clockwise being 1000 and clockwise being -1000, and the yaw of a vehicle.")
    @Units("")
    public short r;
    @Description("A bitfield corresponding to the joystick buttons' 0-15 current state, 1 for pressed, 0 for released. The lowest bit corresponds to Button 1.")
    @Units("")
    public int buttons;
    @Description("The system to be controlled.")
    @Units("")
    public short target;
    @Description("A bitfield corresponding to the joystick buttons' 16-31 current state, 1 for pressed, 0 for released. The lowest bit corresponds to Button 16.")
    @Units("")
    public int buttons2;
    @Description("Set bits to 1 to indicate which of the following extension fields contain valid data: bit 0: pitch, bit 1: roll, bit 2: aux1, bit 3: aux2, bit 4: aux3, bit 5: aux4, bit 6: aux5, bit 7: aux6")
    @Units("")
    public short enabled_extensions;
    @Description("Pitch-only-axis, normalized to the range [-1000,1000]. Generally corresponds to pitch on vehicles with additional degrees of freedom. Valid if bit 0 of enabled_extensions field is set. Set to 0 if invalid.")
    @Units("")
    public short s;
    @Description("Roll-only-axis, normalized to the range [-1000,1000]. Generally corresponds to roll on vehicles with additional degrees of freedom. Valid if bit 1 of enabled_extensions field is set. Set to 0 if invalid.")
    @Units("")
    public short t;
    @Description("Aux continuous input field 1. Normalized in the range [-1000,1000]. Purpose defined by recipient. Valid data if bit 2 of enabled_extensions field is set. 0 if bit 2 is unset.")
    @Units("")
    public short aux1;
    @Description("Aux continuous input field 2. Normalized in the range [-1000,1000]. Purpose defined by recipient. Valid data if bit 3 of enabled_extensions field is set. 0 if bit 3 is unset.")
    @Units("")
    public short aux2;
    @Description("Aux continuous input field 3. Normalized in the range [-1000,1000]. Purpose defined by recipient. Valid data if bit 4 of enabled_extensions field is set. 0 if bit 4 is unset.")
    @Units("")
    public short aux3;
    @Description("Aux continuous input field 4. Normalized in the range [-1000,1000]. Purpose defined by recipient. Valid data if bit 5 of enabled_extensions field is set. 0 if bit 5 is unset.")
    @Units("")
    public short aux4;
    @Description("Aux continuous input field 5. Normalized in the range [-1000,1000]. Purpose defined by recipient. Valid data if bit 6 of enabled_extensions field is set. 0 if bit 6 is unset.")
    @Units("")
    public short aux5;
    @Description("Aux continuous input field 6. Normalized in the range [-1000,1000]. Purpose defined by recipient. Valid data if bit 7 of enabled_extensions field is set. 0 if bit 7 is unset.")
    @Units("")
    public short aux6;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_MANUAL_CONTROL;
        packet.payload.putShort(x);
        packet.payload.putShort(y);
        packet.payload.putShort(z);
        packet.payload.putShort(r);
        packet.payload.putUnsignedShort(buttons);
        packet.payload.putUnsignedByte(target);
        if (isMavlink2) packet.payload.putUnsignedShort(buttons2);
        if (isMavlink2) packet.payload.putUnsignedByte(enabled_extensions);
        if (isMavlink2) packet.payload.putShort(s);
        if (isMavlink2) packet.payload.putShort(t);
        if (isMavlink2) packet.payload.putShort(aux1);
        if (isMavlink2) packet.payload.putShort(aux2);
        if (isMavlink2) packet.payload.putShort(aux3);
        if (isMavlink2) packet.payload.putShort(aux4);
        if (isMavlink2) packet.payload.putShort(aux5);
        if (isMavlink2) packet.payload.putShort(aux6);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.x = payload.getShort();
        this.y = payload.getShort();
        this.z = payload.getShort();
        this.r = payload.getShort();
        this.buttons = payload.getUnsignedShort();
        this.target = payload.getUnsignedByte();
        if (isMavlink2) this.buttons2 = payload.getUnsignedShort();
        if (isMavlink2) this.enabled_extensions = payload.getUnsignedByte();
        if (isMavlink2) this.s = payload.getShort();
        if (isMavlink2) this.t = payload.getShort();
        if (isMavlink2) this.aux1 = payload.getShort();
        if (isMavlink2) this.aux2 = payload.getShort();
        if (isMavlink2) this.aux3 = payload.getShort();
        if (isMavlink2) this.aux4 = payload.getShort();
        if (isMavlink2) this.aux5 = payload.getShort();
        if (isMavlink2) this.aux6 = payload.getShort();
    }

    public msg_manual_control() {
        this.msgid = MAVLINK_MSG_ID_MANUAL_CONTROL;
    }

    public msg_manual_control(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_MANUAL_CONTROL;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * Unlike the library class, this stub overrides no toString, so printing a message gives
     * Object's default class name and hash code rather than the library's text listing sysid,
     * compid, the axes, button fields and aux inputs.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_MANUAL_CONTROL"; }
}

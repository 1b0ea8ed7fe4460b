// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message SYS_STATUS (id 1), generated from the MAVLink message definitions. */
public class msg_sys_status extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_SYS_STATUS = 1;
    public static final int MAVLINK_MSG_LENGTH = 43;
    public static final int MAVLINK_CRC_EXTRA = 124;
    private static final long serialVersionUID = MAVLINK_MSG_ID_SYS_STATUS;

    @Description("Bitmap showing which onboard controllers and sensors are present. Value of 0: not present. Value of 1: present.")
    @Units("")
    public long onboard_control_sensors_present;
    @Description("Bitmap showing which onboard controllers and sensors are enabled: Value of 0: not enabled. Value of 1: enabled.")
    @Units("")
    public long onboard_control_sensors_enabled;
    @Description("Bitmap showing which onboard controllers and sensors have an error (or are operational). Value of 0: error. Value of 1: healthy.")
    @Units("")
    public long onboard_control_sensors_health;
    @Description("Maximum usage in percent of the mainloop time. Values: [0-1000] - should always be below 1000")
    @Units("d%")
    public int load;
    @Description("Battery voltage, UINT16_MAX: Voltage not sent by autopilot")
    @Units("mV")
    public int voltage_battery;
    @Description("Battery current, -1: Current not sent by autopilot")
    @Units("cA")
    public short current_battery;
    @Description("Communication drop rate, (UART, I2C, SPI, CAN), dropped packets on all links (packets that were corrupted on reception on the MAV)")
    @Units("c%")
    public int drop_rate_comm;
    @Description("Communication errors (UART, I2C, SPI, CAN), dropped packets on all links (packets that were corrupted on reception on the MAV)")
    @Units("")
    public int errors_comm;
    @Description("Autopilot-specific errors")
    @Units("")
    public int errors_count1;
    @Description("Autopilot-specific errors")
    @Units("")
    public int errors_count2;
    @Description("Autopilot-specific errors")
    @Units("")
    public int errors_count3;
    @Description("Autopilot-specific errors")
    @Units("")
    public int errors_count4;
    @Description("Battery energy remaining, -1: Battery remaining energy not sent by autopilot")
    @Units("%")
    public byte battery_remaining;
    @Description("Bitmap showing which onboard controllers and sensors are present. Value of 0: not present. Value of 1: present.")
    @Units("")
    public long onboard_control_sensors_present_extended;
    @Description("Bitmap showing which onboard controllers and sensors are enabled: Value of 0: not enabled. Value of 1: enabled.")
    @Units("")
    public long onboard_control_sensors_enabled_extended;
    @Description("Bitmap showing which onboard controllers and sensors have an error (or are operational). Value of 0: error. Value of 1: healthy.")
    @Units("")
    public long onboard_control_sensors_health_extended;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_SYS_STATUS;
        packet.payload.putUnsignedInt(onboard_control_sensors_present);
        packet.payload.putUnsignedInt(onboard_control_sensors_enabled);
        packet.payload.putUnsignedInt(onboard_control_sensors_health);
        packet.payload.putUnsignedShort(load);
        packet.payload.putUnsignedShort(voltage_battery);
        packet.payload.putShort(current_battery);
        packet.payload.putUnsignedShort(drop_rate_comm);
        packet.payload.putUnsignedShort(errors_comm);
        packet.payload.putUnsignedShort(errors_count1);
        packet.payload.putUnsignedShort(errors_count2);
        packet.payload.putUnsignedShort(errors_count3);
        packet.payload.putUnsignedShort(errors_count4);
        packet.payload.putByte(battery_remaining);
        if (isMavlink2) packet.payload.putUnsignedInt(onboard_control_sensors_present_extended);
        if (isMavlink2) packet.payload.putUnsignedInt(onboard_control_sensors_enabled_extended);
        if (isMavlink2) packet.payload.putUnsignedInt(onboard_control_sensors_health_extended);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.onboard_control_sensors_present = payload.getUnsignedInt();
        this.onboard_control_sensors_enabled = payload.getUnsignedInt();
        this.onboard_control_sensors_health = payload.getUnsignedInt();
        this.load = payload.getUnsignedShort();
        this.voltage_battery = payload.getUnsignedShort();
        this.current_battery = payload.getShort();
        this.drop_rate_comm = payload.getUnsignedShort();
        this.errors_comm = payload.getUnsignedShort();
        this.errors_count1 = payload.getUnsignedShort();
        this.errors_count2 = payload.getUnsignedShort();
        this.errors_count3 = payload.getUnsignedShort();
        this.errors_count4 = payload.getUnsignedShort();
        this.battery_remaining = payload.getByte();
        if (isMavlink2) this.onboard_control_sensors_present_extended = payload.getUnsignedInt();
        if (isMavlink2) this.onboard_control_sensors_enabled_extended = payload.getUnsignedInt();
        if (isMavlink2) this.onboard_control_sensors_health_extended = payload.getUnsignedInt();
    }

    public msg_sys_status() {
        this.msgid = MAVLINK_MSG_ID_SYS_STATUS;
    }

    public msg_sys_status(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_SYS_STATUS;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_SYS_STATUS"; }
}

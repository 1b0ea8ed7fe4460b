// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message BATTERY_STATUS (id 147), generated from the MAVLink message definitions. */
public class msg_battery_status extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_BATTERY_STATUS = 147;
    public static final int MAVLINK_MSG_LENGTH = 54;
    public static final int MAVLINK_CRC_EXTRA = 154;
    private static final long serialVersionUID = MAVLINK_MSG_ID_BATTERY_STATUS;

    @Description("Consumed charge, -1: autopilot does not provide consumption estimate")
    @Units("mAh")
    public int current_consumed;
    @Description("Consumed energy, -1: autopilot does not provide energy consumption estimate")
    @Units("hJ")
    public int energy_consumed;
    @Description("Temperature of the battery. INT16_MAX for unknown temperature.")
    @Units("cdegC")
    public short temperature;
    @Description("Battery voltage of cells 1 to 10 (see voltages_ext for cells 11-14). Cells in this field above the valid cell count for this battery should have the UINT16_MAX value. If individual cell voltages are unknown or not measured for this battery, then the overall battery voltage should be filled in cell 0, with all others set to UINT16_MAX. If the voltage of the battery is greater than (UINT16_MAX - 1), then cell 0 should be set to (UINT16_MAX - 1), and cell 1 to the remaining voltage. This can be extended to multiple cells if the total voltage is greater than 2 * (UINT16_MAX - 1).")
    @Units("mV")
    public int[] voltages = new int[10];
    @Description("Battery current, -1: autopilot does not measure the current")
    @Units("cA")
    public short current_battery;
    @Description("Battery ID")
    @Units("")
    public short id;
    @Description("Function of the battery")
    @Units("")
    public short battery_function;
    @Description("Type (chemistry) of the battery")
    @Units("")
    public short type;
    @Description("Remaining battery energy. Values: [0-100], -1: autopilot does not estimate the remaining battery.")
    @Units("%")
    public byte battery_remaining;
    @Description("Remaining battery time, 0: autopilot does not provide remaining battery time estimate")
    @Units("s")
    public int time_remaining;
    @Description("State for extent of discharge, provided by autopilot for warning or external reactions")
    @Units("")
    public short charge_state;
    @Description("Battery voltages for cells 11 to 14. Cells above the valid cell count for this battery should have a value of 0, where zero indicates not supported (note, this is different than for the voltages field and allows empty byte truncation). If the measured value is 0 then 1 should be sent instead.")
    @Units("mV")
    public int[] voltages_ext = new int[4];
    @Description("Battery mode. Default (0) is that battery mode reporting is not supported or battery is in normal-use mode.")
    @Units("")
    public short mode;
    @Description("Fault/health indications. These should be set when charge_state is MAV_BATTERY_CHARGE_STATE_FAILED or MAV_BATTERY_CHARGE_STATE_UNHEALTHY (if not, fault reporting is not supported).")
    @Units("")
    public long fault_bitmask;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_BATTERY_STATUS;
        packet.payload.putInt(current_consumed);
        packet.payload.putInt(energy_consumed);
        packet.payload.putShort(temperature);
        for (int i = 0; i < voltages.length; i++) packet.payload.putUnsignedShort(voltages[i]);
        packet.payload.putShort(current_battery);
        packet.payload.putUnsignedByte(id);
        packet.payload.putUnsignedByte(battery_function);
        packet.payload.putUnsignedByte(type);
        packet.payload.putByte(battery_remaining);
        if (isMavlink2) packet.payload.putInt(time_remaining);
        if (isMavlink2) packet.payload.putUnsignedByte(charge_state);
        if (isMavlink2) for (int i = 0; i < voltages_ext.length; i++) packet.payload.putUnsignedShort(voltages_ext[i]);
        if (isMavlink2) packet.payload.putUnsignedByte(mode);
        if (isMavlink2) packet.payload.putUnsignedInt(fault_bitmask);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.current_consumed = payload.getInt();
        this.energy_consumed = payload.getInt();
        this.temperature = payload.getShort();
        for (int i = 0; i < this.voltages.length; i++) this.voltages[i] = payload.getUnsignedShort();
        this.current_battery = payload.getShort();
        this.id = payload.getUnsignedByte();
        this.battery_function = payload.getUnsignedByte();
        this.type = payload.getUnsignedByte();
        this.battery_remaining = payload.getByte();
        if (isMavlink2) this.time_remaining = payload.getInt();
        if (isMavlink2) this.charge_state = payload.getUnsignedByte();
        if (isMavlink2) for (int i = 0; i < this.voltages_ext.length; i++) this.voltages_ext[i] = payload.getUnsignedShort();
        if (isMavlink2) this.mode = payload.getUnsignedByte();
        if (isMavlink2) this.fault_bitmask = payload.getUnsignedInt();
    }

    public msg_battery_status() {
        this.msgid = MAVLINK_MSG_ID_BATTERY_STATUS;
    }

    public msg_battery_status(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_BATTERY_STATUS;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * This stub does not override toString, so it inherits the base form of name, sysid and compid
     * only, unlike the library's message class, which also lists every field and its value.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_BATTERY_STATUS"; }
}

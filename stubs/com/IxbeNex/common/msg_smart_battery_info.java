// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message SMART_BATTERY_INFO (id 370), generated from the MAVLink message definitions. */
public class msg_smart_battery_info extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_SMART_BATTERY_INFO = 370;
    public static final int MAVLINK_MSG_LENGTH = 109;
    public static final int MAVLINK_CRC_EXTRA = 75;
    private static final long serialVersionUID = MAVLINK_MSG_ID_SMART_BATTERY_INFO;

    @Description("Capacity when full according to manufacturer, -1: field not provided.")
    @Units("mAh")
    public int capacity_full_specification;
    @Description("Capacity when full (accounting for battery degradation), -1: field not provided.")
    @Units("mAh")
    public int capacity_full;
    @Description("Charge/discharge cycle count. UINT16_MAX: field not provided.")
    @Units("")
    public int cycle_count;
    @Description("Battery weight. 0: field not provided.")
    @Units("g")
    public int weight;
    @Description("Minimum per-cell voltage when discharging. If not supplied set to UINT16_MAX value.")
    @Units("mV")
    public int discharge_minimum_voltage;
    @Description("Minimum per-cell voltage when charging. If not supplied set to UINT16_MAX value.")
    @Units("mV")
    public int charging_minimum_voltage;
    @Description("Minimum per-cell voltage when resting. If not supplied set to UINT16_MAX value.")
    @Units("mV")
    public int resting_minimum_voltage;
    @Description("Battery ID")
    @Units("")
    public short id;
    @Description("Function of the battery")
    @Units("")
    public short battery_function;
    @Description("Type (chemistry) of the battery")
    @Units("")
    public short type;
    @Description("Serial number in ASCII characters, 0 terminated. All 0: field not provided.")
    @Units("")
    public byte[] serial_number = new byte[16];
    @Description("Static device name in ASCII characters, 0 terminated. All 0: field not provided. Encode as manufacturer name then product name separated using an underscore.")
    @Units("")
    public byte[] device_name = new byte[50];
    @Description("Maximum per-cell voltage when charged. 0: field not provided.")
    @Units("mV")
    public int charging_maximum_voltage;
    @Description("Number of battery cells in series. 0: field not provided.")
    @Units("")
    public short cells_in_series;
    @Description("Maximum pack discharge current. 0: field not provided.")
    @Units("mA")
    public long discharge_maximum_current;
    @Description("Maximum pack discharge burst current. 0: field not provided.")
    @Units("mA")
    public long discharge_maximum_burst_current;
    @Description("Manufacture date (DD/MM/YYYY) in ASCII characters, 0 terminated. All 0: field not provided.")
    @Units("")
    public byte[] manufacture_date = new byte[11];

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_SMART_BATTERY_INFO;
        packet.payload.putInt(capacity_full_specification);
        packet.payload.putInt(capacity_full);
        packet.payload.putUnsignedShort(cycle_count);
        packet.payload.putUnsignedShort(weight);
        packet.payload.putUnsignedShort(discharge_minimum_voltage);
        packet.payload.putUnsignedShort(charging_minimum_voltage);
        packet.payload.putUnsignedShort(resting_minimum_voltage);
        packet.payload.putUnsignedByte(id);
        packet.payload.putUnsignedByte(battery_function);
        packet.payload.putUnsignedByte(type);
        for (int i = 0; i < serial_number.length; i++) packet.payload.putByte(serial_number[i]);
        for (int i = 0; i < device_name.length; i++) packet.payload.putByte(device_name[i]);
        if (isMavlink2) packet.payload.putUnsignedShort(charging_maximum_voltage);
        if (isMavlink2) packet.payload.putUnsignedByte(cells_in_series);
        if (isMavlink2) packet.payload.putUnsignedInt(discharge_maximum_current);
        if (isMavlink2) packet.payload.putUnsignedInt(discharge_maximum_burst_current);
        if (isMavlink2) for (int i = 0; i < manufacture_date.length; i++) packet.payload.putByte(manufacture_date[i]);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.capacity_full_specification = payload.getInt();
        this.capacity_full = payload.getInt();
        this.cycle_count = payload.getUnsignedShort();
        this.weight = payload.getUnsignedShort();
        this.discharge_minimum_voltage = payload.getUnsignedShort();
        this.charging_minimum_voltage = payload.getUnsignedShort();
        this.resting_minimum_voltage = payload.getUnsignedShort();
        this.id = payload.getUnsignedByte();
        this.battery_function = payload.getUnsignedByte();
        this.type = payload.getUnsignedByte();
        for (int i = 0; i < this.serial_number.length; i++) this.serial_number[i] = payload.getByte();
        for (int i = 0; i < this.device_name.length; i++) this.device_name[i] = payload.getByte();
        if (isMavlink2) this.charging_maximum_voltage = payload.getUnsignedShort();
        if (isMavlink2) this.cells_in_series = payload.getUnsignedByte();
        if (isMavlink2) this.discharge_maximum_current = payload.getUnsignedInt();
        if (isMavlink2) this.discharge_maximum_burst_current = payload.getUnsignedInt();
        if (isMavlink2) for (int i = 0; i < this.manufacture_date.length; i++) this.manufacture_date[i] = payload.getByte();
    }

    public msg_smart_battery_info() {
        this.msgid = MAVLINK_MSG_ID_SMART_BATTERY_INFO;
    }

    public msg_smart_battery_info(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_SMART_BATTERY_INFO;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    public void setSerial_Number(String str) {
        int len = Math.min(str.length(), 16);
        for (int i = 0; i < len; i++) serial_number[i] = (byte) str.charAt(i);
        for (int i = len; i < 16; i++) serial_number[i] = 0;
    }

    public String getSerial_Number() {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < 16 && serial_number[i] != 0; i++) buf.append((char) serial_number[i]);
        return buf.toString();
    }

    public void setDevice_Name(String str) {
        int len = Math.min(str.length(), 50);
        for (int i = 0; i < len; i++) device_name[i] = (byte) str.charAt(i);
        for (int i = len; i < 50; i++) device_name[i] = 0;
    }

    public String getDevice_Name() {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < 50 && device_name[i] != 0; i++) buf.append((char) device_name[i]);
        return buf.toString();
    }

    public void setManufacture_Date(String str) {
        int len = Math.min(str.length(), 11);
        for (int i = 0; i < len; i++) manufacture_date[i] = (byte) str.charAt(i);
        for (int i = len; i < 11; i++) manufacture_date[i] = 0;
    }

    public String getManufacture_Date() {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < 11 && manufacture_date[i] != 0; i++) buf.append((char) manufacture_date[i]);
        return buf.toString();
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_SMART_BATTERY_INFO"; }
}

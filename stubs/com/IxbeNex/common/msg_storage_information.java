// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message STORAGE_INFORMATION (id 261), generated from the MAVLink message definitions. */
public class msg_storage_information extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_STORAGE_INFORMATION = 261;
    public static final int MAVLINK_MSG_LENGTH = 61;
    public static final int MAVLINK_CRC_EXTRA = 179;
    private static final long serialVersionUID = MAVLINK_MSG_ID_STORAGE_INFORMATION;

    @Description("Timestamp (time since system boot).")
    @Units("ms")
    public long time_boot_ms;
    @Description("Total capacity. If storage is not ready (STORAGE_STATUS_READY) value will be ignored.")
    @Units("MiB")
    public float total_capacity;
    @Description("Used capacity. If storage is not ready (STORAGE_STATUS_READY) value will be ignored.")
    @Units("MiB")
    public float used_capacity;
    @Description("Available storage capacity. If storage is not ready (STORAGE_STATUS_READY) value will be ignored.")
    @Units("MiB")
    public float available_capacity;
    @Description("Read speed.")
    @Units("MiB/s")
    public float read_speed;
    @Description("Write speed.")
    @Units("MiB/s")
    public float write_speed;
    @Description("Storage ID (1 for first, 2 for second, etc.)")
    @Units("")
    public short storage_id;
    @Description("Number of storage devices")
    @Units("")
    public short storage_count;
    @Description("Status of storage")
    @Units("")
    public short status;
    @Description("Type of storage")
    @Units("")
    public short type;
    @Description("Textual storage name to be used in UI (microSD 1, Internal Memory, etc.) This is a NULL terminated string. If it is exactly 32 characters long, add a terminating NULL. If this string is empty, the generic type is shown to the user.")
    @Units("")
    public byte[] name = new byte[32];
    @Description("Flags indicating whether this instance is preferred storage for photos, videos, etc. Note: Implementations should initially set the flags on the system-default storage id used for saving media (if possible/supported). This setting can then be overridden using MAV_CMD_SET_STORAGE_USAGE. If the media usage flags are not set, a GCS may assume storage ID 1 is the default storage for all media types.")
    @Units("")
    public short storage_usage;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_STORAGE_INFORMATION;
        packet.payload.putUnsignedInt(time_boot_ms);
        packet.payload.putFloat(total_capacity);
        packet.payload.putFloat(used_capacity);
        packet.payload.putFloat(available_capacity);
        packet.payload.putFloat(read_speed);
        packet.payload.putFloat(write_speed);
        packet.payload.putUnsignedByte(storage_id);
        packet.payload.putUnsignedByte(storage_count);
        packet.payload.putUnsignedByte(status);
        if (isMavlink2) packet.payload.putUnsignedByte(type);
        if (isMavlink2) for (int i = 0; i < name.length; i++) packet.payload.putByte(name[i]);
        if (isMavlink2) packet.payload.putUnsignedByte(storage_usage);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_boot_ms = payload.getUnsignedInt();
        this.total_capacity = payload.getFloat();
        this.used_capacity = payload.getFloat();
        this.available_capacity = payload.getFloat();
        this.read_speed = payload.getFloat();
        this.write_speed = payload.getFloat();
        this.storage_id = payload.getUnsignedByte();
        this.storage_count = payload.getUnsignedByte();
        this.status = payload.getUnsignedByte();
        if (isMavlink2) this.type = payload.getUnsignedByte();
        if (isMavlink2) for (int i = 0; i < this.name.length; i++) this.name[i] = payload.getByte();
        if (isMavlink2) this.storage_usage = payload.getUnsignedByte();
    }

    public msg_storage_information() {
        this.msgid = MAVLINK_MSG_ID_STORAGE_INFORMATION;
    }

    public msg_storage_information(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_STORAGE_INFORMATION;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    public void setName(String str) {
        int len = Math.min(str.length(), 32);
        for (int i = 0; i < len; i++) name[i] = (byte) str.charAt(i);
        for (int i = len; i < 32; i++) name[i] = 0;
    }

    public String getName() {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < 32 && name[i] != 0; i++) buf.append((char) name[i]);
        return buf.toString();
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_STORAGE_INFORMATION"; }
}

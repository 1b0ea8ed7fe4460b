// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message COMPONENT_METADATA (id 397), generated from the MAVLink message definitions. */
public class msg_component_metadata extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_COMPONENT_METADATA = 397;
    public static final int MAVLINK_MSG_LENGTH = 108;
    public static final int MAVLINK_CRC_EXTRA = 182;
    private static final long serialVersionUID = MAVLINK_MSG_ID_COMPONENT_METADATA;

    @Description("Timestamp (time since system boot).")
    @Units("ms")
    public long time_boot_ms;
    @Description("CRC32 of the general metadata file.")
    @Units("")
    public long file_crc;
    @Description("MAVLink FTP URI for the general metadata file (COMP_METADATA_TYPE_GENERAL), which may be compressed with xz.")
    @Units("")
    public byte[] uri = new byte[100];

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_COMPONENT_METADATA;
        packet.payload.putUnsignedInt(time_boot_ms);
        packet.payload.putUnsignedInt(file_crc);
        for (int i = 0; i < uri.length; i++) packet.payload.putByte(uri[i]);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_boot_ms = payload.getUnsignedInt();
        this.file_crc = payload.getUnsignedInt();
        for (int i = 0; i < this.uri.length; i++) this.uri[i] = payload.getByte();
    }

    public msg_component_metadata() {
        this.msgid = MAVLINK_MSG_ID_COMPONENT_METADATA;
    }

    public msg_component_metadata(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_COMPONENT_METADATA;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    public void setUri(String str) {
        int len = Math.min(str.length(), 100);
        for (int i = 0; i < len; i++) uri[i] = (byte) str.charAt(i);
        for (int i = len; i < 100; i++) uri[i] = 0;
    }

    public String getUri() {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < 100 && uri[i] != 0; i++) buf.append((char) uri[i]);
        return buf.toString();
    }

    /**
     * Unlike the generated MAVLink Java class, this stub defines no toString() listing sysid,
     * compid and each field, so printing it gives only the inherited text.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_COMPONENT_METADATA"; }
}

/*
 * Carries one MGRS grid reference for a selected point as a fixed 37-byte MAVLink payload with
 * message id 51000. Fields come from the value constructors, from setText for the text form, or
 * from the packet constructor, which decodes an incoming payload through unpack. pack and unpack
 * walk the fields in the same order: the three 32-bit values, then the single bytes, then the two
 * arrays. The two methods must therefore change together.
 */
package com.IxbeNex.drt;

import app.playback.PlayerUtils;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/**
 * Selected-point MGRS coordinate.
 */
public class msg_drt_mgrs extends MAVLinkMessage {
    public static final int MAVLINK_MSG_ID_DRT_MGRS = 51000;
    /**
     * The payload size is three uint32 fields (12), three uint8 fields (3), the 2-byte square and
     * the 20-byte text, which makes 37.
     */
    public static final int MAVLINK_MSG_LENGTH = 37;
    private static final long serialVersionUID = MAVLINK_MSG_ID_DRT_MGRS;

    /**
     * Java has no unsigned types, so the uint32 fields are held in long and the uint8 fields in
     * short, keeping the full unsigned range positive.
     */
    @Description("Publication time since system boot.") @Units("ms")
    public long time_boot_ms;

    @Description("Easting within the 100 km square (0..99999).") @Units("m")
    public long easting;

    @Description("Northing within the 100 km square (0..99999).") @Units("m")
    public long northing;

    @Description("1 if the coordinate is valid, otherwise 0.") @Units("")
    public short valid;

    @Description("UTM zone (1..60).") @Units("")
    public short zone;

    @Description("ASCII latitude band (C..X excluding I/O).") @Units("")
    public short band;

    @Description("Two ASCII characters identifying the 100 km square.") @Units("")
    public short square[];

    @Description("NUL-terminated ASCII MGRS with four fields, for example 52S CG 21424 59640.") @Units("")
    public byte text[];

    /**
     * Allocates both arrays at their wire lengths, so that setText, getText and unpack can index
     * them.
     */
    public msg_drt_mgrs() {
        this.square = new short[2];
        this.text = new byte[20];
        msgid = MAVLINK_MSG_ID_DRT_MGRS;
    }

    /**
     * The arrays are stored by reference, not copied. pack writes exactly as many bytes as they
     * hold, so they need lengths 2 and 20 to fill 37 bytes.
     */
    public msg_drt_mgrs(long time_boot_ms, long easting, long northing, short valid, short zone, short band,
                        short[] square, byte[] text) {
        msgid = MAVLINK_MSG_ID_DRT_MGRS;
        this.time_boot_ms = time_boot_ms;
        this.easting = easting;
        this.northing = northing;
        this.valid = valid;
        this.zone = zone;
        this.band = band;
        this.square = square;
        this.text = text;
    }

    public msg_drt_mgrs(long time_boot_ms, long easting, long northing, short valid, short zone, short band,
                        short[] square, byte[] text, int sourceSystem, int sourceComponent, boolean isMavlink2) {
        msgid = MAVLINK_MSG_ID_DRT_MGRS;
        this.sysid = sourceSystem;
        this.compid = sourceComponent;
        this.isMavlink2 = isMavlink2;
        this.time_boot_ms = time_boot_ms;
        this.easting = easting;
        this.northing = northing;
        this.valid = valid;
        this.zone = zone;
        this.band = band;
        this.square = square;
        this.text = text;
    }

    /**
     * The arrays must exist before unpack runs, because its loops take their bounds from
     * square.length and text.length.
     */
    public msg_drt_mgrs(MAVLinkPacket packet) {
        this.square = new short[2];
        this.text = new byte[20];
        msgid = MAVLINK_MSG_ID_DRT_MGRS;
        this.sysid = packet.sysid;
        this.compid = packet.compid;
        this.isMavlink2 = packet.isMavlink2;
        unpack(packet.payload);
    }

    @Override
    public String name() {
        return "MAVLINK_MSG_ID_DRT_MGRS";
    }

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_DRT_MGRS;
        packet.payload.putUnsignedInt(time_boot_ms);
        packet.payload.putUnsignedInt(easting);
        packet.payload.putUnsignedInt(northing);
        packet.payload.putUnsignedByte(valid);
        packet.payload.putUnsignedByte(zone);
        packet.payload.putUnsignedByte(band);
        for (int i = 0; i < square.length; i++) {
            packet.payload.putUnsignedByte(square[i]);
        }
        for (int i = 0; i < text.length; i++) {
            packet.payload.putByte(text[i]);
        }
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        // Rewinds the payload so that decoding starts at its first byte, even if the payload was
        // read before.
        payload.resetIndex();
        this.time_boot_ms = payload.getUnsignedInt();
        this.easting = payload.getUnsignedInt();
        this.northing = payload.getUnsignedInt();
        this.valid = payload.getUnsignedByte();
        this.zone = payload.getUnsignedByte();
        this.band = payload.getUnsignedByte();
        for (int i = 0; i < square.length; i++) {
            this.square[i] = payload.getUnsignedByte();
        }
        for (int i = 0; i < text.length; i++) {
            this.text[i] = payload.getByte();
        }
    }

    /**
     * Turns each byte into one char and stops at the first zero or after 20 bytes. For example,
     * "52S CG 21424 59640" followed by zeros reads back as those 18 characters.
     */
    public String getText() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < 20; i++) {
            byte value = text[i];
            if (value == 0) {
                break;
            }
            buffer.append((char) value);
        }
        return buffer.toString();
    }

    /**
     * Keeps the low 8 bits of each of the first 20 chars and zero-fills the rest. An 18-character
     * string leaves text[18] and text[19] as 0, while a 25-character one is cut to 20 with no
     * terminator. A null value throws NullPointerException at value.length().
     */
    public void setText(String value) {
        int n = Math.min(value.length(), 20);
        for (int i = 0; i < n; i++) {
            text[i] = (byte) value.charAt(i);
        }
        for (int i = n; i < 20; i++) {
            text[i] = 0;
        }
    }

    @Override
    public String toString() {
        return PlayerUtils.buildFormattedBuilder("MAVLINK_MSG_ID_DRT_MGRS - sysid:", sysid, " compid:",
                compid, " time_boot_ms:").append(time_boot_ms).append(" easting:").append(easting)
                .append(" northing:").append(northing).append(" valid:").append(valid).append(" zone:")
                .append(zone).append(" band:").append(band).append(" square:").append(square)
                .append(" text:").append(text).toString();
    }
}

// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message VIDEO_STREAM_INFORMATION (id 269), generated from the MAVLink message definitions. */
public class msg_video_stream_information extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_VIDEO_STREAM_INFORMATION = 269;
    public static final int MAVLINK_MSG_LENGTH = 215;
    public static final int MAVLINK_CRC_EXTRA = 109;
    private static final long serialVersionUID = MAVLINK_MSG_ID_VIDEO_STREAM_INFORMATION;

    @Description("Frame rate.")
    @Units("Hz")
    public float framerate;
    @Description("Bit rate.")
    @Units("bits/s")
    public long bitrate;
    @Description("Bitmap of stream status flags.")
    @Units("")
    public int flags;
    @Description("Horizontal resolution.")
    @Units("pix")
    public int resolution_h;
    @Description("Vertical resolution.")
    @Units("pix")
    public int resolution_v;
    @Description("Video image rotation clockwise.")
    @Units("deg")
    public int rotation;
    @Description("Horizontal Field of view.")
    @Units("deg")
    public int hfov;
    @Description("Video Stream ID (1 for first, 2 for second, etc.)")
    @Units("")
    public short stream_id;
    @Description("Number of streams available.")
    @Units("")
    public short count;
    @Description("Type of stream.")
    @Units("")
    public short type;
    @Description("Stream name.")
    @Units("")
    public byte[] name = new byte[32];
    @Description("Video stream URI (TCP or RTSP URI ground station should connect to) or port number (UDP port ground station should listen to).")
    @Units("")
    public byte[] uri = new byte[160];
    @Description("Encoding of stream.")
    @Units("")
    public short encoding;
    @Description("Camera id of a non-MAVLink camera attached to an autopilot (1-6). 0 if the component is a MAVLink camera (with its own component id).")
    @Units("")
    public short camera_device_id;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_VIDEO_STREAM_INFORMATION;
        packet.payload.putFloat(framerate);
        packet.payload.putUnsignedInt(bitrate);
        packet.payload.putUnsignedShort(flags);
        packet.payload.putUnsignedShort(resolution_h);
        packet.payload.putUnsignedShort(resolution_v);
        packet.payload.putUnsignedShort(rotation);
        packet.payload.putUnsignedShort(hfov);
        packet.payload.putUnsignedByte(stream_id);
        packet.payload.putUnsignedByte(count);
        packet.payload.putUnsignedByte(type);
        for (int i = 0; i < name.length; i++) packet.payload.putByte(name[i]);
        for (int i = 0; i < uri.length; i++) packet.payload.putByte(uri[i]);
        if (isMavlink2) packet.payload.putUnsignedByte(encoding);
        if (isMavlink2) packet.payload.putUnsignedByte(camera_device_id);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.framerate = payload.getFloat();
        this.bitrate = payload.getUnsignedInt();
        this.flags = payload.getUnsignedShort();
        this.resolution_h = payload.getUnsignedShort();
        this.resolution_v = payload.getUnsignedShort();
        this.rotation = payload.getUnsignedShort();
        this.hfov = payload.getUnsignedShort();
        this.stream_id = payload.getUnsignedByte();
        this.count = payload.getUnsignedByte();
        this.type = payload.getUnsignedByte();
        for (int i = 0; i < this.name.length; i++) this.name[i] = payload.getByte();
        for (int i = 0; i < this.uri.length; i++) this.uri[i] = payload.getByte();
        if (isMavlink2) this.encoding = payload.getUnsignedByte();
        if (isMavlink2) this.camera_device_id = payload.getUnsignedByte();
    }

    public msg_video_stream_information() {
        this.msgid = MAVLINK_MSG_ID_VIDEO_STREAM_INFORMATION;
    }

    public msg_video_stream_information(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_VIDEO_STREAM_INFORMATION;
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

    public void setUri(String str) {
        int len = Math.min(str.length(), 160);
        for (int i = 0; i < len; i++) uri[i] = (byte) str.charAt(i);
        for (int i = len; i < 160; i++) uri[i] = 0;
    }

    public String getUri() {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < 160 && uri[i] != 0; i++) buf.append((char) uri[i]);
        return buf.toString();
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_VIDEO_STREAM_INFORMATION"; }
}

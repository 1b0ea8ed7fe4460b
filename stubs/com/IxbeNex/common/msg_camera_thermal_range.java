// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message CAMERA_THERMAL_RANGE (id 277), generated from the MAVLink message definitions. */
public class msg_camera_thermal_range extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_CAMERA_THERMAL_RANGE = 277;
    public static final int MAVLINK_MSG_LENGTH = 30;
    public static final int MAVLINK_CRC_EXTRA = 62;
    private static final long serialVersionUID = MAVLINK_MSG_ID_CAMERA_THERMAL_RANGE;

    @Description("Timestamp (time since system boot).")
    @Units("ms")
    public long time_boot_ms;
    @Description("Temperature max.")
    @Units("degC")
    public float max;
    @Description("Temperature max point x value (normalized 0..1, 0 is left, 1 is right), NAN if unknown.")
    @Units("")
    public float max_point_x;
    @Description("Temperature max point y value (normalized 0..1, 0 is top, 1 is bottom), NAN if unknown.")
    @Units("")
    public float max_point_y;
    @Description("Temperature min.")
    @Units("degC")
    public float min;
    @Description("Temperature min point x value (normalized 0..1, 0 is left, 1 is right), NAN if unknown.")
    @Units("")
    public float min_point_x;
    @Description("Temperature min point y value (normalized 0..1, 0 is top, 1 is bottom), NAN if unknown.")
    @Units("")
    public float min_point_y;
    @Description("Video Stream ID (1 for first, 2 for second, etc.)")
    @Units("")
    public short stream_id;
    @Description("Camera id of a non-MAVLink camera attached to an autopilot (1-6). 0 if the component is a MAVLink camera (with its own component id).")
    @Units("")
    public short camera_device_id;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_CAMERA_THERMAL_RANGE;
        packet.payload.putUnsignedInt(time_boot_ms);
        packet.payload.putFloat(max);
        packet.payload.putFloat(max_point_x);
        packet.payload.putFloat(max_point_y);
        packet.payload.putFloat(min);
        packet.payload.putFloat(min_point_x);
        packet.payload.putFloat(min_point_y);
        packet.payload.putUnsignedByte(stream_id);
        packet.payload.putUnsignedByte(camera_device_id);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_boot_ms = payload.getUnsignedInt();
        this.max = payload.getFloat();
        this.max_point_x = payload.getFloat();
        this.max_point_y = payload.getFloat();
        this.min = payload.getFloat();
        this.min_point_x = payload.getFloat();
        this.min_point_y = payload.getFloat();
        this.stream_id = payload.getUnsignedByte();
        this.camera_device_id = payload.getUnsignedByte();
    }

    public msg_camera_thermal_range() {
        this.msgid = MAVLINK_MSG_ID_CAMERA_THERMAL_RANGE;
    }

    public msg_camera_thermal_range(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_CAMERA_THERMAL_RANGE;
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
    public String name() { return "MAVLINK_MSG_ID_CAMERA_THERMAL_RANGE"; }
}

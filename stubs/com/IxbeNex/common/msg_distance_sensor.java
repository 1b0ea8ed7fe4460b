// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message DISTANCE_SENSOR (id 132), generated from the MAVLink message definitions. */
public class msg_distance_sensor extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_DISTANCE_SENSOR = 132;
    public static final int MAVLINK_MSG_LENGTH = 39;
    public static final int MAVLINK_CRC_EXTRA = 85;
    private static final long serialVersionUID = MAVLINK_MSG_ID_DISTANCE_SENSOR;

    @Description("Timestamp (time since system boot).")
    @Units("ms")
    public long time_boot_ms;
    @Description("Minimum distance the sensor can measure")
    @Units("cm")
    public int min_distance;
    @Description("Maximum distance the sensor can measure")
    @Units("cm")
    public int max_distance;
    @Description("Current distance reading")
    @Units("cm")
    public int current_distance;
    @Description("Type of distance sensor.")
    @Units("")
    public short type;
    @Description("Onboard ID of the sensor")
    @Units("")
    public short id;
    @Description("Direction the sensor faces. downward-facing: ROTATION_PITCH_270, upward-facing: ROTATION_PITCH_90, backward-facing: ROTATION_PITCH_180, forward-facing: ROTATION_NONE, left-facing: ROTATION_YAW_90, right-facing: ROTATION_YAW_270")
    @Units("")
    public short orientation;
    @Description("Measurement variance. Max standard deviation is 6cm. UINT8_MAX if unknown.")
    @Units("cm^2")
    public short covariance;
    @Description("Horizontal Field of View (angle) where the distance measurement is valid and the field of view is known. Otherwise this is set to 0.")
    @Units("rad")
    public float horizontal_fov;
    @Description("Vertical Field of View (angle) where the distance measurement is valid and the field of view is known. Otherwise this is set to 0.")
    @Units("rad")
    public float vertical_fov;
    @Description("Quaternion of the sensor orientation in vehicle body frame (w, x, y, z order, zero-rotation is 1, 0, 0, 0). Zero-rotation is along the vehicle body x-axis. This field is required if the orientation is set to MAV_SENSOR_ROTATION_CUSTOM. Set it to 0 if invalid.\"")
    @Units("")
    public float[] quaternion = new float[4];
    @Description("Signal quality of the sensor. Specific to each sensor type, representing the relation of the signal strength with the target reflectivity, distance, size or aspect, but normalised as a percentage. 0 = unknown/unset signal quality, 1 = invalid signal, 100 = perfect signal.")
    @Units("%")
    public short signal_quality;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_DISTANCE_SENSOR;
        packet.payload.putUnsignedInt(time_boot_ms);
        packet.payload.putUnsignedShort(min_distance);
        packet.payload.putUnsignedShort(max_distance);
        packet.payload.putUnsignedShort(current_distance);
        packet.payload.putUnsignedByte(type);
        packet.payload.putUnsignedByte(id);
        packet.payload.putUnsignedByte(orientation);
        packet.payload.putUnsignedByte(covariance);
        if (isMavlink2) packet.payload.putFloat(horizontal_fov);
        if (isMavlink2) packet.payload.putFloat(vertical_fov);
        if (isMavlink2) for (int i = 0; i < quaternion.length; i++) packet.payload.putFloat(quaternion[i]);
        if (isMavlink2) packet.payload.putUnsignedByte(signal_quality);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_boot_ms = payload.getUnsignedInt();
        this.min_distance = payload.getUnsignedShort();
        this.max_distance = payload.getUnsignedShort();
        this.current_distance = payload.getUnsignedShort();
        this.type = payload.getUnsignedByte();
        this.id = payload.getUnsignedByte();
        this.orientation = payload.getUnsignedByte();
        this.covariance = payload.getUnsignedByte();
        if (isMavlink2) this.horizontal_fov = payload.getFloat();
        if (isMavlink2) this.vertical_fov = payload.getFloat();
        if (isMavlink2) for (int i = 0; i < this.quaternion.length; i++) this.quaternion[i] = payload.getFloat();
        if (isMavlink2) this.signal_quality = payload.getUnsignedByte();
    }

    public msg_distance_sensor() {
        this.msgid = MAVLINK_MSG_ID_DISTANCE_SENSOR;
    }

    public msg_distance_sensor(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_DISTANCE_SENSOR;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * Unlike the generated MAVLink Java class, this stub defines no toString() listing the message
     * name, sysid, compid and each field, so printing a reading gives only the inherited text.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_DISTANCE_SENSOR"; }
}

// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message OPTICAL_FLOW_RAD (id 106), generated from the MAVLink message definitions. */
public class msg_optical_flow_rad extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_OPTICAL_FLOW_RAD = 106;
    public static final int MAVLINK_MSG_LENGTH = 44;
    public static final int MAVLINK_CRC_EXTRA = 138;
    private static final long serialVersionUID = MAVLINK_MSG_ID_OPTICAL_FLOW_RAD;

    @Description("Timestamp (UNIX Epoch time or time since system boot). The receiving end can infer timestamp format (since 1.1.1970 or since system boot) by checking for the magnitude of the number.")
    @Units("us")
    public long time_usec;
    @Description("Integration time. Divide integrated_x and integrated_y by the integration time to obtain average flow. The integration time also indicates the.")
    @Units("us")
    public long integration_time_us;
    @Description("Flow around X axis (Sensor RH rotation about the X axis induces a positive flow. Sensor linear motion along the positive Y axis induces a negative flow.)")
    @Units("rad")
    public float integrated_x;
    @Description("Flow around Y axis (Sensor RH rotation about the Y axis induces a positive flow. Sensor linear motion along the positive X axis induces a positive flow.)")
    @Units("rad")
    public float integrated_y;
    @Description("RH rotation around X axis")
    @Units("rad")
    public float integrated_xgyro;
    @Description("RH rotation around Y axis")
    @Units("rad")
    public float integrated_ygyro;
    @Description("RH rotation around Z axis")
    @Units("rad")
    public float integrated_zgyro;
    @Description("Time since the distance was sampled.")
    @Units("us")
    public long time_delta_distance_us;
    @Description("Distance to the center of the flow field. Positive value (including zero): distance known. Negative value: Unknown distance.")
    @Units("m")
    public float distance;
    @Description("Temperature")
    @Units("cdegC")
    public short temperature;
    @Description("Sensor ID")
    @Units("")
    public short sensor_id;
    @Description("Optical flow quality / confidence. 0: no valid flow, 255: maximum quality")
    @Units("")
    public short quality;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_OPTICAL_FLOW_RAD;
        packet.payload.putUnsignedLong(time_usec);
        packet.payload.putUnsignedInt(integration_time_us);
        packet.payload.putFloat(integrated_x);
        packet.payload.putFloat(integrated_y);
        packet.payload.putFloat(integrated_xgyro);
        packet.payload.putFloat(integrated_ygyro);
        packet.payload.putFloat(integrated_zgyro);
        packet.payload.putUnsignedInt(time_delta_distance_us);
        packet.payload.putFloat(distance);
        packet.payload.putShort(temperature);
        packet.payload.putUnsignedByte(sensor_id);
        packet.payload.putUnsignedByte(quality);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.time_usec = payload.getUnsignedLong();
        this.integration_time_us = payload.getUnsignedInt();
        this.integrated_x = payload.getFloat();
        this.integrated_y = payload.getFloat();
        this.integrated_xgyro = payload.getFloat();
        this.integrated_ygyro = payload.getFloat();
        this.integrated_zgyro = payload.getFloat();
        this.time_delta_distance_us = payload.getUnsignedInt();
        this.distance = payload.getFloat();
        this.temperature = payload.getShort();
        this.sensor_id = payload.getUnsignedByte();
        this.quality = payload.getUnsignedByte();
    }

    public msg_optical_flow_rad() {
        this.msgid = MAVLINK_MSG_ID_OPTICAL_FLOW_RAD;
    }

    public msg_optical_flow_rad(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_OPTICAL_FLOW_RAD;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_OPTICAL_FLOW_RAD"; }
}

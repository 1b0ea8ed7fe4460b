// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message MAG_CAL_REPORT (id 192), generated from the MAVLink message definitions. */
public class msg_mag_cal_report extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_MAG_CAL_REPORT = 192;
    public static final int MAVLINK_MSG_LENGTH = 54;
    public static final int MAVLINK_CRC_EXTRA = 36;
    private static final long serialVersionUID = MAVLINK_MSG_ID_MAG_CAL_REPORT;

    @Description("RMS milligauss residuals.")
    @Units("mgauss")
    public float fitness;
    @Description("X offset.")
    @Units("")
    public float ofs_x;
    @Description("Y offset.")
    @Units("")
    public float ofs_y;
    @Description("Z offset.")
    @Units("")
    public float ofs_z;
    @Description("X diagonal (matrix 11).")
    @Units("")
    public float diag_x;
    @Description("Y diagonal (matrix 22).")
    @Units("")
    public float diag_y;
    @Description("Z diagonal (matrix 33).")
    @Units("")
    public float diag_z;
    @Description("X off-diagonal (matrix 12 and 21).")
    @Units("")
    public float offdiag_x;
    @Description("Y off-diagonal (matrix 13 and 31).")
    @Units("")
    public float offdiag_y;
    @Description("Z off-diagonal (matrix 32 and 23).")
    @Units("")
    public float offdiag_z;
    @Description("Compass being calibrated.")
    @Units("")
    public short compass_id;
    @Description("Bitmask of compasses being calibrated.")
    @Units("")
    public short cal_mask;
    @Description("Calibration Status.")
    @Units("")
    public short cal_status;
    @Description("0=requires a MAV_CMD_DO_ACCEPT_MAG_CAL, 1=saved to parameters.")
    @Units("")
    public short autosaved;
    @Description("Confidence in orientation (higher is better).")
    @Units("")
    public float orientation_confidence;
    @Description("orientation before calibration.")
    @Units("")
    public short old_orientation;
    @Description("orientation after calibration.")
    @Units("")
    public short new_orientation;
    @Description("field radius correction factor")
    @Units("")
    public float scale_factor;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_MAG_CAL_REPORT;
        packet.payload.putFloat(fitness);
        packet.payload.putFloat(ofs_x);
        packet.payload.putFloat(ofs_y);
        packet.payload.putFloat(ofs_z);
        packet.payload.putFloat(diag_x);
        packet.payload.putFloat(diag_y);
        packet.payload.putFloat(diag_z);
        packet.payload.putFloat(offdiag_x);
        packet.payload.putFloat(offdiag_y);
        packet.payload.putFloat(offdiag_z);
        packet.payload.putUnsignedByte(compass_id);
        packet.payload.putUnsignedByte(cal_mask);
        packet.payload.putUnsignedByte(cal_status);
        packet.payload.putUnsignedByte(autosaved);
        if (isMavlink2) packet.payload.putFloat(orientation_confidence);
        if (isMavlink2) packet.payload.putUnsignedByte(old_orientation);
        if (isMavlink2) packet.payload.putUnsignedByte(new_orientation);
        if (isMavlink2) packet.payload.putFloat(scale_factor);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.fitness = payload.getFloat();
        this.ofs_x = payload.getFloat();
        this.ofs_y = payload.getFloat();
        this.ofs_z = payload.getFloat();
        this.diag_x = payload.getFloat();
        this.diag_y = payload.getFloat();
        this.diag_z = payload.getFloat();
        this.offdiag_x = payload.getFloat();
        this.offdiag_y = payload.getFloat();
        this.offdiag_z = payload.getFloat();
        this.compass_id = payload.getUnsignedByte();
        this.cal_mask = payload.getUnsignedByte();
        this.cal_status = payload.getUnsignedByte();
        this.autosaved = payload.getUnsignedByte();
        if (isMavlink2) this.orientation_confidence = payload.getFloat();
        if (isMavlink2) this.old_orientation = payload.getUnsignedByte();
        if (isMavlink2) this.new_orientation = payload.getUnsignedByte();
        if (isMavlink2) this.scale_factor = payload.getFloat();
    }

    public msg_mag_cal_report() {
        this.msgid = MAVLINK_MSG_ID_MAG_CAL_REPORT;
    }

    public msg_mag_cal_report(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_MAG_CAL_REPORT;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    /**
     * Unlike the library class, this stub overrides no toString, so printing a report gives
     * Object's default class name and hash code rather than the library's text listing sysid,
     * compid and each calibration field.
     */
    @Override
    public String name() { return "MAVLINK_MSG_ID_MAG_CAL_REPORT"; }
}

// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package), generated from the MAVLink message definitions.
package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/** Stand-in for the MAVLink Java library message MISSION_CURRENT (id 42), generated from the MAVLink message definitions. */
public class msg_mission_current extends MAVLinkMessage {

    public static final int MAVLINK_MSG_ID_MISSION_CURRENT = 42;
    public static final int MAVLINK_MSG_LENGTH = 18;
    public static final int MAVLINK_CRC_EXTRA = 28;
    private static final long serialVersionUID = MAVLINK_MSG_ID_MISSION_CURRENT;

    @Description("Sequence")
    @Units("")
    public int seq;
    @Description("Total number of mission items on vehicle (on last item, sequence == total). If the autopilot stores its home location as part of the mission this will be excluded from the total. 0: Not supported, UINT16_MAX if no mission is present on the vehicle.")
    @Units("")
    public int total;
    @Description("Mission state machine state. MISSION_STATE_UNKNOWN if state reporting not supported.")
    @Units("")
    public short mission_state;
    @Description("Vehicle is in a mode that can execute mission items or suspended. 0: Unknown, 1: In mission mode, 2: Suspended (not in mission mode).")
    @Units("")
    public short mission_mode;
    @Description("Id of current on-vehicle mission plan, or 0 if IDs are not supported or there is no mission loaded. GCS can use this to track changes to the mission plan type. The same value is returned on mission upload (in the MISSION_ACK).")
    @Units("")
    public long mission_id;
    @Description("Id of current on-vehicle fence plan, or 0 if IDs are not supported or there is no fence loaded. GCS can use this to track changes to the fence plan type. The same value is returned on fence upload (in the MISSION_ACK).")
    @Units("")
    public long fence_id;
    @Description("Id of current on-vehicle rally point plan, or 0 if IDs are not supported or there are no rally points loaded. GCS can use this to track changes to the rally point plan type. The same value is returned on rally point upload (in the MISSION_ACK).")
    @Units("")
    public long rally_points_id;

    @Override
    public MAVLinkPacket pack() {
        MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH, isMavlink2);
        packet.sysid = sysid;
        packet.compid = compid;
        packet.msgid = MAVLINK_MSG_ID_MISSION_CURRENT;
        packet.payload.putUnsignedShort(seq);
        if (isMavlink2) packet.payload.putUnsignedShort(total);
        if (isMavlink2) packet.payload.putUnsignedByte(mission_state);
        if (isMavlink2) packet.payload.putUnsignedByte(mission_mode);
        if (isMavlink2) packet.payload.putUnsignedInt(mission_id);
        if (isMavlink2) packet.payload.putUnsignedInt(fence_id);
        if (isMavlink2) packet.payload.putUnsignedInt(rally_points_id);
        return packet;
    }

    @Override
    public void unpack(MAVLinkPayload payload) {
        payload.resetIndex();
        this.seq = payload.getUnsignedShort();
        if (isMavlink2) this.total = payload.getUnsignedShort();
        if (isMavlink2) this.mission_state = payload.getUnsignedByte();
        if (isMavlink2) this.mission_mode = payload.getUnsignedByte();
        if (isMavlink2) this.mission_id = payload.getUnsignedInt();
        if (isMavlink2) this.fence_id = payload.getUnsignedInt();
        if (isMavlink2) this.rally_points_id = payload.getUnsignedInt();
    }

    public msg_mission_current() {
        this.msgid = MAVLINK_MSG_ID_MISSION_CURRENT;
    }

    public msg_mission_current(MAVLinkPacket mavLinkPacket) {
        this.msgid = MAVLINK_MSG_ID_MISSION_CURRENT;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);
    }

    @Override
    public String name() { return "MAVLINK_MSG_ID_MISSION_CURRENT"; }
}

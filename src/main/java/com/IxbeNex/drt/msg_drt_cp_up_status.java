package com.IxbeNex.drt;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/**
 * Status of the controller's upward stage: mode, data state, vertical clearance and evaluated conditions.
 */
public class msg_drt_cp_up_status extends MAVLinkMessage{

    public static final int MAVLINK_MSG_ID_DRT_CP_UP_STATUS = 51004;
    /**
     * time_boot_ms is 4, data_age_ms and up_cm are 2 each, plus four single bytes: 4 + 4 + 4 = 12.
     */
    public static final int MAVLINK_MSG_LENGTH = 12;

    private static final long  serialVersionUID =MAVLINK_MSG_ID_DRT_CP_UP_STATUS;


      
    /**
     * Time stamp of the FC status (drt_cp_up_status) this message was made from, since system boot. Pairs the message with that status.
     */
    @Description("Time stamp of the FC status (drt_cp_up_status) this message was made from, since system boot. Pairs the message with that status.")
    @Units("ms")
    public long time_boot_ms; 
      
    /**
     * Age of the stage 1 sample (zone right above the airframe) at transmission, rounded down, saturating at 65534. Not the age of the stage 2 frame. 65535 = no sample.
     */
    @Description("Age of the stage 1 sample (zone right above the airframe) at transmission, rounded down, saturating at 65534. Not the age of the stage 2 frame. 65535 = no sample.")
    @Units("ms")
    public int data_age_ms; 
      
    /**
     * Vertical clearance of the stage that gives the climb limit, rounded down, negative as 0. The stage 2 clearance when the stage 2 limit is finite, below the limit of the flight task and not above the stage 1 limit (also when both limits are equal), else the stage 1 clearance. Not the smaller of the two clearances. 65535 = none: empty zone, state LOST, PARAM_INVALID, out of range or not finite.
     */
    @Description("Vertical clearance of the stage that gives the climb limit, rounded down, negative as 0. The stage 2 clearance when the stage 2 limit is finite, below the limit of the flight task and not above the stage 1 limit (also when both limits are equal), else the stage 1 clearance. Not the smaller of the two clearances. 65535 = none: empty zone, state LOST, PARAM_INVALID, out of range or not finite.")
    @Units("cm")
    public int up_cm; 
      
    /**
     * DRT_CP_V_MODE: 0 off, 1 computed and recorded only, 2 applied. A value outside 0..2 is not to be read as applied.
     */
    @Description("DRT_CP_V_MODE: 0 off, 1 computed and recorded only, 2 applied. A value outside 0..2 is not to be read as applied.")
    @Units("")
    public short mode; 
      
    /**
     * Stage 1 data state: 0 LOST (no usable frame within 0.5 s, climb limit 0), 1 FRESH, 2 HOLD (frame older than DRT_CP_V_AGE, limit not raised).
     */
    @Description("Stage 1 data state: 0 LOST (no usable frame within 0.5 s, climb limit 0), 1 FRESH, 2 HOLD (frame older than DRT_CP_V_AGE, limit not raised).")
    @Units("")
    public short state; 
      
    /**
     * Conditions as evaluated by the FC.
     */
    @Description("Conditions as evaluated by the FC.")
    @Units("")
    public short gates; 
      
    /**
     * State bits.
     */
    @Description("State bits.")
    @Units("")
    public short flags; 
      
    /**
    * Generates the payload for a mavlink message for a message of this type
    * @return
    */
    @Override
    public MAVLinkPacket pack(){
    MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH,isMavlink2);
    packet.sysid = sysid;
    packet.compid = compid;
    packet.msgid = MAVLINK_MSG_ID_DRT_CP_UP_STATUS;

              
    // Here wire order matches declaration order: the 32-bit time, the two 16-bit values, then the
    // four bytes. unpack reads them in the same order.
    packet.payload.putUnsignedInt(time_boot_ms);
            
    // Real ages stop at 65534, so 65535 is never a real age and always means no sample.
    packet.payload.putUnsignedShort(data_age_ms);
            
    // Check for 65535 before treating up_cm as a distance. For example, a clearance of 123.9 cm is
    // sent as 123, and a negative clearance as 0.
    packet.payload.putUnsignedShort(up_cm);
            
    // mode, state, gates and flags are unsigned bytes held in short, so 128 to 255 stay positive.
    // Only mode 2 counts as applied.
    packet.payload.putUnsignedByte(mode);
            
    // State 0 (LOST) means a climb limit of 0, and up_cm is then 65535, so up_cm cannot be read as
    // room to climb.
    packet.payload.putUnsignedByte(state);
            
    packet.payload.putUnsignedByte(gates);
            
    packet.payload.putUnsignedByte(flags);
            
        
        return packet;
    }

    /**
    * Decode a drt_cp_up_status message into this class fields
    *
    * @param payload The message to decode
    */
    @Override
    public void unpack(MAVLinkPayload payload) {
        // Rewinds to the first byte, so decoding does not depend on earlier reads of the same
        // payload.
        payload.resetIndex();

              
    this.time_boot_ms = payload.getUnsignedInt();
        
                        
    this.data_age_ms = payload.getUnsignedShort();
        
                        
    // A 16-bit unsigned value held in int, so the 65535 marker reads as 65535, not -1.
    this.up_cm = payload.getUnsignedShort();
        
                        
    this.mode = payload.getUnsignedByte();
        
                        
    this.state = payload.getUnsignedByte();
        
                        
    this.gates = payload.getUnsignedByte();
        
                        
    this.flags = payload.getUnsignedByte();
        
        
    }

    /**
    * Constructor for a new message, just initializes the msgid
    */
    public msg_drt_cp_up_status(){
        msgid = MAVLINK_MSG_ID_DRT_CP_UP_STATUS;
    }

  /**
  * Constructor for a new message, initializes the message with the payload
  * from a mavlink packet
  *
  */
    public msg_drt_cp_up_status(MAVLinkPacket mavLinkPacket){
        this.msgid = MAVLINK_MSG_ID_DRT_CP_UP_STATUS;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        // Keeps the sender's protocol version, so packing this object again uses the version it
        // arrived in.
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);        
    }

              
    /**
     * Constructor with field values
     */
    public msg_drt_cp_up_status( long time_boot_ms, int data_age_ms, int up_cm, short mode, short state, short gates, short flags){
        msgid = MAVLINK_MSG_ID_DRT_CP_UP_STATUS;

              
        // Receivers pair this message with the status that carries the same time, so pass that
        // status's time unchanged.
        this.time_boot_ms = time_boot_ms;
              
        this.data_age_ms = data_age_ms;
              
        this.up_cm = up_cm;
              
        this.mode = mode;
              
        this.state = state;
              
        this.gates = gates;
              
        this.flags = flags;
            
    }

    /**
     * Constructor with field values
     */
    public msg_drt_cp_up_status( long time_boot_ms, int data_age_ms, int up_cm, short mode, short state, short gates, short flags,int sysid, int compid, boolean isMavlink2){
        msgid = MAVLINK_MSG_ID_DRT_CP_UP_STATUS;

        this.sysid = sysid;
        this.compid = compid;
        this.isMavlink2 = isMavlink2;
              
        this.time_boot_ms = time_boot_ms;
              
        this.data_age_ms = data_age_ms;
              
        this.up_cm = up_cm;
              
        this.mode = mode;
              
        this.state = state;
              
        this.gates = gates;
              
        this.flags = flags;
            
    }

        
    /**
    * Returns a string with the MSG name and data
    */
    @Override
    public String toString(){
        return "MAVLINK_MSG_ID_DRT_CP_UP_STATUS - sysid:"+sysid+" compid:"+compid+" time_boot_ms:"+time_boot_ms+" data_age_ms:"+data_age_ms+" up_cm:"+up_cm+" mode:"+mode+" state:"+state+" gates:"+gates+" flags:"+flags+"";
    }
    
    /**
    * Returns a human-readable string of the name
    */
    @Override
    public String name(){
        return "MAVLINK_MSG_ID_DRT_CP_UP_STATUS";
    }
}

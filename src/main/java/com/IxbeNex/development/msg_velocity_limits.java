package com.IxbeNex.development;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/**
 * Current limits on velocity that the platform is attempting to stay within. NaN indicates no limit.
 */
public class msg_velocity_limits extends MAVLinkMessage{

    public static final int MAVLINK_MSG_ID_VELOCITY_LIMITS = 355;
    /**
     * Three 4-byte floats: 3 * 4 = 12 bytes.
     */
    public static final int MAVLINK_MSG_LENGTH = 12;

    private static final long  serialVersionUID =MAVLINK_MSG_ID_VELOCITY_LIMITS;


      
    /**
     * Limit for horizontal movement in MAV_FRAME_LOCAL_NED. NaN: No limit applied
     */
    @Description("Limit for horizontal movement in MAV_FRAME_LOCAL_NED. NaN: No limit applied")
    @Units("m/s")
    public float horizontal_speed_limit; 
      
    /**
     * Limit for vertical movement in MAV_FRAME_LOCAL_NED. NaN: No limit applied
     */
    @Description("Limit for vertical movement in MAV_FRAME_LOCAL_NED. NaN: No limit applied")
    @Units("m/s")
    public float vertical_speed_limit; 
      
    /**
     * Limit for vehicle turn rate around its yaw axis. NaN: No limit applied
     */
    @Description("Limit for vehicle turn rate around its yaw axis. NaN: No limit applied")
    @Units("rad/s")
    public float yaw_rate_limit; 
      
    /**
    * Generates the payload for a mavlink message for a message of this type
    * @return
    */
    @Override
    public MAVLinkPacket pack(){
    MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH,isMavlink2);
    packet.sysid = sysid;
    packet.compid = compid;
    packet.msgid = MAVLINK_MSG_ID_VELOCITY_LIMITS;

              
    // Wire order is horizontal, then vertical, then yaw rate. unpack reads them in the same order.
    packet.payload.putFloat(horizontal_speed_limit);
            
    packet.payload.putFloat(vertical_speed_limit);
            
    packet.payload.putFloat(yaw_rate_limit);
            
        
        return packet;
    }

    /**
    * Decode a velocity_limits message into this class fields
    *
    * @param payload The message to decode
    */
    @Override
    public void unpack(MAVLinkPayload payload) {
        // Rewinds to the first byte, so decoding does not depend on earlier reads of the same
        // payload.
        payload.resetIndex();

              
    // NaN here means no limit. Test it with Float.isNaN: every ordered comparison with NaN is
    // false, so a check such as speed > limit never trips on an unlimited axis.
    this.horizontal_speed_limit = payload.getFloat();
        
                        
    this.vertical_speed_limit = payload.getFloat();
        
                        
    this.yaw_rate_limit = payload.getFloat();
        
        
    }

    /**
    * Constructor for a new message, just initializes the msgid
    */
    public msg_velocity_limits(){
        // All three limits start at 0.0, which is a limit of zero, not "no limit". Set NaN
        // explicitly for an unlimited axis.
        msgid = MAVLINK_MSG_ID_VELOCITY_LIMITS;
    }

  /**
  * Constructor for a new message, initializes the message with the payload
  * from a mavlink packet
  *
  */
    public msg_velocity_limits(MAVLinkPacket mavLinkPacket){
        this.msgid = MAVLINK_MSG_ID_VELOCITY_LIMITS;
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
    public msg_velocity_limits( float horizontal_speed_limit, float vertical_speed_limit, float yaw_rate_limit){
        msgid = MAVLINK_MSG_ID_VELOCITY_LIMITS;

              
        this.horizontal_speed_limit = horizontal_speed_limit;
              
        this.vertical_speed_limit = vertical_speed_limit;
              
        this.yaw_rate_limit = yaw_rate_limit;
            
    }

    /**
     * Constructor with field values
     */
    public msg_velocity_limits( float horizontal_speed_limit, float vertical_speed_limit, float yaw_rate_limit,int sysid, int compid, boolean isMavlink2){
        msgid = MAVLINK_MSG_ID_VELOCITY_LIMITS;

        this.sysid = sysid;
        this.compid = compid;
        this.isMavlink2 = isMavlink2;
              
        this.horizontal_speed_limit = horizontal_speed_limit;
              
        this.vertical_speed_limit = vertical_speed_limit;
              
        this.yaw_rate_limit = yaw_rate_limit;
            
    }

        
    /**
    * Returns a string with the MSG name and data
    */
    @Override
    public String toString(){
        return "MAVLINK_MSG_ID_VELOCITY_LIMITS - sysid:"+sysid+" compid:"+compid+" horizontal_speed_limit:"+horizontal_speed_limit+" vertical_speed_limit:"+vertical_speed_limit+" yaw_rate_limit:"+yaw_rate_limit+"";
    }
    
    /**
    * Returns a human-readable string of the name
    */
    @Override
    public String name(){
        return "MAVLINK_MSG_ID_VELOCITY_LIMITS";
    }
}

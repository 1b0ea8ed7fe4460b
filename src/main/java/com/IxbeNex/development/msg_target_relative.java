package com.IxbeNex.development;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/**
 * Position and orientation of a target relative to the sensor frame (TARGET_OBS_FRAME).
 */
public class msg_target_relative extends MAVLinkMessage{

    /**
     * Message ID on the wire. The serial version below reuses it.
     */
    public static final int MAVLINK_MSG_ID_TARGET_RELATIVE = 511;
    /**
     * Payload size in bytes. timestamp is 8, x, y, z and yaw_std are 4 each (16), pos_std is 12,
     * the two quaternions are 16 each (32), and id, frame and type are 1 each: 8 + 16 + 12 + 32 +
     * 3 = 71.
     */
    public static final int MAVLINK_MSG_LENGTH = 71;

    /**
     * Tied to the message ID, so each message class gets its own serial version.
     */
    private static final long  serialVersionUID =MAVLINK_MSG_ID_TARGET_RELATIVE;


      
    /**
     * Timestamp (UNIX epoch time)
     */
    @Description("Timestamp (UNIX epoch time)")
    @Units("us")
    public long timestamp; 
      
    /**
     * X Position of the target in TARGET_OBS_FRAME
     */
    @Description("X Position of the target in TARGET_OBS_FRAME")
    @Units("m")
    public float x; 
      
    /**
     * Y Position of the target in TARGET_OBS_FRAME
     */
    @Description("Y Position of the target in TARGET_OBS_FRAME")
    @Units("m")
    public float y; 
      
    /**
     * Z Position of the target in TARGET_OBS_FRAME
     */
    @Description("Z Position of the target in TARGET_OBS_FRAME")
    @Units("m")
    public float z; 
      
    /**
     * Standard deviation of the target's position in TARGET_OBS_FRAME
     */
    @Description("Standard deviation of the target's position in TARGET_OBS_FRAME")
    @Units("m")
    public float[] pos_std = new float[3]; 
      
    /**
     * Standard deviation of the target's orientation in TARGET_OBS_FRAME
     */
    @Description("Standard deviation of the target's orientation in TARGET_OBS_FRAME")
    @Units("rad")
    public float yaw_std; 
      
    /**
     * Quaternion of the target's orientation from the target's frame to the TARGET_OBS_FRAME (w, x, y, z order, zero-rotation is 1, 0, 0, 0)
     */
    @Description("Quaternion of the target's orientation from the target's frame to the TARGET_OBS_FRAME (w, x, y, z order, zero-rotation is 1, 0, 0, 0)")
    @Units("")
    public float[] q_target = new float[4]; 
      
    /**
     * Quaternion of the sensor's orientation from TARGET_OBS_FRAME to vehicle-carried NED. (Ignored if set to (0,0,0,0)) (w, x, y, z order, zero-rotation is 1, 0, 0, 0)
     */
    @Description("Quaternion of the sensor's orientation from TARGET_OBS_FRAME to vehicle-carried NED. (Ignored if set to (0,0,0,0)) (w, x, y, z order, zero-rotation is 1, 0, 0, 0)")
    @Units("")
    public float[] q_sensor = new float[4]; 
      
    /**
     * The ID of the target if multiple targets are present
     */
    @Description("The ID of the target if multiple targets are present")
    @Units("")
    public short id; 
      
    /**
     * Coordinate frame used for following fields.
     */
    @Description("Coordinate frame used for following fields.")
    @Units("")
    public short frame; 
      
    /**
     * Type of target
     */
    @Description("Type of target")
    @Units("")
    public short type; 
      
    /**
    * Generates the payload for a mavlink message for a message of this type
    * @return
    */
    @Override
    public MAVLinkPacket pack(){
    // The packet is sized from MAVLINK_MSG_LENGTH and takes its protocol version from isMavlink2,
    // so set isMavlink2 before packing.
    MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH,isMavlink2);
    packet.sysid = sysid;
    packet.compid = compid;
    packet.msgid = MAVLINK_MSG_ID_TARGET_RELATIVE;

              
    // This is the wire order: the 8-byte timestamp first, then the 4-byte floats, then the single
    // bytes. unpack must read in exactly the same order.
    packet.payload.putUnsignedLong(timestamp);
            
    packet.payload.putFloat(x);
            
    packet.payload.putFloat(y);
            
    packet.payload.putFloat(z);
            
    
      // Writes as many floats as the array holds. pos_std must have 3 elements and each quaternion
      // 4 for the payload to come to 71 bytes. A null array throws NullPointerException here.
      for (int i = 0; i < pos_std.length; i++) {
      packet.payload.putFloat(pos_std[i]);
      }
              
    packet.payload.putFloat(yaw_std);
            
    
      for (int i = 0; i < q_target.length; i++) {
      packet.payload.putFloat(q_target[i]);
      }
              
    
      for (int i = 0; i < q_sensor.length; i++) {
      packet.payload.putFloat(q_sensor[i]);
      }
              
    // id, frame and type are unsigned bytes held in short, so values 128 to 255 stay positive in
    // Java.
    packet.payload.putUnsignedByte(id);
            
    packet.payload.putUnsignedByte(frame);
            
    packet.payload.putUnsignedByte(type);
            
        
        return packet;
    }

    /**
    * Decode a target_relative message into this class fields
    *
    * @param payload The message to decode
    */
    @Override
    public void unpack(MAVLinkPayload payload) {
        // Rewinds to the first byte, so decoding does not depend on earlier reads of the same
        // payload.
        payload.resetIndex();

              
    this.timestamp = payload.getUnsignedLong();
        
                        
    this.x = payload.getFloat();
        
                        
    this.y = payload.getFloat();
        
                        
    this.z = payload.getFloat();
        
                
      // Fills the existing arrays in place and takes the element counts from their current
      // lengths.
      for (int i = 0; i < this.pos_std.length; i++) {
      this.pos_std[i] = payload.getFloat();
      }
            
                        
    this.yaw_std = payload.getFloat();
        
                
      for (int i = 0; i < this.q_target.length; i++) {
      this.q_target[i] = payload.getFloat();
      }
            
                
      for (int i = 0; i < this.q_sensor.length; i++) {
      this.q_sensor[i] = payload.getFloat();
      }
            
                        
    this.id = payload.getUnsignedByte();
        
                        
    this.frame = payload.getUnsignedByte();
        
                        
    this.type = payload.getUnsignedByte();
        
        
    }

    /**
    * Constructor for a new message, just initializes the msgid
    */
    public msg_target_relative(){
        // All fields start at zero, so q_target and q_sensor are both (0,0,0,0). An all-zero
        // q_sensor is described as ignored, but an all-zero q_target is not the zero rotation (1,
        // 0, 0, 0).
        msgid = MAVLINK_MSG_ID_TARGET_RELATIVE;
    }

  /**
  * Constructor for a new message, initializes the message with the payload
  * from a mavlink packet
  *
  */
    public msg_target_relative(MAVLinkPacket mavLinkPacket){
        this.msgid = MAVLINK_MSG_ID_TARGET_RELATIVE;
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
    public msg_target_relative( long timestamp, float x, float y, float z, float[] pos_std, float yaw_std, float[] q_target, float[] q_sensor, short id, short frame, short type){
        msgid = MAVLINK_MSG_ID_TARGET_RELATIVE;

              
        this.timestamp = timestamp;
              
        this.x = x;
              
        this.y = y;
              
        this.z = z;
              
        // Stores the caller's array itself, not a copy, so later changes to that array show up in
        // this message.
        this.pos_std = pos_std;
              
        this.yaw_std = yaw_std;
              
        this.q_target = q_target;
              
        this.q_sensor = q_sensor;
              
        this.id = id;
              
        this.frame = frame;
              
        this.type = type;
            
    }

    /**
     * Constructor with field values
     */
    public msg_target_relative( long timestamp, float x, float y, float z, float[] pos_std, float yaw_std, float[] q_target, float[] q_sensor, short id, short frame, short type,int sysid, int compid, boolean isMavlink2){
        msgid = MAVLINK_MSG_ID_TARGET_RELATIVE;

        this.sysid = sysid;
        this.compid = compid;
        this.isMavlink2 = isMavlink2;
              
        this.timestamp = timestamp;
              
        this.x = x;
              
        this.y = y;
              
        this.z = z;
              
        this.pos_std = pos_std;
              
        this.yaw_std = yaw_std;
              
        this.q_target = q_target;
              
        this.q_sensor = q_sensor;
              
        this.id = id;
              
        this.frame = frame;
              
        this.type = type;
            
    }

        
    /**
    * Returns a string with the MSG name and data
    */
    @Override
    public String toString(){
        // Array fields print as Java's default array identity text, not as their element values.
        return "MAVLINK_MSG_ID_TARGET_RELATIVE - sysid:"+sysid+" compid:"+compid+" timestamp:"+timestamp+" x:"+x+" y:"+y+" z:"+z+" pos_std:"+pos_std+" yaw_std:"+yaw_std+" q_target:"+q_target+" q_sensor:"+q_sensor+" id:"+id+" frame:"+frame+" type:"+type+"";
    }
    
    /**
    * Returns a human-readable string of the name
    */
    @Override
    public String name(){
        return "MAVLINK_MSG_ID_TARGET_RELATIVE";
    }
}

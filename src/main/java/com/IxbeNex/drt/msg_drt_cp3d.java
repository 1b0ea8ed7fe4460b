package com.IxbeNex.drt;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/**
 * 3D proximity picture: one value per elevation band and bearing sector, plus the minimum straight up and straight down.
 */
public class msg_drt_cp3d extends MAVLinkMessage{

    public static final int MAVLINK_MSG_ID_DRT_CP3D = 51001;
    /**
     * time_boot_ms is 4, data_age_ms and sweep_range_cm are 2 each, flags, up and down are 1 each,
     * and band is 36: 4 + 4 + 3 + 36 = 47.
     */
    public static final int MAVLINK_MSG_LENGTH = 47;

    private static final long  serialVersionUID =MAVLINK_MSG_ID_DRT_CP3D;


      
    /**
     * Publication time since system boot.
     */
    @Description("Publication time since system boot.")
    @Units("ms")
    public long time_boot_ms; 
      
    /**
     * Age of the newest accepted direction table (65535 = none or too old).
     */
    @Description("Age of the newest accepted direction table (65535 = none or too old).")
    @Units("ms")
    public int data_age_ms; 
      
    /**
     * Sweep range of the table (the distance meaning of 253).
     */
    @Description("Sweep range of the table (the distance meaning of 253).")
    @Units("cm")
    public int sweep_range_cm; 
      
    /**
     * Minimum over directions with elevation >= +60 deg.
     */
    @Description("Minimum over directions with elevation >= +60 deg.")
    @Units("")
    public short up; 
      
    /**
     * Minimum over directions with elevation <= -60 deg.
     */
    @Description("Minimum over directions with elevation <= -60 deg.")
    @Units("")
    public short down; 
      
    /**
     * 3 elevation bands x 12 bearing sectors, index = band*12 + sector. Band 0 = -50..-20 deg rings, 1 = -10..+10 deg rings, 2 = +20..+50 deg rings. Sector k covers heading-relative bearing [30k-15, 30k+15) deg, k = 0 is the nose, clockwise.
     */
    @Description("3 elevation bands x 12 bearing sectors, index = band*12 + sector. Band 0 = -50..-20 deg rings, 1 = -10..+10 deg rings, 2 = +20..+50 deg rings. Sector k covers heading-relative bearing [30k-15, 30k+15) deg, k = 0 is the nose, clockwise.")
    @Units("")
    public short[] band = new short[36]; 
      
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
    packet.msgid = MAVLINK_MSG_ID_DRT_CP3D;

              
    // An unsigned 32-bit count held in a long, so it stays positive. The field tops out at
    // 4294967295 ms, about 49.7 days.
    packet.payload.putUnsignedInt(time_boot_ms);
            
    // 65535 arrives as 65535 in the int, not as -1, so compare against 65535 to detect "none or
    // too old".
    packet.payload.putUnsignedShort(data_age_ms);
            
    packet.payload.putUnsignedShort(sweep_range_cm);
            
    // Wire order differs from declaration order: flags goes before up and down. unpack and the
    // field-value constructors follow this same order.
    packet.payload.putUnsignedByte(flags);
            
    // up, down and band are unsigned bytes held in short, so 128 to 255 stay positive. A byte of
    // 253 stands for sweep_range_cm.
    packet.payload.putUnsignedByte(up);
            
    packet.payload.putUnsignedByte(down);
            
    
      // band must hold exactly 36 entries (3 bands * 12 sectors) to match the 47-byte length. For
      // example, band 1, sector 3 is entry 1*12 + 3 = 15, covering bearing [75, 105) deg, to the
      // right of the nose.
      for (int i = 0; i < band.length; i++) {
      packet.payload.putUnsignedByte(band[i]);
      }
              
        
        return packet;
    }

    /**
    * Decode a drt_cp3d message into this class fields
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
        
                        
    this.sweep_range_cm = payload.getUnsignedShort();
        
                        
    this.flags = payload.getUnsignedByte();
        
                        
    this.up = payload.getUnsignedByte();
        
                        
    this.down = payload.getUnsignedByte();
        
                
      for (int i = 0; i < this.band.length; i++) {
      this.band[i] = payload.getUnsignedByte();
      }
            
        
    }

    /**
    * Constructor for a new message, just initializes the msgid
    */
    public msg_drt_cp3d(){
        msgid = MAVLINK_MSG_ID_DRT_CP3D;
    }

  /**
  * Constructor for a new message, initializes the message with the payload
  * from a mavlink packet
  *
  */
    public msg_drt_cp3d(MAVLinkPacket mavLinkPacket){
        this.msgid = MAVLINK_MSG_ID_DRT_CP3D;
        this.sysid = mavLinkPacket.sysid;
        this.compid = mavLinkPacket.compid;
        this.isMavlink2 = mavLinkPacket.isMavlink2;
        unpack(mavLinkPacket.payload);        
    }

              
    /**
     * Constructor with field values
     */
    public msg_drt_cp3d( long time_boot_ms, int data_age_ms, int sweep_range_cm, short flags, short up, short down, short[] band){
        // Parameters follow wire order, so flags is passed before up and down.
        msgid = MAVLINK_MSG_ID_DRT_CP3D;

              
        this.time_boot_ms = time_boot_ms;
              
        this.data_age_ms = data_age_ms;
              
        this.sweep_range_cm = sweep_range_cm;
              
        this.flags = flags;
              
        this.up = up;
              
        this.down = down;
              
        // Stores the caller's array itself, not a copy.
        this.band = band;
            
    }

    /**
     * Constructor with field values
     */
    public msg_drt_cp3d( long time_boot_ms, int data_age_ms, int sweep_range_cm, short flags, short up, short down, short[] band,int sysid, int compid, boolean isMavlink2){
        msgid = MAVLINK_MSG_ID_DRT_CP3D;

        this.sysid = sysid;
        this.compid = compid;
        this.isMavlink2 = isMavlink2;
              
        this.time_boot_ms = time_boot_ms;
              
        this.data_age_ms = data_age_ms;
              
        this.sweep_range_cm = sweep_range_cm;
              
        this.flags = flags;
              
        this.up = up;
              
        this.down = down;
              
        this.band = band;
            
    }

        
    /**
    * Returns a string with the MSG name and data
    */
    @Override
    public String toString(){
        return "MAVLINK_MSG_ID_DRT_CP3D - sysid:"+sysid+" compid:"+compid+" time_boot_ms:"+time_boot_ms+" data_age_ms:"+data_age_ms+" sweep_range_cm:"+sweep_range_cm+" flags:"+flags+" up:"+up+" down:"+down+" band:"+band+"";
    }
    
    /**
    * Returns a human-readable string of the name
    */
    @Override
    public String name(){
        return "MAVLINK_MSG_ID_DRT_CP3D";
    }
}

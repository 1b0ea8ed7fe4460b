package com.IxbeNex.common;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.Description;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.IxbeNex.Messages.MAVLinkPayload;
import com.IxbeNex.Messages.Units;

/**
 * Fuel status message.
 */
public class msg_fuel_status extends MAVLinkMessage
{

	/**
	 * Tied to the message id, so it changes only when the id does.
	 */
	private static final long serialVersionUID = msg_fuel_status.MAVLINK_MSG_ID_FUEL_STATUS;

	public static final int MAVLINK_MSG_ID_FUEL_STATUS = 371;
	/**
	 * 26 bytes is five 4-byte floats (20), one 4-byte unsigned int (24) and two unsigned bytes
	 * (26). Keep it in step if a field is added or removed.
	 */
	public static final int MAVLINK_MSG_LENGTH = 26;


	/**
	 * Capacity when full. Must be provided.
	 */
	@Description("Capacity when full. Must be provided.")
	@Units("")
	public float maximum_fuel;

	/**
	 * Consumed fuel (measured). This value should not be inferred: if not measured set to NaN. NaN: field not provided.
	 */
	@Description("Consumed fuel (measured). This value should not be inferred: if not measured set to NaN. NaN: field not provided.")
	@Units("")
	public float consumed_fuel;

	/**
	 * Remaining fuel until empty (measured). The value should not be inferred: if not measured set to NaN. NaN: field not provided.
	 */
	@Description("Remaining fuel until empty (measured). The value should not be inferred: if not measured set to NaN. NaN: field not provided.")
	@Units("")
	public float remaining_fuel;

	/**
	 * Positive value when emptying/using, and negative if filling/replacing. NaN: field not provided.
	 */
	@Description("Positive value when emptying/using, and negative if filling/replacing. NaN: field not provided.")
	@Units("")
	public float flow_rate;

	/**
	 * Fuel temperature. NaN: field not provided.
	 */
	@Description("Fuel temperature. NaN: field not provided.")
	@Units("K")
	public float temperature;

	/**
	 * Fuel type. Defines units for fuel capacity and consumption fields above.
	 */
	@Description("Fuel type. Defines units for fuel capacity and consumption fields above.")
	@Units("")
	public long fuel_type;

	/**
	 * Fuel ID. Must match ID of other messages for same fuel system, such as BATTERY_STATUS_V2.
	 */
	@Description("Fuel ID. Must match ID of other messages for same fuel system, such as BATTERY_STATUS_V2.")
	@Units("")
	public short id;

	/**
	 * Percentage of remaining fuel, relative to full. Values: [0-100], UINT8_MAX: field not provided.
	 */
	@Description("Percentage of remaining fuel, relative to full. Values: [0-100], UINT8_MAX: field not provided.")
	@Units("%")
	public short percent_remaining;


	/**
	 * Generates the packet for a mavlink message of this type
	 * @return packet
	 */
	@Override
	public MAVLinkPacket pack() {
		// The packet's payload length and version flag come from this message's constant and its
		// isMavlink2 field.
		MAVLinkPacket packet = new MAVLinkPacket(MAVLINK_MSG_LENGTH,isMavlink2);

		packet.sysid = sysid;
		packet.compid = compid;
		packet.msgid = MAVLINK_MSG_ID_FUEL_STATUS;

		// This write order is the wire layout: 4-byte fields first, then the single bytes. unpack
		// must read in exactly the same order, or every later field shifts.
		packet.payload.putFloat(maximum_fuel);
		packet.payload.putFloat(consumed_fuel);
		packet.payload.putFloat(remaining_fuel);
		packet.payload.putFloat(flow_rate);
		packet.payload.putFloat(temperature);
		// fuel_type is a long so the whole unsigned 32-bit range fits without turning negative.
		packet.payload.putUnsignedInt(fuel_type);
		// id and percent_remaining are shorts carrying unsigned bytes, so only 0 to 255 goes on
		// the wire. For percent_remaining, 255 means the field is not provided.
		packet.payload.putUnsignedByte(id);
		packet.payload.putUnsignedByte(percent_remaining);

		
		return packet;
	}

	/**
	 * Decode a fuel_status message into this class fields
	 *
	 * @param payload The message to decode
	 */
	@Override
	public void unpack(MAVLinkPayload payload) {
        // Rewinds the payload so decoding always starts at byte 0, even if it was read before.
        payload.resetIndex();

		this.maximum_fuel = payload.getFloat();
		this.consumed_fuel = payload.getFloat();
		this.remaining_fuel = payload.getFloat();
		this.flow_rate = payload.getFloat();
		this.temperature = payload.getFloat();
		this.fuel_type = payload.getUnsignedInt();
		this.id = payload.getUnsignedByte();
		this.percent_remaining = payload.getUnsignedByte();
		
    }

    /**
     * Constructor for a new message, just initializes the msgid
     */
	public msg_fuel_status() {
		this.msgid = MAVLINK_MSG_ID_FUEL_STATUS;
	}

    /**
     * Constructor for a new message, initializes msgid and all payload variables
     */
	public msg_fuel_status(float maximum_fuel, float consumed_fuel, float remaining_fuel, float flow_rate, float temperature, long fuel_type, short id, short percent_remaining) {
		this.msgid = MAVLINK_MSG_ID_FUEL_STATUS;

        this.maximum_fuel = maximum_fuel;
        this.consumed_fuel = consumed_fuel;
        this.remaining_fuel = remaining_fuel;
        this.flow_rate = flow_rate;
        this.temperature = temperature;
        this.fuel_type = fuel_type;
        this.id = id;
        this.percent_remaining = percent_remaining;
        
	}

    /**
     * Constructor for a new message, initializes msgid, header fields and all payload variables
     */
	public msg_fuel_status(float maximum_fuel, float consumed_fuel, float remaining_fuel, float flow_rate, float temperature, long fuel_type, short id, short percent_remaining, int sysid, int compid, boolean isMavlink2) {
		this.msgid = MAVLINK_MSG_ID_FUEL_STATUS;

		this.sysid = sysid;
		this.compid = compid;
		this.isMavlink2 = isMavlink2;
        this.maximum_fuel = maximum_fuel;
        this.consumed_fuel = consumed_fuel;
        this.remaining_fuel = remaining_fuel;
        this.flow_rate = flow_rate;
        this.temperature = temperature;
        this.fuel_type = fuel_type;
        this.id = id;
        this.percent_remaining = percent_remaining;
        
	}

    /**
     * Constructor for a new message, initializes everything from the given packet
     */
	public msg_fuel_status(MAVLinkPacket mavLinkPacket)
	{
		this.msgid = MAVLINK_MSG_ID_FUEL_STATUS;

		// Header fields come from the packet itself, because unpack fills only the payload fields.
		this.sysid = mavLinkPacket.sysid;
		this.compid = mavLinkPacket.compid;
		this.isMavlink2 = mavLinkPacket.isMavlink2;
		unpack(mavLinkPacket.payload);		
	}

	
    /**
     * Returns a string with the MSG name and data
     */
	@Override
	public String toString() {
		return "MAVLINK_MSG_ID_FUEL_STATUS -"+" sysid:"+sysid+" compid:"+compid+" maximum_fuel:"+maximum_fuel+" consumed_fuel:"+consumed_fuel+" remaining_fuel:"+remaining_fuel+" flow_rate:"+flow_rate+" temperature:"+temperature+" fuel_type:"+fuel_type+" id:"+id+" percent_remaining:"+percent_remaining+"";
	}

    /**
     * Returns a human-readable string of the name
     */
	@Override
	public String name() {
		return "MAVLINK_MSG_ID_FUEL_STATUS";
	}
}

package app.vehicle

import com.seldetec.drtview.mavlink.MavlinkManager

/** The vehicle link as the app settings page sees it: the MAVLink manager while the link service holds one. */
class VehicleConnection(val manager: MavlinkManager?)

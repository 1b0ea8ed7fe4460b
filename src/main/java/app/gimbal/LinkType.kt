package app.gimbal

/** Which link drives the gimbal: the XF pod, the SIYI link, the vehicle's MAVLink gimbal manager, or none. */
enum class LinkType { NONE, XF, SIYI, MAVLINK }

typealias EvGateStatus = LinkType

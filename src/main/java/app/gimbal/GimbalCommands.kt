package app.gimbal

import com.IxbeNex.common.msg_command_long
import com.IxbeNex.enums.MAV_CMD

/** MAVLink system id the gimbal commands come from until a provider gives the GCS's own. */
const val DEFAULT_SOURCE_SYSTEM = 255

/** The gimbal manager the rate commands go to. */
data class MavlinkTarget(val sysId: Int, val compId: Int, val deviceId: Int)

object SendPacketJob {
    /** Rate commands are repeated this often (ms) while a direction is held. */
    const val PERIOD = 100L
}

/** Asks the target to send message messageId once a second (MAV_CMD_SET_MESSAGE_INTERVAL). */
fun buildHeartbeatIntervalMessage(sourceSystem: Int, messageId: Int, target: MavlinkTarget): msg_command_long =
    msg_command_long().apply {
        sysid = sourceSystem
        compid = 190
        target_system = target.sysId.toShort()
        target_component = target.compId.toShort()
        command = MAV_CMD.MAV_CMD_SET_MESSAGE_INTERVAL
        param1 = messageId.toFloat()
        param2 = 1_000_000f
    }

package com.seldetec.drtview.data.actuator

/**
 * One actuator command to send. [seq] identifies the request. [generation] and
 * [targetSysId] tie it to the vehicle connection it was built for; a
 * [targetSysId] of 0 or less means no system id is expected.
 */
data class ActuatorCommandRequest(
    val seq: Long,
    val kind: ActuatorCommandKind,
    val function: Int,
    val value: Float = 0f,
    val timeoutSeconds: Float = 0f,
    val configuration: Int = 0,
    val generation: Int = 0,
    val targetSysId: Int = 0,
    val targetCompId: Int = 0,
) {
    /**
     * Read from [kind] on every access and not a constructor property, so copy() can never set a
     * command that disagrees with [kind].
     */
    val mavCommand: Int get() = kind.mavCommand

    /** True when [generation] equals [expectedGeneration] and [targetSysId] is unset or equals [sysId]. */
    fun matchesVehicle(expectedGeneration: Int, sysId: Int): Boolean =
        generation == expectedGeneration &&
            (targetSysId <= 0 || targetSysId == sysId)
}

/** The extension form of ActuatorTestSchedulerKt.toActuatorTestAck (a MAV_RESULT code, null when no ACK came). */
fun Int?.toActuatorTestAck(): ActuatorTestAck = ActuatorTestSchedulerKt.toActuatorTestAck(this)

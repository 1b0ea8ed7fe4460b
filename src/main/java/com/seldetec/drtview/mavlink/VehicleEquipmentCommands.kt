package com.seldetec.drtview.mavlink

/**
 * Vehicle-side equipment command helpers. Each function dispatches a single
 * COMMAND_LONG via [MavlinkManagerCore.sendCommandLong].
 */

/** Send a DRT-specific servo command (command 31100) for [channel] with [value]. */
suspend fun MavlinkManagerCore.sendDrtServoCommand(channel: Int, value: Float) =
    sendCommandLong(31100, channel.toFloat(), value)

/** MAV_CMD_DO_GRIPPER (211). 0=release, 1=grab, 2=hold. */
suspend fun MavlinkManagerCore.sendGripperAction(action: Int) =
    sendCommandLong(211, 0f, action.toFloat())

/**
 * Each helper passes its action as the second parameter of sendGripperAction, with 0 as the first.
 */
suspend fun MavlinkManagerCore.gripperRelease() = sendGripperAction(0)

suspend fun MavlinkManagerCore.gripperGrab() = sendGripperAction(1)

suspend fun MavlinkManagerCore.gripperHold() = sendGripperAction(2)

/**
 * Deploy sends 0 and retract sends 1, the mapping sendLandingGear documents.
 */
suspend fun MavlinkManagerCore.landingGearDeploy() = sendLandingGear(0f)

suspend fun MavlinkManagerCore.landingGearRetract() = sendLandingGear(1f)

/**
 * Control the landing gear using MAV_CMD_AIRFRAME_CONFIGURATION (2520).
 * Set value to 0 for Deploy, 1 for Retract.
 */
private suspend fun MavlinkManagerCore.sendLandingGear(value: Float) =
    sendCommandLong(2520, -1f, value)

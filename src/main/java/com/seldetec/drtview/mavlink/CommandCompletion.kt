package com.seldetec.drtview.mavlink

/**
 * How a command ended. Anything other than [Accepted] or [Aborted] is a failure carrying a
 * [CommandFailReason].
 */
sealed interface CommandCompletion {
    /** The autopilot accepted the command. */
    object Accepted : CommandCompletion

    /** The command failed; [reason] says how. */
    data class Failed(val reason: CommandFailReason) : CommandCompletion

    /**
     * The command ended without a result of its own, neither accepted nor failed.
     */
    object Aborted : CommandCompletion
}

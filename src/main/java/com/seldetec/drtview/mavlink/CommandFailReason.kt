package com.seldetec.drtview.mavlink

/**
 * The reason a command failed. Kept separate from [CommandCompletion] so the caller can
 * distinguish *why* a command did not land.
 */
sealed interface CommandFailReason {
    /** There was no vehicle to send the command to. */
    object NotConnected : CommandFailReason

    /**
     * The autopilot answered the command but refused it. [result] is the raw result value.
     */
    data class Rejected(val result: Int) : CommandFailReason

    /** No acknowledgement arrived for the command. */
    object NoResponse : CommandFailReason

    /** The same command was already in flight. */
    object Duplicate : CommandFailReason
}

/*
 * Health snapshot shown to the UI, adding the recovery attempt count and stall cause.
 */
package app.video

data class AndroidVideoHealth(
    val phase: ConnectionState = ConnectionState.IDLE,
    val hasUsableFrame: Boolean = false,
    val frameAgeMillis: Long? = null,
    val recoveryAttempt: Int = 0,
    val recoveryCause: StallReason? = null,
) : VideoHealth(phase, hasUsableFrame, frameAgeMillis)

/*
 * Keeps motor-assignment progress as immutable values, so each method returns a new session.
 * spinTicket increases on start, on each pick that does not finish the run, and on spinAgain, and
 * spinDelayMs is set along with it.
 */
package com.seldetec.drtview.data.actuator

data class MotorAssignmentSession(
    val state: MotorAssignmentState = MotorAssignmentState.IDLE,
    val motorCount: Int = 0,
    val selectedMotors: List<Int> = emptyList(),
    val spinTicket: Int = 0,
    val spinDelayMs: Long = 0L
) {
    val isRunning: Boolean get() = state == MotorAssignmentState.RUNNING
    /**
     * This is the number of picks so far. After motors 3 and 0 are picked, it is 2.
     */
    val currentMotorIndex: Int get() = selectedMotors.size
    val takenPositions: Set<Int> get() = selectedMotors.toSet()

    /**
     * A count of zero or less acts as cancel().
     */
    fun start(count: Int, delayMs: Long = 1000L): MotorAssignmentSession =
        if (count <= 0) cancel()
        else MotorAssignmentSession(
            state = MotorAssignmentState.RUNNING,
            motorCount = count,
            selectedMotors = emptyList(),
            spinTicket = spinTicket + 1,
            spinDelayMs = delayMs
        )

    fun cancel(): MotorAssignmentSession =
        MotorAssignmentSession(spinTicket = spinTicket)

    fun selectMotor(index: Int): MotorAssignmentSession {
        if (state != MotorAssignmentState.RUNNING) return this
        if (index < 0 || index >= motorCount) return this
        if (index in selectedMotors) return this
        val nextList = selectedMotors + index
        // The final pick completes the session without a new ticket. With motorCount 2, picking 1
        // and then 0 completes it.
        if (nextList.size >= motorCount) {
            return copy(state = MotorAssignmentState.COMPLETED, selectedMotors = nextList)
        }
        return copy(
            selectedMotors = nextList,
            spinTicket = spinTicket + 1,
            spinDelayMs = 1000L
        )
    }

    fun spinAgain(): MotorAssignmentSession =
        if (state != MotorAssignmentState.RUNNING) this
        else copy(spinTicket = spinTicket + 1, spinDelayMs = 0L)
}

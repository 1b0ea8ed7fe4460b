/*
 * Snapshot of one calibration run that the parser replaces as a whole on each recognised status
 * line.
 */
package com.seldetec.drtview.mavlink

data class CalibrationState(
    val step: CalibrationStep = CalibrationStep.IDLE,
    val type: CalibrationType = CalibrationType.NONE,
    val currentSide: CalibrationSide = CalibrationSide.NONE,
    val completedSides: Set<CalibrationSide> = emptySet(),
    val progress: Int = 0,
    val message: String = "",
) {
    /**
     * False for IDLE and the end steps DONE, FAILED and CANCELLED; every other step counts as
     * running.
     */
    val isRunning: Boolean
        get() = step != CalibrationStep.IDLE && step != CalibrationStep.DONE
                && step != CalibrationStep.FAILED && step != CalibrationStep.CANCELLED
}

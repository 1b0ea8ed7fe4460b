/*
 * Turns each `[cal]` status line into a new CalibrationState by checking phrases in a fixed order,
 * where the first match wins. Only "calibration started" builds a fresh state. Every other match
 * copies the store's current state, so type, sides and progress carry over. A line that matches no
 * phrase leaves the state unchanged, but it still marks calibration activity.
 */
package com.seldetec.drtview.mavlink

/** Parses `[cal]` status text into [CalibrationState] updates on [MavlinkStore]. */
object CalibrationStatusParser {

    /**
     * The checks run in order and the first substring found wins; text with no side word gives
     * NONE.
     */
    private fun parseSide(s: String): CalibrationSide = when {
        "down" in s  -> CalibrationSide.DOWN
        "up" in s    -> CalibrationSide.UP
        "left" in s  -> CalibrationSide.LEFT
        "right" in s -> CalibrationSide.RIGHT
        "front" in s -> CalibrationSide.FRONT
        "back" in s  -> CalibrationSide.BACK
        else -> CalibrationSide.NONE
    }

    /**
     * Activity is marked before any matching, so unrecognised lines also count.
     */
    fun process(text: String) {
        MavlinkStore.markCalibrationActivity()
        // The prefix is stripped before lowercasing, so only an exact lowercase "[cal]" is
        // removed; the raw text is kept for message.
        val s = text.removePrefix("[cal]").trim().lowercase()
        val current = MavlinkStore.calibrationState.value

        when {
            s.startsWith("calibration started") -> {
                // Keyword order decides the type: "calibration started accel" gives ACCEL, and no
                // keyword gives NONE.
                val type = when {
                    "gyro" in s     -> CalibrationType.GYRO
                    "accel" in s    -> CalibrationType.ACCEL
                    "mag" in s      -> CalibrationType.COMPASS
                    "level" in s    -> CalibrationType.LEVEL
                    "esc" in s      -> CalibrationType.ESC
                    "airspeed" in s -> CalibrationType.AIRSPEED
                    else            -> CalibrationType.NONE
                }
                // A new state, not a copy, clears the completed sides and progress left from any
                // earlier run.
                MavlinkStore.updateCalibrationState(CalibrationState(
                    step = CalibrationStep.STARTED, type = type, message = text))
            }

            "orientation detected" in s -> {
                MavlinkStore.updateCalibrationState(current.copy(
                    step = CalibrationStep.SIDE_DETECTED,
                    currentSide = parseSide(s),
                    message = text))
            }

            "side done" in s -> {
                val side = parseSide(s)
                // Adding a side that is already in the set leaves it unchanged.
                MavlinkStore.updateCalibrationState(current.copy(
                    step = CalibrationStep.SIDE_DONE,
                    completedSides = current.completedSides + side,
                    message = text))
            }

            s.startsWith("progress") -> {
                // "progress 45" becomes 45, but "progress 45%" fails to parse and falls back to 0.
                val pct = s.replace("progress", "").trim().toIntOrNull() ?: 0
                MavlinkStore.updateCalibrationState(current.copy(
                    step = CalibrationStep.PROGRESS, progress = pct, message = text))
            }

            s.startsWith("calibration done") -> {
                MavlinkStore.updateCalibrationState(current.copy(
                    step = CalibrationStep.DONE, progress = 100, message = text))
            }

            // Both endings share this branch: "cancelled" anywhere gives CANCELLED, and otherwise
            // the step is FAILED.
            s.startsWith("calibration failed") || s.startsWith("calibration cancelled") -> {
                MavlinkStore.updateCalibrationState(current.copy(
                    step = if ("cancelled" in s) CalibrationStep.CANCELLED
                    else CalibrationStep.FAILED,
                    message = text))
            }
        }
    }
}

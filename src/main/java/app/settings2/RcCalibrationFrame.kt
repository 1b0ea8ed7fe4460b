/*
 * Snapshot of one RC frame: channel values, count, connection flag.
 */
package app.settings2

data class RcCalibrationFrame(
    val channels: IntArray,
    val count: Int,
    val connected: Boolean,
)

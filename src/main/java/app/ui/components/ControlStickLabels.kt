/*
 * Groups nine label strings for stick sides, axes and display states.
 */
package app.ui.components

data class ControlStickLabels(
    val left: String,
    val right: String,
    val roll: String,
    val pitch: String,
    val yaw: String,
    val throttle: String,
    val bottom: String,
    val centered: String,
    val unavailable: String
)

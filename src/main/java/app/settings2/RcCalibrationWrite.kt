/*
 * Immutable value pairing a name and Float value with an integer flag.
 */
package app.settings2

data class RcCalibrationWrite(val name: String, val value: Float, val integer: Boolean)

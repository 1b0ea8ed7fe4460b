/*
 * Holds the vehicle summary's header values, mostly as fragments, plus connection state.
 */
package app.report

data class SummaryHeader(
    val airframe: Fragment,
    val vehicleType: SummaryField,
    val firmware: Fragment,
    val smartSerial: String,
    val uid: Fragment,
    val connected: Boolean)

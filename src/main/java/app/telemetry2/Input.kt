/*
 * Holds a vehicle reference plus no-data, armed and data-seen flags.
 */
package app.telemetry2

data class Input(
    val vehicle: Any?,
    val noData: Boolean,
    val armed: Boolean,
    val dataSeen: Boolean,
)

package app.telemetry2

/**
 * Event definition. argTypes is a raw ArrayList whose element type is not checked.
 */
data class EventDef(
    val name: String,
    val message: String,
    val argTypes: ArrayList<*>,
    val group: String,
    val type: String,
)

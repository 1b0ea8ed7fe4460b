package app.telemetry2

/**
 * Event definition (MessageDefinitions builds it from the PX4 events JSON). argTypes holds the argument type names.
 */
data class EventDef(
    @JvmField val name: String,
    @JvmField val message: String,
    @JvmField val argTypes: ArrayList<String>,
    @JvmField val group: String,
    @JvmField val type: String,
)

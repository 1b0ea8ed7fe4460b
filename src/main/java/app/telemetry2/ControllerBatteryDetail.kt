package app.telemetry2

/** Battery details of the controller. */
data class ControllerBatteryDetail(
    val percent: Int,
    val charging: Boolean,
    val powerSource: ChargerType,
    val voltage: Float?,
    val temperatureC: Float?,
    val remainingMinutes: Int?,
)

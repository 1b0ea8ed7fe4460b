package app.ui.components

/**
 * Display strings for a channel bar, including separate on and off labels.
 */
data class ChannelBarLabels(
    val description: String,
    val unavailable: String,
    val on: String,
    val off: String,
)

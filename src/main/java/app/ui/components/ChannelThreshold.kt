package app.ui.components

/** A bar marker at the PWM value [pwm]; [active] is null when no state is known. */
data class ChannelThreshold(val pwm: Float, val onBelow: Boolean, val active: Boolean?)

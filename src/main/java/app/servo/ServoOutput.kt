package app.servo

/**
 * выход (OutputParams), min, max
 */
data class ServoOutput(val params: OutputParams, val min: Int?, val max: Int?)

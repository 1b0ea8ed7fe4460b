package app.servo

/**
 * указание на выход (OutputParams) и текущую функцию
 */
data class OutputChoice(val params: OutputParams, val function: Int)

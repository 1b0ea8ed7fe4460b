package app.servo

/**
 * position may be null; the other fields are always set.
 */
data class LastCommand(val action: ViewUtils, val position: Int?, val accepted: Boolean, val atMillis: Long)

/** The servo command a LastCommand records, under the name it uses. */
typealias ViewUtils = ServoCommand

package app.report

/**
 * A value rendered for the given [token]; [arg] is the raw amount to format.
 */
data class Formatted(val token: SummaryField, val arg: String): Fragment

package app.report

/** Plain, unformatted text. */
internal data class Literal(val text: String): Fragment

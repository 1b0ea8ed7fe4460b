package app.input

/** A calendar date, ordered by [utcTimeMillis]. */
data class CalendarDate(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
    val utcTimeMillis: Long,
) : Comparable<CalendarDate> {
    /**
     * Ignores year, month and day; only the millisecond instant decides order.
     */
    override fun compareTo(other: CalendarDate): Int =
        utcTimeMillis.compareTo(other.utcTimeMillis)
}

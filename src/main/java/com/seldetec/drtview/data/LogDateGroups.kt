package com.seldetec.drtview.data

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Buckets a file's logs by local calendar date, newest day first. Entries with no
 * positive start time (timeUtc <= 0) share one undated bucket that sorts last.
 * Order within a bucket follows the input.
 */
fun groupLogEntriesByDate(
    entries: List<ULogEntry>,
    zone: ZoneId = ZoneId.systemDefault(),
): List<LogDateGroup> {
    val buckets = LinkedHashMap<LocalDate?, MutableList<ULogEntry>>()
    for (entry in entries) {
        // timeUtc is read as epoch seconds; 0 or negative goes to the undated bucket.
        val date = if (entry.timeUtc > 0)
            Instant.ofEpochSecond(entry.timeUtc).atZone(zone).toLocalDate()
        else
            null
        buckets.getOrPut(date) { mutableListOf() }.add(entry)
    }
    return buckets.map { (date, group) -> LogDateGroup(date, group) }
        .sortedWith(
            compareBy<LogDateGroup> { it.date == null }
                .thenByDescending { it.date }
        )
}

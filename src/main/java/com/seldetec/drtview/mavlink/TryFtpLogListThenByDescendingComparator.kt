/*
 * Extends a given comparator with a descending tie-break on each Pair's second component.
 */
package com.seldetec.drtview.mavlink

class TryFtpLogListThenByDescendingComparator(private val thisComparator: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val previousCompare = thisComparator.compare(a, b)
        // Ties fall through to second components, compared b before a.
        return if (previousCompare != 0) previousCompare
        else compareValues(((b as Pair<*, *>).second as Comparable<*>?), ((a as Pair<*, *>).second as Comparable<*>?))
    }
}

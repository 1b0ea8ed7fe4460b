/*
 * Orders Pair values by first component, largest first, by comparing b before a.
 */
package com.seldetec.drtview.mavlink

class TryFtpLogListDescendingComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        compareValues(((b as Pair<*, *>).first as Comparable<*>?), ((a as Pair<*, *>).first as Comparable<*>?))
}

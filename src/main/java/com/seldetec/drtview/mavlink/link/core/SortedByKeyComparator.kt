/*
 * Orders map entries by their String keys, with null keys sorting first.
 */
package com.seldetec.drtview.mavlink.link.core

class SortedByKeyComparator<T> : java.util.Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Map.Entry<*, *>).key as String?, (o2 as Map.Entry<*, *>).key as String?)
    }

}

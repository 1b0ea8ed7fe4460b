/*
 * Sorts files oldest first by their last-modified timestamps, in ascending order.
 */
package com.seldetec.drtview.mavlink.protocol

import java.io.File

class LastModifiedComparator2 : Comparator<File> {
    override fun compare(o1: File, o2: File): Int = compareValues(o1.lastModified(), o2.lastModified())
}

package com.seldetec.drtview.data

import java.util.Locale

/** A byte count for people: B, KB, MB, GB, TB on a 1024 base, one decimal below 10 ("1.5 KB", "2 MB", "12 GB"). */
fun formatByteSize(bytes: Long): String {
    if (bytes < 1024) return "$bytes B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var value = bytes / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    val number = if (value < 10) String.format(Locale.US, "%.1f", value).removeSuffix(".0") else value.toLong().toString()
    return "$number ${units[unit]}"
}

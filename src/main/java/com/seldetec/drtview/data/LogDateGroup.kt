/*
 * Holds one calendar day's logs; a null date marks undated entries.
 */
package com.seldetec.drtview.data

import java.time.LocalDate

data class LogDateGroup(
    val date: LocalDate?,
    val entries: List<ULogEntry>,
)

package com.seldetec.drtview.mavlink

/** One line in the scrolling console — a labeled blob of text. */
data class ConsoleLine(val text: String, val type: ConsoleLineType)

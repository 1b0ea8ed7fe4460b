/*
 * Holds only a mode name; equality and copy come from the data class.
 */
package com.seldetec.drtview.mavlink

data class ModeWarningEvent(val modeName: String)

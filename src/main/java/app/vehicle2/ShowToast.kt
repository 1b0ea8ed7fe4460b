/*
 * A notice holding literal toast text and its alert level.
 */
package app.vehicle2

import app.ui.components.AlertLevel

data class ShowToast(val message: String, val level: AlertLevel) : NoticeMessage() {
    val type get() = level
}

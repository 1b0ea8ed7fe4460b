/*
 * A notice holding a string resource id, an alert level and an argument list.
 */
package app.vehicle2

import app.ui.components.AlertLevel

data class ShowToastRes(val resId: Int, val level: AlertLevel, val args: List<Any> = emptyList()) : NoticeMessage() {
    val type get() = level
}

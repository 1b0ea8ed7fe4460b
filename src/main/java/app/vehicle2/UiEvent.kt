package app.vehicle2

import app.ui.components.AlertLevel

/** The toast notice under the UI-event name and parameter names some callers use. */
object UiEvent {
    @Suppress("FunctionName")
    fun ShowToastRes(messageRes: Int, level: AlertLevel, args: List<Any>) = app.vehicle2.ShowToastRes(messageRes, level, args)
}

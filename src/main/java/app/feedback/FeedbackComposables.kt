@file:JvmName("FeedbackComposablesKt")

package app.feedback

import app.coroutines.flow.NullaryFunction
import widgets.FeedbackWidgets

/** One situation label of the feedback form's "when" row: highlighted while selected; a press runs onClick. */
fun feedbackLabel(text: String, selected: Boolean, onClick: NullaryFunction, composer: w0.i_2, changed: Int) =
    FeedbackWidgets.Chip(text, selected, onClick, composer, changed)

/**
 * The report-type pills' change: a new type is set; a bug report offers its attachments (the screenshot when one
 * was taken, and the app log), an idea goes without them. Picking the type already set changes nothing.
 */
fun updateKindState(
    screenshot: app.telemetry2.Snapshot?,
    kind: app.compose2.v0_2<*>,
    attachScreenshot: app.compose2.v0_2<*>,
    attachLog: app.compose2.v0_2<*>,
    type: app.telemetry2.FeedbackType,
) {
    if (kind.value == type) return
    val bug = type == app.telemetry2.FeedbackType.BUG
    @Suppress("UNCHECKED_CAST")
    (kind as app.compose2.v0_2<Any?>).value = type
    @Suppress("UNCHECKED_CAST")
    (attachScreenshot as app.compose2.v0_2<Any?>).value = bug && screenshot != null
    @Suppress("UNCHECKED_CAST")
    (attachLog as app.compose2.v0_2<Any?>).value = bug
}

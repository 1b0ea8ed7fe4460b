@file:JvmName("FeedbackComposablesKt")

package app.feedback

import app.coroutines.flow.NullaryFunction
import widgets.FeedbackWidgets

/** One situation label of the feedback form's "when" row: highlighted while selected; a press runs onClick. */
fun feedbackLabel(text: String, selected: Boolean, onClick: NullaryFunction, composer: w0.i_2, changed: Int) =
    FeedbackWidgets.Chip(text, selected, onClick, composer, changed)

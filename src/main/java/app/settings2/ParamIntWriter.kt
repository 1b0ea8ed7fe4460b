/*
 * Writes an int parameter by reinterpreting its bits as a float with Float.fromBits, passing 6 as
 * setParameter's third argument, while the feedback shows the plain value.
 */
package app.settings2

import com.seldetec.drtview.data.parameter.writeParamWithFeedback

suspend fun PC.writeIntParam(name: String, value: Int) {
    writeParamWithFeedback(
        paramName = name,
        displayValue = value.toFloat(),
        write = { viewModel.setParameter(name, Float.fromBits(value), 6) },
        texts = texts,
        message = this::notify
    )
}

/*
 * Writes a float parameter through writeParamWithFeedback, displaying the value and passing 9 as
 * setParameter's third argument.
 */
package app.settings2

import com.seldetec.drtview.data.parameter.writeParamWithFeedback

suspend fun PC.writeFloatParam(name: String, value: Float) {
    writeParamWithFeedback(
        paramName = name,
        displayValue = value,
        write = { viewModel.setParameter(name, value, 9) },
        texts = texts,
        message = this::notify
    )
}

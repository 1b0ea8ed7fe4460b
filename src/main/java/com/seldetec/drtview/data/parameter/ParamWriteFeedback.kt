/*
 * Validates and writes user-entered parameter values, reporting each outcome through a message
 * callback with an error flag. Text is trimmed and parsed, and a float is divided by its key's
 * display scale to get the device value. writeParamWithFeedback then multiplies that value back to
 * display units, checks it against the curated range, and calls the write lambda only if it
 * passes. Keys without a spec use scale 1 and skip the range check.
 */
package com.seldetec.drtview.data.parameter

/**
 * matches() must cover the whole name and the digits are optional, so BAT_V_CHARGED and
 * BAT2_V_EMPTY both match.
 */
private val BATTERY_CELL_VOLTAGE = Regex("BAT\\d*_V_(CHARGED|EMPTY)")
private val BATTERY_LOAD_DROP = Regex("BAT\\d*_V_LOAD_DROP")
private val BATTERY_WARNING_THRESHOLDS = setOf("BAT_LOW_THR", "BAT_CRIT_THR", "BAT_EMERGEN_THR")

/** Range/scale for a known settings key, or null for keys without a curated bound. */
fun settingsInputSpec(paramName: String): SettingsInputSpec? = when {
    paramName == "CP_DIST" -> SettingsInputSpec(-1f..15f)
    paramName == "COM_RC_LOSS_T" -> SettingsInputSpec(0f..35f)
    paramName == "COM_DL_LOSS_T" -> SettingsInputSpec(5f..300f)
    paramName.matches(BATTERY_CELL_VOLTAGE) -> SettingsInputSpec(0f..5f)
    paramName.matches(BATTERY_LOAD_DROP) -> SettingsInputSpec(0f..1f)
    // These thresholds are entered in display units with scale 100, so a typed 15 is sent to the
    // device as 0.15.
    paramName in BATTERY_WARNING_THRESHOLDS -> SettingsInputSpec(1f..100f, 100f)
    else -> null
}

/**
 * Converts trimmed user text to a typed value, showing [texts.invalidNumber] on failure.
 */
private fun <T> parseOrWarn(
    text: String,
    parse: (String) -> T?,
    texts: ParamWriteTexts,
    message: (text: String, isError: Boolean) -> Unit
): T? {
    val value = parse(text.trim())
    // Text that cannot be parsed shows invalidNumber as an error, and callers stop by returning
    // false.
    if (value == null) message(texts.invalidNumber, true)
    return value
}

private fun rejected(
    format: String,
    bound: Float,
    message: (text: String, isError: Boolean) -> Unit
): Boolean {
    // Every %s in the format is replaced with the formatted bound, and the result is always false
    // so callers can return it directly.
    message(format.replace("%s", ParameterValueEntry.INSTANCE.displayNumber(bound.toDouble())), true)
    return false
}

private fun displayScaleOf(paramName: String): Float =
    settingsInputSpec(paramName)?.displayScale ?: 1f

/** Range warning for a known settings key, or null when unknown/in-range. */
fun settingsRangeWarning(paramName: String, displayValue: Float): ParamValueWarning? {
    val range = settingsInputSpec(paramName)?.range ?: return null
    return when {
        // Both bounds are inclusive, so a CP_DIST of -1 passes while -1.5 yields BelowMin(-1).
        displayValue < range.start -> ParamValueWarning.BelowMin(range.start)
        displayValue > range.endInclusive -> ParamValueWarning.AboveMax(range.endInclusive)
        else -> null
    }
}

/**
 * Parses, range-validates and writes a user-entered float, reporting the outcome through
 * [message]. Returns false when the text is not a number, the value is out of range or the write fails.
 */
suspend fun writeFloatParamTextWithFeedback(
    paramName: String,
    text: String,
    write: suspend (Float) -> Boolean,
    texts: ParamWriteTexts,
    message: (text: String, isError: Boolean) -> Unit
): Boolean {
    val parsed = parseOrWarn(text, String::toFloatOrNull, texts, message) ?: return false
    // For BAT_LOW_THR, the text "15" becomes 0.15 here and is multiplied back to 15 for the range
    // check.
    val toDevice = parsed / displayScaleOf(paramName)
    return writeParamWithFeedback(paramName, toDevice, { write(toDevice) }, texts, message)
}

suspend fun writeIntParamTextWithFeedback(
    paramName: String,
    text: String,
    write: suspend (Int) -> Boolean,
    texts: ParamWriteTexts,
    message: (text: String, isError: Boolean) -> Unit
): Boolean {
    val value = parseOrWarn(text, String::toIntOrNull, texts, message) ?: return false
    // The write lambda receives the parsed int unchanged.
    return writeParamWithFeedback(paramName, value.toFloat(), { write(value) }, texts, message)
}

suspend fun writeParamWithFeedback(
    paramName: String,
    displayValue: Float,
    write: suspend () -> Boolean,
    texts: ParamWriteTexts,
    message: (text: String, isError: Boolean) -> Unit
): Boolean {
    when (val warning = settingsRangeWarning(paramName, displayValue * displayScaleOf(paramName))) {
        is ParamValueWarning.BelowMin -> return rejected(texts.belowMinFormat, warning.min, message)
        is ParamValueWarning.AboveMax -> return rejected(texts.aboveMaxFormat, warning.max, message)
        else -> Unit
    }
    val success = write()
    // The failure text has %s replaced with the parameter name, and isError is the inverse of
    // success.
    message(if (success) texts.success else texts.failedFormat.replace("%s", paramName), !success)
    return success
}

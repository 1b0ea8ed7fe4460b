package app.ui.components

import androidx.compose.runtime.mutableStateOf

/** Holds the text of a value and turns edited text back into a value. */
class StringKeyedState(
    value: Number,
    val encoder: (Any?) -> Any?,
    val decoder: (Any?) -> Any?
) {
    /**
     * The encoder must return a String, or this cast throws ClassCastException.
     */
    var lastKey: String = encoder.invoke(value) as String
    var lastValue: Any? = value
    val text = mutableStateOf(lastKey)

    /** Commits the typed text: the new value, or null when it is unchanged or not valid. */
    val valueNow: Any?
        get() {
            // Both sides are trimmed, so whitespace-only edits count as no change.
            if (text.value.trim() == lastKey.trim()) return null
            val typed = text.value.trim()
            val parsed = decoder.invoke(typed)
            // A decoded value equal to the last one is not committed, but the text is still reset
            // to the last key.
            if (parsed != null && parsed != lastValue) {
                lastValue = parsed
                lastKey = encoder.invoke(parsed) as String
                text.value = lastKey
                return parsed
            }
            // Invalid or unchanged text reverts to the last committed text.
            text.value = lastKey
            return null
        }
}

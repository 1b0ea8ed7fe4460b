package app.settings2

/**
 * Parses a String argument to Float, giving null when unparsable; non-Strings throw.
 */
class ToFloatOrNullFunction : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = (value as String).toFloatOrNull()
    companion object {
        val TO_FLOAT_OR_NULL = ToFloatOrNullFunction()
    }
}

/*
 * Parses text to a Float, giving null for input that is not a valid number.
 */
package app.settings2

object ToFloatFunction : (String) -> Float? {
    override fun invoke(str: String): Float? {
        return str.toFloatOrNull()
    }
}

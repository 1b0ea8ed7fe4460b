/*
 * Parses a String argument to a Float, giving null for text such as "abc".
 */
package app.settings2

object ToFloatRef : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as String).toFloatOrNull()
}

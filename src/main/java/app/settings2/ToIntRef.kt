/*
 * Parses a String argument to an Int; text such as "2.5" gives null.
 */
package app.settings2

object ToIntRef : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as String).toIntOrNull()
}

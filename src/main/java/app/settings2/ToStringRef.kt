/*
 * Truncates a Number to an Int and renders it as text, so 3.9 becomes "3".
 */
package app.settings2

object ToStringRef : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as Number).toInt().toString()
}

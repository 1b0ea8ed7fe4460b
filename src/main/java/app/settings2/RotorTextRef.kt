/*
 * Function object that casts its argument to Number and formats it as a float with rotorText.
 */
package app.settings2

object RotorTextRef : (Any?) -> String {
    override fun invoke(p1: Any?): String = rotorText((p1 as Number).toFloat())
}

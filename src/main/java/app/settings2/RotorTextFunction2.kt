/*
 * Exposes rotorText as a function object of type (Float) -> String.
 */
package app.settings2

object RotorTextFunction2 : (Float) -> String {
    override fun invoke(value: Float): String {
        return rotorText(value)
    }
}

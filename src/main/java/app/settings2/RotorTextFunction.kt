/*
 * Exposes rotorText as an untyped function, converting any Number argument to Float.
 */
package app.settings2

object RotorTextFunction : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = rotorText((p1 as Number).toFloat())
}

/*
 * Exposes kotlin.math.min for Int as a reusable function value.
 */
package app.motor

import kotlin.math.min

val Min: (a: Int, b: Int) -> Int = ::min

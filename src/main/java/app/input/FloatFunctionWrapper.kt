/*
 * Single-method interface producing a Float on demand, usable as a lambda.
 */
package app.input

fun interface FloatFunction {
    fun floatValue(): Float
}

/*
 * Forwards the canvas, the captured values and the second argument as a Float to
 * InputCommand.applyValues, with kind 0 passing true and every other kind false.
 */
package app.ui.lambdas

import app.coroutines.flow.BinaryFunction
import kotlin.jvm.internal.Lambda

class FloatArrayAction(val values: Array<out SlamState>?, val kind: Int) : Lambda<Any?>(2),
    BinaryFunction<ViewCanvas?, Any?, Any?> {
    override fun invoke(op1: ViewCanvas?, op2: Any?): Any? {
        return when (kind) {
            // op2 must be a Number, or the cast throws ClassCastException.
            0 -> InputCommand.applyValues(op1, true, values, (op2 as Number).toFloat())
            else -> InputCommand.applyValues(op1, false, values, (op2 as Number).toFloat())
        }
    }
}

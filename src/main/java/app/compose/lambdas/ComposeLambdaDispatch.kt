package app.compose.lambdas

import androidx.compose.runtime.MutableFloatState
import app.compose2.MutableState

/**
 * Two-argument callbacks sharing one class; [kind] selects the body. Kind 9 is the server parameter update's
 * progress report (line, fraction): the line goes to [first], the fraction to the float state [second].
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambdaDispatch(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            9 -> {
                (first as MutableState<Any?>).value = p1 as String
                (second as MutableFloatState).floatValue = p2 as Float
            }
        }
        return Unit
    }
}

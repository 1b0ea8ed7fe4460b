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
    /** A restart lambda's changed flags (restart kinds). */
    @JvmField
    var changed: Int = 0

    constructor(first: Any?, second: Any?, changed: Int, kind: Int) : this(kind, first, second) {
        this.changed = changed
    }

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

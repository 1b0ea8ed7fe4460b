package app.compose.lambdas

import androidx.compose.runtime.MutableFloatState
import app.compose2.MutableState

/**
 * Two-argument callbacks sharing one class; [kind] selects the body. Kind 9 is the server parameter update's
 * progress report (line, fraction): the line goes to [first], the fraction to the float state [second].
 * Kind 14 (home) is the home guide pager's restart lambda (composer, changed): composes HomeGuideScreen.renderPager
 * again with the page [first] and the close callback [second].
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambdaDispatch(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?, Any?) -> Any? {
    @JvmField var changed: Int = 0

    /** The restart lambdas' form: the captures, the caller's changed flags, then the kind. */
    constructor(first: Any?, second: Any?, changed: Int, kind: Int) : this(kind, first, second) {
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            14 -> app.home.HomeGuideScreen.renderPager(first as app.home.Button2, second as db.l_2, p1 as w0.i_2,
                w0.j_2.volatile_(changed or 1))
            9 -> {
                (first as MutableState<Any?>).value = p1 as String
                (second as MutableFloatState).floatValue = p2 as Float
            }
        }
        return Unit
    }
}

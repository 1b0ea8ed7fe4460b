package dialogs

import app.coroutines.flow.NullaryFunction

/** The flight screen's click handlers over one callback, by case: 2 runs the button's onClick. */
class ClickLambdas(private val kind: Int, private val target: Any?) : NullaryFunction {
    override fun invoke(): Any? {
        when (kind) {
            2 -> (target as db.l_2).invoke()
            else -> throw IllegalStateException("ClickLambdas case $kind")
        }
        return pa.r_2.for_
    }
}

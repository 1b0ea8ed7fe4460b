package app.input

import app.compose2.MutableState
import app.compose2.State
import app.coroutines.flow.UnaryFunction

/** The labelled value field's text change (kind 12): the field keeps the typed text and hands it on. */
class TextChangeLambda(
    val kind: Int,
    val onValueChange: UnaryFunction,
    val text: State<Any?>,
) : UnaryFunction {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            12 -> {
                (text as MutableState<Any?>).value = arg
                onValueChange.invoke(arg)
            }
            else -> throw IllegalArgumentException("TextChangeLambda kind $kind")
        }
        return Unit
    }
}

package dialogs

import app.coroutines.flow.NullaryFunction

/** Case 3: the full-size map's tap handler outside its own gestures, which does nothing (the map handles its taps). */
class NoOpLambdas(private val kind: Int) : NullaryFunction {
    override fun invoke(): Any? {
        if (kind != 3) throw IllegalStateException("NoOpLambdas case $kind")
        return pa.r_2.for_
    }
}

package dialogs

import app.coroutines.flow.NullaryFunction

/** Case 1: the status light's tap opens or closes the status centre (onToggle(!expanded)). */
class ToggleLambdas(private val onToggle: db.d_2, private val expanded: Boolean, private val kind: Int) : NullaryFunction {
    override fun invoke(): Any? {
        if (kind != 1) throw IllegalStateException("ToggleLambdas case $kind")
        onToggle.invoke(!expanded)
        return pa.r_2.for_
    }
}

package dialogs

import app.coroutines.flow.NullaryFunction

/**
 * The flight screen's callbacks over two flags, by case: 1 confirms the throttle warning (shown, hidden);
 * 2 switches from the panel to the settings (panel closed, settings open); 3 and 4 close the status centre and
 * open its arm or disarm dialog.
 */
class StatePairLambdas(private val kind: Int, private val first: w0.v0_2<Boolean>, private val second: w0.v0_2<Boolean>) :
    NullaryFunction {
    override fun invoke(): Any? {
        when (kind) {
            1 -> { first.value = true; second.value = false }
            2, 3, 4 -> { first.value = false; second.value = true }
            else -> throw IllegalStateException("StatePairLambdas case $kind")
        }
        return pa.r_2.for_
    }
}

package app.compose.lambdas

import app.compose2.MutableState

/**
 * The app's merged two-argument lambdas; [kind] selects the body. Kind 9 is the server parameter update's progress
 * callback (app.saveable.ActionLambda 1 hands it to ParameterUpdater.applyUpdate): it shows the step line in [first]
 * and the fraction written so far in [second].
 */
class ComposeLambdaDispatch(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : app.coroutines.flow.BinaryFunction {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            9 -> {
                (first as MutableState<Any?>).value = arg1 as String
                (second as MutableState<Any?>).value = arg2 as Float
            }
            else -> throw IllegalStateException("ComposeLambdaDispatch kind $kind")
        }
        return Unit
    }
}

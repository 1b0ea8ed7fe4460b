package app.input

import app.coroutines.flow.UnaryFunction
import runtime.FloatValueHolder
import runtime.FloatValueState
import app.units.PackedIntPair
import app.units.PixelDensity

/**
 * One function object that does a different job for each kind. Target and extra are the values
 * captured for that kind and p1 is the call argument. Every branch casts them to the types it
 * expects, so pairing a kind with the wrong captures fails with ClassCastException when it is
 * invoked.
 */
class DispatchingLambda(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : UnaryFunction {
    /**
     * Kind 13 has its branch here; kinds 0 to 19 and the font result cache update that any other kind
     * ran wait in DispatchingLambdaMovedCases.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        13 -> {
            val firstState = target as FloatValueState
            val secondState = extra as FloatValueState
            val density = p1 as PixelDensity
            val first = density.toPixels((firstState as FloatValueHolder).readValue())
            val second = density.toPixels((secondState as FloatValueHolder).readValue())
            // First goes in the high 32 bits and second in the low 32. The mask stops a negative
            // second from sign-extending over first. For example, first 3 and second -1 give
            // 0x00000003FFFFFFFF.
            PackedIntPair((first.toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL))
        }
        // Every other kind waits in DispatchingLambdaMovedCases: nothing in the build constructs them, and the
        // font cache, lazy grid, runner and effect names they use are missing (left out).
        else -> Unit
    }
}

/*
 * Bundles three captured values and an integer label into a one-argument function whose invoke
 * picks its behaviour by label. Label 26 stores one list element's value under a key built from a
 * string prefix.
 */
package app.ui

class MultiStepLambda2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val label: Int,
) : app.coroutines.flow.UnaryFunction {

    private fun putNumCells(input: Any?): Any? {
        val putValue = first as (Any?, Any?) -> Any?
        val batteryIdString = second as String
        val list = third as ArrayList<*>
        // The input must be an Int within the list's bounds, or the cast or the lookup throws.
        val index = input as Int
        // For prefix "B1" and index 2, this calls the stored two-argument function with key
        // "B1_N_CELLS" and the goto_ field of list element 2.
        putValue(batteryIdString + "_N_CELLS", (list[index] as pa.ne).goto_)
        return Unit
    }
    override fun invoke(p1: Any?): Any? {
        return when (this.label) {
            26 -> putNumCells(p1)
            // The other labels wait with their callers in MultiStepLambda2MovedCases.kt.
            else -> throw IllegalArgumentException("MultiStepLambda2 label $label")
        }
    }
}

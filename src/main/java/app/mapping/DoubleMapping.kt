package app.mapping

import bounds.Bounds

/**
 * Kind 0 clamps the value into the mapping's bounds and maps it forward;
 * any other kind maps it back and then clamps the result.
 */
class DoubleMapping(val mapping: Mapping, val kind: Int) : (Double) -> Double {
    /**
     * For kind 0 the result may leave lower..upper; for any other kind it always stays inside.
     */
    override fun invoke(value: Double): Double =
        when (kind) {
            0 -> mapping.forward.map(Bounds.clamp(value, mapping.lower, mapping.upper))
            else -> Bounds.clamp(mapping.inverse.map(value), mapping.lower, mapping.upper)
        }
}

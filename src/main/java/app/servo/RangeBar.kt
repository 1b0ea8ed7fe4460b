/*
 * Bundles a rest value, an optional prearm source and a list of sweep widths.
 */
package app.servo

import jb.e_2 as ValueRangeSource

data class RangeBar(val rest: Float, val prearm: ValueRangeSource?, val sweepWidths: List<*>)

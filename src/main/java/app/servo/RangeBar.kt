package app.servo

import app.range.ValueRangeSource

/**
 * prearm may be null; sweepWidths is an untyped list.
 */
data class RangeBar(val rest: Float, val prearm: ValueRangeSource?, val sweepWidths: List<*>)

/*
 * Seven float command parameters: param7 is required, and the others default to NaN except param3,
 * which defaults to 0.
 */
package com.seldetec.drtview.mavlink

data class GuidedTakeoffCommand(
    val param1: Float = Float.NaN,
    val param2: Float = Float.NaN,
    val param3: Float = 0f,
    val param4: Float = Float.NaN,
    val param5: Float = Float.NaN,
    val param6: Float = Float.NaN,
    val param7: Float
)

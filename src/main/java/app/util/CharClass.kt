package app.util

/** Video-frame coordinates for the pod (AimModeHandler): a screen position within the shown frame as 0..10000. */
object CharClass {
    /** v's position between lo and hi as 0..10000 (outside the frame gives a value outside that range). */
    @JvmStatic
    fun normalize(v: Float, lo: Float, hi: Float): Int =
        if (hi > lo) Math.round((v - lo) / (hi - lo) * 10000f) else -1

    /** The span from a to b within lo..hi, each end as 0..10000 and kept inside the frame, smaller first. */
    @JvmStatic
    fun normalizeSpan(a: Float, b: Float, lo: Float, hi: Float): kotlin.Pair<Int, Int> {
        val first = normalize(minOf(a, b), lo, hi).coerceIn(0, 10000)
        val last = normalize(maxOf(a, b), lo, hi).coerceIn(0, 10000)
        return kotlin.Pair(first, last)
    }
}

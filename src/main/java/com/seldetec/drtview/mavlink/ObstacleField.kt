package com.seldetec.drtview.mavlink

import kotlin.math.cos
import kotlin.math.sin

/**
 * Per-bin obstacle distances in metres around the vehicle.
 *
 * A bin holds NaN when no usable range was reported for it: the reading was
 * outside [MIN_VALID_CM]..[MAX_VALID_CM], at or beyond the maximum range, or the
 * [UNKNOWN_CM] sentinel. [sensed] separately records whether the source sent
 * anything other than [UNKNOWN_CM] for a bin.
 *
 * [cpDist] is the collision-prevention stopping distance in metres. It scales
 * the warn/danger bands; [cpDist] <= 0 (unknown) falls back to fixed metres so
 * the bands still apply.
 *
 * [rawMeters] keeps the sensor-reported distances; [meters] has the
 * [CpEdgeOffsets] for each bearing subtracted. Most consumers should use
 * [meters]; diagnostics can still compare against [rawMeters].
 */
class ObstacleField(
    val meters: FloatArray,
    rawMeters: FloatArray? = null,
    val incrementDeg: Float,
    val angleOffsetDeg: Float,
    val maxMeters: Float,
    val cpDist: Float,
    private val sensed: BooleanArray? = null,
) {
    /** Sensor-reported distances before edge-offset correction. */
    val rawMeters: FloatArray = rawMeters ?: meters

    /** Range at or below which a reading counts as [ObstacleRisk.DANGER]. */
    val dangerMeters: Float = dangerMetersFor(cpDist)

    /** Range at or below which a reading counts as at least [ObstacleRisk.WARN]. */
    val warnMeters: Float = warnMetersFor(cpDist)

    /** True when at least one bin holds a valid (non-NaN) distance. */
    val hasAnyValid: Boolean = meters.any { !it.isNaN() }

    /** Number of bins holding a valid distance. */
    val validBinCount: Int = meters.count { !it.isNaN() }

    /** Number of sensed bins; every bin when no sensed flags were given. */
    val sensedBinCount: Int = this.sensed?.count { it } ?: meters.size

    /**
     * Every array is indexed by the bins of meters, so rawMeters and sensed must hold at least
     * binCount entries.
     */
    val binCount: Int get() = meters.size

    /**
     * The valid bin with the smallest range, or null when the field has no
     * valid bins.
     *
     * [minRaw] skips bins whose raw (pre-correction) reading is below it.
     * The default of 0 accepts every bin.
     */
    fun nearest(minRaw: Float = 0f): ObstacleNearest? {
        // bestIdx stays -1 when nothing qualifies. The strict < keeps the lowest index on ties.
        var bestDist = Float.MAX_VALUE
        var bestIdx = -1
        for (i in meters.indices) {
            val d = meters[i]
            // A NaN raw reading fails the >= test, so such a bin is skipped for any minRaw.
            if (!d.isNaN() && rawMeters[i] >= minRaw && d < bestDist) {
                bestDist = d
                bestIdx = i
            }
        }
        // The bearing is unsigned [0,360), not the signed form used by the span queries.
        return if (bestIdx < 0) null else ObstacleNearest(bearingOfBin(bestIdx), bestDist)
    }

    /**
     * Heading-up contour of all bins from [rawMeters], in metres from the vehicle.
     * +X is right, +Y is nose-forward. Bearings are normalised to [0,360) first.
     *
     * Valid bins are smoothed by averaging the valid distances around the wrapped
     * 360-degree ring. Missing bins are placed at [maxMeters], or at
     * [FALLBACK_OPEN_M] when no maximum is known.
     */
    fun silhouette(halfWindow: Int = DEFAULT_SMOOTHING_WINDOW): List<ObstacleVec2> {
        if (binCount == 0) return emptyList()
        // from() already replaces a non-positive maximum with FALLBACK_OPEN_M, so this branch only
        // matters for fields built directly.
        val fill = if (maxMeters > 0f) maxMeters else FALLBACK_OPEN_M
        // The contour uses the uncorrected readings, so it does not shrink by the edge offsets.
        val smoothed = smoothValidWrap(rawMeters, halfWindow, fill)
        return buildList(binCount) {
            for (i in 0 until binCount) {
                val radians = bearingOfBin(i) * DEG_TO_RAD
                val distance = smoothed[i].toDouble()
                // Bearing 0 maps to (0, d) straight ahead and bearing 90 maps to (d, 0) to the
                // right. For example, 2 m at 90 degrees gives (2, 0).
                val x = (distance * sin(radians)).toFloat()
                val y = (distance * cos(radians)).toFloat()
                add(ObstacleVec2(x, y))
            }
        }
    }

    /**
     * rem keeps the sign of the dividend, so -30 stays -30 and is then lifted to 330.
     */
    private fun normalizeDeg(deg: Float): Float =
        deg.rem(360f).let { if (it < 0f) it + 360f else it }

    private fun smoothValidWrap(
        values: FloatArray,
        halfWindow: Int,
        fill: Float,
    ): FloatArray {
        val result = FloatArray(binCount)
        // The window spans 2*radius+1 bins. The default of 5 gives radius 2, averaging offsets
        // -2..2. A value of 1 or less disables smoothing.
        val radius = if (halfWindow > 1) halfWindow / 2 else 0
        for (i in result.indices) {
            // Missing bins take the fill value. They are never averaged, and they are also left
            // out of their neighbours' averages.
            if (values[i].isNaN()) {
                result[i] = fill
                continue
            }
            if (radius == 0) {
                result[i] = values[i]
                continue
            }

            var sum = 0f
            var count = 0
            for (offset in -radius..radius) {
                // Kotlin % keeps the sign of the dividend, so a negative index is shifted up. With
                // 72 bins, bin 0 averages bins 70, 71, 0, 1 and 2.
                val index = ((i + offset) % binCount).let {
                    if (it < 0) it + binCount else it
                }
                val value = values[index]
                if (!value.isNaN()) {
                    sum += value
                    count++
                }
            }
            result[i] = if (count > 0) sum / count else values[i]
        }
        return result
    }

    /** Heading-relative bearing of bin [i] (i*increment + angleOffset, wrapped). */
    fun bearingOfBin(i: Int): Float = normalizeDeg(i * incrementDeg + angleOffsetDeg)

    fun isBinValid(i: Int): Boolean = !meters[i].isNaN()

    /**
     * Whether the bin carried a value other than [UNKNOWN_CM].
     * Fields built without sensed flags treat every bin as sensed.
     */
    fun isBinSensed(i: Int): Boolean = sensed?.get(i) ?: true

    /**
     * Minimum corrected range over valid bins whose **signed** bearing falls in
     * [lo, hi]. Returns NaN when the span holds no valid bin. Bounds are signed
     * [−180, 180).
     */
    fun minMetersInSpan(lo: Float, hi: Float): Float {
        var best = Float.NaN
        for (i in meters.indices) {
            val d = meters[i]
            if (d.isNaN()) continue
            val b = signedBearingOfBin(i)
            // Both bounds are inclusive. A span with lo > hi matches nothing, because it does not
            // wrap across ±180.
            if (!(b < lo) && !(b > hi) && (best.isNaN() || d < best)) best = d
        }
        return best
    }

    /**
     * Nearest valid bin strictly outside the signed forward corridor
     * [-halfDeg, halfDeg], counting only bins no farther than [maxM].
     */
    fun nearestOutsideForward(halfDeg: Float, maxM: Float): ObstacleNearest? {
        var bestDist = Float.MAX_VALUE
        var bestIdx = -1
        for (i in meters.indices) {
            val d = meters[i]
            // Bins exactly at maxM still count.
            if (d.isNaN() || d > maxM) continue
            val b = signedBearingOfBin(i)
            // Bins on either corridor edge count as inside and are skipped.
            if (b in -halfDeg..halfDeg) continue
            if (d < bestDist) {
                bestDist = d
                bestIdx = i
            }
        }
        return if (bestIdx < 0) null else ObstacleNearest(bearingOfBin(bestIdx), bestDist)
    }

    /**
     * All valid bins inside the corridor [−halfDeg, halfDeg], ascending by signed
     * bearing.
     */
    fun forwardBins(halfDeg: Float): List<ObstacleNearest> {
        val out = mutableListOf<ObstacleNearest>()
        for (i in meters.indices) {
            val d = meters[i]
            if (d.isNaN()) continue
            val b = signedBearingOfBin(i)
            if (b < -halfDeg || b > halfDeg) continue
            out.add(ObstacleNearest(bearingOfBin(i), d))
        }
        // The sort key is the signed bearing, so bins on the left come first. For example,
        // bearings 350, 0 and 10 sort as -10, 0, 10.
        if (out.size > 1) out.sortBy { it.bearingDeg.let { b -> if (b >= 180f) b - 360f else b } }
        return out
    }

    /** Signed [−180, 180) bearing of bin [i]. */
    fun signedBearingOfBin(i: Int): Float {
        val b = bearingOfBin(i)
        // Exactly 180 maps to -180, which keeps the range half-open.
        return if (b >= 180f) b - 360f else b
    }

    /** Display band a measured range falls into. */
    fun riskFor(distance: Float): ObstacleRisk = riskFor(distance, cpDist)

    companion object {
        private const val DEG_TO_RAD = Math.PI / 180.0
        const val DEFAULT_SMOOTHING_WINDOW = 5

        /** Range used when no maximum range is known. */
        const val FALLBACK_OPEN_M = 10f

        /** Warn band as a multiple of the stopping distance. */
        const val WARN_MULTIPLIER = 2.5f

        /** Danger band as a multiple of the stopping distance. */
        const val DANGER_MULTIPLIER = 1.5f

        /** Bands used when no stopping distance is known. */
        const val FALLBACK_WARN_M = 3.75f
        // These equal the multipliers applied to a 1.5 m stopping distance: 2.5*1.5 = 3.75 and
        // 1.5*1.5 = 2.25.
        const val FALLBACK_DANGER_M = 2.25f

        // A 0 cm reading falls below this and becomes NaN.
        const val MIN_VALID_CM = 1

        /** Largest distance in centimetres accepted as a valid reading. */
        const val MAX_VALID_CM = 65529

        // With cpDist 2 m, danger is 3 m and warn is 5 m.
        fun dangerMetersFor(cpDist: Float): Float =
            if (cpDist > 0f) DANGER_MULTIPLIER * cpDist else FALLBACK_DANGER_M

        fun warnMetersFor(cpDist: Float): Float =
            if (cpDist > 0f) WARN_MULTIPLIER * cpDist else FALLBACK_WARN_M

        // Bounds are inclusive and danger is tested first. A NaN distance fails both tests and
        // lands in SAFE.
        fun riskFor(distance: Float, cpDist: Float): ObstacleRisk = when {
            distance <= dangerMetersFor(cpDist) -> ObstacleRisk.DANGER
            distance <= warnMetersFor(cpDist) -> ObstacleRisk.WARN
            else -> ObstacleRisk.SAFE
        }

        /**
         * Build a field from the raw sweep, converting cm to metres.
         *
         * Readings outside [MIN_VALID_CM]..[MAX_VALID_CM] (including the
         * [UNKNOWN_CM] sentinel) or at/beyond [maxMeters] become NaN, so they
         * show as a gap rather than a reading. Bins holding [UNKNOWN_CM] are
         * marked as not sensed.
         */
        fun from(
            distancesCm: List<Int>,
            incrementDeg: Float,
            angleOffsetDeg: Float,
            maxMeters: Float,
            cpDist: Float,
            /**
             * Geometric surface→sensor-frame compensation (see [CpEdgeOffsets]),
             * subtracted from each reading at its bearing and floored at 0; NaN
             * readings stay NaN. Defaults to [CpEdgeOffsets.NONE], which leaves
             * the readings unchanged.
             */
            edgeOffsets: CpEdgeOffsets = CpEdgeOffsets.NONE,
        ): ObstacleField {
            // A non-positive maximum leaves no cap. With maxMeters 5, a 500 cm reading fails the
            // strict < and becomes NaN.
            val maxCm = if (maxMeters > 0f) maxMeters * 100f else Float.MAX_VALUE
            val raw = FloatArray(distancesCm.size)
            for (i in raw.indices) {
                val cm = distancesCm[i]
                raw[i] = if (
                    cm in MIN_VALID_CM..MAX_VALID_CM && cm.toFloat() < maxCm
                ) {
                    cm / 100f
                } else {
                    Float.NaN
                }
            }
            // Without offsets, meters and rawMeters are the same array.
            val meters = if (edgeOffsets == CpEdgeOffsets.NONE) {
                raw
            } else {
                FloatArray(raw.size).also { out ->
                    for (i in out.indices) {
                        // The bearing is passed before wrapping to [0,360). A reading shorter than
                        // its offset becomes 0 m, which still counts as valid.
                        out[i] = (raw[i] - edgeOffsets.atBearing(
                            i * incrementDeg + angleOffsetDeg,
                        )).coerceAtLeast(0f)
                    }
                }
            }
            return ObstacleField(
                meters, rawMeters = raw,
                incrementDeg = incrementDeg, angleOffsetDeg = angleOffsetDeg,
                maxMeters = if (maxMeters > 0f) maxMeters else FALLBACK_OPEN_M,
                cpDist = cpDist,
                sensed = BooleanArray(distancesCm.size) { i -> distancesCm[i] != UNKNOWN_CM },
            )
        }

        /** "Nothing seen here" sentinel in proximity distance arrays. */
        const val UNKNOWN_CM = 65535

        const val PER_SENSOR_MAX_SENSED_BINS = 12
    }
}

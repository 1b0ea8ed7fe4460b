package app.player

import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/** The units Duration converts between: kotlin's DurationUnit, with the java.util.concurrent unit it converts by. */
typealias TimeUnit2 = DurationUnit

val TimeUnit2.jvmUnit: TimeUnit get() = toTimeUnit()

/**
 * The raw-value helpers of Duration and Instant2. A raw duration keeps its unit in the low bit: nanoseconds
 * (bit 0) up to +-MAX_NANOS, whole milliseconds (bit 1) beyond, +-MAX_MILLIS standing for the infinities.
 */
object DurationJvm {
    private const val MAX_NANOS = 4611686018426999999L
    private const val MAX_MILLIS = 4611686018427387903L
    private const val UNDEFINED = 9223372036854759646L

    /** Powers of ten, 10^0 to 10^9: Instant2 trims trailing zero digits of the nanos with them. */
    @JvmField
    val digitPowers = intArrayOf(1, 10, 100, 1_000, 10_000, 100_000, 1_000_000, 10_000_000, 100_000_000, 1_000_000_000)

    /** A millisecond-encoded raw duration. */
    @JvmStatic
    fun createRaw(millis: Long): Long = (millis shl 1) + 1

    /**
     * Adds two millisecond counts: an infinite one (+-MAX_MILLIS) wins over a finite one, and the two infinities
     * of opposite signs give UNDEFINED, which Duration.plus reports.
     */
    @JvmStatic
    fun addSaturated(first: Long, second: Long): Long {
        val firstInfinite = first == MAX_MILLIS || first == -MAX_MILLIS
        val secondInfinite = second == MAX_MILLIS || second == -MAX_MILLIS
        return when {
            firstInfinite && secondInfinite -> if (first == second) first else UNDEFINED
            firstInfinite -> first
            secondInfinite -> second
            else -> first + second
        }
    }

    /** The infinite raw duration of the mark's sign (the mark itself being infinite). */
    @JvmStatic
    fun toInfiniteDuration(mark: Long): Long = createRaw(if (mark < 0) -MAX_MILLIS else MAX_MILLIS)

    /** now - mark in nanoseconds as a raw duration, infinite when the difference overflows. */
    @JvmStatic
    fun saturatingDiff(now: Long, mark: Long): Long {
        val diff = now - mark
        if ((now xor mark) and (diff xor now) < 0) return toInfiniteDuration(-mark)
        return if (diff in -MAX_NANOS..MAX_NANOS) diff shl 1 else createRaw(diff / 1_000_000)
    }

    /** Appends value with at least two digits (5 as "05"). */
    @JvmStatic
    fun appendPadded(out: StringBuilder, digits: StringBuilder, value: Int) {
        if (value < 10) out.append('0')
        out.append(value)
    }
}

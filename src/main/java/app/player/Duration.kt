/*
 * Encodes a duration in one Long whose lowest bit picks the unit: 0 means the rest is nanoseconds,
 * 1 means milliseconds, and value shr 1 is the count. The Duration class wraps such a raw value
 * and hands comparison and formatting to companion functions that take bare Longs. plus chooses
 * between the two encodings by range, and formatRaw splits a value into days, hours, minutes,
 * seconds and a sub-second part through valueIn and nanosPart.
 */
package app.player

import pool.ErrorReporter

class Duration(val rawValue: Long) : Comparable<Duration> {
    override fun compareTo(other: Duration): Int = compareRaw(rawValue, other.rawValue)

    override fun equals(other: Any?): Boolean =
        other is Duration && rawValue == other.rawValue

    override fun hashCode(): Int = rawValue.hashCode()

    override fun toString(): String = formatRaw(rawValue)

    companion object {
        val ZERO: Long = 0L
        val INFINITE: Long = DurationJvm.createRaw(4611686018427387903L)
        val NEG_INFINITE: Long = DurationJvm.createRaw(-4611686018427387903L)
        val UNDEFINED: Long = 9223372036854759646L

        // Reads the low bit for the source unit and converts the shifted count with the units'
        // jvmUnit; raw 2001 has bit 1 set, so 1000 milliseconds are converted. Both infinities map
        // to the Long extremes.
        fun valueIn(value: Long, units: TimeUnit2): Long {
            return when (value) {
                INFINITE -> Long.MAX_VALUE
                NEG_INFINITE -> Long.MIN_VALUE
                else -> {
                    val fromUnit = if (value and 1L == 0L) TimeUnit2.NANOSECONDS else TimeUnit2.MILLISECONDS
                    return units.jvmUnit.convert(value shr 1, fromUnit.jvmUnit)
                }
            }
        }

        @JvmStatic
        fun inWholeMilliseconds(value: Long): Long {
            // A finite millisecond encoding already holds the answer after the shift, e.g. raw
            // 2001 gives 1000; everything else goes through valueIn.
            val fast = value and 1L == 1L && !isInfinite(value)
            val raw = value shr 1
            return if (fast) raw else valueIn(value, TimeUnit2.MILLISECONDS)
        }

        fun formatRaw(value: Long): String {
            if (value == 0L) return "0s"
            if (value == INFINITE) return "Infinity"
            if (value == NEG_INFINITE) return "-Infinity"

            val sb = StringBuilder()
            val isNegative = value < 0
            if (isNegative) sb.append('-')
            // Negation keeps the unit bit, so the parts below are all computed from a non-negative
            // value.
            val abs = if (value < 0L) negate(value) else value

            val days = valueIn(abs, TimeUnit2.DAYS)
            // Hours, minutes and seconds are taken modulo the next larger unit, while days keep
            // the full count.
            val hours = if (isInfinite(abs)) 0 else (valueIn(abs, TimeUnit2.HOURS) % 24).toInt()
            val minutes = if (isInfinite(abs)) 0 else (valueIn(abs, TimeUnit2.MINUTES) % 60).toInt()
            val seconds = if (isInfinite(abs)) 0 else (valueIn(abs, TimeUnit2.SECONDS) % 60).toInt()
            val nanos = nanosPart(abs)

            // Example: 90000 ms is raw 180001, giving no days or hours, 1 minute, 30 seconds and
            // no nanos, so the text is "1m 30s".
            var unitCount = 0
            if (days != 0L) {
                sb.append(days)
                sb.append('d')
                unitCount++
            }
            // hours also show when days and a smaller unit are present
            val hasDays = unitCount > 0
            if (hours != 0 || (hasDays && (minutes != 0 || nanos != 0 || seconds != 0))) {
                if (unitCount > 0) sb.append(' ')
                sb.append(hours)
                sb.append('h')
                unitCount++
            }
            val hasHours = unitCount > 0
            if (minutes != 0 || ((seconds != 0 || nanos != 0) && (hasHours || hasDays))) {
                if (unitCount > 0) sb.append(' ')
                sb.append(minutes)
                sb.append('m')
                unitCount++
            }
            val hasMinutes = unitCount > 0
            // With no larger unit and no whole seconds, the fraction alone picks ms, us or ns by
            // size, e.g. 1_500_000 nanos print as 1.5ms; once a larger unit is shown, the rest
            // stays in seconds with up to 9 decimals.
            if (seconds != 0 || nanos != 0) {
                if (unitCount > 0) sb.append(' ')
                if (seconds != 0 || hasDays || hasHours || hasMinutes) {
                    appendFractional(sb, seconds, nanos, 9, "s", false)
                } else if (nanos >= 1_000_000) {
                    appendFractional(sb, nanos / 1_000_000, nanos % 1_000_000, 6, "ms", false)
                } else if (nanos >= 1_000) {
                    appendFractional(sb, nanos / 1_000, nanos % 1_000, 3, "us", false)
                } else {
                    sb.append(nanos)
                    sb.append("ns")
                }
                unitCount++
            }
            // More than one unit is wrapped in parentheses after the sign, giving "-(1m 30s)";
            // inserting at index 1 relies on the '-' being the first character.
            if (isNegative && unitCount > 1) {
                sb.insert(1, '(').append(')')
            }
            return sb.toString()
        }

        // Equal low bits mean both values share a unit; mixed units go to ofSecondsAndNanos with
        // the millisecond count first.
        fun plus(l1: Long, l2: Long): Long {
            val i1 = l1.toInt() and 1
            val i2 = l2.toInt() and 1
            return when {
                i1 == i2 -> {
                    if (i1 == 0) {
                        // Nanosecond sums stay nanoseconds within the range below; larger sums are
                        // cut to whole milliseconds and passed to DurationJvm.createRaw.
                        val result = (l1 shr 1) + (l2 shr 1)
                        if (result in -4611686018426999999..4611686018426999999) result shl 1
                        else DurationJvm.createRaw(result / 1_000_000)
                    } else {
                        // Millisecond counts are summed by DurationJvm.addSaturated; a result
                        // equal to UNDEFINED is reported and the sum becomes zero.
                        val halfSum = DurationJvm.addSaturated(l1 shr 1, l2 shr 1)
                        if (halfSum == UNDEFINED) {
                            ErrorReporter.report("Summing infinite durations of different signs yields an undefined result.")
                            0L
                        } else if (halfSum == 4611686018427387903L || halfSum == -4611686018427387903L) {
                            DurationJvm.createRaw(halfSum)
                        } else if (halfSum in -4611686018426L..4611686018426L) {
                            (halfSum * 1_000_000L) shl 1
                        } else {
                            DurationJvm.createRaw(halfSum.coerceIn(-4611686018427387903L, 4611686018427387903L))
                        }
                    }
                }
                i1 == 1 -> {
                    ofSecondsAndNanos(l1 shr 1, l2 shr 1)
                }
                else -> {
                    ofSecondsAndNanos(l2 shr 1, l1 shr 1)
                }
            }
        }

        @JvmStatic
        fun negate(value: Long): Long {
            // Negates the count and re-adds the unit bit: raw 180001 (90000 ms) becomes -179999,
            // whose shr 1 is -90000 with the bit still 1.
            return (-(value shr 1) shl 1) + (value.toInt() and 1)
        }

        // Opposite signs or equal unit bits let the raw Longs be compared directly, since the
        // shift keeps order. Otherwise a millisecond encoding ranks above a nanosecond one when
        // positive and below it when negative.
        fun compareRaw(l1: Long, l2: Long): Int {
            val value = l1 xor l2
            if (value < 0 || (value.toInt() and 1) == 0) {
                return l1.compareTo(l2)
            }
            val factor = (l1.toInt() and 1) - (l2.toInt() and 1)
            return if (l1 < 0) -factor else factor
        }

        // Millisecond encodings give the milliseconds under one second scaled to nanos (raw 3001,
        // 1500 ms, gives 500_000_000); nanosecond encodings give the nanos under one second.
        fun nanosPart(value: Long): Int {
            if (isInfinite(value)) return 0
            return if (value and 1L == 1L) {
                (((value shr 1) % 1000) * 1_000_000).toInt()
            } else {
                ((value shr 1) % 1_000_000_000).toInt()
            }
        }

        // As plus calls it, l1 is a millisecond count and l2 a nanosecond count. Whole
        // milliseconds in l2 join l1, and the total is stored as nanoseconds when in range, else
        // passed to createRaw. With 1000 and 5, and addSaturated returning the plain sum, the
        // result is (1000 * 1_000_000 + 5) shl 1.
        fun ofSecondsAndNanos(l1: Long, l2: Long): Long {
            val millis = l2 / 1_000_000
            val seconds = DurationJvm.addSaturated(l1, millis)
            val nanos = l2 - millis * 1_000_000
            return if (seconds in -4611686018426..4611686018426) {
                ((seconds * 1_000_000 + nanos) shl 1)
            } else {
                DurationJvm.createRaw(seconds)
            }
        }

        fun isInfinite(value: Long): Boolean = value == INFINITE || value == NEG_INFINITE

        // Pads frac to decimals digits and drops trailing zeros, unless three or more significant
        // digits remain or forceSign is set, when the cut is rounded up to a multiple of 3: with 6
        // decimals, 500000 prints .5 and 123400 prints .123400.
        fun appendFractional(
            sb: StringBuilder,
            whole: Int,
            frac: Int,
            decimals: Int,
            unit: String,
            forceSign: Boolean,
        ) {
            sb.append(whole)
            if (frac != 0) {
                sb.append('.')
                val digits = frac.toString().padStart(decimals, '0')
                val trimmed = digits.trimEnd('0')
                if (forceSign || trimmed.length >= 3) {
                    val end = (trimmed.length + 2) / 3 * 3
                    sb.append(digits, 0, end)
                } else {
                    sb.append(digits, 0, trimmed.length)
                }
            }
            sb.append(unit)
        }
    }
}

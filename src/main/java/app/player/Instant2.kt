/*
 * Represents an instant as whole seconds plus a nanosecond part, ordered by seconds and then
 * nanos. A seconds value outside the supported range is reported to ErrorReporter, but the object
 * is still built. toString turns the seconds into a Gregorian date and time of day and prints an
 * ISO-8601 form ending in Z, with any fraction shown in groups of three digits.
 */
package app.player

import java.io.Serializable
import kotlin.math.abs
import pool.ErrorReporter

class Instant2(val nanos: Int, val seconds: Long) : Comparable<Instant2>, Serializable {
    init {
        // The upper bound is exclusive, so MAX sits one second below it.
        if (!(-31557014167219200L <= seconds && seconds < 31556889864403200L)) {
            ErrorReporter.report("Instant exceeds minimum or maximum instant")
        }
    }

    override fun compareTo(other: Instant2): Int {
        val secondsCmp = seconds.compareTo(other.seconds)
        return if (secondsCmp != 0) secondsCmp else nanos.compareTo(other.nanos)
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
            (other is Instant2 && seconds == other.seconds && nanos == other.nanos)
    }

    override fun hashCode(): Int {
        val secondsHash = seconds.hashCode()
        return secondsHash + nanos * 51
    }

    override fun toString(): String {
        val sb = StringBuilder()
        val seconds = seconds
        // Floor-divides by 86400: the xor with a positive constant is negative only for negative
        // seconds, and a nonzero remainder then takes one more day off, so seconds -1 gives day
        // -1.
        val epochDays = ((0x15180L xor seconds) < 0 && (seconds % 86400L) != 0L) .let { adjusted ->
            seconds / 86400L - (if (adjusted) 1L else 0L)
        }
        // floor modulo of the seconds by one day
        val secsOfDayRem = seconds % 86400L
        // Shifting right by 63 turns the sign bit into a mask that is all ones only for a negative
        // remainder, so the divisor is added back just then; seconds -1 yields 23:59:59.
        val secsOfDayRaw = (0x15180L and (((secsOfDayRem xor 0x15180L) and (-secsOfDayRem or secsOfDayRem)) shr 63))
        val secsOfDay = (secsOfDayRem + secsOfDayRaw).toInt()
        var rawDays = epochDays + 719528
        var adjustment = 0L
        // This offset makes each computed year start in March, so a leap day falls at the end of
        // the year.
        rawDays -= 60
        // Negative day counts are raised by whole cycles, each worth 400 years in adjustment, so
        // the divisions below see non-negative values; adjustment puts those years back
        // afterwards.
        if (rawDays < 0) {
            val cycles = (rawDays + 1) / 146097 - 1
            adjustment = cycles * 400
            rawDays += -cycles * 146097
        }
        // The year estimate can overshoot by one, which the check below corrects by recomputing
        // the day within the year.
        var yearBase = (rawDays * 400 + 591) / 146097
        var yearOfDay = rawDays - (yearBase * 365 + yearBase / 4 - yearBase / 100 + yearBase / 400)
        if (yearOfDay < 0) {
            yearBase -= 1
            yearOfDay = rawDays - (yearBase * 365 + yearBase / 4 - yearBase / 100 + yearBase / 400)
        }
        yearBase += adjustment
        val month = yearOfDay.toInt()
        // monthIndex counts from March, so 0 maps to month 3, while 10 and 11 map to January and
        // February and also add one to the year.
        val monthIndex = (month * 5 + 2) / 153
        val monthOfYear = (monthIndex + 2) % 12 + 1
        // dayOfYear ends up as the day within the month and is printed as the day field.
        val dayOfYear = month - ((monthIndex * 306 + 5) / 10) + 1
        val year = (yearBase + monthIndex / 10).toInt()
        // firstRemainder, second and third become the hour, minute and second fields.
        val firstRemainder = (secsOfDay / 3600)
        val firstMul = firstRemainder * 3600
        val second = (secsOfDay - firstMul) / 60
        val secondMul = second * 60
        val third = secsOfDay - firstMul - secondMul
        val absYear = abs(year)
        // Years under 1000 in magnitude get four digits by adding or subtracting 10000 and
        // deleting the leading 1: 5 prints 0005 and -5 prints -0005; years from 10000 get a plus
        // sign.
        if (absYear < 1000) {
            val inner = StringBuilder()
            if (year >= 0) {
                inner.append(year + 10000).deleteCharAt(0)
            } else {
                inner.append(year - 10000).deleteCharAt(1)
            }
            sb.append(inner)
        } else {
            if (year >= 10000) {
                sb.append('+')
            }
            sb.append(year)
        }
        sb.append('-')
        DurationJvm.appendPadded(sb, sb, monthOfYear)
        sb.append('-')
        DurationJvm.appendPadded(sb, sb, dayOfYear)
        sb.append('T')
        DurationJvm.appendPadded(sb, sb, firstRemainder)
        sb.append(':')
        DurationJvm.appendPadded(sb, sb, second)
        sb.append(':')
        DurationJvm.appendPadded(sb, sb, third)
        if (nanos != 0) {
            sb.append('.')
            var digits = 0
            // Counts how many digitPowers entries divide nanos evenly; group rounds that count
            // down to a multiple of 3, so 3, 6 or 9 digits print, and the added digitPowers term
            // with its first character dropped keeps leading zeros.
            while ((nanos % DurationJvm.digitPowers[digits + 1]) == 0) {
                digits++
            }
            val group = digits - (digits % 3)
            val num = nanos / DurationJvm.digitPowers[group] + DurationJvm.digitPowers[9 - group]
            sb.append(num.toString().substring(1))
        }
        sb.append('Z')
        return sb.toString()
    }

    companion object {
        val MIN: Instant2 = Instant2(0, -31557014167219200L)
        val MAX: Instant2 = Instant2(999999999, 31556889864403199L)
    }
}

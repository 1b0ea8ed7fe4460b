/*
 * Holds network helpers: a CRC-16 over a byte range, a joystick offset summed and clamped from the
 * pressed directions, and a retry loop whose wait doubles after each failure. retryWithBackoff
 * calls waitFor between failed attempts, and waitFor sleeps in short slices. A stop request
 * therefore ends both the retrying and the waiting early.
 */
package app.net

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class NetUtil {
    companion object {
        private const val BACKOFF_MAX_MS = 5000L
        private const val BACKOFF_INITIAL_MS = 1000L
        private const val JOYSTICK_CLAMP = 100
        private const val CRC16_POLY = 0x1021
        private const val CRC_SHIFT = 8
        private const val RETRY_POLL_MS = 50L

        // CRC-16 with polynomial 0x1021 and initial value 0, over data[offset until offset + length]
        @JvmStatic
        fun crc16(offset: Int, length: Int, data: ByteArray): Int {
            // With length 0 the loop never runs, so the result is 0.
            require(offset >= 0 && length >= 0 && offset + length <= data.size) {
                "CRC range out of bounds: offset=$offset length=$length size=${data.size}"
            }

            var crc = 0
            for (index in offset until offset + length) {
                // Masking with 0xFF stops a negative byte from sign-extending. The byte is then
                // fed into the high half of the 16-bit register.
                crc = crc xor (data[index].toInt() and 0xFF shl CRC_SHIFT)
                repeat(Byte.SIZE_BITS) {
                    // When the top bit is set before the shift, the shifted value is xored with
                    // the polynomial. The mask on the next line keeps crc within 16 bits.
                    crc = (crc shl 1) xor if ((crc and 0x8000) != 0) CRC16_POLY else 0
                    crc = crc and 0xFFFF
                }
            }

            return crc
        }

        @JvmStatic
        fun sumDirections(speed: Int, directions: Set<SettingsStateHolder>): Pair<Int, Int> {
            var yAmount = 0
            var xAmount = 0
            for (dir in directions) {
                when (dir) {
                    SettingsStateHolder.UP -> yAmount += speed
                    SettingsStateHolder.DOWN -> yAmount -= speed
                    SettingsStateHolder.LEFT -> xAmount -= speed
                    SettingsStateHolder.RIGHT -> xAmount += speed
                }
            }

            // Opposite directions cancel, so UP plus DOWN gives y = 0. With speed 150 and only
            // RIGHT pressed, x is 150 and is clamped to 100.
            val x = xAmount.coerceIn(-JOYSTICK_CLAMP, JOYSTICK_CLAMP)
            val y = yAmount.coerceIn(-JOYSTICK_CLAMP, JOYSTICK_CLAMP)
            return x to y
        }
    }

    suspend fun retryWithBackoff(
        stopRequested: () -> Boolean,
        delayMs: (Long) -> Unit,
        tryConnect: suspend () -> Boolean
    ): Boolean {
        // The wait after each failure goes 1000, 2000, 4000, 5000, 5000 ms.
        var delayAmount = BACKOFF_INITIAL_MS
        while (coroutineContext.isActive) {
            if (stopRequested.invoke()) {
                return false
            }
            if (tryConnect.invoke()) {
                return true
            }
            // Checking again after a failed attempt means a stop that arrived during the attempt
            // skips the wait.
            if (stopRequested.invoke()) {
                return false
            }
            // delayMs only receives the length of the coming wait; the pause itself happens in
            // waitFor.
            delayMs.invoke(delayAmount)
            if (!waitFor(delayAmount, stopRequested)) {
                return false
            }
            delayAmount = (delayAmount * 2).coerceAtMost(BACKOFF_MAX_MS)
        }
        return false
    }

    // Sleeps in short slices so a stop request is noticed quickly
    suspend fun waitFor(timeMs: Long, stopRequested: () -> Boolean): Boolean {
        var remaining = timeMs
        while (remaining > 0) {
            if (stopRequested.invoke()) {
                return false
            }
            // For 120 ms the slices are 50, 50 and 20.
            val chunk = minOf(remaining, RETRY_POLL_MS)
            delay(chunk)
            remaining -= chunk
        }
        // A stop that arrives during the last slice still returns false.
        return !stopRequested.invoke()
    }
}

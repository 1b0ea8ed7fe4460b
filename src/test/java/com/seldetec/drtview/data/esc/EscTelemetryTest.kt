package com.seldetec.drtview.data.esc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * ESC health (job 20): four ESCs reporting status and info read OK; a failure flag is a FAULT; once the reports are
 * older than the freshness window the readings are hidden and the health is STALE; switched off, nothing shows.
 */
class EscTelemetryTest {
    private fun reported(failures: IntArray, at: Long) = EscTelemetry()
        .info(0, 4, 1, 0b1111, failures, LongArray(4), shortArrayOf(3000, 3100, 3200, 3300), at)
        .status(0, intArrayOf(5000, 5100, 5200, 5300), floatArrayOf(24f, 24f, 24f, 24f), floatArrayOf(3f, 3f, 3f, 3f), at)

    @Test
    fun healthFollowsFailuresAndFreshness() {
        val ok = reported(IntArray(4), 1_000)
        val shown = ok.display(2_000, true)
        assertEquals(EscHealth.OK, shown.health)
        assertEquals(4, shown.rows.size)

        assertEquals(EscHealth.FAULT, reported(intArrayOf(0, 0, 2, 0), 1_000).display(2_000, true).health)

        val late = ok.display(1_000 + EscTelemetry.FRESH_MS + 1, true)
        assertEquals(EscHealth.STALE, late.health)
        assertNull(late.rows[0].rpm)

        assertEquals(EscHealth.MISSING, ok.display(2_000, false).health)
    }
}

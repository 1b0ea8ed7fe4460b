/*
 * Merges four-motor ESC_INFO and ESC_STATUS messages into a per-motor sample map and returns a new
 * copy rather than changing this one. info() sets the count, protocol and info clock, and drops
 * motors at or beyond the new count. status() writes only the status fields and the status clock,
 * and skips indices beyond a count once one is known. display() hides every field whose own clock
 * is older than FRESH_MS, then derives one health value for the whole set.
 */
package com.seldetec.drtview.data.esc

/** Source-aware ESC telemetry. Status and info keep independent freshness clocks. */
data class EscTelemetry(
    val samples: Map<Int, EscSample> = emptyMap(),
    val count: Int? = null,
    val protocol: Int? = null,
    val infoAtMs: Long? = null,
) {
    /**
     * Returns one row per motor index: every index below `count`, or, without a count, the
     * sorted indices that have samples.
     */
    fun display(nowMs: Long, enabled: Boolean): EscDisplay {
        // When disabled, this returns no rows, no protocol, MISSING health and zero faults.
        if (!enabled) return EscDisplay(emptyList(), null, EscHealth.MISSING, 0)
        // The protocol is trusted only while the top-level info clock is fresh, so the protocol-5
        // zero checks below stop once info ages out.
        val freshProtocol = protocol.takeIf { fresh(infoAtMs, nowMs) }
        val motors = count?.let { (0 until it).toList() }
            ?: samples.keys.sorted()
        val rows = motors.map { motor ->
            val sample = samples[motor] ?: EscSample(motor)
            val statusFresh = fresh(sample.statusAtMs, nowMs)
            val infoFresh = fresh(sample.infoAtMs, nowMs)
            // A motor counts as stale only when a clock exists but has aged out, so a source that
            // was never received does not make the row stale.
            val stale = (sample.statusAtMs != null && !statusFresh) || (sample.infoAtMs != null && !infoFresh)
            val shownStatusAt = sample.statusAtMs.takeIf { statusFresh }
            val shownInfoAt = sample.infoAtMs.takeIf { infoFresh }
            val shownRpm = sample.rpm.takeIf { statusFresh }
            val shownVoltage = sample.voltage.takeIf { statusFresh }
            // With protocol 5, no voltage and a current of exactly 0f, the current is hidden
            // instead of shown as 0.
            val zeroedCurrent = statusFresh && freshProtocol == 5 &&
                sample.voltage == null && sample.current == 0f
            val shownCurrent = sample.current.takeIf { statusFresh && !zeroedCurrent }
            // With protocol 5, a zero temperature alongside zero current and no voltage is treated as absent.
            val zeroedTemperature = infoFresh && freshProtocol == 5 &&
                sample.temperature == 0f && sample.current == 0f && sample.voltage == null
            val shownTemperature = sample.temperature.takeIf { infoFresh && !zeroedTemperature }
            sample.copy(
                statusAtMs = shownStatusAt,
                infoAtMs = shownInfoAt,
                rpm = shownRpm,
                voltage = shownVoltage,
                current = shownCurrent,
                temperature = shownTemperature,
                failures = sample.failures.takeIf { infoFresh },
                errorCount = sample.errorCount.takeIf { infoFresh },
                online = sample.online.takeIf { infoFresh },
                stale = stale,
            )
        }
        // Offline and failure values survive only on rows with fresh info, so stale info never
        // counts as a fault.
        val faults = rows.count { it.online == false || ((it.failures ?: 0) != 0) }
        val hasAnyFresh = rows.any { it.statusAtMs != null || it.infoAtMs != null }
        val allOk = rows.isNotEmpty() && rows.all {
            it.online == true && it.failures == 0 && it.statusAtMs != null
        }
        // The order sets priority: any fault wins even over stale data, and an empty row list is
        // MISSING before any staleness check.
        val health = when {
            faults > 0 -> EscHealth.FAULT
            rows.isEmpty() -> EscHealth.MISSING
            !hasAnyFresh -> EscHealth.STALE
            rows.any { it.stale } -> EscHealth.STALE
            // This checks the raw samples, so a row still waiting for one of its two sources reads
            // RECEIVING and not OK.
            rows.any { it.statusAtMs == null || it.infoAtMs == null } &&
                samples.values.any { it.statusAtMs != null || it.infoAtMs != null } -> EscHealth.RECEIVING
            allOk -> EscHealth.OK
            else -> EscHealth.RECEIVING
        }
        return EscDisplay(rows, freshProtocol, health, faults)
    }

    /** ESC_INFO covers four aligned motors; only in-range motors inside `count` update/display. */
    fun info(
        firstIndex: Int,
        escCount: Int,
        protocol: Int,
        onlineBits: Int,
        failuresU16: IntArray,
        errorCount: LongArray,
        temperatureCdeg: ShortArray,
        arrivalMs: Long,
    ): EscTelemetry {
        // Accepted input needs a first index that is a multiple of 4 from 0 to 60, a count from 0
        // to 64, four entries in each array, and a first index below a nonzero count; a count of 0
        // requires a first index of 0.
        if (!validIndex(firstIndex) || escCount !in 0..64 || escCount > 0 && firstIndex >= escCount ||
            failuresU16.size != 4 || errorCount.size != 4 || temperatureCdeg.size != 4 ||
            escCount == 0 && firstIndex != 0
        ) return this
        // Samples at or beyond the new count are dropped, so shrinking the count removes old
        // motors.
        val next = samples.filterKeys { it < escCount }.toMutableMap()
        repeat(4) { i ->
            val index = firstIndex + i
            if (index >= escCount) return@repeat
            val previous = next[index] ?: EscSample(index)
            next[index] = previous.copy(
                infoAtMs = arrivalMs,
                temperature = temperatureCdeg[i].takeIf { it != Short.MAX_VALUE }?.let { it / 100f },
                failures = failuresU16[i].toInt() and 0xFFFF,
                errorCount = errorCount[i].toLong() and 0xFFFF_FFFFL,
                online = if (index < 8) onlineBits and (1 shl index) != 0 else null,
            )
        }
        return copy(samples = next, count = escCount, protocol = protocol, infoAtMs = arrivalMs)
    }

    /** ESC_STATUS covers four aligned real motors and does not affect ESC_INFO freshness. */
    fun status(
        firstIndex: Int,
        rpm: IntArray,
        voltage: FloatArray,
        current: FloatArray,
        arrivalMs: Long,
    ): EscTelemetry {
        if (!validIndex(firstIndex) || rpm.size != 4 || voltage.size != 4 || current.size != 4) return this
        val next = samples.toMutableMap()
        repeat(4) { i ->
            val index = firstIndex + i
            // With no count yet, all four motors are stored.
            if (count != null && index >= count) return@repeat
            val previous = next[index] ?: EscSample(index)
            next[index] = previous.copy(
                statusAtMs = arrivalMs,
                rpm = rpm[i],
                voltage = voltage[i].takeIf { it.isFinite() && it > 0f },
                current = current[i].takeIf { it.isFinite() && it >= 0f },
            )
        }
        return copy(samples = next)
    }

    companion object {
        const val FRESH_MS = 5_000L
        private fun validIndex(index: Int) = index in 0..60 && index % 4 == 0
        /**
         * Fresh means 0 to 5000 ms old: at now 10000, a timestamp of 4000 is 6000 ms old and
         * stale, and a future timestamp is never fresh.
         */
        private fun fresh(ms: Long?, now: Long) = ms != null && now - ms in 0..FRESH_MS
    }
}

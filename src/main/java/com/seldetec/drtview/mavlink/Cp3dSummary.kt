package com.seldetec.drtview.mavlink

/**
 * One `DRT_CP_3D` summary.
 *
 * [bands] is the full 3×12 cell set stored area-major (index = `area * 12 + sector`); [up] and
 * [down] are decoded separately. Staleness is judged by the caller with [STALE_NANOS] over
 * [rxNanos].
 */
data class Cp3dSummary(
    /** Echo of the scan's `time_boot_ms` (ms). */
    val timeBootMs: Long,
    /** Data age (ms), or null when the firmware sent the [DATA_AGE_NONE] sentinel. */
    val dataAgeMs: Int?,
    /** Maximum horizontal sweep range (cm); zero or less when not reported. */
    val sweepRangeCm: Int,
    /** Bitmask — see the `FLAG_` constants. */
    val flags: Int,
    /** Upward candidate. */
    val up: Cp3dRange,
    /** Downward candidate. */
    val down: Cp3dRange,
    /** All 36 cells, row-major `[area][sector]` with `[area * SECTOR_COUNT + sector]`. */
    val bands: List<Cp3dRange>,
    /** Receipt time (ns), for caller-side staleness checks. */
    val rxNanos: Long,
) {
    init {
        // Direct construction with any other size throws IllegalArgumentException; decode always
        // builds exactly 36.
        require(bands.size == 36) { "bands must hold 36 cells" }
    }

    /**
     * These flag getters read single bits of flags through has().
     */
    val isValid: Boolean get() = has(FLAG_VALID)

    val isActive: Boolean get() = has(FLAG_ACTIVE)

    val isSelected: Boolean get() = has(FLAG_SELECTED)

    val upLimited: Boolean get() = has(FLAG_UP_LIMITED)

    val horizontalLimited: Boolean get() = has(FLAG_HORIZONTAL_LIMITED)

    val downLimited: Boolean get() = has(FLAG_DOWN_LIMITED)

    val isShadow: Boolean get() = has(FLAG_SHADOW)

    /** True when any of the bits in [bit] is set in [flags]. */
    fun has(bit: Int): Boolean = flags and bit != 0

    /** The reported sweep range in meters, or null when none is reported. */
    val sweepRangeMeters: Float? get() = if (sweepRangeCm > 0) sweepRangeCm / 100f else null

    /** The cell for [area] (0 until [BAND_COUNT]) and [sector] (0 until [SECTOR_COUNT]). */
    fun cell(area: Int, sector: Int): Cp3dRange = bands[area * SECTOR_COUNT + sector]

    /**
     * cell() uses index area * 12 + sector, so area 2, sector 5 reads bands[29].
     */
    companion object {
        /** Number of horizontal sectors. */
        const val SECTOR_COUNT = 12
        /** Vertical areas per measurement. */
        const val BAND_COUNT = 3
        /** Data-age sentinel: no data yet. */
        const val DATA_AGE_NONE = 65535
        /**
         * Each flag is one bit. DOWN_LIMITED is 16 and HORIZONTAL_LIMITED is 32, the reverse of
         * their declaration order here. has() given several bits is true if any one is set.
         */
        const val FLAG_VALID = 1
        const val FLAG_SELECTED = 2
        const val FLAG_ACTIVE = 4
        const val FLAG_UP_LIMITED = 8
        const val FLAG_HORIZONTAL_LIMITED = 32
        const val FLAG_DOWN_LIMITED = 16
        const val FLAG_SHADOW = 64

        /** Age after which a summary counts as stale (1.5 s). */
        const val STALE_NANOS: Long = 1_500_000_000L

        /**
         * Decodes a summary from its raw values. [dataAgeRaw] equal to [DATA_AGE_NONE] becomes null;
         * the first 36 entries of [bandsRaw] are decoded as cells.
         */
        fun decode(
            timeBootMs: Long,
            dataAgeRaw: Int,
            sweepRangeCm: Int,
            flags: Int,
            upRaw: Int,
            downRaw: Int,
            bandsRaw: IntArray,
            rxNanos: Long,
        ): Cp3dSummary {
            // A bandsRaw shorter than 36 throws ArrayIndexOutOfBoundsException, and entries past
            // the 36th are ignored. Only 65535 maps dataAgeMs to null; any other value, negative
            // included, is kept as is. sweepRangeCm and flags are stored unchanged.
            return Cp3dSummary(
                timeBootMs = timeBootMs,
                dataAgeMs = dataAgeRaw.takeIf { it != DATA_AGE_NONE },
                sweepRangeCm = sweepRangeCm,
                flags = flags,
                up = Cp3dRange.decode(upRaw),
                down = Cp3dRange.decode(downRaw),
                bands = List(BAND_COUNT * SECTOR_COUNT) { Cp3dRange.decode(bandsRaw[it]) },
                rxNanos = rxNanos
            )
        }
    }
}

package com.seldetec.drtview.mavlink

/**
 * A decoded `DRT_CP_3D` range byte.
 *
 * The byte encodes a distance in [CM_PER_UNIT]-centimetre steps up to [MAX_DISTANCE_RAW]; the
 * values above it are sentinels that decode to [Clear] or [Unknown].
 */
sealed interface Cp3dRange {
    /** A nearest-return distance, in whole [CM_PER_UNIT]-centimetre steps. */
    data class Distance(val cm: Int) : Cp3dRange {
        /**
         * From decode, cm is always a multiple of 5, so meters is at most 12.6 (raw 252 → 1260
         * cm); raw 20 gives 100 cm and 1.0 m.
         */
        val meters: Float get() = cm / 100f
    }

    /**
     * Observed with no return. Decoded from [BEYOND_SWEEP_RAW] and [OBSERVED_CLEAR_RAW].
     */
    data object Clear : Cp3dRange

    /** Not observed, or a value that is not recognised. */
    data object Unknown : Cp3dRange

    companion object {
        /** Centimetres per byte step. */
        const val CM_PER_UNIT = 5

        /** Largest raw value that still encodes a distance. */
        const val MAX_DISTANCE_RAW = 252
        /**
         * 253 and 254 both decode to Clear, so the two cannot be told apart after decoding.
         */
        const val BEYOND_SWEEP_RAW = 253
        const val OBSERVED_CLEAR_RAW = 254
        const val UNKNOWN_RAW = 255

        /**
         * Decodes one `DRT_CP_3D` range byte. Values from 0 to [MAX_DISTANCE_RAW] are distances;
         * [BEYOND_SWEEP_RAW] and [OBSERVED_CLEAR_RAW] decode to [Clear], and [UNKNOWN_RAW] — along
         * with anything else unrecognised — decodes to [Unknown].
         */
        fun decode(raw: Int): Cp3dRange = when (raw) {
            in 0..MAX_DISTANCE_RAW -> Distance(raw * CM_PER_UNIT)
            // A negative value or one above 255 falls through to Unknown rather than throwing.
            BEYOND_SWEEP_RAW, OBSERVED_CLEAR_RAW -> Clear
            else -> Unknown
        }
    }
}

/*
 * Holds one decoded status report: decode turns the raw 0xFFFF marker in the data-age and
 * up-distance fields into null, and the properties read bits of the gates and flags bitmasks
 * defined in the companion. Mode and state are plain integers compared against the MODE_ and
 * STATE_ constants.
 */
package com.seldetec.drtview.mavlink

data class CpUpStatus(
    val timeBootMs: Long,
    val dataAgeMs: Int?,
    val upCm: Int?,
    val mode: Int,
    val state: Int,
    val gates: Int,
    val flags: Int,
    val rxNanos: Long
) {
    /**
     * The mask is ANDed and tested for non-zero, so a multi-bit mask is true when any one of its
     * bits is set.
     */
    fun hasFlag(mask: Int): Boolean = flags and mask != 0
    fun hasGate(mask: Int): Boolean = gates and mask != 0
    val baseValid: Boolean get() = hasGate(GATE_BASE_VALID)
    val flying: Boolean get() = hasGate(GATE_FLYING)
    val outerUsable: Boolean get() = hasGate(GATE_OUTER_USABLE)
    val taskEligible: Boolean get() = hasGate(GATE_TASK_ELIGIBLE)
    val switchOn: Boolean get() = hasGate(GATE_SWITCH_ON)
    val paramInvalid: Boolean get() = hasFlag(FLAG_PARAM_INVALID)
    /**
     * Mode and flag must agree: mode 2 without FLAG_ACTIVE is not active.
     */
    val isActive: Boolean get() = mode == MODE_APPLIED && hasFlag(FLAG_ACTIVE)
    val isShadow: Boolean get() = mode == MODE_SHADOW && hasFlag(FLAG_SHADOW)
    val isLost: Boolean get() = state == STATE_LOST
    val limited: Boolean get() = hasFlag(FLAG_LIMITED)
    /**
     * Null when FLAG_H_VALID is clear. The off conditions win over the on ones: flags 0x82 with
     * gates 0 gives ON, but the same flags with gates 0x20 give OFF.
     */
    val horizontalCpState: CpState?
        get() = if (!hasFlag(FLAG_H_VALID)) null
        else if (hasFlag(FLAG_H_DIST_OFF) || hasGate(GATE_H_NO_DATA)) CpState.OFF
        else if (hasFlag(FLAG_H_ACTIVE) || hasFlag(FLAG_H_GATE_ON)) CpState.ON
        else CpState.OFF
    /**
     * Null under the same FLAG_H_VALID rule as horizontalCpState.
     */
    val horizontalNoObstacleData: Boolean? get() = if (hasFlag(FLAG_H_VALID)) hasGate(GATE_H_NO_DATA) else null

    companion object {
        const val STATE_LOST = 0
        const val STATE_FRESH = 1
        const val STATE_HOLD = 2
        const val MODE_OFF = 0
        const val MODE_SHADOW = 1
        const val MODE_APPLIED = 2
        const val FLAG_PARAM_INVALID = 1 shl 0
        const val FLAG_H_ACTIVE = 1 shl 1
        const val FLAG_ACTIVE = 1 shl 2
        const val FLAG_LIMITED = 1 shl 3
        const val FLAG_H_GATE_ON = 1 shl 4
        const val FLAG_H_DIST_OFF = 1 shl 5
        const val FLAG_SHADOW = 1 shl 6
        const val FLAG_H_VALID = 1 shl 7
        const val GATE_SWITCH_ON = 1 shl 0
        const val GATE_TASK_ELIGIBLE = 1 shl 1
        const val GATE_FLYING = 1 shl 2
        const val GATE_OUTER_USABLE = 1 shl 3
        const val GATE_BASE_VALID = 1 shl 4
        const val GATE_H_NO_DATA = 1 shl 5
        const val NONE_RAW = 0xFFFF
        const val STALE_NANOS = 1_500_000_000L

        /**
         * Only the two optional fields are checked, against the same value as NONE_RAW; every
         * other field passes through unchanged.
         */
        fun decode(timeBootMs: Long, dataAgeMs: Int, upCm: Int, mode: Int, state: Int, gates: Int, flags: Int, rxNanos: Long) = CpUpStatus(
            timeBootMs,
            dataAgeMs.takeIf { it != 0xFFFF },
            upCm.takeIf { it != 0xFFFF },
            mode,
            state,
            gates,
            flags,
            rxNanos
        )
    }
}

package com.seldetec.drtview.mavlink

/**
 * Matches a parameter write to the PARAM_VALUE that confirms it.
 *
 * Accepts only after [markSent], only an echo whose type is in the same family
 * as [paramType], and, unless [confirmValue] is false, only when the echoed
 * value confirms [packedValue] (or [expectedValue] when given).
 */
class ParamWriteAckMatcher(
    private val packedValue: Float,
    private val paramType: Int,
    private val expectedValue: Float? = null,
    private val confirmValue: Boolean = true,
) {
    /**
     * Guards against an echo that arrives before the write goes out.
     */
    private var sent = false

    /** Marks the write as sent; [accepts] returns false until then. */
    fun markSent() { sent = true }

    fun accepts(echoedBits: Int, echoedValue: Float, echoedType: Int): Boolean {
        if (!sent) return false
        val typeClass = paramTypeClass(paramType) ?: return false
        // The family check also applies when confirmValue is false.
        if (paramTypeClass(echoedType) != typeClass) return false
        // With value confirmation off, any same-family echo after markSent confirms.
        if (!confirmValue) return true
        return isParamWriteConfirmed(
            echoedBits = echoedBits,
            echoedValue = echoedValue,
            echoedType = echoedType,
            value = packedValue,
            valueType = paramType,
            readbackValue = expectedValue,
        )
    }
}

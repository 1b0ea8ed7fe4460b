package com.seldetec.drtview.mavlink

import kotlin.math.abs
import kotlin.math.min

/**
 * Whether a PARAM_VALUE echo confirms a write of [value] as [valueType].
 * The echoed type must be in the same family (unsigned, signed or float).
 * Integer types compare the integer carried in the bits; floats match bitwise,
 * by the target value, when both are NaN, or within a relative 1e-5.
 */
fun isParamWriteConfirmed(
    echoedBits: Int,
    echoedValue: Float,
    echoedType: Int,
    value: Float,
    valueType: Int,
    readbackValue: Float? = null,
): Boolean {
    val writeClass = paramTypeClass(valueType)
    if (writeClass != null) {
        val echoedClass = paramTypeClass(echoedType)
        // An echo from another family, or an unrecognised write type, is never a confirmation.
        if (echoedClass == null || echoedClass != writeClass) return false
        if (MavParamType.INSTANCE.isIntegerType(valueType)) {
            // Each side is read at its own width, so an INT8 echo of 0xFF and an INT32 write of -1
            // both give -1.
            return integerUnionValue(
                echoedBits,
                echoedType,
            ) == integerUnionValue(
                value.toRawBits(),
                valueType,
            )
        }
        // Identical bits confirm at once, including a NaN with the same payload.
        if (echoedBits == value.toRawBits()) return true
        val expected = paramWriteTargetValue(value, valueType, readbackValue)
        if (expected.isNaN() && echoedValue.isNaN()) return true
        if (echoedValue == expected) return true
        // This is a relative tolerance of 1e-5. A target of 100 accepts 100.0009. A target of 0
        // accepts only an exact match.
        return kotlin.math.abs(echoedValue - expected) * 100_000f <=
            min(abs(expected), abs(echoedValue))
    }
    return false
}

internal fun paramTypeClass(type: Int): Int? = when (type) {
    1, 3, 5 -> 1 // MAV_PARAM_TYPE UINT8, UINT16, UINT32
    2, 4, 6 -> 2 // MAV_PARAM_TYPE INT8, INT16, INT32
    9 -> 3 // MAV_PARAM_TYPE REAL32
    else -> null
}

private fun integerUnionValue(bits: Int, type: Int): Long = when (type) {
    // Signed types sign-extend and unsigned types mask to their width.
    2 -> bits.toByte().toLong() // INT8
    1 -> (bits and 0xFF).toLong() // UINT8
    4 -> bits.toShort().toLong() // INT16
    3 -> (bits and 0xFFFF).toLong() // UINT16
    6 -> bits.toLong() // INT32
    5 -> bits.toLong() and 0xFFFF_FFFFL // UINT32
    else -> bits.toLong()
}

fun paramWriteTargetValue(packedValue: Float, paramType: Int, readbackValue: Float?): Float =
    // An explicit readback value wins; integer types are packed bitwise into the
    // float, so the target is the integer those bits hold.
    readbackValue ?: if (MavParamType.INSTANCE.isIntegerType(paramType)) packedValue.toRawBits().toFloat() else packedValue

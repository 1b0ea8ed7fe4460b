/*
 * Parses edited parameter text into a value to send, choosing integer or float parsing by the
 * parameter type.
 */
package com.seldetec.drtview.data.parameter

import com.seldetec.drtview.mavlink.MavParamType

/** An edited parameter value: its number, the value packed into a float, and the integer for integer types. */
data class EditedParamValue(
    val number: Double,
    val packed: Float,
    val whole: Long? = null,
) {
    companion object {
        fun parse(text: String, paramType: Int): EditedParamValue? {
            // Trimming first lets input like " 42 " parse, since toLongOrNull and toFloatOrNull
            // reject surrounding spaces.
            val clean = text.trim()
            // Integer types keep the exact Long in whole and get packed from packIntegerIntoFloat;
            // " 42 " gives number 42.0 and whole 42.
            return if (MavParamType.INSTANCE.isIntegerType(paramType)) {
                // Text that is not a whole number, such as "4.5", yields null rather than a
                // rounded value.
                clean.toLongOrNull()?.let { value ->
                    EditedParamValue(
                        number = value.toDouble(),
                        packed = MavParamType.INSTANCE.packIntegerIntoFloat(value, paramType),
                        whole = value,
                    )
                }
            } else {
                // Float types store the parsed float itself as packed and leave whole null.
                clean.toFloatOrNull()?.let { value ->
                    EditedParamValue(number = value.toDouble(), packed = value)
                }
            }
        }
    }
}

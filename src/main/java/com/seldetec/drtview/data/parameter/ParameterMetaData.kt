/*
 * Describes one parameter's schema: group, type, optional descriptions, numeric range, default,
 * decimals, unit, value or bitmask labels, and whether changing it needs a reboot.
 */
package com.seldetec.drtview.data.parameter

data class ParameterMetaData(
    val name: String,
    val group: String,
    val type: String,
    val isBoolean: Boolean,
    val shortDescription: String?,
    val longDescription: String?,
    val min: Float?,
    val max: Float?,
    val default: Float?,
    val decimal: Int?,
    val rebootRequired: Boolean,
    val unit: String?,
    val values: Map<Int, String>?,
    val bitmask: Map<Int, String>?,
    // Optional step size; null when none is given.
    val increment: Float? = null,
)

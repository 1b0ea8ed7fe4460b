/*
 * Holds one servo's index, label and function code, plus its value range and default.
 */
package com.seldetec.drtview.data

/**
 * Unless given, the range is -1 to 1 and the default is 0.
 */
data class ServoConfig(
    val index: Int,
    val label: String,
    val function: Int,
    val minValue: Float = -1f,
    val maxValue: Float = 1f,
    val defaultValue: Float = 0f,
)

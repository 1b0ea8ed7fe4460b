package com.seldetec.drtview.data.parameter

/**
 * 파라미터 파일의 단일 파라미터 항목.
 */
data class ParamFileEntry(
    val vehicleId: Int,
    val componentId: Int,
    val name: String,
    val value: Double,
    val type: Int
)

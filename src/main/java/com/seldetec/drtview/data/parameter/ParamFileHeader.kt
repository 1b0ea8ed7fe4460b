package com.seldetec.drtview.data.parameter

/**
 * 파라미터 파일의 헤더 정보.
 */
data class ParamFileHeader(
    val vehicleId: Int,
    val stack: String = "PX4",
    val vehicle: String = "Unknown",
    val version: String = "",
    val date: String = ""
)

package com.seldetec.drtview.data.actuator

/**
 * 实测回读产物
 * @param measured 各 key 对应的实测 function 值
 * @param unknown 未能确定的 key 集合
 */
data class OutputFunctionResync(
    val measured: Map<String, Int>,
    val unknown: Set<String>
)

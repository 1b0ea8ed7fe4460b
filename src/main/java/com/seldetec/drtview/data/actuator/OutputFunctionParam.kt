package com.seldetec.drtview.data.actuator

/**
 * 单个输出通道参数
 *
 * @param name 参数名
 * @param groupPrefix 分组前缀
 * @param channel 通道号
 * @param function 输出功能值
 */
data class OutputFunctionParam(
    val name: String,
    val groupPrefix: String,
    val channel: Int,
    val function: Int
)

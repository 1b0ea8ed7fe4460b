/*
 * Gathers the output channels that share a prefix. channelCount is the channel list size.
 */
package com.seldetec.drtview.data.actuator

/**
 * 一组同名前缀的输出通道
 */
data class OutputFunctionGroup(
    val prefix: String,
    val channels: List<OutputFunctionParam>
) {
    val channelCount: Int get() = channels.size
}

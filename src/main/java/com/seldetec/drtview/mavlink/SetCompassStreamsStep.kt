/*
 * Requests the interval for each (messageId, rateHz) pair in list order, one after another.
 */
package com.seldetec.drtview.mavlink

suspend fun MavlinkManagerCore.setCompassStreamsStep(requests: List<Pair<Int, Int>>) {
    for ((messageId, rateHz) in requests) {
        requestMessageInterval(messageId, rateHz)
    }
}

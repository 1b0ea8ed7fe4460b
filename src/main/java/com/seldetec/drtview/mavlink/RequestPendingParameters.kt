/*
 * Sends one read request per pending name and stops early if the session epoch changes.
 */
package com.seldetec.drtview.mavlink

internal fun MavlinkManagerCore.requestPendingParameters(
    pending: Set<String>,
    epoch: Int,
    sysId: Int,
    compId: Int
) {
    for (paramName in pending) {
        if (epoch != vehicleSessionEpoch) break
        requestParameter(paramName, sysId, compId)
    }
}

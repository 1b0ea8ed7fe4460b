/*
 * Writes the core's cached parameters to the telemetry log through a single core call.
 */
package com.seldetec.drtview.mavlink

suspend fun MavlinkManagerCore.telemetryResumeHookStep() {
    logCachedParametersToTelemetryLog()
}

package telemetry

/** The banner causes under the names Px4EventProcessor imports; the objects are app.telemetry2's. */
typealias FailureResult = app.telemetry2.FailureResult

typealias GeofenceViolation = app.telemetry2.GfViolationCheck

typealias QueuedSend = app.telemetry2.QueuedSend

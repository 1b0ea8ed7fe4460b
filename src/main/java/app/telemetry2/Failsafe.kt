/*
 * Carries the entered failsafe mode, which FailsafeController turns into notice text.
 */
package app.telemetry2

internal data class Failsafe(val mode: String) : SurfaceCallback
